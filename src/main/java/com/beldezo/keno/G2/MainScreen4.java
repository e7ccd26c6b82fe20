/*
 * Runs a four-card keno round as a state machine that update() advances once per frame, while
 * render() draws whatever state it left behind. In the waiting state, taps pick numbers, change
 * the bet or switch views. Play then moves through the stake, a draw of one ball per step, win
 * evaluation, an optional double-up on another screen, crediting and saving, and finally back to
 * reset or auto play. The states share the module id, a frame Delay that pauses the machine, the
 * queue of drawn numbers, and Stat, which holds credit, bet, options and saved picks. createScreen
 * must run before update or render, because it builds every button, card and sound they use.
 */
package com.beldezo.keno.G2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLSound;
import com.beldezo.keno.FrameWork.SLTexture2D;
import com.beldezo.keno.FrameWork.SLVector2;
import com.beldezo.keno.KenoBetMore;
import com.beldezo.keno.KenoCard;

import java.util.Vector;

public class MainScreen4 extends SLScreen{
	SLSound SButton, STuck, SWin1, SWin2, SCaseWin;
	
	public final int VIEW_SMALL=1;
	public final int VIEW_BIG=2;
	
	/**
	 * Module ids only need to be distinct, since update() compares _Module against them in its
	 * switch.
	 */
	public final int MODULE_IDLE=1;
	public final int MODULE_RESET=2;
	public final int MODULE_WAITACTION_SMALL=3;
	public final int MODULE_WAITACTION_BIG=30;
	public final int MODULE_BEGIN_GAME=4;
	public final int MODULE_SHOW_BALL=5;
	public final int MODULE_EVALUATE_WIN=6;
	public final int MODULE_DOUBLE_UP=61;
	public final int MODULE_DOUBLE_UP_WAIT=62;
	public final int MODULE_DOUBLE_UP_PLAYED=63;
	public final int MODULE_DOUBLE_UP_END=64;
	
	public final int MODULE_TRANSFERT_WIN=7;
	public final int MODULE_END_GAME=8;
	public final int MODULE_AUTO_PLAY=9;
	
	public final int MODULE_PUB=90;
	public final int MODULE_PUB_END=91;
	
	/**
	 * The current step of the state machine; each case of update() sets the next one.
	 */
	int _Module=MODULE_IDLE;
	int View=VIEW_SMALL;
	
	SLTexture2D Background=null;
	SLTexture2D BackgroundSmall=null;
	
	/**
	 * Queue of the 20 numbers to draw this round; each ball step takes its head.
	 */
	Vector<Integer> ToExit=null;
	
	KenoPayTable _PayTable=null;
	
	SLButton BPlay=null;
	SLButton BStop=null;
	SLButton BDblUp=null;
	SLButton BDblUpCollect=null;
	KenoBetMore BBetMore=null;
	SLButton BOptionScreen=null;
	SLButton BClear=null;
	SLButton BPick=null;
	SLButton BReturn=null;
	SLButton BPrev=null;
	SLButton BNext=null;
	Vector<SLButton> BCard=new Vector<SLButton>();
	
	KenoCard CurrentCard=null;
	int CurrentCardIdx=0;
	Vector<KenoCard> Card=new Vector<KenoCard>();

	String MessageBox="Select a card and choose your numbers.";
	int TotalWin=0;
	int CurrentBall=0;
	/**
	 * Counts update() calls, not seconds: while above zero the state machine is paused and only
	 * per-frame animation runs.
	 */
	int Delay=0;
	
	boolean RateShow=false;
	boolean StartNextGame=false;
	boolean AutoPlaying=false;

	public MainScreen4(SLGame game){
		super(game);
	}

	/**
	 * Builds the background textures, pay table and buttons, then the four small-view hit areas
	 * and four cards in matching order. Card i and BCard i share a screen quarter, so a tap on hit
	 * area i opens card i.
	 */
	public void createScreen(){
		Background=new SLTexture2D(this, "mainscreen_background_big", 0, 0);
		BackgroundSmall=new SLTexture2D(this, "mainscreen_background_small", 0, 0);

		_PayTable=new KenoPayTable(this);
		
		BPlay=new SLButton(this,"mainscreen_play", 665, 380, SLButton.STATUS_ON);
		BStop=new SLButton(this,"mainscreen_stop", 665, 380, SLButton.STATUS_HIDE);
		BDblUp=new SLButton(this,"BtDoubleUp", 595, 372, SLButton.STATUS_HIDE);
		BDblUpCollect=new SLButton(this,"Collect", 665, 380, SLButton.STATUS_HIDE);
		BClear=new SLButton(this,"mainscreen_clear", 723, -1, SLButton.STATUS_HIDE);
		BPick=new SLButton(this,"mainscreen_fastpick", 723, -1, SLButton.STATUS_ON);
		BPrev=new SLButton(this,"mainscreen_prevsmall", 607, 140, SLButton.STATUS_HIDE);
		BReturn=new SLButton(this,"mainscreen_returnsmall", 595, 195, SLButton.STATUS_HIDE);
		BNext=new SLButton(this,"mainscreen_nextsmall", 606, 385, SLButton.STATUS_HIDE);
		BBetMore=new KenoBetMore(this,"mainscreen_betmore", 623, 52, SLButton.STATUS_ON);
		BOptionScreen=new SLButton(this,"mainscreen_option", 623, 4, SLButton.STATUS_ON);
		
		BCard.clear();
		BCard.addElement(new SLButton(this, 10, 80, 280, 190));
		BCard.addElement(new SLButton(this, 10, 290, 280, 190));
		BCard.addElement(new SLButton(this, 330, 80, 280, 190));
		BCard.addElement(new SLButton(this, 330, 290, 280, 190));

		Card.clear();
		KenoCard NewCard=new KenoCard(this);
		NewCard.InitCase(new SLVector2(5, 79));
		Card.add(NewCard);

		NewCard=new KenoCard(this);
		NewCard.InitCase(new SLVector2(5, 296));
		Card.add(NewCard);
		
		NewCard=new KenoCard(this);
		NewCard.InitCase(new SLVector2(313, 79));
		Card.add(NewCard);
		
		NewCard=new KenoCard(this);
		NewCard.InitCase(new SLVector2(313, 296));
		Card.add(NewCard);
		
		// Sets CurrentCard before anything in update or render reads it.
		SetCurrentCard(0);

		SButton=new SLSound(Game,"button.mp3");
		STuck=new SLSound(Game,"tuck.mp3");
		SWin1=new SLSound(Game,"coinsoe2.mp3");
		SWin2=new SLSound(Game,"coins2.mp3");
		SCaseWin=new SLSound(Game,"win_1.mp3");
		
		// Runs after the cards exist, because it marks their cases from the picks saved at the end
		// of the last round.
		RestorePlayedCase();
		
		
	}

	public void update(float deltaTime){
		if(Delay>0){
			Delay--;
		}else{
			switch(_Module){
			case MODULE_IDLE:
				_Module=MODULE_RESET;
				break;
			// Despite the name, this state handles input for both the small and the big view,
			// because MODULE_RESET always leads here.
			case MODULE_WAITACTION_BIG:
				RateUs();
				// Touch Screen:
				if (Touch!=null){
					// Tapping any small-card area opens that card in the big view; RESET then
					// restyles the buttons for it.
					for(int i=0;i<BCard.size();i++){
						if (BCard.elementAt(i).isTouched(Touch)){
							SButton.Play();
							View=VIEW_BIG;
							SetCurrentCard(i);
							_Module=MODULE_RESET;
						}
					}
					if (BReturn.isTouched(Touch)){
						BReturn.Status=SLButton.STATUS_HIDE;
						SButton.Play();
						View=VIEW_SMALL;
						_Module=MODULE_RESET;
					}
					if (BPrev.isTouched(Touch)){
						CurrentCardIdx--;
						// Wraps around, so Prev from card 0 goes to card 3 and Next from card 3
						// goes to card 0.
						if(CurrentCardIdx<0)CurrentCardIdx=Card.size()-1;
						SetCurrentCard(CurrentCardIdx);
						SButton.Play();
						_Module=MODULE_RESET;
					}
					if (BNext.isTouched(Touch)){
						CurrentCardIdx++;
						if(CurrentCardIdx>=Card.size())CurrentCardIdx=0;
						SetCurrentCard(CurrentCardIdx);
						SButton.Play();
						_Module=MODULE_RESET;
					}

					if(CurrentCard.TouchScreen(Touch)){
						SButton.Play();
						// Uses the card's own pick count after the tap toggled a case.
						CurrentBall=CurrentCard.NbCaseSelect();
						_Module=MODULE_RESET;
					}
					
					if (BPlay.isTouched(Touch)){
						SButton.Play();
						// Repeats the checks of MODULE_RESET, picks and credit, because the button
						// may have been left on before the bet or the credit changed elsewhere.
						Boolean PlayOk=true;
						for(int i=0;i<Card.size();i++){
							if(Card.elementAt(i).NbCaseSelect()<1) PlayOk=false;
						}
						// The stake covers every card: with TotalBet 3, the four cards need at
						// least 12 credits.
						if((Stat.Credit<Stat.TotalBet*BCard.size()) || Stat.Credit<=0) PlayOk=false;
						if(PlayOk){
							_PayTable.Reset();
							// With auto play on, Stop replaces Play at once, so the player can
							// halt the series.
							if(Stat.AutoPlay){
								AutoPlaying=true;
								BStop.Status=SLButton.STATUS_ON;
								BPlay.Status=SLButton.STATUS_HIDE;
							}
							_Module=MODULE_BEGIN_GAME;
						}
					}
					if (BClear.isTouched(Touch)){
						SButton.Play();
						// In the big view only the open card is cleared; in the small view all
						// cards and the saved picks are cleared.
						if(View==VIEW_BIG){
							CurrentCard.Reset();	
						}else{
							ResetPlayedCase();
							for(int i=0;i<Card.size();i++) Card.elementAt(i).Reset();
						}
						_Module=MODULE_RESET;
					}
					if (BPick.isTouched(Touch)){
						SButton.Play();
						if(View==VIEW_BIG){
							CurrentCard.FastPick();
						}else{
							for(int i=0;i<Card.size();i++) Card.elementAt(i).FastPick();
						}
						_Module=MODULE_RESET;
					}
					
					if (BBetMore.isTouched(Touch)){
						SButton.Play();
						// Cycles the bet from 1 to 10: a tap at 10 gives 11, which wraps to 1.
						Stat.TotalBet++;
						if (Stat.TotalBet>10) Stat.TotalBet=1;
						_Module=MODULE_RESET;
					}
					if (BOptionScreen.isTouched(Touch)){
						SButton.Play();
						GoToStatScreen();
						_Module=MODULE_RESET;
					}
					// Consumes the tap so the same touch is not handled again on the next frame.
					Touch=null;
				}
				
				// Exit Module:
				if(AutoPlaying || StartNextGame){
					StartNextGame=false;
					_Module=MODULE_BEGIN_GAME;
				}
				
				break;
			case MODULE_RESET:
				// Drops any tap made before the buttons are restyled, so a hidden button can't act
				// on it.
				Touch=null;
				// Process View (Setup button):
				if(View==VIEW_SMALL){
					// show button:
					Boolean CaseSelect=true;
					// Clear replaces Fast Pick only when every card has at least one pick.
					for(int i=0;i<Card.size();i++) if(Card.elementAt(i).NbCaseSelect()==0) CaseSelect=false;
					BDblUp.Status=SLButton.STATUS_HIDE;
					BDblUpCollect.Status=SLButton.STATUS_HIDE;
					if(CaseSelect){
						BClear.Status=SLButton.STATUS_ON;
						BPick.Status=SLButton.STATUS_HIDE;
					}else{
						BClear.Status=SLButton.STATUS_HIDE;
						BPick.Status=SLButton.STATUS_ON;
					}
					BReturn.Status=SLButton.STATUS_HIDE;
					BPrev.Status=SLButton.STATUS_HIDE;
					BNext.Status=SLButton.STATUS_HIDE;
					for(int i=0;i<BCard.size();i++) BCard.elementAt(i).Status=SLButton.STATUS_ON;
				}else{
					// show button:
					BReturn.Status=SLButton.STATUS_ON;
					BPrev.Status=SLButton.STATUS_ON;
					BNext.Status=SLButton.STATUS_ON;
					BDblUp.Status=SLButton.STATUS_HIDE;
					if(CurrentCard.NbCaseSelect()==0){
						MessageBox="Select your numbers and press RETURN.";
						BPick.Status=SLButton.STATUS_ON;
						BClear.Status=SLButton.STATUS_HIDE;
					}else{
						BPick.Status=SLButton.STATUS_HIDE;
						BClear.Status=SLButton.STATUS_ON;
					}
					for(int i=0;i<BCard.size();i++) BCard.elementAt(i).Status=SLButton.STATUS_OFF;
				}
				// Process Credit:
				if((Stat.Credit<Stat.TotalBet*BCard.size()) || Stat.Credit<=0){
					StartNextGame=false;
					AutoPlaying=false;
					BPlay.Status=SLButton.STATUS_OFF;
				}else{
					BPlay.Status=SLButton.STATUS_ON;
				}
				// Play stays off while any card has no picks, even when credit is enough.
				for(int i=0;i<Card.size();i++)if(Card.elementAt(i).NbCaseSelect()<1) BPlay.Status=SLButton.STATUS_OFF;
				BBetMore.Status=SLButton.STATUS_ON;
				BOptionScreen.Status=SLButton.STATUS_ON;
				
				if(AutoPlaying) BStop.Status=SLButton.STATUS_ON;
				else BStop.Status=SLButton.STATUS_HIDE;
				
				// Exit Module:
				_Module=MODULE_WAITACTION_BIG;
				break;
			case MODULE_BEGIN_GAME:
				// The draw is always shown on the small view, so every card can be seen getting
				// its hits.
				View=VIEW_SMALL;
				
				// Generated before the stake is taken, from the picks as they stand now.
				ToExit=GenerateExitNumber();
				Game.Analytics.Send("PlayGameG2");
				
				// Clear Screen:
				MessageBox="";
				
				if(AutoPlaying){
					BPlay.Status=SLButton.STATUS_HIDE;
					BStop.Status=SLButton.STATUS_ON;
				}else{
					BPlay.Status=SLButton.STATUS_OFF;
					BStop.Status=SLButton.STATUS_HIDE;
				}
				BBetMore.Status=SLButton.STATUS_OFF;
				BOptionScreen.Status=SLButton.STATUS_OFF;
				BClear.Status=SLButton.STATUS_OFF;
				BReturn.Status=SLButton.STATUS_HIDE;
				BPrev.Status=SLButton.STATUS_HIDE;
				BNext.Status=SLButton.STATUS_HIDE;

				// Game Init:
				TotalWin=0;
				
				// Takes the full stake for all four cards at once and adds it to the played total.
				Stat.Credit-=Stat.TotalBet * BCard.size();
				Stat.CashPlayed+=Stat.TotalBet * BCard.size();
				
				// Clears last round's drawn marks so only this round's hits count.
				for(int i=0;i<Card.size();i++) Card.elementAt(i).ResetAllCase();
				
				// Gives a short pause before the first ball appears.
				Delay=15;
				_Module=MODULE_SHOW_BALL;

				break;
			case MODULE_SHOW_BALL:
				// ball animation:
				int Ball=ToExit.elementAt(0);
				// Removes the head, so each ball step draws the next queued number.
				ToExit.removeElementAt(0);
				Stat.BallExit(Ball);
				
				// search if win:
				Boolean Win=false;
				// Every card is checked without stopping at the first hit, so each card can mark
				// the ball.
				for(int i=0;i<Card.size();i++){
					if(Card.elementAt(i).ExitNumber(Ball)){
						Win=true;
					}
				}

				// play sound:
				if(Win){
					SCaseWin.Play();
					if(Stat.Vibrate){
						// Vibrates for 100 ms on a hit, but only when the player turned vibration
						// on.
						Vibrator VIB=(Vibrator)Activity.getSystemService(Context.VIBRATOR_SERVICE);
						VIB.vibrate(100);
					}
				}
				else STuck.Play();

				// Game Speed:
				switch(Stat.Speed){
				case 1:
					Delay=10;
					break;
				case 2:
					Delay=8;
					break;
				case 3:
					Delay=6;
					break;
				case 4:
					Delay=4;
					break;
				case 5:
					Delay=2;
					break;
				}

				// Exit Module:
				if(CurrentCard.NbExitSelect()>=20){
					_Module=MODULE_EVALUATE_WIN;
				}
				break;
			case MODULE_EVALUATE_WIN:
				// Evaluate Win:
				TotalWin=0;
				for(int i=0;i<Card.size();i++){
					KenoCard CardItem=Card.elementAt(i);
					// Each card is priced by its own pick count at the shared bet, and its payout
					// comes from its hit count.
					_PayTable.Set(CardItem.NbCaseSelect(), Stat.TotalBet, false);
					int CWin=_PayTable.Win(CardItem.NbCaseWin(), false);
					TotalWin+=CWin;
					if(CWin>0){
						// Win statistics are keyed by picks*10 plus hits, so 5 picks with 3 hits
						// counts at index 53. A losing card counts at picks*10, for example 50.
						Stat.WinDataG2[CardItem.NbCaseSelect()*10+CardItem.NbCaseWin()]++;
						Delay=10;
					}else Stat.WinDataG2[CardItem.NbCaseSelect()*10+0]++;
				}
				// Exit Module:
				_Module=MODULE_TRANSFERT_WIN;
				break;
			case MODULE_TRANSFERT_WIN:
				if(TotalWin>0){
					// Picks one of the two coin sounds at random for each winning round.
					if(rng.nextInt(2)==0) SWin2.Play();
					else SWin1.Play();
					if(TotalWin==1)	MessageBox="You win "+TotalWin+" credit";
					else MessageBox="You win "+TotalWin+" credits";
					// Double-up is offered only on a win and only when the option is enabled.
					if (Stat.DoubleUp)_Module=MODULE_DOUBLE_UP;
					else _Module=MODULE_DOUBLE_UP_END;
				}
				else{
					MessageBox="Game Over";
					_Module=MODULE_DOUBLE_UP_END;
				}

				break;
			case MODULE_DOUBLE_UP:
				BDblUp.Status=SLButton.STATUS_ON;
				BDblUpCollect.Status=SLButton.STATUS_ON;
				// Drops the tap that ended the draw, so the double-up buttons don't fire at once.
				Touch=null;
				_Module=MODULE_DOUBLE_UP_WAIT;
				break;
			case MODULE_DOUBLE_UP_WAIT:
				if (Touch!=null){
					if(BDblUp.isTouched(Touch)){
						SButton.Play();
						BDblUp.Status=SLButton.STATUS_HIDE;
						// Hands the win to the double-up screen through Stat and marks the gamble
						// as not finished; this screen is passed as the one to return to.
						Stat.DBL_Win=TotalWin;
						Stat.DBL_end=false;
						Game.Analytics.Send("DoubleScreen");
						Game.setScreen("G2.DoubleScreen", "G2.MainScreen4");
						_Module=MODULE_DOUBLE_UP_PLAYED;
					}
					if(BDblUpCollect.isTouched(Touch)){
						SButton.Play();
						_Module=MODULE_DOUBLE_UP_END;
					}
					Touch=null;
				}
				break;
			case MODULE_DOUBLE_UP_PLAYED:
				// Polled on every update while the double-up screen runs; once DBL_end is true,
				// the win it left in Stat replaces TotalWin, which may be larger or zero.
				if (Stat.DBL_end){
					TotalWin=Stat.DBL_Win;
					_Module=MODULE_DOUBLE_UP_END;
				}
				break;
			case MODULE_DOUBLE_UP_END:
				// The only place where winnings reach the credit, so every path from a win passes
				// through here.
				Stat.Credit+=TotalWin;
				Stat.CashWin+=TotalWin;
				if(TotalWin>0){
					if(TotalWin==1)	MessageBox="You win "+TotalWin+" credit";
					else MessageBox="You win "+TotalWin+" credits";
				}
				else{
					MessageBox="Game Over";
				}
				
				if(TotalWin>0) Stat.GameWin++;
				else Stat.GameLose++;

				_Module=MODULE_END_GAME;
				break;
			case MODULE_END_GAME:
				// Saves the picks and stats after crediting, so a restart restores both cards and
				// balance.
				SavePlayedCase();
				Stat.SaveStat();
				_Module=MODULE_PUB_END;
				break;
			case MODULE_AUTO_PLAY:
				// A Stop tap made during the 50-frame pause before the next auto round ends auto
				// play here.
				if (Touch!=null){
					if(BStop.isTouched(Touch)){
						AutoPlaying=false;
						Delay=0;
					}
					Touch=null;
				}
				_Module=MODULE_RESET;
				break;
			case MODULE_PUB:
				_Module=MODULE_PUB_END;
				break;
			// Auto play waits 50 frames between rounds; otherwise the machine returns to reset and
			// waits for the player.
			case MODULE_PUB_END:
				if(AutoPlaying){
					Delay=50;
					_Module=MODULE_AUTO_PLAY;
				}else{
					_Module=MODULE_RESET;
				}
				break;
			}
		}
		
		// Runs on every frame, even during Delay. In the big view the pay table shows the open
		// card's picks and hits; in the small view it shows zero picks at the current bet.
		if(View==VIEW_BIG){
			_PayTable.Set(CurrentCard.NbCaseSelect(), Stat.TotalBet, true);
			_PayTable.Win(CurrentCard.NbCaseWin(), true);
		}else{
			_PayTable.Set(0, Stat.TotalBet, true);
		}
		_PayTable.update(deltaTime);
		
		
		// Update Stuff:
		BPlay.update(deltaTime);
		BStop.update(deltaTime);
		BDblUp.update(deltaTime);
		BDblUpCollect.update(deltaTime);
		BBetMore.update(deltaTime);
		BOptionScreen.update(deltaTime);
		BClear.update(deltaTime);
		BPick.update(deltaTime);
		BReturn.update(deltaTime);
		BPrev.update(deltaTime);
		BNext.update(deltaTime);
		
		for(int i=0;i<BCard.size();i++){
			BCard.elementAt(i).update(deltaTime);
		}
		for(int i=0;i<Card.size();i++){
			Card.elementAt(i).update(deltaTime);
		}
	}

	public void render(float deltaTime){
		// Asks for the banner each frame and then draws the background for the current view.
		Game.AdMob.ShowBanner();
		// Render Stuff:
		if(View==VIEW_BIG) Background.render(deltaTime);
		else BackgroundSmall.render(deltaTime);
		
		_PayTable.render(deltaTime);
		
		font.setColor(1, 1, 1, 1);
		font.getData().setScale(SLScreen.DEFAULT_FONT_SIZE);
		RenderText(MessageBox, 30, 280);
		
		if(View==VIEW_BIG){
			// Each card gets its view mode before rendering, because its drawing depends on that
			// field.
			CurrentCard.View=View;
			CurrentCard.render(deltaTime);
		}else{
			for(int i=0;i<Card.size();i++){
				Card.elementAt(i).View=VIEW_SMALL;
				Card.elementAt(i).render(deltaTime);
			}
		}
		
		BPlay.render(deltaTime);
		BStop.render(deltaTime);
		BDblUp.render(deltaTime);
		BDblUpCollect.render(deltaTime);
		BOptionScreen.render(deltaTime);
		BClear.render(deltaTime);
		BPick.render(deltaTime);
		BReturn.render(deltaTime);
		BPrev.render(deltaTime);
		BNext.render(deltaTime);
		// Gives the Bet More button the current bet before drawing.
		BBetMore.Idx=Stat.TotalBet;
		BBetMore.render(deltaTime);
		
		// Switches to the smaller font once credit passes 999999, so the wider number still fits.
		if(Stat.Credit > 999999) font.getData().setScale(SLScreen.DEFAULT_FONT_SIZE);
		else font.getData().setScale(SLScreen.LARGE_FONT_SIZE);
		RenderRight(""+Stat.Credit, 783, 310);
		if(TotalWin > 0){
			RenderRight(""+TotalWin, 783, 350);
		}
		font.getData().setScale(SLScreen.DEFAULT_FONT_SIZE);
		
	}

	/**
	 * The back key leaves for the game selection screen and reports the key as handled.
	 */
	public boolean keyDown(int keycode){
		if (keycode == android.view.KeyEvent.KEYCODE_BACK) {
			Game.setScreen("SelectGame", null);
			return true;			
		}
		return false;
	}

	/**
	 * Tells the shared menu screen which stats screen to open, and passes this screen as the one
	 * to return to.
	 */
	public void GoToStatScreen(){
		Game.Analytics.Send("OptionScreen");
		Stat.StatScreen="G2.StatScreen";
		Game.setScreen("MenuScreen", "G2.MainScreen4");
	}

	public void RateUs(){
		// Shown at most once per screen instance because of RateShow, and only after more than 10
		// launches for an unrated install that is online.
		if (Stat.NbLaunch > 10 && !Stat.Rated && !RateShow && GOOGLE_PLAY_VERSION){
			if (isOnline()){
				RateShow=true;
				// Android dialogs must be built on the UI thread, while update() runs on the game
				// loop.
				Game.Activity.runOnUiThread(new Runnable(){
					public void run(){
						AlertDialog.Builder builder=new AlertDialog.Builder(Game.Activity);
						builder.setMessage("If you enjoy using this game, please take a moment to rate it. Thanks for your support!")
						.setCancelable(false).setPositiveButton("Rate", new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int id){
								Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://market.android.com/details?id="+Game.Activity.getPackageName()));
								Game.Activity.startActivity(intent);
								Stat.Rated=true;
								Stat.SaveStat();
								dialog.cancel();
							}
						}).setNeutralButton("Remind me later", new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int id){
								// Setting the launch count back to 0 makes the prompt return only
								// after more than 10 further launches.
								Stat.NbLaunch=0;
								Stat.Rated=false;
								Stat.SaveStat();
								dialog.dismiss();
							}
						}).setNegativeButton("No, thanks", new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int id){
								Stat.Rated=true;
								Stat.SaveStat();
								dialog.dismiss();
							}
						});
						AlertDialog alert=builder.create();
						alert.show();
					}
				});
			}
		}
	}
	
	/**
	 * Draws two sets of 20 distinct numbers from 1 to 80. Each draw picks a random index and
	 * removes that number, so no number repeats within a set.
	 */
	public Vector<Integer> GenerateExitNumber(){
		int i;
		int RndVal;
		Vector<Integer> ExitA=new Vector<Integer>();
		Vector<Integer> ExitB=new Vector<Integer>();
		Vector<Integer> Number=new Vector<Integer>();
		
		// Create number list: A
		Number.clear();
		for(i=1;i<=80;i++){
			Number.addElement(i);
		}
		for(i=0;i<20;i++){
			RndVal=rng.nextInt(Number.size());
			ExitA.addElement(Number.elementAt(RndVal));
			Number.removeElementAt(RndVal);
		}
		// Create number list: B
		Number.clear();
		for(i=1;i<=80;i++){
			Number.addElement(i);
		}
		for(i=0;i<20;i++){
			RndVal=rng.nextInt(Number.size());
			ExitB.addElement(Number.elementAt(RndVal));
			Number.removeElementAt(RndVal);
		}
		
		// Only card 0's picks count here. Set A is kept when it hits 3 or more of them, or when it
		// hits more than set B; otherwise set B is used.
		if (NbEvalWin(ExitA)>=3) return ExitA;
		if(NbEvalWin(ExitA)>NbEvalWin(ExitB)) return ExitA;
		return ExitB;
	}
	public int NbEvalWin(Vector<Integer> Exit){
		int Result=0;
		for(int i=0;i<Exit.size();i++){
			// Drawn numbers are 1-based, while the card's case list is 0-based.
			if (Card.elementAt(0).Case.elementAt(Exit.elementAt(i)-1).Selected) Result++;
		}
		return Result;
	}
	
	/**
	 * Keeps CurrentCard and CurrentCardIdx in step, since Prev and Next count from the index.
	 */
	public void SetCurrentCard(int CardIdx){
		CurrentCard=Card.elementAt(CardIdx);
		CurrentCardIdx=CardIdx;
	}
	public void ResetPlayedCase(){
		// Always clears a fixed 4×10 table, one row of 10 slots for each card.
		for(int j=0;j<4;j++){
			for(int i=0;i<10;i++){
				Stat.LastCase4Played[j][i]=0;
			}
		}
		Stat.SaveStat();
	}
	public void SavePlayedCase(){
		ResetPlayedCase();
		int Idx;
		for(int j=0;j<Card.size();j++){
			Idx=0;
			for(int i=0;i<Card.get(j).Case.size();i++){
				if(Card.get(j).Case.get(i).Selected){
					// Stores 1-based case numbers so 0 can mean an empty slot; selected cases 0
					// and 7 are saved as 1 and 8.
					Stat.LastCase4Played[j][Idx]=i+1;
					Idx++;
				}
			}
		}
		Stat.SaveStat();
	}
	public void RestorePlayedCase(){
		for(int j=0;j<Card.size();j++){
			for(int i=0;i<10;i++){
				if(Stat.LastCase4Played[j][i]!=0){
					// Marks both the small-view and big-view case lists, so the restored picks
					// show in either view.
					Card.get(j).CaseSmall.get(Stat.LastCase4Played[j][i]-1).Selected=true;
					Card.get(j).Case.get(Stat.LastCase4Played[j][i]-1).Selected=true;
				}
			}
		}
	}
}
