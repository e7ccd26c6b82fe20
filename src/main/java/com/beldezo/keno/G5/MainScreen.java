/*
 * Runs one screen of a keno game in which the player marks numbers on an 80-number card, sets a
 * base bet, and places a side bet on whether the first or the last forty numbers get more of the
 * draw. update drives a state machine held in _Module: reset refreshes the buttons, the wait state
 * reacts to touches, begin charges the stake and draws twenty numbers, show-ball reveals them one
 * at a time, and later states score the round, offer a double-up on another screen, credit
 * winnings and save. Delay counts update calls during which the machine is paused. render draws
 * from the same fields, and Stat holds credit, bets, saved picks and statistics, which SaveStat
 * persists.
 */
package com.beldezo.keno.G5;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLSound;
import com.beldezo.keno.FrameWork.SLTexture2D;
import com.beldezo.keno.FrameWork.SLVector2;
import com.beldezo.keno.KenoBetMore;
import com.beldezo.keno.KenoBnsMore;
import com.beldezo.keno.KenoCard;

import java.util.Vector;

public class MainScreen extends SLScreen
{
	/**
	 * Results of ChooseTopWin, also used as indexes into Stat.Game5TopBottom, so these values must
	 * stay valid indexes of that array.
	 */
	public static int CHOOSE_WIN_BOTTOM			= 1;
	public static int CHOOSE_WIN_TOP			= 2;
	public static int CHOOSE_WIN_TIE			= 3;
	
	/**
	 * Button, miss, two win and hit sounds, played from the state machine.
	 */
	SLSound		SButton;
	SLSound		STuck;
	SLSound		SWin1;
	SLSound		SWin2;
	SLSound		SCaseWin;
	
	/**
	 * render sets Card.View to VIEW_BIG before drawing the card each frame.
	 */
	public final int		VIEW_SMALL	= 1;
	public final int		VIEW_BIG	= 2;
	
	/**
	 * States of the round machine in update; they are only compared in its switch, so each value
	 * just has to be distinct.
	 */
	public final int		MODULE_IDLE						= 1;
	public final int		MODULE_RESET					= 2;
	public final int		MODULE_WAITACTION_SMALL			= 3;
	public final int		MODULE_WAITACTION_BIG			= 30;
	public final int		MODULE_BEGIN_GAME				= 4;
	public final int		MODULE_SHOW_BALL				= 5;
	public final int		MODULE_EVALUATE_WIN				= 6;
	public final int		MODULE_DOUBLE_UP				= 61;
	public final int		MODULE_DOUBLE_UP_WAIT			= 62;
	public final int		MODULE_DOUBLE_UP_PLAYED			= 63;
	public final int		MODULE_DOUBLE_UP_END			= 64;
	public final int		MODULE_TRANSFERT_WIN			= 7;
	public final int		MODULE_END_GAME					= 8;
	public final int		MODULE_AUTO_PLAY				= 9;
	public final int		MODULE_PUB						= 90;
	public final int		MODULE_PUB_END					= 91;
	
	public final int		MODULE_SIMULATION				= 10;

	/**
	 * Starts idle, which moves straight to reset on the first update that is not delayed.
	 */
	int				_Module				= MODULE_IDLE;
	
	SLTexture2D		Background			= null;
	SLTexture2D		CTop				= null;
	SLTexture2D		CBottom				= null;
	
	/**
	 * Drawn numbers not yet revealed, in draw order; MODULE_SHOW_BALL takes one from the front on
	 * each tick.
	 */
	Vector<Integer>	ToExit				= null;
	
	/**
	 * Pay table that is updated whenever picks or the bet change, and during the draw; its Win
	 * result gives the base prize.
	 */
	KenoPayTable	_PayTable			= null;
	
	SLButton		BPlay				= null;
	SLButton		BStop				= null;
	SLButton		BDblUp				= null;
	KenoBetMore		BBetMore			= null;
	KenoBnsMore		BBnsMore			= null;
	SLButton		BOptionScreen		= null;
	SLButton		BClear				= null;
	SLButton		BPick				= null;
	SLButton		BBottom				= null;
	SLButton		BTop				= null;

	KenoCard		Card				= null;
	/**
	 * Status text drawn under the card.
	 */
	String			MessageBox			= "Game Over";
	
	/**
	 * The current round's win, including any side-bet bonus; it is replaced by the double-up
	 * result and drawn only while it is positive.
	 */
	int				TotalWin			= 0;
	int 			CurrentBall			= 0;
	
	/**
	 * Number of update calls to skip before the state machine runs again; for example, 15 pauses
	 * it for 15 calls.
	 */
	int				Delay				= 0;
	
	/**
	 * Keeps the rating prompt to one showing per screen instance.
	 */
	boolean			RateShow			= false;
	
	/**
	 * Counters for MODULE_SIMULATION: ticks run so far, and a tally indexed by hit count.
	 */
	int				NbSimulation		= 0;
	int[]			NbCaseSimulation	= new int[20];
	
	/**
	 * Set when PLAY is pressed during the double-up offer, so that the next wait state starts a
	 * round without another touch.
	 */
	boolean			StartNextGame		= false;
	
	boolean			AutoPlaying			= false;
	
	/**
	 * True when the side bet is on Top, the first forty numbers; ChooseBet is the side stake in
	 * credits and cycles from 1 to 10.
	 */
	boolean			ChooseTop			= true;
	int				ChooseBet			= 1;
	
	/**
	 * Colors of the two side totals; the winning chosen side turns red at evaluation, and both go
	 * back to white when a round begins.
	 */
	Color			ChooseTopColor		= Color.WHITE;
	Color			ChooseBottomColor	= Color.WHITE;
	/**
	 * Side-bet payout text that is appended to the win or loss message.
	 */
	String			ChooseMsg			= "";
	
	public MainScreen(SLGame g)
	{
		super(g);
	}

	/**
	 * Builds the textures, buttons, sounds and card, then reapplies the saved picks.
	 * RestorePlayedCase must come last because it uses both Card and _PayTable.
	 */
	@Override
	public void createScreen()
	{
		// ---------------------------------------------------
		// Create file texture
		// ---------------------------------------------------
		
		// Random background: 1 in 4 chance of the default one, otherwise one of three alternates.
		switch(rng.nextInt(4))
		{
		default:
		case 0:		Background	= new SLTexture2D(this, "mainscreen_background_big", 0, 0);
					break;
		case 1:		Background	= new SLTexture2D(this, "mainscreen_background_big_F1", 0, 0);
					break;
		case 2:		Background	= new SLTexture2D(this, "mainscreen_background_big_F2", 0, 0);
					break;
		case 3:		Background	= new SLTexture2D(this, "mainscreen_background_big_F3", 0, 0);
					break;
		}
		
		// Both side boxes use the same texture at different heights, and render draws only the one
		// for the chosen side.
		CTop	= new SLTexture2D(this, "BTBox", 0, 74);
		
		CBottom	= new SLTexture2D(this, "BTBox", 0, 290);
		
		// ---------------------------------------------------
		// Create file button
		// ---------------------------------------------------
		_PayTable		= new KenoPayTable(this);

		// PLAY and STOP share a position; the state machine shows one and hides the other.
		BPlay			= new SLButton(this, "mainscreen_play", 665, 380, SLButton.STATUS_ON);
		BStop			= new SLButton(this, "mainscreen_stop", 665, 380, SLButton.STATUS_HIDE);
		BDblUp			= new SLButton(this, "BtDoubleUp", 595, 372, SLButton.STATUS_HIDE);
		
		// CLEAR and FAST PICK share a spot as well: reset shows CLEAR when any number is picked
		// and FAST PICK when none is.
		BClear			= new SLButton(this, "mainscreen_clear", 723, -1, SLButton.STATUS_HIDE);
		BPick			= new SLButton(this, "mainscreen_fastpick", 723, -1, SLButton.STATUS_ON);
		
		// Top and Bottom share a spot, and the visible one is touched to switch sides: touching
		// Top sets ChooseTop to false and shows Bottom.
		BBottom			= new SLButton(this, "BTBottom", 595, 160, SLButton.STATUS_HIDE);
		BTop			= new SLButton(this, "BTTop", 595, 160, SLButton.STATUS_ON);
		ChooseTop		= true;
		
		BBetMore		= new KenoBetMore(this, "mainscreen_betmore", 623, 52, SLButton.STATUS_ON);
		BBnsMore		= new KenoBnsMore(this, "mainscreen_betmore", 623, 4, SLButton.STATUS_ON);
		BOptionScreen	= new SLButton(this, "mainscreen_option", 500, 8, SLButton.STATUS_ON);
		
		SButton				= new SLSound(Game, "button.mp3");
		STuck				= new SLSound(Game, "tuck.mp3");
		SWin1				= new SLSound(Game, "coinsoe2.mp3");
		SWin2				= new SLSound(Game, "coins2.mp3");
		SCaseWin			= new SLSound(Game, "win_1.mp3");

		// ---------------------------------------------------
		// Card case
		// ---------------------------------------------------
		Card = new KenoCard(this);
		Card.InitCase(new SLVector2(100, 100));
		RestorePlayedCase();
	}

	@Override
	public void update(float deltaTime)
	{
		// While Delay is positive it only counts down, but the update calls after the switch still
		// run, so buttons, pay table and card keep animating.
		if(Delay > 0)
		{
			Delay--;
		}
		else
		{
			switch(_Module)
			{
			case MODULE_IDLE:
					_Module				= MODULE_RESET;                     
					break;
					
			case MODULE_RESET:
				
					// Drops any touch left over from the round, so an old tap is not handled by
					// the wait state.
					Touch				= null;
					
					if(Card.NbCaseSelect() == 0)
					{
						MessageBox		= "Select your numbers, side and press PLAY.";
					}
					
					BDblUp.Status		= SLButton.STATUS_HIDE;					
					
					// PLAY is enabled only when credit covers both stakes and is positive; for
					// example, a base bet of 3 and a side stake of 2 need at least 5 credits.
					// Otherwise auto-play and a chained start are cancelled.
					if(Stat.Credit >= TotalBet() && Stat.Credit > 0)
					{
						BPlay.Status	= SLButton.STATUS_ON;
					}
					else
					{
						StartNextGame	= false;
						AutoPlaying		= false;
						BPlay.Status	= SLButton.STATUS_OFF;
					}
					
					// With no numbers picked, PLAY stays off even when credit is enough.
					if(Card.NbCaseSelect() < 1)
					{
						StartNextGame	= false;
						BPlay.Status	= SLButton.STATUS_OFF;
					}
					
					if(Card.NbCaseSelect() == 0)
					{
						BClear.Status	= SLButton.STATUS_HIDE;
						BPick.Status	= SLButton.STATUS_ON;
					}
					else
					{
						BClear.Status	= SLButton.STATUS_ON;
						BPick.Status	= SLButton.STATUS_HIDE;
					}
					BBetMore.Status		= SLButton.STATUS_ON;
					BBnsMore.Status		= SLButton.STATUS_ON;
					BOptionScreen.Status= SLButton.STATUS_ON;
					
					if(AutoPlaying)
					{
						BStop.Status = SLButton.STATUS_ON;
					}
					else
					{
						BStop.Status = SLButton.STATUS_HIDE;
					}
					
					// Reset always hands off to waiting, so any state that sets MODULE_RESET gets
					// fresh button states on the next tick.
					_Module				= MODULE_WAITACTION_BIG;
					break;

			case MODULE_WAITACTION_BIG:
				
					RateUs();
					
				    if(Touch != null)
				    {
				    	// A card tap stores the new pick count and updates the pay table, then
				    	// goes back through reset to refresh the buttons.
				    	if(Card.TouchScreen(Touch) == true)
						{
							SButton.Play();
							SButton.Play();
							CurrentBall	= Card.NbCaseSelect();
							_PayTable.Set(CurrentBall, Stat.TotalBet, true);
							_Module					= MODULE_RESET;
						}
				    	
				    	if(BPlay.isTouched(Touch) == true)
						{
							SButton.Play();
							SButton.Play();
																			
							// Credit is checked again: the bet may have changed in another game.
							if(Card.NbCaseSelect() >= 1 && Stat.Credit >= TotalBet())
							{
								_PayTable.Reset();
								
								// With the auto-play option on, the round starts in auto-play mode
								// and STOP replaces PLAY.
								if(Stat.AutoPlay == true)
								{
									AutoPlaying	= true;
									BStop.Status 	= SLButton.STATUS_ON;
									BPlay.Status	= SLButton.STATUS_HIDE;
								}
								
								_Module			= MODULE_BEGIN_GAME;
							}
						}
				    	
				    	if(BClear.isTouched(Touch) == true)
						{
							SButton.Play();
							SButton.Play();
							_PayTable.Set(0, Stat.TotalBet, true);
							ResetPlayedCase();
							Card.Reset();
							_Module			= MODULE_RESET;
						}
				    	
				    	if(BPick.isTouched(Touch) == true)
						{
							SButton.Play();
							SButton.Play();
							_PayTable.Set(0, Stat.TotalBet, true);
							Card.FastPick();
							_PayTable.Set(Card.NbCaseSelect(), Stat.TotalBet, true);
							_Module			= MODULE_RESET;
						}
				    	
				    	// Switching sides only flips ChooseTop and which of the two buttons is
				    	// visible; the stakes are unchanged.
				    	if(BTop.isTouched(Touch) == true)
						{
							SButton.Play();
							SButton.Play();
							ChooseTop							= false;
							BTop.Status							= SLButton.STATUS_HIDE;
							BBottom.Status						= SLButton.STATUS_ON;
							_Module								= MODULE_RESET;
						}
				    	else if(BBottom.isTouched(Touch) == true)
				    	{
				    		SButton.Play();
							SButton.Play();
							ChooseTop							= true;
							BTop.Status							= SLButton.STATUS_ON;
							BBottom.Status						= SLButton.STATUS_HIDE;
							_Module								= MODULE_RESET;
				    	}
				    	
				    	if(BBetMore.isTouched(Touch) == true)
				    	{
				    		SButton.Play();
							SButton.Play();
				    		// The base bet cycles from 1 to 10, so pressing at 10 gives 1, and the
				    		// pay table is refreshed for the new bet.
				    		Stat.TotalBet++;
							if(Stat.TotalBet > 10)
							{
								Stat.TotalBet	= 1;
							}
							_PayTable.Set(Card.NbCaseSelect(), Stat.TotalBet, true);
							_Module									= MODULE_RESET;
				    	}
				    	
				    	if(BBnsMore.isTouched(Touch) == true)
				    	{
				    		SButton.Play();
							SButton.Play();
				    		// The side stake cycles the same way; the pay table is not touched
				    		// because the side bet is paid separately at evaluation.
				    		ChooseBet++;
							if(ChooseBet > 10)
							{
								ChooseBet	= 1;
							}
							_Module									= MODULE_RESET;
				    	}
						
				    	if(BOptionScreen.isTouched(Touch) == true)
						{
							SButton.Play();
							SButton.Play();			
							GoToStatScreen();
							_Module									= MODULE_RESET;
						}
						
				    	// Consumes the touch so it is handled only once.
				    	Touch									= null;
				    }
						
					// Starts a round without a PLAY touch. Reset clears StartNextGame whenever
					// credit or picks fall short, and clears AutoPlaying when credit does.
					if(AutoPlaying || StartNextGame == true)
					{
						StartNextGame			= false;
						_Module					= MODULE_BEGIN_GAME;
					}
				
					break;
					
			case MODULE_BEGIN_GAME:
					
					// Draws all twenty numbers at once; show-ball then reveals them one by one.
					ToExit							= GenerateExitNumber();
					Game.Analytics.Send("PlayGameG5");
					
					ChooseTopColor					= Color.WHITE;
					ChooseBottomColor				= Color.WHITE;
					ChooseMsg						= "";
					
					MessageBox						= "";
					if(AutoPlaying)
					{
						BPlay.Status				= SLButton.STATUS_HIDE;
						BStop.Status 				= SLButton.STATUS_ON;
					}
					else
					{
						BPlay.Status				= SLButton.STATUS_OFF;
						BStop.Status 				= SLButton.STATUS_HIDE;
					}
					BBetMore.Status					= SLButton.STATUS_OFF;
					BBnsMore.Status					= SLButton.STATUS_OFF;
					BOptionScreen.Status			= SLButton.STATUS_OFF;
					BClear.Status					= SLButton.STATUS_OFF;
					
					TotalWin						= 0;	
					// Both stakes are charged when the round starts; for example, 3 + 2 takes 5
					// credits and adds 5 to CashPlayed.
					Stat.Credit						-= TotalBet();
					Stat.CashPlayed					+= TotalBet();
					_PayTable.Set(Card.NbCaseSelect(), Stat.TotalBet, true);
					
					Card.ResetAllCase();
					
					// Short pause before the first ball.
					Delay							= 15;
					_Module							= MODULE_SHOW_BALL;

					break;
			case MODULE_SHOW_BALL:
			{
					// Takes the next ball from the front of ToExit. The exit check below depends
					// on Card counting the drawn numbers up to twenty.
					int TheBall						= ToExit.elementAt(0);
					ToExit.removeElementAt(0);
					Stat.BallExit(TheBall);
					// A drawn number that the card marks as a hit plays the hit sound and, if
					// enabled, a 100 ms vibration; a miss plays the other sound.
					if(Card.ExitNumber(TheBall) == true)
					{
						SCaseWin.Play();
						
						if(Stat.Vibrate == true)
						{
							// Get instance of Vibrator from current Context
							Vibrator v = (Vibrator) Activity.getSystemService(Context.VIBRATOR_SERVICE);
							
							// Vibrate for 100 milliseconds
							v.vibrate(100);
						}
					}
					else
					{
						STuck.Play();
					}
					// Called after every ball with the current hit count; the returned prize is
					// used only at evaluation.
					_PayTable.Win(Card.NbCaseWin(), true);
					// Speeds 1 to 5 give 10, 8, 6, 4 or 2 ticks between balls; any other value
					// leaves Delay at 0, so the next ball comes on the next tick.
					switch(Stat.Speed)
					{
					case 1:		Delay					= 10;
								break;
					case 2:		Delay					= 8;
								break;
					case 3:		Delay					= 6;
								break;
					case 4:		Delay					= 4;
								break;
					case 5:		Delay					= 2;
								break;
					}
					
					if(Card.NbExitSelect() >= 20)
					{
						_Module							= MODULE_EVALUATE_WIN;
					}
					break;
			}
			case MODULE_EVALUATE_WIN:
			{
					// Base prize from the pay table for the final hit count.
					TotalWin						= _PayTable.Win(Card.NbCaseWin(), true);
					
					ChooseMsg						= "";
					// The side bet pays twice the side stake only when the chosen side has
					// strictly more drawn numbers. For example, with ChooseBet 3, Top chosen and a
					// draw of 11 to 9, it adds 6. Only one side can be ahead, so at most one of
					// the two payouts applies.
					if(ChooseTopWin() == CHOOSE_WIN_TOP && ChooseTop)
					{
						ChooseTopColor				= Color.RED;
						TotalWin					= TotalWin + (ChooseBet*2);
						ChooseMsg					= "" + (ChooseBet*2)+" credits from Top Side.";
						
						Stat.Game5TopBottom[CHOOSE_WIN_TOP]++;
					}
					if(ChooseTopWin() == CHOOSE_WIN_BOTTOM && !ChooseTop)
					{
						ChooseBottomColor			= Color.RED;
						TotalWin					= TotalWin + (ChooseBet*2);
						ChooseMsg					= "" + (ChooseBet*2)+" credits from Bottom Side.";
						
						Stat.Game5TopBottom[CHOOSE_WIN_BOTTOM]++;
					}
					// A tie pays nothing but is still counted in the statistics.
					if(ChooseTopWin() == CHOOSE_WIN_TIE)
					{
						Stat.Game5TopBottom[CHOOSE_WIN_TIE]++;
					}
					if(TotalWin > 0)
					{
						// Statistics are indexed by picks × 10 + hits; for example, 5 picks with 3
						// hits is slot 53. A losing round is counted at picks × 10, and a win from
						// the side bet alone still uses the hit count.
						Stat.WinDataG5[Card.NbCaseSelect()*10 + Card.NbCaseWin()]++;
						// Pauses before showing the win.
						Delay					= 10;
					}
					else
					{
						Stat.WinDataG5[Card.NbCaseSelect()*10]++;
					}
					
					_Module							= MODULE_TRANSFERT_WIN;
					break;
			}
			case MODULE_TRANSFERT_WIN:

					if(TotalWin > 0)
					{
						// Picks one of the two coin sounds at random.
						if(rng.nextInt(2) == 0)
						{
							SWin2.Play();
						}
						else
						{
							SWin1.Play();
						}
						
						if(TotalWin == 1)
						{
							MessageBox			= "You win " + TotalWin + " credit. " + ChooseMsg;
						}
						else
						{
							MessageBox			= "You win " + TotalWin + " credits. " + ChooseMsg;
						}
						// A winning round moves to the double-up offer; a losing one goes straight
						// to crediting with TotalWin at 0.
						_Module				= MODULE_DOUBLE_UP;
					}
					else
					{
						MessageBox			= "Game Over";
						_Module				= MODULE_DOUBLE_UP_END;
					}
					break;
					
			case MODULE_DOUBLE_UP:
					
					// PLAY is enabled next to DOUBLE UP, so the player can bank the win and start
					// the next round.
					BDblUp.Status		= SLButton.STATUS_ON;
					BPlay.Status		= SLButton.STATUS_ON;
					Touch				= null;
					_Module				= MODULE_DOUBLE_UP_WAIT;
					break;
					
			case MODULE_DOUBLE_UP_WAIT:
								
				    if(Touch != null)
				    {
						// Hands the win to Stat, clears DBL_end and switches screens; this screen
						// then waits on Stat.DBL_end in MODULE_DOUBLE_UP_PLAYED.
						if(BDblUp.isTouched(Touch) == true)
						{
							SButton.Play();
							SButton.Play();
							BDblUp.Status	= SLButton.STATUS_HIDE;
							Stat.DBL_Win	= TotalWin;
							Stat.DBL_end	= false;
							Game.Analytics.Send("DoubleScreen");
							Game.setScreen("G5.DoubleScreen", "G5.MainScreen");
							_Module			= MODULE_DOUBLE_UP_PLAYED;
						}
						
						// Banks the win without doubling and asks the wait state to start the next
						// round at once.
						if(BPlay.isTouched(Touch) == true)
						{
							SButton.Play();
							SButton.Play();
							StartNextGame	= true;
							_Module			= MODULE_DOUBLE_UP_END;
						}
						
				    	Touch				= null;
				    }
					break;
			case MODULE_DOUBLE_UP_PLAYED:
					
					// Waits until the double-up screen sets DBL_end, then takes its result, which
					// may be 0, as the final win.
					if(Stat.DBL_end == true)
					{
						TotalWin		= Stat.DBL_Win;
						_Module			= MODULE_DOUBLE_UP_END;
					}
					
					break;
			case MODULE_DOUBLE_UP_END:
			{
					// Winnings reach the credit only here, after any double-up.
					Stat.Credit	+= TotalWin;
					Stat.CashWin	+= TotalWin;
					if(TotalWin > 0)
					{
						if(TotalWin == 1)
						{
							MessageBox			= "You win " + TotalWin + " credit. " + ChooseMsg;
						}
						else
						{
							MessageBox			= "You win " + TotalWin + " credits. " + ChooseMsg;
						}
					}
					else
					{
						MessageBox			= "Game Over";
					}
					
					if(TotalWin > 0)
					{
						Stat.GameWin++;
					}
					else
					{
						// After a lost double-up, ChooseMsg can still hold the side-bet text, so
						// it is appended to the loss message.
						MessageBox			= "Game Over. " + ChooseMsg;
						Stat.GameLose++;
					}
					_Module				= MODULE_END_GAME;
					break;
			}
			case MODULE_END_GAME:
				
					// Saves the picks so they can be restored next time, then saves the
					// statistics.
					SavePlayedCase();
					Stat.SaveStat();
					// Goes straight to MODULE_PUB_END and does not pass through MODULE_PUB.
					_Module					= MODULE_PUB_END;
					break;
					
			case MODULE_AUTO_PLAY:

				    // Only STOP is checked here; pressing it ends auto-play and clears Delay.
				    // Either way the machine returns to reset.
				    if(Touch != null)
				    {
						if(BStop.isTouched(Touch) == true)
						{
							AutoPlaying		= false;
							Delay			= 0;
						}
						
				    	Touch								= null;
				    }
					
					_Module							= MODULE_RESET;
					break;
					
			case MODULE_PUB:
					_Module							= MODULE_PUB_END;
					break;
					
			case MODULE_PUB_END:
			{
					// Auto-play waits 50 ticks, then MODULE_AUTO_PLAY checks for STOP and resets,
					// and the wait state starts the next round.
					if(AutoPlaying)
					{
						Delay			= 50;
						_Module			= MODULE_AUTO_PLAY;
					}
					else
					{
						_Module							= MODULE_RESET;
					}
					break;
			}
			
			// Makes ten draws per tick against the current picks and tallies how many numbers each
			// draw hits. The post-increment check switches to reset on the tick where the counter
			// reads 1000, after 1001 ticks and 10010 draws.
			case MODULE_SIMULATION:
			{
					int NbWin;
					
					ToExit						= GenerateExitNumber();
					NbWin = NbEvalWin(ToExit);
					NbCaseSimulation[NbWin]++;
					
					ToExit						= GenerateExitNumber();
					NbWin = NbEvalWin(ToExit);
					NbCaseSimulation[NbWin]++;
					
					ToExit						= GenerateExitNumber();
					NbWin = NbEvalWin(ToExit);
					NbCaseSimulation[NbWin]++;

					ToExit						= GenerateExitNumber();
					NbWin = NbEvalWin(ToExit);
					NbCaseSimulation[NbWin]++;
					
					ToExit						= GenerateExitNumber();
					NbWin = NbEvalWin(ToExit);
					NbCaseSimulation[NbWin]++;
					
					ToExit						= GenerateExitNumber();
					NbWin = NbEvalWin(ToExit);
					NbCaseSimulation[NbWin]++;
					
					ToExit						= GenerateExitNumber();
					NbWin = NbEvalWin(ToExit);
					NbCaseSimulation[NbWin]++;
					
					ToExit						= GenerateExitNumber();
					NbWin = NbEvalWin(ToExit);
					NbCaseSimulation[NbWin]++;
					
					ToExit						= GenerateExitNumber();
					NbWin = NbEvalWin(ToExit);
					NbCaseSimulation[NbWin]++;
					
					ToExit						= GenerateExitNumber();
					NbWin = NbEvalWin(ToExit);
					NbCaseSimulation[NbWin]++;
					Log.d("RVG", "" + NbSimulation);
					
					if(NbSimulation++ >= 1000)
					{
						_Module		= MODULE_RESET;
					}
					
					break;
			}
			}
		}
		
		// These run on every call, including while Delay pauses the state machine.
		_PayTable.update(deltaTime);
		
		BPlay.update(deltaTime);
		BStop.update(deltaTime);
		BDblUp.update(deltaTime);
		BBetMore.update(deltaTime);
		BBnsMore.update(deltaTime);
		BOptionScreen.update(deltaTime);
		BClear.update(deltaTime);
		BPick.update(deltaTime);
		BTop.update(deltaTime);
		BBottom.update(deltaTime);
		Card.update(deltaTime);
	}

	@Override
	public void render(float deltaTime)
	{
		Game.AdMob.ShowBanner();
		
		Background.render(deltaTime);
		
		// Only the chosen side's box is drawn, which shows the selection.
		if(ChooseTop)
		{
			CTop.render(deltaTime);
		}
		else
		{
			CBottom.render(deltaTime);
		}
		
		_PayTable.render(deltaTime);

		
		font.setColor(1.0f,1.0f,1.0f,1.0f);	
		font.getData().setScale(DEFAULT_FONT_SIZE);
		RenderText(MessageBox, 30, 280);							
		

		Card.View						= VIEW_BIG;
		Card.render(deltaTime);
		
		BPlay.render(deltaTime);
		BStop.render(deltaTime);
		BDblUp.render(deltaTime);
		BOptionScreen.render(deltaTime);
		BClear.render(deltaTime);
		BPick.render(deltaTime);
		BTop.render(deltaTime);
		BBottom.render(deltaTime);
		// The bet buttons show the current stakes through Idx, set just before each draws.
		BBetMore.Idx		= Stat.TotalBet;
		BBetMore.render(deltaTime);
		
		BBnsMore.Idx		= ChooseBet;
		BBnsMore.render(deltaTime);
		
		font.getData().setScale(DEFAULT_FONT_SIZE);
		font.setColor(ChooseTopColor);
		// Drawn-number counts for each side; during the draw they rise as balls are revealed.
		RenderTextCenter("" + ChooseTopTotal(), 631, 150);	
		font.setColor(ChooseBottomColor);
		RenderTextCenter("" + ChooseBottomTotal(), 631, 365);
		
		//Draw credit
		font.setColor(1.0f,1.0f,1.0f,1.0f);
		// Credits above 999999 use the smaller font so the number fits.
		if(Stat.Credit > 999999)
		{
			font.getData().setScale(DEFAULT_FONT_SIZE);
		}
		else
		{
			font.getData().setScale(LARGE_FONT_SIZE);
		}
		RenderRight("" + Stat.Credit, 783, 310);
		
		if(TotalWin > 0)
		{
			RenderRight("" + TotalWin, 783, 350);
		}
										
		font.getData().setScale(DEFAULT_FONT_SIZE);		
	}

	/**
	 * Stores the G5 stats screen name in Stat.StatScreen, then switches to the menu with this
	 * screen's name as the second argument.
	 */
	public void GoToStatScreen()
	{
		Game.Analytics.Send("OptionScreen");
		Stat.StatScreen = "G5.StatScreen";
		Game.setScreen("MenuScreen", "G5.MainScreen");
	}

	public void UnloadContent()
	{
	}

	@Override
	public boolean keyDown(int keycode)
	{
	    // The back key leaves for game selection, and returning true marks the key as handled.
	    if (keycode == Keys.BACK)
	    {
	    	Game.setScreen("SelectGame", null);
	        
	    	return true;
	    }
	    
	    return false;
	}
	
	/**
	 * Called on every wait tick, but the prompt appears at most once per screen instance. It needs
	 * more than 10 launches, not yet rated, a Google Play build and a network connection. The
	 * dialog is built through runOnUiThread because Android dialogs must be created on the UI
	 * thread.
	 */
	public void RateUs()
	{
		if(Stat.NbLaunch > 10)
		{
			if(Stat.Rated == false && RateShow == false)
			{
				if(GOOGLE_PLAY_VERSION)
				{
					if(isOnline() == true)
					{			
						RateShow = true;
						Game.Activity.runOnUiThread(new Runnable()
						{
							public void run() 
							{
								final AlertDialog.Builder builder = new AlertDialog.Builder(Game.Activity);
							    builder.setMessage("If you enjoy using this game, please take a moment to rate it. Thanks for your support!")
							           .setCancelable(false)
							           .setPositiveButton("Rate", new DialogInterface.OnClickListener() 
							           {
							               public void onClick(final DialogInterface dialog, final int id)
							               {
							            	   // Rate opens the store listing for this package and
							            	   // marks the game as rated, so the prompt does not
							            	   // return.
							            	   Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id="+Game.Activity.getPackageName()));
							            	   Game.Activity.startActivity(browse);
							            	   Stat.Rated = true;
							            	   Stat.SaveStat();
							            	   
							                   dialog.cancel();
							               }
							           })
							           .setNeutralButton("Remind me later", new DialogInterface.OnClickListener() 
							           {
							               public void onClick(final DialogInterface dialog, final int id)
							               {
							            	   // Remind-later sets the launch count back to 0, so
							            	   // the prompt can return once NbLaunch is above 10
							            	   // again.
							            	   Stat.NbLaunch = 0;							            	   
							            	   Stat.Rated = false;
							            	   Stat.SaveStat();
							            	   
							                   dialog.dismiss();
							               }
							           })
							           .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() 
							           {
							               public void onClick(final DialogInterface dialog, final int id)
							               {
							            	   // No-thanks marks the game as rated, which stops all
							            	   // later prompts.
							            	   Stat.Rated = true;
							            	   Stat.SaveStat();
							            	   
							                   dialog.dismiss();
							               }
							           });
							    final AlertDialog alert = builder.create();
							    alert.show();
							}
						});
					}
				}
			}
		}
	}
	
	/**
	 * Draws 20 distinct numbers from 1 to 80 by removing each pick from the pool. For example, the
	 * first draw taking index 5 of 80 yields 6 and leaves 79 numbers, so no number can repeat.
	 */
	public Vector<Integer> GenerateExitNumber()
	{
		int					RandomExit;			
		Vector<Integer> 	MyBall			= new Vector<Integer>();
		Vector<Integer>		MyExitNumber	= new Vector<Integer>();
		
		MyBall.clear();
		
		for(int i = 0 ; i < 80 ; i++)
			MyBall.addElement(i+1);
		
		for(int i = 0 ; i < 20 ; i++)
		{	
			RandomExit = rng.nextInt(MyBall.size());
			
			MyExitNumber.addElement(MyBall.elementAt(RandomExit));
			MyBall.removeElementAt(RandomExit);
		}
		
		return MyExitNumber;
	}
	
	/**
	 * Counts the drawn numbers that are selected on the card; number n maps to case index n - 1.
	 */
	public int NbEvalWin(Vector<Integer>	MyExit)
	{
		int	NbWin	= 0;
		
		for(int i = 0; i < MyExit.size(); i++)
		{
			if(Card.Case.elementAt(MyExit.elementAt(i)-1).Selected)
			{
				NbWin++;
			}
		}
		
		return NbWin;
	}
	
	/**
	 * Zeroes every saved slot and saves; a zero marks an empty slot for RestorePlayedCase.
	 */
	public void ResetPlayedCase()
	{
		for(int i = 0; i < Stat.LastCasePlayed.length; i++)
		{
			Stat.LastCasePlayed[i]	= 0;
		}
		Stat.SaveStat();
	}
	
	/**
	 * Saves the selected cases as 1-based numbers packed from slot 0. Clearing first means fewer
	 * picks than last time leave no old entries, and LastCasePlayed must have room for every pick.
	 */
	public void SavePlayedCase()
	{
		ResetPlayedCase();
		
		int	Idx	= 0;
		for(int i = 0; i < Card.Case.size(); i++)
		{
			if(Card.Case.get(i).Selected)
			{
				Stat.LastCasePlayed[Idx]	= i+1;
				Idx++;
			}
		}
		Stat.SaveStat();
	}
	
	/**
	 * Marks each nonzero saved number as selected, leaving other cases as they are, then syncs the
	 * pick count and pay table.
	 */
	public void RestorePlayedCase()
	{
		for(int i = 0; i < Stat.LastCasePlayed.length; i++)
		{
			if(Stat.LastCasePlayed[i] != 0)
			{
				Card.Case.get(Stat.LastCasePlayed[i]-1).Selected	= true;
			}
		}
		
		CurrentBall	= Card.NbCaseSelect();
		_PayTable.Set(CurrentBall, Stat.TotalBet, true);
	}
	
	/**
	 * The total stake is the base bet plus the side stake; for example, 4 + 1 = 5.
	 */
	private int TotalBet()
	{
		return (Stat.TotalBet + ChooseBet);
	}
	
	/**
	 * Compares the drawn counts of the two sides; equal counts, such as 10 and 10, are a tie.
	 */
	private int ChooseTopWin()
	{
		int	TopTotal	= ChooseTopTotal();
		int BottomTotal	= ChooseBottomTotal();
		
		if(TopTotal == BottomTotal)
		{
			return CHOOSE_WIN_TIE;
		}
		else if(TopTotal > BottomTotal)
		{
			return CHOOSE_WIN_TOP;
		}
		return CHOOSE_WIN_BOTTOM;
	}
	
	/**
	 * Top is case indexes 0 to 39, that is, numbers 1 to 40; only cases marked as drawn are
	 * counted.
	 */
	private int ChooseTopTotal()
	{
		int	TopTotal	= 0;
		
		for(int i = 0; i < Card.Case.size(); i++)
		{
			if(Card.Case.get(i).ExitNumber == true)
			{
				if(i < 40)
				{
					TopTotal++;
				}
			}
		}
		return TopTotal;
	}
	
	/**
	 * Bottom is case indexes 40 to 79, that is, numbers 41 to 80.
	 */
	private int ChooseBottomTotal()
	{
		int	BottomTotal	= 0;
		
		for(int i = 0; i < Card.Case.size(); i++)
		{
			if(Card.Case.get(i).ExitNumber == true)
			{
				if(i >= 40)
				{
					BottomTotal++;
				}
			}
		}
		return BottomTotal;
	}
}
