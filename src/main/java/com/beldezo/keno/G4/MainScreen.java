/*
 * Runs one keno game screen as a state machine advanced once per update() call, while render()
 * draws the current state. createScreen() builds the textures, buttons, sounds, pay table and
 * card, then reselects the numbers saved from the last game. Each game goes from reset to waiting
 * for touches, then a begin step that debits the bet and draws 21 balls into ToExit. ExitNumber()
 * then reveals 20 of those balls one at a time. An optional paid extra ball, win evaluation, an
 * optional double-up on another screen, crediting and saving follow. Credit, bet, options and
 * statistics live in the shared Stat object, and Touch is read and then cleared by the waiting
 * states.
 */
package com.beldezo.keno.G4;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.badlogic.gdx.Input.Keys;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLSound;
import com.beldezo.keno.FrameWork.SLTexture2D;
import com.beldezo.keno.FrameWork.SLVector2;
import com.beldezo.keno.KenoBetMore;
import com.beldezo.keno.KenoCard;

import java.util.Vector;

public class MainScreen extends SLScreen {

	/**
	 * View modes assigned to the card; render() sets VIEW_BIG on every frame.
	 */
	public final int VIEW_SMALL = 1;
	public final int VIEW_BIG = 2;
	
	/**
	 * State ids for _Module; the values only need to differ from each other, since none is
	 * compared by order.
	 */
	public final int MODULE_IDLE              = 1;
	public final int MODULE_RESET             = 2;
	public final int MODULE_WAITACTION_SMALL  = 3;
	public final int MODULE_WAITACTION_BIG    = 30;
	public final int MODULE_BEGIN_GAME        = 4;
	public final int MODULE_SHOW_BALL         = 5;
	public final int MODULE_EVALUATE_WIN      = 6;
	public final int MODULE_BUY_MORE          = 66;
	public final int MODULE_BUY_1_MORE        = 666;
	public final int MODULE_BUY_MORE_END      = 6666;
	public final int MODULE_DOUBLE_UP         = 661;
	public final int MODULE_DOUBLE_UP_WAIT    = 662;
	public final int MODULE_DOUBLE_UP_PLAYED  = 663;
	public final int MODULE_DOUBLE_UP_END     = 664;
	public final int MODULE_TRANSFERT_WIN     = 7;
	public final int MODULE_END_GAME          = 8;
	public final int MODULE_AUTO_PLAY         = 9;
	public final int MODULE_PUB               = 90;
	public final int MODULE_PUB_END           = 91;
	/**
	 * Draws ten simulated tickets per update and tallies their match counts, then returns to reset
	 * once NbSimulation has passed 1000.
	 */
	public final int MODULE_SIMULATION        = 10;
	
	
	/**
	 * Starts idle; the first update moves it to reset.
	 */
	int                   _Module            = MODULE_IDLE;
	SLTexture2D           Background         = null;
	SLTexture2D           BackgroundSmall    = null;
	/**
	 * Balls drawn for the current game, taken from the front by ExitNumber(); 20 are revealed
	 * normally and the 21st is kept for "buy one more".
	 */
	Vector<Integer>       ToExit             = null;
	KenoPayTable          _PayTable          = null;
	SLButton              BPlay              = null;
	SLButton              BStop              = null;
	SLButton              BDblUp             = null;	
	SLButton              BDblUpCollect      = null;
	KenoBetMore           BBetMore           = null;
	SLButton              BOptionScreen      = null;
	SLButton              BClear             = null;
	SLButton              BPick              = null;
	SLButton              BBuyMore           = null;
	KenoCard              Card               = null;
	/**
	 * Drawn at (30, 280) on each frame.
	 */
	String                MessageBox         = "Game Over";
	/**
	 * Amount won this game; shown in render() when positive and replaced by the double-up result
	 * if that is played.
	 */
	int                   TotalWin           = 0;
	/**
	 * Despite its name, holds the count of selected numbers when it is set.
	 */
	int                   CurrentBall        = 0;
	/**
	 * Number of update calls that skip the state machine; child buttons and the card still update
	 * during the wait.
	 */
	int                   Delay              = 0;
	SLSound               SButton;  
	SLSound               STuck;
	SLSound               SWin1;
	SLSound               SWin2;
	SLSound               SCaseWin;
	/**
	 * Keeps the rating dialog to at most one showing per screen instance.
	 */
	boolean               RateShow           = false;
	
	int                   NbSimulation       = 0;
	/**
	 * Indexed by the number of matches in one simulated draw.
	 */
	int[]                 NbCaseSimulation   = new int[20];
	/**
	 * When true in the waiting state, starts exactly one game and is cleared; reset also clears it
	 * when play is not possible.
	 */
	boolean               StartNextGame      = false;
	/**
	 * Keeps games chaining without touches until credit runs short or Stop is pressed.
	 */
	boolean               AutoPlaying        = false;
	
	
	
	public MainScreen(SLGame game) {
		super(game);
	}

	@Override
	public void createScreen() {
		// Picks one of four big backgrounds at random for this screen instance.
		switch (rng.nextInt(4))
		{
		  case 0  : Background  = new SLTexture2D(this,"mainscreen_background_big",  0 , 0); break;
		  case 1  : Background  = new SLTexture2D(this,"mainscreen_background_big_F1",  0 , 0); break;
		  case 2  : Background  = new SLTexture2D(this,"mainscreen_background_big_F2",  0 , 0); break;
		  case 3  : Background  = new SLTexture2D(this,"mainscreen_background_big_F3",  0 , 0); break;
		}
		
		BackgroundSmall   = new SLTexture2D(this,"mainscreen_background_small",  0 , 0);
		
		_PayTable         = new KenoPayTable(this);
		
		// Play, Stop and Collect share the spot (665, 380); the state machine keeps only one of
		// them visible at a time.
		BPlay             = new SLButton(this,"mainscreen_play",665,380,SLButton.STATUS_ON);
		BStop             = new SLButton(this,"mainscreen_stop",665,380,SLButton.STATUS_HIDE);
		BDblUp            = new SLButton(this,"BtDoubleUp",595,372,SLButton.STATUS_HIDE);
		BDblUpCollect     = new SLButton(this,"Collect",665,380,SLButton.STATUS_HIDE);
		BClear            = new SLButton(this,"mainscreen_clear",723,-1,SLButton.STATUS_HIDE);
		BPick             = new SLButton(this,"mainscreen_fastpick",723,-1,SLButton.STATUS_ON);
		BBuyMore          = new SLButton(this,"mainscreen_buy1more",595,195,SLButton.STATUS_HIDE);
		BBetMore          = new KenoBetMore(this,"mainscreen_betmore",623 ,52,SLButton.STATUS_ON);
		BOptionScreen     = new SLButton(this,"mainscreen_option",623,4,SLButton.STATUS_ON);
		
		SButton           = new SLSound(Game, "button.mp3");
		STuck             = new SLSound(Game, "tuck.mp3");
		SWin1             = new SLSound(Game, "coinsoe2.mp3");
		SWin2             = new SLSound(Game, "coins2.mp3");
		SCaseWin          = new SLSound(Game, "win_1.mp3");

	    
		// The card and _PayTable must exist before RestorePlayedCase(), which marks cases on the
		// card and sets the pay table.
		Card              = new KenoCard(this);
		Card.InitCase(new SLVector2(100, 100));
		
		RestorePlayedCase();
	}

	@Override
	public void update(float dt) {
		
        // Delay counts frames, so Delay = 15 holds the next state for 15 updates.
        if (Delay > 0) Delay--;
        else
        {
        	//Manipulation des state machines
        	switch (_Module)
			{
        	    case MODULE_IDLE :
        	    	_Module = MODULE_RESET;
        	    	
        	    	break;
        	    	
			    case MODULE_RESET :
			    	// Drops any touch left over from the previous state so it cannot trigger a
			    	// button here.
			    	Touch = null;
			    	
			    	if (Card.NbCaseSelect() == 0) {MessageBox = "Select your numbers and press PLAY.";}
			    	
			    	BDblUp.Status        = SLButton.STATUS_HIDE;
			    	BDblUpCollect.Status = SLButton.STATUS_HIDE;
			    	
			    	//Active le bouton PLAY seulement si le credit suffit
			    	if (Stat.Credit >= Stat.TotalBet && Stat.Credit > 0) {BPlay.Status = SLButton.STATUS_ON;}
			    	else
			    	{
			    		StartNextGame = false;
			    		AutoPlaying   = false;
			    		BPlay.Status  = SLButton.STATUS_OFF;
			    	}
			    	
			    	// With no numbers picked, Play stays off even when the credit is enough.
			    	if (Card.NbCaseSelect() < 1) {StartNextGame = false; BPlay.Status = SLButton.STATUS_OFF;}
			    	
			    	if (Card.NbCaseSelect() == 0) {BClear.Status = SLButton.STATUS_HIDE; BPick.Status = SLButton.STATUS_ON;}
			    	else                          {BClear.Status = SLButton.STATUS_ON;   BPick.Status = SLButton.STATUS_HIDE;}
			    	
			    	BBetMore.Status      = SLButton.STATUS_ON;
			    	BOptionScreen.Status = SLButton.STATUS_ON;
			    	
			    	if (AutoPlaying) {BStop.Status = SLButton.STATUS_ON;}
			    	else             {BStop.Status = SLButton.STATUS_HIDE;}
			    	
			    	_Module = MODULE_WAITACTION_BIG;
			    	
				    break;
				      
			    // ToExit is overwritten by each draw here; only the tallies are kept.
			    case MODULE_SIMULATION :
			    	//Genere la sortie
			    	int val = 0;
			    	ToExit = GenerateExitNumber();
			        val    = NbEvalWin(ToExit); NbCaseSimulation[val]++;
			        ToExit = GenerateExitNumber();
			        val    = NbEvalWin(ToExit); NbCaseSimulation[val]++;
			        ToExit = GenerateExitNumber();
			        val    = NbEvalWin(ToExit); NbCaseSimulation[val]++;
			        ToExit = GenerateExitNumber();
			        val    = NbEvalWin(ToExit); NbCaseSimulation[val]++;
			        ToExit = GenerateExitNumber();
			        val    = NbEvalWin(ToExit); NbCaseSimulation[val]++;
			        ToExit = GenerateExitNumber();
			        val    = NbEvalWin(ToExit); NbCaseSimulation[val]++;
			        ToExit = GenerateExitNumber();
			        val    = NbEvalWin(ToExit); NbCaseSimulation[val]++;
			        ToExit = GenerateExitNumber();
			        val    = NbEvalWin(ToExit); NbCaseSimulation[val]++;
			        ToExit = GenerateExitNumber();
			        val    = NbEvalWin(ToExit); NbCaseSimulation[val]++;
			        ToExit = GenerateExitNumber();
			        val    = NbEvalWin(ToExit); NbCaseSimulation[val]++;
			    	
			        Log.d("RVG", "" + NbSimulation);
			    	// The check uses the value before the increment, so the change happens on the
			    	// pass where NbSimulation was 1000, after 1001 passes of ten draws.
			    	if (NbSimulation++ >= 1000) {_Module = MODULE_RESET;};
			    	break;
					
				case MODULE_WAITACTION_BIG    :
					// Called on every waiting frame; RateUs() guards itself with RateShow.
					RateUs();
					
					if (Touch != null) 
					{ 
						// A touch handled by the card refreshes the stored count and the pay table
						// for the new selection.
						if (Card.TouchScreen(Touch)) {
							SButton.Play();SButton.Play();
							
							CurrentBall = Card.NbCaseSelect();
							
							//Format l'affichage du tableau des gains
	    	            	_PayTable.Set(CurrentBall,Stat.TotalBet,true);
	    	            	_Module = MODULE_RESET;
						}	
						
						if (BPlay.isTouched(Touch))        {
							SButton.Play();SButton.Play();
							// Credit is checked again: the bet may have changed in another game.
							if (Card.NbCaseSelect() >= 1 && Stat.Credit >= Stat.TotalBet) {
								_PayTable.Reset();
								// With auto play on, Stop replaces Play at once.
								if (Stat.AutoPlay) {AutoPlaying = true;BStop.Status = SLButton.STATUS_ON;BPlay.Status=SLButton.STATUS_HIDE;}
							    _Module = MODULE_BEGIN_GAME;
							}
						}
						
						if (BClear.isTouched(Touch))       {
							SButton.Play();SButton.Play();
							_PayTable.Set(0,Stat.TotalBet,true);
							ResetPlayedCase();
							Card.Reset();
							_Module = MODULE_RESET;
						}
						
						if (BPick.isTouched(Touch))        {
							SButton.Play();SButton.Play();
							_PayTable.Set(0,Stat.TotalBet,true);
							Card.FastPick();
							
							//Affiche le nombre de number a evaluer
	    	            	_PayTable.Set(Card.NbCaseSelect(),Stat.TotalBet,true);
	    	            	_Module = MODULE_RESET;
						}
						
						if (BBetMore.isTouched(Touch))     { 
							SButton.Play();SButton.Play();
							// The bet cycles from 1 to 10: a bet of 10 becomes 11 and wraps to 1.
							Stat.TotalBet++;
							if (Stat.TotalBet > 10) {Stat.TotalBet = 1;}
	    	            	_PayTable.Set(Card.NbCaseSelect(),Stat.TotalBet,true);
	    	            	_Module = MODULE_RESET;
						}
						
						if (BOptionScreen.isTouched(Touch)){ 
							SButton.Play();SButton.Play();
							GoToStatScreen();
							_Module = MODULE_RESET;
						}
						
						// The same touch is tested against every button, so if several match, the
						// last assignment to _Module wins.
						Touch = null; 
					}
					
					// This runs even in a frame that handled a touch, so auto play or a pending
					// StartNextGame overrides the state a button just set.
					if (AutoPlaying         ||
					    StartNextGame==true) {StartNextGame = false; _Module = MODULE_BEGIN_GAME;}
					
					break;

                case MODULE_BEGIN_GAME :
                	//Genere la sortie
                	ToExit = GenerateExitNumber(); 
                	
                	// Analytics event recorded once per game start.
                	Game.Analytics.Send("PlayGameG4");
                	

                    
    	            //Cache le messageBox
    	            MessageBox = "";
                	
    	            //Verrouille les boutons
                	
                	if (AutoPlaying) {
                		BPlay.Status     = SLButton.STATUS_HIDE;
                		BStop.Status     = SLButton.STATUS_ON;                		
                	}
                	else
                	{
                		BPlay.Status     = SLButton.STATUS_OFF;
                		BStop.Status     = SLButton.STATUS_HIDE;                		 
                	}
                	
                	BBetMore.Status       = SLButton.STATUS_OFF;
                	
                	BOptionScreen.Status  = SLButton.STATUS_OFF;
                	BClear.Status         = SLButton.STATUS_OFF;

                	//Initialise la variable du gain total
                	TotalWin = 0;
                	
                	//Debite le compte
                	Stat.Credit -= Stat.TotalBet;
                    //Statistique
                    Stat.CashPlayed += Stat.TotalBet;
                    // Refreshes the pay table for the current picks and bet after the bet has been
                    // taken from the credit.
                    _PayTable.Set(Card.NbCaseSelect(),Stat.TotalBet,true);
                    
    	            //Remet les cases à decouvert, non touchees
    	            Card.ResetAllCase(); 
    	            

    	            // Pause of 15 updates before the first ball appears.
    	            Delay = 15;
    	            _Module = MODULE_SHOW_BALL;
                    
                    break;
                    
                case MODULE_SHOW_BALL :
                    
                    // Reveals one ball per pass; ExitNumber() sets the Delay before the next ball
                    // according to the speed setting.
                    ExitNumber();   
                    // After 20 balls, an extra ball is offered only if the credit still covers
                    // another bet; otherwise the game goes straight to evaluation.
                    if (Card.NbExitSelect() >= 20) 
                    {
                    	_Module = MODULE_BUY_MORE;
                    	if (Stat.Credit < Stat.TotalBet) {_Module = MODULE_EVALUATE_WIN;}
                    }
                    
                	break;

                case MODULE_BUY_MORE :
                	MessageBox = "You have " + Card.NbCaseWin() + " match number, buy one more ?";
                	
                	BStop.Status    = SLButton.STATUS_ON;
                	BBuyMore.Status = SLButton.STATUS_ON;
                	
                	// Waits here until Buy or Stop is touched; touches on other buttons are
                	// discarded.
                	if (Touch != null) 
					{ 
						if (BBuyMore.isTouched(Touch))      {SButton.Play();SButton.Play();_Module = MODULE_BUY_1_MORE;}
						if (BStop.isTouched(Touch))        {SButton.Play();SButton.Play();_Module = MODULE_BUY_MORE_END;}
						Touch = null; 
					}
                	break;
                	
                case MODULE_BUY_1_MORE :
                	// The extra ball costs one more full bet and is counted as cash played.
                	Stat.Credit -= Stat.TotalBet;
                    //Statistique
                    Stat.CashPlayed += Stat.TotalBet;
                    
            	    //Genere un numero de sortie
            	    int NbBuy = ExitNumber();
            	    // The 21st ball from ToExit is handed to the card as the bought number.
            	    Card.BuyNumber(NbBuy);
            	    
            	    _Module = MODULE_BUY_MORE_END;
                	break;
                	
                case MODULE_BUY_MORE_END :
                	// Stop stays visible during auto play so it can still be used to end it.
                	if (AutoPlaying == false) {BStop.Status = SLButton.STATUS_HIDE;}
                	BBuyMore.Status = SLButton.STATUS_HIDE;
                	_Module = MODULE_EVALUATE_WIN;
                	break;
                	
                case MODULE_EVALUATE_WIN:
                	//Recherche le montant du gain
    	            TotalWin = _PayTable.Win(Card.NbCaseWin(),true);
    	            
    	            //Statistique
    	            if (TotalWin > 0)
    	            {
    	            	// Records wins under picks * 10 + matches, e.g. 5 picks with 3 matches
    	            	// increments slot 53; a loss with 5 picks goes to slot 50.
    	            	Stat.WinDataG4[Card.NbCaseSelect() * 10 + Card.NbCaseWin()]++;
    	            	// Short pause before the win is announced.
    	            	Delay = 10;
    	            }
    	            else
    	            {
    	            	Stat.WinDataG4[Card.NbCaseSelect() * 10]++;
    	            }
    	            
            	    _Module = MODULE_TRANSFERT_WIN;
                	
					break;
						    
		        case MODULE_TRANSFERT_WIN      :
            		if (TotalWin > 0) {
						// One of the two coin sounds is chosen at random.
						if (rng.nextInt(2) == 0) {SWin2.Play();} else {SWin1.Play();}
            			if (TotalWin == 1) {MessageBox = "You win " + TotalWin + " credit";}
						else               {MessageBox = "You win " + TotalWin + " credits";}

						// When the double-up option is off, the win is credited directly.
						if (Stat.DoubleUp) {_Module = MODULE_DOUBLE_UP;}
						else               {_Module = MODULE_DOUBLE_UP_END;}
            		}
            		else
            		{
						MessageBox = "Game Over";					    		            
		            	_Module = MODULE_DOUBLE_UP_END;
            		}
            		
		            break;

			    case MODULE_DOUBLE_UP               :
	                BDblUp.Status        = SLButton.STATUS_ON;
	                BDblUpCollect.Status = SLButton.STATUS_ON;
	                     
	                // Clears the touch so a touch from an earlier state cannot press the newly
	                // shown buttons.
	                Touch = null;
	                
	                _Module = MODULE_DOUBLE_UP_WAIT;
			    	
			    	break;
			    	
			    case MODULE_DOUBLE_UP_WAIT          :
			    	if (Touch != null) 
					{ 
						if (BDblUp.isTouched(Touch))        { 
							SButton.Play();SButton.Play();
							BDblUp.Status        = SLButton.STATUS_HIDE;
					
		                	//Transmet le gain a l'ecran de double
		                	Stat.DBL_Win = TotalWin;
		                	// Cleared before switching screens so the played state waits until the
		                	// double screen sets it true again.
		                	Stat.DBL_end = false;
		                	
                            Game.Analytics.Send("DoubleScreen");
		                	// The second argument names this screen as the one to return to.
		                	Game.setScreen("G4.DoubleScreen","G4.MainScreen");
		                	_Module = MODULE_DOUBLE_UP_PLAYED;
						}
						
						if (BDblUpCollect.isTouched(Touch))     {
							SButton.Play();SButton.Play();
							_Module = MODULE_DOUBLE_UP_END;
						}
						
						Touch = null; 
					}
			    	
			    	break;
			    	
			    // Polls each update until the double screen reports completion; the returned
			    // amount may be larger or zero.
			    case MODULE_DOUBLE_UP_PLAYED        :
			    	//Attend le retour
			    	if (Stat.DBL_end == true)
			    	{
			    		//Copie le nouveau montant dans le score
		                TotalWin =  Stat.DBL_Win;	                

	                    _Module = MODULE_DOUBLE_UP_END;
			    	}
			    	break;
			    	
			    // Adds the final win, after any double-up, to the credit and to the cash-won
			    // statistic.
			    case MODULE_DOUBLE_UP_END           :
		            //Synchronise la nouvelle valeur du montant des jetons gagne
		            Stat.Credit += TotalWin;
	                //Statistique
		            Stat.CashWin += TotalWin;

				    //Affiche le message
		            if (TotalWin>0) {
		            	// The message is rebuilt because a double-up may have changed TotalWin.
		            	if (TotalWin == 1) {MessageBox = "You win " + TotalWin + " credit";}
					    else               {MessageBox = "You win " + TotalWin + " credits";}	
		            }
		            else
		            {
		            	MessageBox = "Game Over";
		            }
		            
		            //Statistique
		    		if (TotalWin >  0) {Stat.GameWin++;} else {Stat.GameLose++;} 
		    		
		    		_Module = MODULE_END_GAME;
		    		break;
		    		
		        // Saves the picked numbers before the statistics so the next launch can restore
		        // the same ticket.
		        case MODULE_END_GAME                :
		    		//Sauve les statistiques
		    		SavePlayedCase();
		    		Stat.SaveStat();
		    		// Goes straight to the end step, bypassing MODULE_PUB.
		    		_Module = MODULE_PUB_END;
	                break;

		        // Runs once after the 50-update pause; a touch on Stop ends auto play, and in
		        // every case the game returns to reset.
		        case MODULE_AUTO_PLAY             :
		        	if (Touch != null) 
					{
						if (BStop.isTouched(Touch))    { 
							AutoPlaying       = false;
							Delay = 0;
						}
						
						Touch = null;
					}		        	
		        	_Module = MODULE_RESET;
		        	break;
		        	
		        case MODULE_PUB                :
		        	_Module = MODULE_PUB_END;
		        	
		        	break;
		        	
		        case MODULE_PUB_END            :
		        	if (AutoPlaying)
		        	{
		        		// Pause of 50 updates between automatic games.
		        		Delay   = 50;
		        		_Module = MODULE_AUTO_PLAY;
		        	}
		        	else
		        	{
		        		_Module = MODULE_RESET;
		        	}
		        	
		        	break;
			}
        }
        
        //Mise a jour des enfants
        _PayTable.update(dt);
        // Children update on every call, including frames skipped by Delay, so their animations
        // keep running.
        BPlay.update(dt);
        BStop.update(dt);
        BDblUp.update(dt);
        BDblUpCollect.update(dt);
        BBetMore.update(dt);
        BOptionScreen.update(dt);
        BClear.update(dt);
        BPick.update(dt);
        BBuyMore.update(dt);
        Card.update(dt);
	}

	@Override
	public void render(float dt) {
		// Asks for the ad banner on every frame.
		Game.AdMob.ShowBanner();
		
		Background.render(dt);
        _PayTable.render(dt);
        
	    font.setColor       (1, 1, 1, 1); 
		font.getData().setScale(DEFAULT_FONT_SIZE);
		RenderText(MessageBox,30, 280);
		
		Card.View = VIEW_BIG; 
		Card.render(dt);
		
		//Affiche les enfants		
        BPlay.render(dt);
        BStop.render(dt);
        BDblUp.render(dt);
        BDblUpCollect.render(dt);
        BOptionScreen.render(dt);
        BClear.render(dt);
        BPick.render(dt);
        BBuyMore.render(dt);
        // The bet button shows the current bet as its index.
        BBetMore.Idx = Stat.TotalBet;
        BBetMore.render(dt);
        
        // Credits above 999999 (seven digits or more) use the smaller font so the right-aligned
        // text at x = 783 fits.
        if (Stat.Credit > 999999) {font.getData().setScale(DEFAULT_FONT_SIZE);}
        else                      {font.getData().setScale(LARGE_FONT_SIZE);   }
        
		RenderRight(Stat.Credit + "",783, 310);
		if (TotalWin > 0) RenderRight(TotalWin + "",783, 350);
		font.getData().setScale(DEFAULT_FONT_SIZE);
	}
	
    /**
     * Takes the front ball of ToExit, which must not be empty, records it in the statistics and
     * marks it on the card. It plays a hit sound and optionally vibrates, or plays a miss sound,
     * then refreshes the pay table's highlighted win. It returns the ball number.
     */
    public int ExitNumber()
    { 
      //Prend un numero dans le vecteur
      int NumberExit = ToExit.elementAt(0);
      //Supprime le numero pris
      ToExit.removeElementAt(0);
      
      //Statistique
      Stat.BallExit(NumberExit);
      
      //Recherche dans la grille
      if (Card.ExitNumber(NumberExit)) 
      {
    	  SCaseWin.Play();
		  if (Stat.Vibrate) {
			 // Vibrates for 100 ms when the ball hits a picked number and vibration is enabled.
			 Vibrator v = (Vibrator) Activity.getSystemService(Context.VIBRATOR_SERVICE);
			 v.vibrate(100);              
		  }  	  
      }  
      else {STuck.Play();}
      
      //Change la valeur des gains
	  _PayTable.Win(Card.NbCaseWin(), true);
      
      //Delais d'attente entre deux boules
      switch (Stat.Speed) 
      {
        // Speed 5 waits 2 updates between balls and speed 1 waits 10; any other value leaves Delay
        // unchanged.
        case 5  : Delay = 2;   break;
        case 4  : Delay = 4;   break;
        case 3  : Delay = 6;   break;
        case 2  : Delay = 8;   break;
        case 1  : Delay = 10;  break;
      }

      return NumberExit;
    }
    
    /**
     * Tells the menu which statistics screen to use, then opens the menu with this screen as the
     * return target.
     */
    public void GoToStatScreen() {
      Game.Analytics.Send("OptionScreen");
      Stat.StatScreen = "G4.StatScreen";
      Game.setScreen("MenuScreen", "G4.MainScreen"); 
    }
    
    @Override
    public boolean keyDown(int keyCode) {
      //Touche retour
      if (keyCode == Keys.BACK) {
     	// Back always leaves for the game selection and consumes the key.
     	Game.setScreen("SelectGame", null);
        return true;
      }
      return false;      
    }
    
    /**
     * Shows the rating dialog once the app has been launched more than 10 times, is unrated, is
     * online, is the Play build and has not shown the dialog here. The dialog is built inside
     * runOnUiThread because Android dialogs must be created on the UI thread.
     */
    public void RateUs()
    {
    	if (    Stat.NbLaunch > 10
    		 && Stat.Rated  == false
    		 && RateShow    == false
    		 && GOOGLE_PLAY_VERSION
    		 && isOnline()		 
    	  ) 
    	{
    		RateShow = true;
    		
	        Game.Activity.runOnUiThread(new Runnable() {
	      	  public void run() {
	      		  //Creation de la boite de dialogue
	      		  AlertDialog.Builder builder = new AlertDialog.Builder(Game.Activity);
	      		  builder.setMessage("If you enjoy using this game, please take a moment to rate it. Thanks for your support!")
	      				 .setCancelable(false)
	      				 .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
	      					 public void onClick(DialogInterface dialog, int id) {
	      						 // Opens the store page for this app's package name and marks the
	      						 // app as rated.
	      						 Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id=" + Game.Activity.getPackageName()));
	      						 Game.Activity.startActivity(marketIntent);
	      						 Stat.Rated = true;
	      						 Stat.SaveStat();
	      						 dialog.cancel();
	      					 }
	      				 })
	      				 .setNeutralButton("Remind me later", new DialogInterface.OnClickListener() {
	      					 public void onClick(DialogInterface dialog, int id) {
	      						 // Resetting NbLaunch to 0 delays the prompt until more than 10
	      						 // further launches are counted.
	      						 Stat.NbLaunch = 0;
	      						 Stat.Rated    = false;
	      						 Stat.SaveStat();
	      						 dialog.dismiss();
	      					 }
	      				 })
	      				 .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
	      					 public void onClick(DialogInterface dialog, int id) {
	      						 // Declining is stored the same way as rating, so the prompt does
	      						 // not return.
	      						 Stat.Rated = true;
	      						 Stat.SaveStat();
	      						 dialog.dismiss();
	      					 }
	      				 });
	      		  AlertDialog alert = builder.create();
	      		  alert.show();
	        	}
	        });    
    	}
    }
	
	
    /**
     * Draws 21 distinct balls from 1 to 80 by picking a random index into the remaining pool and
     * removing it. For example, the first index is taken from 0 to 79 and the second from 0 to 78,
     * so no ball can repeat.
     */
    public Vector<Integer> GenerateExitNumber()
	{
	    int i,j;
		Vector<Integer> Numbers = new Vector<Integer>();
		Vector<Integer> Temp    = new Vector<Integer>();
		Temp.clear();
		
		//Prend un chiffre au hazard et sort le numero de la boule
		for (i=0;i<80;i++) {Temp.addElement(i+1);}
	    
	    for (i=0;i<21;i++) 
		{
		  j = rng.nextInt(Temp.size());
	      Numbers.addElement(Temp.elementAt(j));
		  Temp.removeElementAt(j);
		}
	  
        return Numbers;
    }
	
    /**
     * Counts how many numbers in to_eval are selected on the card; each number n is looked up at
     * index n - 1, so values must be from 1 up to the card's case count.
     */
    public int NbEvalWin(Vector<Integer> to_eval)
    {
    	int i;
    	int Nb = 0;
    	for (i=0;i<to_eval.size();i++)
    	{
    		if (Card.Case.elementAt(to_eval.elementAt(i) - 1).Selected)
            {
    			Nb++;
            }
    	}
    	
    	return Nb;
    }
    
    /**
     * Zeros every saved pick slot and persists the statistics at once.
     */
    public void ResetPlayedCase() {
    	int i;
    	for (i=0;i<Stat.LastCasePlayed.length;i++) {Stat.LastCasePlayed[i] = 0;}
    	Stat.SaveStat();
    }
    
    /**
     * Writes the selected numbers as 1-based values packed from slot 0, with 0 marking an empty
     * slot. LastCasePlayed must have at least as many slots as there are picks.
     */
    public void SavePlayedCase()
    {
    	ResetPlayedCase();
    	
    	int i;
    	int cpt = 0;
    	for (i=0;i<Card.Case.size();i++) {
    		if (Card.Case.get(i).Selected) {
    			Stat.LastCasePlayed[cpt++] = i+1;
    		}
    	}
    	
    	Stat.SaveStat();
    }
    
    /**
     * Reverses SavePlayedCase(): each nonzero slot n selects card case n - 1, and zero slots are
     * skipped. It then stores the pick count and formats the pay table for it.
     */
    public void RestorePlayedCase() {
    	int i;
    	for (i=0;i<Stat.LastCasePlayed.length;i++) 
    	{
    		if (Stat.LastCasePlayed[i] != 0) {
    			Card.Case.get(Stat.LastCasePlayed[i]-1).Selected = true;
    		}
    	}
    	

		CurrentBall = Card.NbCaseSelect();
		
		//Format l'affichage du tableau des gains
    	_PayTable.Set(CurrentBall,Stat.TotalBet,true);
    }

	public void UnloadContent() {
		
	}

}
