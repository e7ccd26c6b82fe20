/*
 * Runs a Keno table as a state machine that update steps once per call: _Module names the current
 * step, and while Delay is positive a call only counts it down. A round goes from RESET to the
 * wait step, then BEGIN_GAME, SHOW_BALL once per ball, EVALUATE_WIN, TRANSFERT_WIN, END_GAME and
 * back to RESET, which refreshes button states before waiting again. While waiting, touches pick
 * or clear numbers on the card, raise the bet, add credit or open the options. render draws the
 * board each frame from the same fields that update changes.
 */
package com.beldezo.keno;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLSound;
import com.beldezo.keno.FrameWork.SLTexture2D;
import com.beldezo.keno.FrameWork.SLVector2;

import java.util.Random;
import java.util.Vector;

public class MainScreen extends SLScreen{

	public final int 	VIEW_SMALL 					= 1;
	public final int 	VIEW_BIG 					= 2;	
	
	public final int 	MODULE_IDLE 				= 1;
	public final int 	MODULE_RESET				= 2;
	public final int 	MODULE_WAITACTION_SMALL		= 3;
	public final int 	MODULE_WAITACTION_BIG		= 30;
	public final int 	MODULE_BEGIN_GAME			= 4;
	public final int 	MODULE_SHOW_BALL			= 5;
	public final int 	MODULE_EVALUATE_WIN			= 6;	
	public final int 	MODULE_TRANSFERT_WIN		= 7;
	public final int 	MODULE_END_GAME				= 8;
	public final int 	MODULE_SIMULATION			= 10;
	
	/**
	 * Starts idle; the first step moves it to RESET.
	 */
	int 				_Module						= MODULE_IDLE;
	
	// Image
	SLTexture2D 		Background					= null;
	SLTexture2D 		BackgroundSmall				= null;
	
	// Ball
	Vector<Integer> ToExit							= null;
	
	// __________
	// Module 1
	// __________
		
	KenoPayTable		_PayTable					= null;

	// ______________
	// Buttons
	// Bet level
	// _______________
	
	SLButton			BPlay						= null;
	SLButton			BBetMore					= null;
	SLButton			BCredit						= null;
	SLButton			BOptionScreen				= null;
	SLButton			BClear						= null;
	SLButton			BPick						= null;
	
	KenoCard 			Card						= null;
	
	// Sound
	SLSound				SButton						= null;
	SLSound				STuck						= null;
	SLSound				SWin						= null;
	SLSound				SCaseWin					= null;	
	
	String				MessageBox					= "Game Over";
	
	int					TotalWin					= 0;
	
	int					CurrentBall					= 0;
	
	/**
	 * Number of update calls to skip before the next step runs; the buttons, card and pay table
	 * still update meanwhile.
	 */
	int 				Delay						= 0;
	
	Random				rng 						= new Random();
	
	boolean				RateShow					= false;

	int					NbSimulation				= 0;
	/**
	 * Hit-count histogram filled by the simulation step, indexed by hits per draw.
	 */
	int[]				NbCaseSimulation			= new int[20];
	
	public MainScreen(SLGame game) {
		super(game);

	}

	@Override
	public void createScreen() {
		
		Background 						= new SLTexture2D(this,"mainscreen_background_big",0,0);		
		BackgroundSmall 					= new SLTexture2D(this,"mainscreen_background_small",0,0);
		
		_PayTable		= new KenoPayTable(this);
		
		BPlay			= new SLButton(this,"mainscreen_play",655,375,SLButton.STATUS_ON);
		
		BCredit			= new SLButton(this,"mainscreen_credit",	495,8,SLButton.STATUS_ON);
		
		BClear			= new SLButton(this,"mainscreen_clear",	723,-1,SLButton.STATUS_HIDE);
		BPick			= new SLButton(this,"mainscreen_fastpick",	723,-1,SLButton.STATUS_ON);
		
		BBetMore		= new SLButton(this,"mainscreen_betmore",	623,52,SLButton.STATUS_ON);
		BOptionScreen	= new SLButton(this,"mainscreen_option"	,623,4,SLButton.STATUS_ON);

		// Sound
		SButton 			= new SLSound(Game, "button.mp3");
		STuck				= new SLSound(Game, "tuck.mp3");
		SWin				= new SLSound(Game, "coinsoe2.mp3");
		SCaseWin			= new SLSound(Game, "win_1.mp3");
		
		Card				= new KenoCard(this);
		Card.InitCase(new SLVector2(	100,100	));
		
		for ( int p=0 ; p < 20 ; p++)
			NbCaseSimulation[ p++ ] = 0;
		
	
	}

	public void UnloadContent() 
		{
			
		}

	@Override
	public void update(float time) {
		if ( Delay > 0 )
			{				
				Delay --;
			}
		else
		switch (_Module)
			{
				// Start 
				case MODULE_IDLE : 
				{
					_Module = MODULE_RESET;
				}break;
					
				// Reset
				case MODULE_RESET: 
					{						
						// Drops any touch left over from the round, so it is not acted on in the
						// wait step.
						Touch = null;
						
						if ( Card.NbCaseSelect() == 0 )
							MessageBox = "Select your numbers and press PLAY.";
						
						// Play is enabled only when credit is positive and covers the bet; the
						// pick check after it turns Play off when no numbers are chosen.
						if ( ( Stat.Credit >= Stat.TotalBet ) && (Stat.Credit > 0) )
							BPlay.Status = SLButton.STATUS_ON;
						else
							BPlay.Status = SLButton.STATUS_OFF;
						
						if ( Card.NbCaseSelect() < 1 )
							BPlay.Status = SLButton.STATUS_OFF;
										
						// Clear and fast pick share one spot (723,-1), so exactly one is shown:
						// fast pick on an empty card, clear otherwise.
						if ( Card.NbCaseSelect() == 0 )
							{
								BClear.Status		= SLButton.STATUS_HIDE;
								BPick.Status		= SLButton.STATUS_ON;
							}
						else
							{
								BClear.Status		= SLButton.STATUS_ON;
								BPick.Status		= SLButton.STATUS_HIDE;
							}
										
						BBetMore.Status				= SLButton.STATUS_ON;
						BCredit.Status				= SLButton.STATUS_ON;
						BOptionScreen.Status		= SLButton.STATUS_ON;	
		
						// Every action in the wait step comes back through here, so the buttons
						// match the new picks, bet and credit.
						_Module = MODULE_WAITACTION_BIG;		
					}break;
					
				case MODULE_WAITACTION_BIG:
				{
					RateUs();
					
					if ( Touch != null )
						{
							if ( Card.TouchScreen(Touch) == true )	
								{
									SButton.Play();
									// CurrentBall holds the pick count. It is refreshed here
									// after each card touch.
									CurrentBall = Card.NbCaseSelect();
									_PayTable.Set(CurrentBall,Stat.TotalBet , true);
									_Module = MODULE_RESET;
								}	
							
							if ( BPlay.isTouched(Touch) )
								{
									SButton.Play();
									
									// Credit is checked again: the bet may have changed in another game.
									if ( Card.NbCaseSelect() >= 1 && Stat.Credit >= Stat.TotalBet )
										{
											_PayTable.Reset();
											_Module = MODULE_BEGIN_GAME;
										}
								}
							
							if ( BClear.isTouched(Touch) )
								{
									SButton.Play();
									// A pick count of 0 empties the pay table.
									_PayTable.Set(0,Stat.TotalBet,true);
									Card.Reset();
									_Module = MODULE_RESET;	
								}	
							
							if ( BPick.isTouched(Touch) )
								{
									SButton.Play();									
									// The table is emptied before the fast pick and then rebuilt
									// from the card's new pick count.
									_PayTable.Set(0,Stat.TotalBet,true);
									Card.FastPick();
									_PayTable.Set(Card.NbCaseSelect(),Stat.TotalBet,true);
							
									_Module = MODULE_RESET;	
								}	
							
							if ( BBetMore.isTouched(Touch) )
								{
									SButton.Play();
									// The bet cycles from 1 to 10: at 10 it becomes 11 and wraps
									// to 1, and the table is then rescaled to the new bet.
									if ( ++Stat.TotalBet > 10 ) Stat.TotalBet = 1;		
									_PayTable.Set(Card.NbCaseSelect(),Stat.TotalBet,true);
									_Module = MODULE_RESET;	
								}

							if ( BCredit.isTouched(Touch) )
								{
									SButton.Play();
									Stat.Credit += 100;	
									_Module = MODULE_RESET;	
								}	
							
							if ( BOptionScreen.isTouched(Touch) )
								{
									SButton.Play();									
									GoToStatScreen();									
									_Module = MODULE_RESET;
								}

							Touch = null;
						}	
				}break;
					
				// Begin Game
				case MODULE_BEGIN_GAME:
					{
						// The whole draw is made up front; SHOW_BALL consumes it one number per
						// step.
						ToExit = GenerateExitNumber();
						
						MessageBox = "";
						
						BPlay.Status		= SLButton.STATUS_OFF;
						BBetMore.Status		= SLButton.STATUS_OFF;
						BCredit.Status		= SLButton.STATUS_OFF;
						BOptionScreen.Status= SLButton.STATUS_OFF;		
						BClear.Status		= SLButton.STATUS_OFF;
						
						TotalWin			= 0;
						
						// The bet is taken when the round starts, before any ball is shown.
						Stat.Credit  -= Stat.TotalBet;
						Stat.CashPlayed += Stat.TotalBet;
					
						Card.ResetAllCase();
						// Pauses for 15 update calls before the first ball.
						Delay = 15;
						_Module = MODULE_SHOW_BALL;
					}break;
					
				// Show one ball per step, then wait according to the speed setting
				case MODULE_SHOW_BALL:
					{
						int Exit;
								
						// Taking the head of the list shows balls in the order GenerateExitNumber
						// drew them.
						Exit = ToExit.elementAt(0);
						ToExit.removeElementAt(0);

						Stat.BallExit(Exit);
						
						if ( Card.ExitNumber(Exit)==true )	
							{
								// Win
								SCaseWin.Play();
								// On a hit, the device vibrates for 100 ms when the Vibrate
								// setting is on.
								if ( Stat.Vibrate == true )
									{
										Vibrator v = (Vibrator) Activity.getSystemService(Context.VIBRATOR_SERVICE);
										v.vibrate(100);
									}
							}
						else
							{
								STuck.Play();
							}

						// Refreshing the highlight after each ball makes it follow the running hit
						// count.
						_PayTable.Win(Card.NbCaseWin(), true);
						
						// Higher speeds wait fewer calls between balls: 10 at speed 1 down to 2 at
						// speed 5. Any other value leaves Delay at 0, so the next ball comes on
						// the next call.
						switch (Stat.Speed)
							{
								case 1 : Delay = 10; break;
								case 2 : Delay = 8; break;
								case 3 : Delay = 6; break;
								case 4 : Delay = 4; break;
								case 5 : Delay = 2; break;
							}

						// Stops once the card reports 20 drawn numbers, which matches the 20
						// numbers the draw holds.
						if ( Card.NbExitSelect() >= 20 ) 
							_Module = MODULE_EVALUATE_WIN;
					}break;
				
				// Evaluate Win
				case MODULE_EVALUATE_WIN:
					{
						TotalWin = _PayTable.Win(Card.NbCaseWin(), true);
						
						if ( TotalWin > 0 )
							{
								// Wins are tallied at picks*10+hits, so 5 picks with 3 hits goes
								// to index 53. Losses go to picks*10, such as 50, whatever the hit
								// count.
								Stat.WinDataG1[Card.NbCaseSelect()*10+Card.NbCaseWin()]++;
								// Only a win pauses for 10 calls before the payout step.
								Delay = 10;	
							}
						else
							Stat.WinDataG1[Card.NbCaseSelect()*10]++;
											
						_Module = MODULE_TRANSFERT_WIN;
					}break;
					
				// Transfert Win
				case MODULE_TRANSFERT_WIN:
					{				
						Stat.Credit +=  TotalWin;	
						Stat.CashWin += TotalWin;
						
						if ( TotalWin > 0 )
							{		
								SWin.Play();
								
								// Singular wording for exactly one credit.
								if ( TotalWin == 1 ) MessageBox = "You win "+TotalWin+" credit";
								else				 MessageBox = "You win "+TotalWin+" credits";
								
								Stat.GameWin ++;
							}
						else
							{
								MessageBox = "Game Over";
								Stat.GameLose ++;
							}					
						
						_Module = MODULE_END_GAME;
					}break;
					
				// End Game
				case MODULE_END_GAME:
					{
						// Stats are saved once per finished round.
						Stat.SaveStat();
						_Module = MODULE_RESET;
					}break;
					
				// MODULE_SIMULATION
				case MODULE_SIMULATION:
					{
						int NbCase;
						
						// Each step runs ten draws against the current card, including the
						// second-draw retry, and counts each draw by its hits.
						ToExit = GenerateExitNumber();
						NbCase = NbEvalWin(ToExit);
						NbCaseSimulation[NbCase]++;
						
						ToExit = GenerateExitNumber();
						NbCase = NbEvalWin(ToExit);
						NbCaseSimulation[NbCase]++;
						
						ToExit = GenerateExitNumber();
						NbCase = NbEvalWin(ToExit);
						NbCaseSimulation[NbCase]++;
						
						ToExit = GenerateExitNumber();
						NbCase = NbEvalWin(ToExit);
						NbCaseSimulation[NbCase]++;
						
						ToExit = GenerateExitNumber();
						NbCase = NbEvalWin(ToExit);
						NbCaseSimulation[NbCase]++;
						
						ToExit = GenerateExitNumber();
						NbCase = NbEvalWin(ToExit);
						NbCaseSimulation[NbCase]++;
						
						ToExit = GenerateExitNumber();
						NbCase = NbEvalWin(ToExit);
						NbCaseSimulation[NbCase]++;
						
						ToExit = GenerateExitNumber();
						NbCase = NbEvalWin(ToExit);
						NbCaseSimulation[NbCase]++;
						
						ToExit = GenerateExitNumber();
						NbCase = NbEvalWin(ToExit);
						NbCaseSimulation[NbCase]++;
						
						ToExit = GenerateExitNumber();
						NbCase = NbEvalWin(ToExit);
						NbCaseSimulation[NbCase]++;		
						
						Log.d("RVG",""+NbSimulation);

						// The post-increment ends the simulation after the step where the count
						// was 1000, that is after 1001 steps or 10010 draws.
						if ( NbSimulation++ >= 1000 )
							_Module = MODULE_RESET;
					}break;		
			}	
		
		// Update Label
		_PayTable.update(time);

		// Update Buttons
		BPlay.update(time);
		BBetMore.update(time);
		BCredit.update(time);
		BOptionScreen.update(time);
		BClear.update(time);
		BPick.update(time);
		Card.update(time);
	}

	@Override
	public void render(float time) 
		{
			Game.AdMob.ShowBanner();
			
			Background.render(time);
			
			_PayTable.render(time);
			
			// Scale and colour are set again here because the pay table's render leaves the font
			// at scale 1.2 and possibly red.
			font.getData().setScale(1.8f);
			font.setColor(1, 1, 1, 1);
			
			RenderText(	MessageBox , 30 , 285);
			
			// Render Numbers
			Card.View = VIEW_BIG;
			Card.render(time);	

			// Credit 
			RenderRight(""+Stat.Credit		,783,303);
			RenderRight(""+Stat.TotalBet	,783,329);
			// TotalWin is cleared only at the next BEGIN_GAME, so the last win stays on screen
			// while the next round is set up.
			if ( TotalWin > 0 ) RenderRight(""+TotalWin		,783,356);
			
			// Button
			BPlay.render(time);
			BBetMore.render(time);
			BCredit.render(time);
			BOptionScreen.render(time);
			BClear.render(time);
			BPick.render(time);
					
		}	
	
	public void GoToStatScreen() 
		{
			Game.Analytics.Send("OptionScren");	
			
			// runOnUiThread posts the menu call to the Android UI thread, where view calls must
			// run.
			Game.Activity.runOnUiThread(new Runnable() 
				{
					@Override
					public void run() 
						{
							Game.Activity.openOptionsMenu();
						}
				});
		}	
	
	@Override
	public boolean keyDown(int keycode) 	
		{
			boolean				Used	= false;
			
			// Back returns to the game selection screen and reports the key as handled; other keys
			// pass through.
			if (keycode == KeyEvent.KEYCODE_BACK) 
				{	
					Used = true;			
					
					Game.setScreen("SelectGame", null);	
					
				}

			return (Used);
		}
	
	/**
	 * Called on every wait step; does nothing.
	 */
	public void RateUs()
		{
		}
	
	
	/**
	 * Each draw lists 1 to 80 and removes a random entry 20 times, giving 20 distinct numbers in
	 * drawn order.
	 */
	public Vector<Integer> GenerateExitNumber()
		{
			Vector<Integer> T  = new Vector<Integer>();
			Vector<Integer> V1 = new Vector<Integer>();
			Vector<Integer> V2 = new Vector<Integer>();
			
			T.clear();
			for ( int p=0 ; p < 80 ; p++)
				T.addElement(  p + 1  );		
			
			for ( int p=0 ; p < 20 ; p++)
				{
					int idx = rng.nextInt(T.size());		
					V1.addElement(T.elementAt(idx));
					T.removeElementAt(idx);
				}	
			
			T.clear();
			for ( int p=0 ; p < 80 ; p++)
				T.addElement(  p + 1  );		
			
			for ( int p=0 ; p < 20 ; p++)
				{
					int idx = rng.nextInt(T.size());		
					V2.addElement(T.elementAt(idx));
					T.removeElementAt(idx);
				}
			
			// Below 3 hits, keep the draw with more hits
			if ( NbEvalWin(V1) < 3 )
				{
					// A tie goes to the second draw. With 2 hits against 2, V2 is kept; with 2
					// against 1, V1 stays. With 3 or more hits, V1 stays without looking at V2.
					if ( NbEvalWin(V1) <= NbEvalWin(V2) )					
							V1 = V2;		
				}
			
			return(V1);
		}
	
	/**
	 * Counts the drawn numbers that are selected on the card, reading Card.Case at number minus
	 * one, so a 20-number draw gives 0 to 20.
	 */
	public int NbEvalWin( Vector<Integer> V)
		{
			int Nb = 0;
			
			for ( int p=0 ; p < V.size() ; p++)
					if ( Card.Case.elementAt(V.elementAt(p) - 1).Selected == true )
						Nb++;		
		
			return(Nb);
		}

	public void MenuSelect(int MenuID) 
		{
			// Options and Statistics both open StatScreen with MainScreen as the second argument;
			// Exit only closes the menu.
			if ( MenuID == R.id.Options )
				{
					Game.Analytics.Send("OptionScren");
					Game.setScreen("StatScreen", "MainScreen");
				}
		
			if ( MenuID == R.id.Statistics )
				{
					Game.Analytics.Send("OptionScren");
					Game.setScreen("StatScreen", "MainScreen");
				}
			
			if ( MenuID == R.id.Exit )
				{
					Game.Activity.closeOptionsMenu();
				}
		}
}
