/*
 * A Keno game screen with a bonus of three boxes, run as a per-frame state machine in update().
 * From the waiting state, a Play touch charges the bet and then places three boxes through the
 * card. Next it shows 20 pre-drawn balls one per step, may add 3 extra balls, and then works out
 * the win and credits it. Delay counts frames down and holds the state machine still, and
 * SetGameSpeed refills it from Stat.Speed between steps. Stat carries credit, bet, speed and
 * counters, and GenerateExitNumber builds each draw by scoring two candidate draws with NbEvalWin
 * against the selected cases.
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

public class MainScreenCave extends SLScreen {

	// Constant
	public final int			NB_TOTAL_CASE						= 80;
	/**
	 * Only VIEW_BIG is used here, because render sets Card.View to it on every frame.
	 */
	public final int			VIEW_SMALL							= 1;
	public final int			VIEW_BIG							= 2;

	// Module
	public final int			MODULE_IDLE							= 1;
	/**
	 * Each value names one case of the update() switch, so the values only need to be distinct;
	 * the order of play comes from which state each case sets next.
	 */
	public final int			MODULE_RESET						= 2;
	public final int			MODULE_WAITACTION_SMALL				= 3;
	public final int			MODULE_WAITACTION_BIG				= 30;
	public final int			MODULE_BEGIN_GAME					= 4;
	public final int			MODULE_PLACE_CAVE1					= 41;
	public final int			MODULE_PLACE_CAVE2					= 42;
	public final int			MODULE_PLACE_CAVE3					= 43;
	public final int			MODULE_SHOW_BALL					= 5;
	public final int			MODULE_EXTRA_BALL					= 51;
	public final int			MODULE_SHOW_EXTRA_BALL				= 52;
	public final int			MODULE_EVALUATE_WIN					= 6;
	public final int			MODULE_TRANSFERT_WIN				= 7;
	public final int			MODULE_END_GAME						= 8;
	public final int			MODULE_SIMULATION					= 10;
	int							_Module								= MODULE_IDLE;

	// Object
	SLTexture2D					Background							= null;
	SLTexture2D					BackgroundSmall						= null;
	/**
	 * Queue of drawn numbers from 1 to 80, filled whole at the start of a game; MODULE_SHOW_BALL
	 * takes one from the front on each pass.
	 */
	Vector<Integer>				ToExit								= null;

	KenoPayTable				_PayTable							= null;

	// Button
	SLButton					BPlay								= null;
	SLButton					BBetMore							= null;
	SLButton					BCredit								= null;
	SLButton					BOptionScreen						= null;
	SLButton					BClear								= null;
	SLButton					BPick								= null;

	// Card
	KenoCard					Card								= null;

	// Sound
	SLSound						SButton								= null;
	SLSound						STuck								= null;
	SLSound						SWin								= null;
	SLSound						SCaseWin							= null;

	// Info
	String						MessageBox							= "Game Over";
	int							TotalWin							= 0;
	int							CurrentBall							= 0;
	/**
	 * Frames left before the state switch runs again; the pay table, buttons and card still update
	 * while it counts down.
	 */
	int							Delay								= 0;
	Random						rng									= new Random();
	boolean						RateShow							= false;

	public MainScreenCave(SLGame game) {
		super(game);
	}
	

	// Simulator
	int NbSimulation=0;
	/**
	 * Tally of simulated draws, indexed by the hit count NbEvalWin returns.
	 */
	int[]	NbCaseSimulation= new int[20];

	@Override
	public void createScreen() {
		Background = new SLTexture2D(this, "mainscreen_background_big", 0.0f, 0.0f);
		BackgroundSmall = new SLTexture2D(this, "mainscreen_background_small", 0.0f, 0.0f);
		_PayTable = new KenoPayTable(this);

		BPlay = new SLButton(this, "mainscreen_play", 655.0f, 375.0f, SLButton.STATUS_ON);
		BCredit = new SLButton(this, "mainscreen_credit", 495.0f, 8.0f, SLButton.STATUS_ON);
		BClear = new SLButton(this, "mainscreen_clear", 723.0f, -1.0f, SLButton.STATUS_HIDE);
		BPick = new SLButton(this, "mainscreen_fastpick", 723.0f, -1.0f, SLButton.STATUS_ON);
		BBetMore = new SLButton(this, "mainscreen_betmore", 623.0f, 52.0f, SLButton.STATUS_ON);
		BOptionScreen = new SLButton(this, "mainscreen_option", 623.0f, 4.0f, SLButton.STATUS_ON);

		// Load sound
		SButton = new SLSound(Game, "button.mp3");
		STuck = new SLSound(Game, "tuck.mp3");
		SWin = new SLSound(Game, "coinsoe2.mp3");
		SCaseWin = new SLSound(Game, "win_1.mp3");

		Card = new KenoCard(this);
		Card.InitCase(new SLVector2(100, 100));
			
		
	}

	@Override
	public void update(float time) {
		// A pause skips only the state switch, so the updates after it keep animating.
		if (Delay > 0) {
			Delay--;
		} else {
			switch (_Module) {
			case MODULE_IDLE:
				_Module = MODULE_RESET;
				break;

			// Recomputes the controls after every action. Play is on only with credit at least the
			// bet, credit above zero and at least one case selected, so credit 3 with bet 5 leaves
			// it off.
			case MODULE_RESET:
				Touch = null;
				if (Card.NbCaseSelect() == 0) {
					MessageBox = "Select your numbers and press PLAY.";
				}
				if (Stat.Credit >= Stat.TotalBet && Stat.Credit > 0) {
					BPlay.Status = SLButton.STATUS_ON;
				} else {
					BPlay.Status = SLButton.STATUS_OFF;
				}
				if (Card.NbCaseSelect() < 1) {
					BPlay.Status = SLButton.STATUS_OFF;
				}
				// Clear and fast pick share the same position, so exactly one of them is shown.
				if (Card.NbCaseSelect() == 0) {
					BClear.Status = SLButton.STATUS_HIDE;
					BPick.Status = SLButton.STATUS_ON;
				} else {
					BClear.Status = SLButton.STATUS_ON;
					BPick.Status = SLButton.STATUS_HIDE;
				}
				BBetMore.Status = SLButton.STATUS_ON;
				BCredit.Status = SLButton.STATUS_ON;
				BOptionScreen.Status = SLButton.STATUS_ON;

				_Module = MODULE_WAITACTION_BIG;
				break;

			case MODULE_WAITACTION_BIG:
				RateUs();
				// One touch is tested against every control in turn and then cleared, so it acts
				// once; when several match, the last assignment to _Module wins.
				if (Touch != null) {
					if (Card.TouchScreen(Touch)) {
						SButton.Play();
						CurrentBall = Card.NbCaseSelect();
						// CurrentBall holds the count of selected cases here, and the pay table
						// switches to that count.
						_PayTable.Set(CurrentBall, Stat.TotalBet, true);
						_Module = MODULE_RESET;
					}

					if (BPlay.isTouched(Touch)) {
						SButton.Play();
						// Credit is checked again: the bet may have changed in another game.
						if (Card.NbCaseSelect() >= 1 && Stat.Credit >= Stat.TotalBet) {
							_PayTable.Reset();
							_Module = MODULE_BEGIN_GAME;
						}
					}

					if (BClear.isTouched(Touch)) {
						SButton.Play();
						_PayTable.Set(0, Stat.TotalBet, true);
						Card.Reset();

						_Module = MODULE_RESET;
					}

					if (BPick.isTouched(Touch)) {
						SButton.Play();
						_PayTable.Set(0, Stat.TotalBet, true);
						Card.FastPick();
						_PayTable.Set(Card.NbCaseSelect(), Stat.TotalBet, true);
						_Module = MODULE_RESET;
					}

					if (BBetMore.isTouched(Touch)) {
						SButton.Play();
						// The bet cycles from 1 to 10, so 10 goes to 11 and wraps back to 1.
						Stat.TotalBet++;
						if (Stat.TotalBet > 10) {
							Stat.TotalBet = 1;
						}
						_PayTable.Set(Card.NbCaseSelect(), Stat.TotalBet, true);
						_Module = MODULE_RESET;
					}

					if (BCredit.isTouched(Touch)) {
						SButton.Play();
						Stat.Credit += 100;						
						_Module = MODULE_RESET;
					}
										
					if (BOptionScreen.isTouched(Touch)) {
						SButton.Play();
						GoToStatScreen();						
						_Module = MODULE_RESET;
					}
					Touch = null;
				}
				break;

			case MODULE_BEGIN_GAME:
				ToExit = GenerateExitNumber();
				
				MessageBox = "";

				BPlay.Status = SLButton.STATUS_OFF;
				BBetMore.Status = SLButton.STATUS_OFF;
				BCredit.Status = SLButton.STATUS_OFF;
				BOptionScreen.Status = SLButton.STATUS_OFF;
				BClear.Status = SLButton.STATUS_OFF;

				TotalWin = 0;

				// The bet is charged once per game, before any ball is shown.
				Stat.Credit -= Stat.TotalBet;
				Stat.CashPlayed += Stat.TotalBet;

				Card.ResetAllCase();
				Delay = 15;
				// Place caves sequence
				_Module = MODULE_PLACE_CAVE1;
				break;
			case MODULE_PLACE_CAVE1:
				// The three box states each call SetNextCave once, so three boxes are placed, each
				// followed by a speed delay.
				MessageBox = "Place Plus Box";
				Card.SetNextCave();
				SetGameSpeed();
				_Module = MODULE_PLACE_CAVE2;
				break;
				
			case MODULE_PLACE_CAVE2:
				Card.SetNextCave();
				SetGameSpeed();			
				_Module = MODULE_PLACE_CAVE3;				
				break;
				
			case MODULE_PLACE_CAVE3:
				Card.SetNextCave();
				SetGameSpeed();
				_Module = MODULE_SHOW_BALL;
				break;
				
			// This state repeats, one ball per pass, until Card.NbExitSelect() reports 20.
			case MODULE_SHOW_BALL:
				MessageBox = "";
				int Exit = ToExit.elementAt(0);
				ToExit.removeElementAt(0);

				Stat.BallExit(Exit);

				if (Card.ExitNumber(Exit)) {

					SCaseWin.Play();
					if (Stat.Vibrate == true) {
						Vibrator v = (Vibrator) Activity.getSystemService(Context.VIBRATOR_SERVICE);
						v.vibrate(100);
					}

				} else {
					STuck.Play();
				}
				
				// The return value is ignored here; the call refreshes the pay table for the
				// current hit count.
				_PayTable.Win(Card.NbCaseWin(), true);
				SetGameSpeed();

				if (Card.NbExitSelect() >= 20) {
					_Module = MODULE_EXTRA_BALL;
				}
				break;

			case MODULE_EXTRA_BALL:
				// Extra balls need at least two boxes hit and a hit count that already pays.
				if (Card.NbCaveWin() >= 2 && _PayTable.Win(Card.NbCaseWin(), true) > 0) 					
				{					
					MessageBox = "Win Extra Balls.. Draw 3 more Balls";
					_Module = MODULE_SHOW_EXTRA_BALL;
					Delay=5;
				} else 
				{
					_Module = MODULE_EVALUATE_WIN;
				}
				break;

			case MODULE_SHOW_EXTRA_BALL:
				// Exit a ball everyware..
				int Location = 0;
				// Picks a random case from 0 to 79 until it finds one not yet drawn; Location+1
				// turns it into ball number 1 to 80.
				do {
					Location = rng.nextInt(NB_TOTAL_CASE);
				} while (Card.Case.elementAt(Location).ExitNumber != false);

				if (Card.ExitNumber(Location+1)) {
					if (Stat.Vibrate == true) {
						Vibrator v = (Vibrator) Activity.getSystemService(Context.VIBRATOR_SERVICE);
						v.vibrate(100);
					}
				}
				
				_PayTable.Win(Card.NbCaseWin(), true);
				SetGameSpeed();
				STuck.Play();
				
				// 20 normal balls plus 3 extra balls gives 23.
				if (Card.NbExitSelect() >= 23) {
					_Module = MODULE_EVALUATE_WIN;
				}
				break;

			case MODULE_EVALUATE_WIN:
				MessageBox = "";

				TotalWin = _PayTable.Win(Card.NbCaseWin(), true);

				// Boxes hit multiply the base win: 2 gives x4 and 3 gives x8, while 0 or 1 leave
				// it unchanged. A base of 5 with 3 boxes becomes 40.
				switch (Card.NbCaveWin()) {
				case 0:
					break;

				case 1:
					break;

				case 2:
					TotalWin *= 4;
					break;

				case 3:
					TotalWin *= 8;
					break;
				}

				if (TotalWin > 0) {
					// The slot is selections*10+hits, so 4 picked with 2 hits counts at 42; a
					// losing game counts at selections*10.
					Stat.WinDataG1[Card.NbCaseSelect()*10+Card.NbCaseWin()]++;
					Delay = 10;
				} else {
					Stat.WinDataG1[Card.NbCaseSelect()*10]++;
				}

				_Module = MODULE_TRANSFERT_WIN;
				break;

			case MODULE_TRANSFERT_WIN:
				Stat.Credit += TotalWin;
				Stat.CashWin += TotalWin;

				if (TotalWin > 0) {
					SWin.Play();
					if (TotalWin == 1) {
						MessageBox = "You win " + TotalWin + " credit";
					} else {
						MessageBox = "You win " + TotalWin + " credits";
					}
					switch (Card.NbCaveWin()) {
					case 0:
						break;

					case 1:
						// The base amount is shown again by dividing out the multiplier, so 40
						// with 3 boxes reads "(5x8)".
						MessageBox = "You win " + TotalWin + " credits (" + TotalWin + "x1)";
						Stat.CaveWin[1]++;
						break;

					case 2:
						MessageBox = "You win " + TotalWin + " credits (" + TotalWin / 4 + "x4)";
						Stat.CaveWin[2]++;
						break;

					case 3:
						MessageBox = "You win " + TotalWin + " credits (" + TotalWin / 8 + "x8)";
						Stat.CaveWin[3]++;
						break;
					}
					Stat.GameWin++;
				} else {
					MessageBox = "Game Over";
					Stat.GameLose++;
				}
				_Module = MODULE_END_GAME;
				break;

			case MODULE_END_GAME:				
				// Stats are saved once per game, then RESET prepares the controls for the next
				// game.
				Stat.SaveStat();				
				_Module = MODULE_RESET;
				break;

			case MODULE_SIMULATION:
				// Each pass scores 10 fresh draws against the current selection. NbSimulation runs
				// from 0 and leaves after reaching 1001, so the run covers 1001 passes and 10010
				// draws.
				ToExit = GenerateExitNumber();
				int NbCase=NbEvalWin(ToExit);
				NbCaseSimulation[NbCase]++;
				ToExit = GenerateExitNumber();
				NbCase=NbEvalWin(ToExit);
				NbCaseSimulation[NbCase]++;
				ToExit = GenerateExitNumber();
				NbCase=NbEvalWin(ToExit);
				NbCaseSimulation[NbCase]++;
				ToExit = GenerateExitNumber();
				NbCase=NbEvalWin(ToExit);
				NbCaseSimulation[NbCase]++;
				ToExit = GenerateExitNumber();
				NbCase=NbEvalWin(ToExit);
				NbCaseSimulation[NbCase]++;
				ToExit = GenerateExitNumber();
				NbCase=NbEvalWin(ToExit);
				NbCaseSimulation[NbCase]++;
				ToExit = GenerateExitNumber();
				NbCase=NbEvalWin(ToExit);
				NbCaseSimulation[NbCase]++;
				ToExit = GenerateExitNumber();
				NbCase=NbEvalWin(ToExit);
				NbCaseSimulation[NbCase]++;
				ToExit = GenerateExitNumber();
				NbCase=NbEvalWin(ToExit);
				NbCaseSimulation[NbCase]++;
				ToExit = GenerateExitNumber();
				NbCase=NbEvalWin(ToExit);
				NbCaseSimulation[NbCase]++;
				
				Log.d("RVG", ""+NbSimulation);
				NbSimulation++;
				if (NbSimulation > 1000) {
					_Module = MODULE_RESET;
				}								
				break;
				
			default:
				break;

			}
		}

		// These run every frame whether or not Delay is pausing the state machine.
		_PayTable.update(time);

		BPlay.update(time);

		BBetMore.update(time);
		BCredit.update(time);
		BOptionScreen.update(time);
		BClear.update(time);
		BPick.update(time);

		Card.update(time);
	}

	@Override
	public void render(float time) {
		Game.AdMob.ShowBanner();

		Background.render(time);
		_PayTable.render(time);
		// The font scale and colour are set again on every frame before the message is drawn.
		font.getData().setScale(1.7f);
		font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		RenderText(MessageBox, 30, 285);
		Card.View = VIEW_BIG;

		Card.render(time);

		// The values are right-aligned at x 783, so numbers of different widths line up.
		RenderRight("" + Stat.Credit, 783, 303);
		RenderRight("" + Stat.TotalBet, 783, 329);		
		if (TotalWin > 0) {
			RenderRight("" + TotalWin, 783, 356);
		}

		BPlay.render(time);
		
		BBetMore.render(time);
		BCredit.render(time);
		BOptionScreen.render(time);
		BClear.render(time);
		BPick.render(time);
		
	}

	/**
	 * A higher speed gives a shorter pause: speed 1 waits 10 frames and speed 5 waits 2. Other
	 * values leave Delay at the 0 it had when the state ran.
	 */
	void SetGameSpeed() {
		switch (Stat.Speed) {

		case 1:
			Delay = 10;
			break;

		case 2:
			Delay = 8;
			break;

		case 3:
			Delay = 6;
			break;

		case 4:
			Delay = 4;
			break;

		case 5:
			Delay = 2;
			break;

		}
	}
	
	/**
	 * openOptionsMenu is posted with runOnUiThread, because Android view calls belong on the
	 * activity's UI thread.
	 */
	public void GoToStatScreen()
	{
		Game.Analytics.Send("OptionScren");
		Game.Activity.runOnUiThread(new Runnable()	{
			   public void run() {
					Game.Activity.openOptionsMenu();
			   }
			});
	}
	
	public void RateUs()
	{
		
	}

	/**
	 * Makes two independent draws of 20 distinct numbers from 1 to 80 by removing each pick from a
	 * pool. If the first draw hits fewer than 3 selected cases and the second hits at least as
	 * many, the second is returned. So 1 hit against 4 returns the second, while 3 hits in the
	 * first keeps the first whatever the second has.
	 */
	public Vector<Integer> GenerateExitNumber() {

		Vector<Integer> Pool = new Vector<Integer>();
		Vector<Integer> Number = new Vector<Integer>();
		Vector<Integer> Number2 = new Vector<Integer>();
		Pool.clear();

		for (int j=0; j<NB_TOTAL_CASE; j++)
		{
			Pool.addElement(j+1);
		}
		for (int j=0; j<20; j++)
		{
			int l=rng.nextInt(Pool.size());
			Number.addElement(Pool.elementAt(l));
			Pool.removeElementAt(l);
		}		
		
		// Draw a second set; keep it when the first has fewer than 3 hits and no more than the second
		Pool.clear();
		for (int j=0; j<NB_TOTAL_CASE; j++){Pool.addElement(j+1);}
		for (int j=0; j<20; j++)
		{
			int l=rng.nextInt(Pool.size());
			Number2.addElement(Pool.elementAt(l));
			Pool.removeElementAt(l);
		}
		
		if (((NbEvalWin(Number)<3)))
		{
			if (NbEvalWin(Number)<=NbEvalWin(Number2))
			{
				Number=Number2;
			}
		}
		return Number;
	}
	
	
	/**
	 * Counts how many drawn numbers are selected cases; ball n maps to Card.Case index n-1.
	 */
	public int NbEvalWin(Vector<Integer> Number) {		
		int	NbCaseWin = 0;
		for (int i = 0; i < Number.size(); i++) {
			if (Card.Case.elementAt(Number.elementAt(i) - 1).Selected) {
				NbCaseWin++;
			}				
		}
		return NbCaseWin;
	}
		
	/**
	 * Back goes to the "SelectGame" screen and reports the key as handled; other keys return
	 * false.
	 */
	@Override
	public boolean keyDown(int keycode) {
		boolean Status=false;
		
		if ( (keycode == KeyEvent.KEYCODE_BACK)) {
			Game.setScreen("SelectGame", null);
			Status=true;
		}
		
		return Status;
	}
	
	/**
	 * Options and Statistics both open "StatScreen" with "MainScreenCave" as the second argument,
	 * and Exit only closes the menu.
	 */
	public void MenuSelect(int MenuID)
	{
		if (MenuID==R.id.Options)
		{
			Game.Analytics.Send("OptionScren");
			Game.setScreen("StatScreen", "MainScreenCave");
		}
		
		if (MenuID==R.id.Statistics)
		{
			Game.Analytics.Send("OptionScren");
			Game.setScreen("StatScreen", "MainScreenCave");
		}
		
		
		if (MenuID==R.id.Exit)
		{
			Game.Activity.closeOptionsMenu();
		}
		
	}
	
	
}
