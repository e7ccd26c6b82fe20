/*
 * Runs a four-card keno round as a state machine that update() steps once per tick through
 * _Module. The steps are: reset the button states from credit, bet and card selections; wait for
 * touches; deduct the bet and draw 20 numbers; reveal one ball per tick step; pay each card from
 * the pay table; save statistics; then reset again. View switches between a small layout showing
 * all four cards and a big layout for editing CurrentCard. The same View choice decides what the
 * pay table highlights and what render draws. Credit, bet, speed and win counters live in the
 * shared Stat object, and touches arrive through the inherited Touch field.
 */
package com.beldezo.keno;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLSound;
import com.beldezo.keno.FrameWork.SLTexture2D;
import com.beldezo.keno.FrameWork.SLVector2;

import java.util.Random;
import java.util.Vector;

public class MainScreen4 extends SLScreen
{
		
	public MainScreen4(SLGame game) {
		super(game);
	}

	/**
	 * render copies View into each card's View field, so these two values are what the cards
	 * receive.
	 */
	public final int VIEW_SMALL		= 1;
	public final int VIEW_BIG			= 2;
	
	/**
	 * _Module holds one of these states; they are only compared in update's switch, so their
	 * values just need to be distinct.
	 */
	public final int MODULE_IDLE 		= 1;	
	public final int MODULE_RESET 		= 2;
	public final int MODULE_WAITACTION_SMALL 	= 3;
	public final int MODULE_WAITACTION_BIG 	= 30;
	public final int MODULE_BEGIN_GAME = 4;
	public final int MODULE_SHOW_BALL 	= 5;
	public final int MODULE_EVALUATE_WIN 	= 6;
	public final int MODULE_TRANSFERT_WIN 		= 7;
	public final int MODULE_END_GAME 	= 8;

	/**
	 * Starting at IDLE means the first tick moves straight to RESET, which sets every button state
	 * before any touch is read.
	 */
	int _Module		 		= MODULE_IDLE;
	int	View 				= VIEW_SMALL;
	
	SLTexture2D 	Background 	= null;  
	SLTexture2D 	BackgroundSmall 	= null;	
	/**
	 * Holds the 20 drawn numbers for the current round; MODULE_SHOW_BALL takes them from the
	 * front, one per step.
	 */
	Vector<Integer>	ToExit 			= null;
    
	KenoPayTable 					_PayTable 		= null;  		
	SLButton 					BPlay 			= null;
	SLButton 					BBetMore 		= null;
	SLButton 					BCredit 		= null;
	SLButton 					BOptionScreen	= null;
	SLButton 					BClear 			= null;
	SLButton 					BPick 			= null;
	SLButton 					BReturn			= null;
	SLButton 					BPrev 			= null;
	SLButton 					BNext 			= null;
	/**
	 * Touch zones over the four cards in the small view; entry p lies over Card entry p because
	 * both lists are built in the same screen order.
	 */
	Vector<SLButton>			BCard			= new Vector<SLButton>();

	KenoCard 					CurrentCard 	= null;
	/**
	 * Kept equal to CurrentCard's index by SetCurrentCard, so the Prev and Next buttons step from
	 * the right card.
	 */
	int 						CurrentCardIdx 	= 0;
	Vector<KenoCard>			Card 			= new Vector<KenoCard>();
		
	SLSound SButton = null;
	SLSound STuck 	= null;
	SLSound SWin 	= null;
	SLSound SCaseWin= null;
	
	String 		MessageBox 		= "Select a card and choose your numbers.";	
	int			TotalWin 		= 0;				
	int 		CurrentBall 	= 0;
	/**
	 * Counts update ticks; while it is positive the state machine is skipped, but the pay table,
	 * buttons and cards still animate.
	 */
	int 		Delay 			= 0; 
	Random 		rng 			= new Random();
	boolean 	RateShow 		= false;
	
	@Override public void createScreen() 
	{
                   		
		Background = new SLTexture2D(this,"mainscreen_background_big",0,0);
		BackgroundSmall = new SLTexture2D(this,"mainscreen_background_small",0,0);
		
		_PayTable = new KenoPayTable(this);   
		
		BPlay 		= new SLButton(this,"mainscreen_play",655,(394-19),SLButton.STATUS_ON);
		BCredit 	= new SLButton(this,"mainscreen_credit",495,8,SLButton.STATUS_ON);
		
		BClear 		= new SLButton(this,"mainscreen_clear",723,-1,SLButton.STATUS_HIDE);
		BPick 		= new SLButton(this,"mainscreen_fastpick",723,-1,SLButton.STATUS_ON);
		
		BPrev 		= new SLButton(this,"mainscreen_prevsmall",607,140,SLButton.STATUS_HIDE);
		BReturn 	= new SLButton(this,"mainscreen_returnsmall",595,195,SLButton.STATUS_HIDE);
		BNext 		= new SLButton(this,"mainscreen_nextsmall",606,(394-9),SLButton.STATUS_HIDE);
		
		BBetMore 		= new SLButton(this,"mainscreen_betmore",623,52,SLButton.STATUS_ON);
		BOptionScreen 	= new SLButton(this,"mainscreen_option",623,4,SLButton.STATUS_ON);
				
		// Both lists are cleared before filling so that calling createScreen again does not pile
		// up extra cards and zones.
		BCard.clear();
		BCard.addElement( new SLButton(this,10,(80),280,(190)) );
		BCard.addElement( new SLButton(this,10,(290),280,(190)) );
		BCard.addElement( new SLButton(this,330,(80),280,(190)) );
		BCard.addElement( new SLButton(this,330,(290),280,(190)) );
		
		Card.clear();
		KenoCard C = new KenoCard(this); 
		C.InitCase(new SLVector2(5,79));
		Card.add(C);
		
		C = new KenoCard(this);
		C.InitCase(new SLVector2(5,296));
		Card.add(C);
		
		C = new KenoCard(this);
		C.InitCase(new SLVector2(313,79));
		Card.add(C);
		
		C = new KenoCard(this);
		C.InitCase(new SLVector2(313,296));
		Card.add(C);
		
		// CurrentCard must be set before the first update, because RESET and the per-tick
		// pay-table code use it without a null check.
		SetCurrentCard(0);
				
		SButton = new SLSound(Game, "button.mp3");
		STuck	= new SLSound(Game, "tuck.mp3");
		SWin 	= new SLSound(Game, "coinsoe2.mp3");
		SCaseWin= new SLSound(Game, "win_1.mp3");		
		
		return;
	}	
		
	@Override  public void update(float time) 
	{		
		if( Delay > 0 )
		{
			Delay --;	
		}
	
		else
		{		
			switch( _Module )
			{
			case MODULE_IDLE:
				
				_Module = MODULE_RESET;
				break;
			
			case MODULE_RESET:		
			{	
				// Drops any touch that arrived before the buttons were re-enabled, so a stale tap
				// cannot trigger the freshly set states.
				Touch = null;
				
				int p=0;
				if( View == VIEW_BIG )
				{				
					BReturn.Status 	= SLButton.STATUS_ON;
					BPrev.Status 	= SLButton.STATUS_ON;
					BNext.Status 	= SLButton.STATUS_ON;	
					
					// In the big view only the current card decides the button: with no numbers
					// picked the player gets Fast Pick, otherwise Clear.
					if( CurrentCard.NbCaseSelect() == 0 )
					{
						MessageBox 		= "Select your numbers and press RETURN.";
						BPick.Status	= SLButton.STATUS_ON;
						BClear.Status	= SLButton.STATUS_HIDE;
						
					}
					else
					{
						BPick.Status	= SLButton.STATUS_HIDE;
						BClear.Status	= SLButton.STATUS_ON;
					}
					
					for(p=0;p<BCard.size();p++)
					{
						BCard.elementAt(p).Status = SLButton.STATUS_OFF;	
					}					
				}
				else
				{			
					BReturn.Status 	= SLButton.STATUS_HIDE;
					BPrev.Status 	= SLButton.STATUS_HIDE;
					BNext.Status 	= SLButton.STATUS_HIDE;				
					
					// The small view shows Clear only when every card has at least one number; for
					// example, three filled cards and one empty card still show Fast Pick.
					boolean AllSelected = true;
					for(p=0;p<Card.size();p++)
					{
						if( Card.elementAt(p).NbCaseSelect() == 0 )
						{
							AllSelected &= false;	
						}
					}
					
					if( AllSelected )
					{
						BClear.Status = SLButton.STATUS_ON;
						BPick.Status = SLButton.STATUS_HIDE;
					}
					else
					{
						BClear.Status = SLButton.STATUS_HIDE;
						BPick.Status = SLButton.STATUS_ON;
					}
					
					for(p=0;p<BCard.size();p++)
					{
						BCard.elementAt(p).Status = SLButton.STATUS_ON;
					}
				}	
				
	            // controle Play
	            if( Stat.Credit < (Stat.TotalBet * BCard.size()) || (Stat.Credit <= 0) )
	            {
	            	// The stake covers all four cards, so TotalBet 3 needs 12 credits; with 10
	            	// credits Play is turned off. The loop below can still turn it off even when
	            	// credit suffices.
	            	BPlay.Status = SLButton.STATUS_OFF;
            	}
	            else BPlay.Status = SLButton.STATUS_ON;
	            
	            // avec au moins un chiffre choisi par carte
	            for(p=0;p<Card.size();p++)
	            {
					if( Card.elementAt(p).NbCaseSelect() < 1 )
					{
						BPlay.Status = SLButton.STATUS_OFF;
					}
	            }
	            				
	            BBetMore.Status  = SLButton.STATUS_ON;
	            BCredit.Status = SLButton.STATUS_ON;
	            BOptionScreen.Status = SLButton.STATUS_ON;
	            
				// Both views wait in MODULE_WAITACTION_BIG; the touch handlers check View
				// themselves where it matters.
				_Module = MODULE_WAITACTION_BIG;
				
				break;        
			}
			
			case MODULE_WAITACTION_BIG:		
				
				RateUs();
				
				if( Touch != null )		
				{		
					int p=0;							
					for(p=0;p<BCard.size();p++)
					{
						if( BCard.elementAt(p).isTouched(Touch) )
						{
							SButton.Play();
							View = VIEW_BIG;
							SetCurrentCard(p);
							// Several handlers below may match the same touch; each one only sets
							// RESET, so the order between them does not matter for the next state.
							_Module = MODULE_RESET;
			 			}
					}			
					
					if( BReturn.isTouched(Touch) )
					{
						BReturn.Status = SLButton.STATUS_HIDE;
						SButton.Play();
											
						View = VIEW_SMALL;
						_Module = MODULE_RESET;
					}
					
					if( BPrev.isTouched(Touch) )
					{
						// Wraps around, so Prev from card 0 goes to card 3 and Next from card 3
						// goes back to card 0.
						CurrentCardIdx--;
						if( CurrentCardIdx < 0 )
						{
							CurrentCardIdx = Card.size()-1;	
						}
						
						SetCurrentCard( CurrentCardIdx );							
						SButton.Play();
						_Module = MODULE_RESET;
					}
					
					if( BNext.isTouched(Touch) )
					{
						CurrentCardIdx++;
						if( CurrentCardIdx >= Card.size() )
						{
							CurrentCardIdx = 0;	
						}
						
						SetCurrentCard( CurrentCardIdx );	
						SButton.Play();
						_Module = MODULE_RESET;
					}
					
					if( CurrentCard.TouchScreen(Touch) != false  )
					{
						SButton.Play();				
						CurrentBall = CurrentCard.NbCaseSelect();						
						_Module = MODULE_RESET;
					}
					
					// Play
					if( BPlay.isTouched(Touch) )
					{																		
																								
						SButton.Play();						
							
						// The selection check is repeated here so that a tap on Play is refused
						// even if the button state was set before the cards changed.
						Boolean CanPlay = true;
						for(p=0;p<Card.size();p++)
						{
							if( Card.elementAt(p).NbCaseSelect() < 1 )
							{
								CanPlay = false;
							}
						}					
						// Credit is checked again: the bet may have changed in another game.
						if( Stat.Credit < (Stat.TotalBet * BCard.size()) ) CanPlay = false;
						
						if( CanPlay != false )
			            {			            	
			                _PayTable.Reset();  	  
			                
							_Module = MODULE_BEGIN_GAME;
						}
					}			
		
					if( BClear.isTouched(Touch) )
					{
						SButton.Play();						
						
						// In the big view Clear and Fast Pick act only on the card being edited;
						// in the small view they act on all four.
						if( View == VIEW_BIG )
						{
							CurrentCard.Reset();
						}
						else
						{
							for(p=0;p<Card.size();p++)
							{
								Card.elementAt(p).Reset();
							}
						}
												
						_Module = MODULE_RESET;
					}
					
					if( BPick.isTouched(Touch) )
					{
						SButton.Play();
						
						if( View == VIEW_BIG )
						{
							CurrentCard.FastPick();
						}
						else
						{
							for(p=0;p<Card.size();p++)
							{													
								Card.elementAt(p).FastPick();
							}
						}
						
						_Module = MODULE_RESET;
					}
					
					if( BBetMore.isTouched(Touch) )
					{
						SButton.Play();

						// The bet cycles through 1 to 10, so pressing at 10 gives 11, which wraps
						// to 1.
						Stat.TotalBet ++;
		            	if( Stat.TotalBet > 10 ) 
		            	{
		            		Stat.TotalBet = 1;
		            	}						
						
						_Module = MODULE_RESET;
					}
		
					if( BCredit.isTouched(Touch) )
					{
						SButton.Play();
						
						Stat.Credit += 100;						
						_Module = MODULE_RESET;
					}
					
					if( BOptionScreen.isTouched(Touch) )
					{
						SButton.Play();
						
						// GoToStatScreen opens the Android options menu, and the chosen item comes
						// back through MenuSelect.
						GoToStatScreen();
						_Module = MODULE_RESET;
					}		            
		            
					// The touch is consumed here, so each tap is handled in a single tick.
					Touch = null;
				}
				
				break;  
				
			case MODULE_BEGIN_GAME:  
			{
				// The draw is always shown in the small view, so all four cards are visible while
				// balls are marked.
				View = VIEW_SMALL;
				
				ToExit = GenerateExitNumber();
				
				MessageBox 				= "";
				BPlay.Status 				= SLButton.STATUS_OFF;
			
				BBetMore.Status 			= SLButton.STATUS_OFF;
				BCredit.Status 				= SLButton.STATUS_OFF;	           
				BOptionScreen.Status 		= SLButton.STATUS_OFF;	           
			
				BClear.Status 				= SLButton.STATUS_OFF;
				BReturn.Status 				= SLButton.STATUS_HIDE;
				
				BPrev.Status 				= SLButton.STATUS_HIDE;
				BNext.Status 				= SLButton.STATUS_HIDE;
				
				TotalWin = 0;
	
	            // With TotalBet 2, four cards cost 8 credits, which are taken from Credit and
	            // added to CashPlayed.
	            Stat.Credit -= (Stat.TotalBet*BCard.size());
	            Stat.CashPlayed += ( Stat.TotalBet * BCard.size() );
	            
	            int p=0;
	            for(p=0;p<Card.size();p++)
	            {
	            	// Clears each card's state from the last draw before the new balls are marked.
	            	Card.elementAt(p).ResetAllCase();
	            }
				
	            // Pauses 15 ticks before the first ball appears.
	            Delay = 15;
				_Module = MODULE_SHOW_BALL;
				
				break;	
			}
				
			case MODULE_SHOW_BALL:	
			{				
				int Exit = ToExit.elementAt(0);
				ToExit.removeElementAt(0);
				Stat.BallExit(Exit);
						
				Boolean Vibrate = false;			
				int p=0;
				for(p=0;p<Card.size();p++)
				{
					// A ball that hits on any card plays the win sound once, instead of the plain
					// tuck sound.
					if( Card.elementAt(p).ExitNumber(Exit) )
					{						
						Vibrate = true;
					}
				}
					
				if( Vibrate )
				{
					SCaseWin.Play();		
					// Only the vibration depends on the Stat.Vibrate setting.
					if( Stat.Vibrate )
					{
						Vibrator v = (Vibrator) Activity.getSystemService(Context.VIBRATOR_SERVICE);
						v.vibrate(100);
					}
				}
				else STuck.Play();
				
				// Speed 1 to 5 sets a gap of 10 down to 2 ticks between balls; any other value
				// leaves Delay at 0, so the next ball comes on the next tick.
				switch( Stat.Speed )
				{
				case 1 : Delay = 10;	break;			
				case 2 : Delay = 8;	break;
				case 3 : Delay = 6;	break;
				case 4 : Delay = 4;	break;
				case 5 : Delay = 2;	break;
				}				
					            	            
				// Controle de limite
				if( CurrentCard.NbExitSelect() >= 20 )
				{
					// The round ends once the current card's count reaches 20, the number of balls
					// in ToExit; only the current card's count is checked.
					_Module = MODULE_EVALUATE_WIN;						
				}				
				break;   
			}
			
			case MODULE_EVALUATE_WIN:		
			{            
				TotalWin = 0;
				
				int p=0;
				for(p=0;p<Card.size();p++)
				{
					KenoCard C = Card.elementAt(p);
					// The false flag marks this as an evaluation call, unlike the display calls at
					// the end of update; Win then returns the credits for that card's hits.
					_PayTable.Set( C.NbCaseSelect(), Stat.TotalBet, false);   
					
					int W = _PayTable.Win(C.NbCaseWin(), false);
	            	
	            	TotalWin += W;
	            	if( W > 0 )
	                {	                           
	            		// Indexed as picks*10 + hits, so 5 picks with 3 hits count at 53; a losing
	            		// 5-pick card counts at 50.
	            		Stat.WinDataG1[C.NbCaseSelect()*10+C.NbCaseWin()]++;
	            		// Adds a short pause after a winning evaluation before the credits are
	            		// transferred.
	            		Delay = 10;
	                }
	                else Stat.WinDataG1[C.NbCaseSelect()*10]++;
				}
            	
				_Module = MODULE_TRANSFERT_WIN;
				
	            break;  
	        } 
			
			case MODULE_TRANSFERT_WIN:		            	
	        	Stat.Credit += TotalWin;
	        	Stat.CashWin += TotalWin;
	        	
				if( TotalWin > 0 )
				{
					SWin.Play();
					// Chooses singular or plural wording for the win message.
					if( TotalWin == 1 ) MessageBox = "You win " + TotalWin + " credit"; 
					else MessageBox = "You win " + TotalWin + " credits";
					
					Stat.GameWin++;
				}
				else 
				{
					MessageBox = "Game Over";
					Stat.GameLose++;
				}			
				
				_Module = MODULE_END_GAME;
	            
	            
				break;
	
			case MODULE_END_GAME:		
	
				// Sauvegarde immediate des resultat	          
				Stat.SaveStat();
					
				// Statistics are saved once per round, right after the result is known, and the
				// next RESET restores the buttons.
				_Module = MODULE_RESET;
				
				break;
			}
		}
		
		if( View == VIEW_BIG )
		{
			// The pay-table highlight is refreshed every tick: in the big view it shows the
			// current card's pick count and hits, and in the small view it shows zero picks.
			_PayTable.Set( CurrentCard.NbCaseSelect(), Stat.TotalBet, true);   
			_PayTable.Win(CurrentCard.NbCaseWin(), true);
		}
		else
		{
			_PayTable.Set( 0, Stat.TotalBet, true);   
		}
		_PayTable.update(time);
		
	    BPlay.update(time);			
		BBetMore.update(time);	
		BCredit.update(time);	
		BOptionScreen.update(time);	
		BClear.update(time);
		BPick.update(time);
		BReturn.update(time);
		BPrev.update(time);
		BNext.update(time);	
		
		int p=0;			
		for(p=0;p<BCard.size();p++)
		{
			BCard.elementAt(p).update(time);
		}
		for(p=0;p<Card.size();p++)
		{
			Card.elementAt(p).update(time);
		}
			
		return;   
	}
	
	/**
	 * Draws back to front: background, pay table, message, cards, figures, then the buttons on
	 * top.
	 */
	@Override public void render(float time) 
	{	
		Game.AdMob.ShowBanner();
			
		if( View == VIEW_BIG ) Background.render(time);
		else BackgroundSmall.render(time); 
		
		_PayTable.render(time);
		
		font.getData().setScale(1.7f);
		font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	
		RenderText(MessageBox,30,285);	
		
		if( View == VIEW_BIG )
		{	
			// Each card is told which layout to use just before it is drawn, because View can
			// change between frames.
			CurrentCard.View = View;
			CurrentCard.render(time);
		}
		else 
		{
			for(int p=0;p<Card.size();p++)
			{
				Card.elementAt(p).View = VIEW_SMALL;
				Card.elementAt(p).render(time);	
			}
		}
		
		RenderRight(Stat.Credit + "",783,303);
		RenderRight(Stat.TotalBet + "",783,329);
		
		// The win figure is hidden while TotalWin is 0, and BEGIN_GAME resets it at the start of
		// every round.
		if( TotalWin > 0 )
		{	
			RenderRight( TotalWin + "" ,783,356);
		}
		
	    BPlay.render(time);	
		BBetMore.render(time);	
		BCredit.render(time);
		BOptionScreen.render(time);
		BClear.render(time);
		BPick.render(time);
		BReturn.render(time);
		BPrev.render(time);
		BNext.render(time);	
				
		return;   
	}
		
	@Override public boolean keyDown(int keycode) 
	{
		boolean KeyHandled = false;
		// 4 is the back key
		if (keycode == KeyEvent.KEYCODE_BACK) { Game.setScreen("SelectGame", null); KeyHandled = true; }
		return KeyHandled;
	}
		
	//**************************************************************
	// BOptionScreen
	//**************************************************************
             
    public void GoToStatScreen()
    {
        Game.Analytics.Send("OptionScren");
        
        // openOptionsMenu is an Activity call, so it is posted to the Android UI thread instead of
        // being made from the game loop.
        Game.Activity.runOnUiThread(new Runnable() {
            public void run() {
            		            	
            	Game.Activity.openOptionsMenu();            	            	
            }
        });
    }
            
	//**************************************************************
	// RateUs
	//**************************************************************
    
	public void RateUs()
	{	
	}             
		    		 		
	//**************************************************************
	// GenerateExitNumber
	//**************************************************************
	
	public Vector<Integer> GenerateExitNumber()
	{ 
    	// Makes two separate draws, each of 20 distinct numbers from 1 to 80, then returns one of
    	// them according to the rule below.
    	Vector<Integer> T = new Vector<Integer>();
		Vector<Integer> V1 = new Vector<Integer>();	
		Vector<Integer> V2 = new Vector<Integer>();	
	
		// Tirage 1
		T.clear();
		int i=0;
		for(i=0;i<80;i++)
		{
			T.addElement(i+1);
		}
		
		for(i=0;i<20;i++)
		{
			// Each picked number is removed from the pool, so no number repeats and the pool
			// shrinks from 80 to 61 over the 20 picks.
			int idx = rng.nextInt(T.size());				
			V1.addElement( T.elementAt(idx) );
			T.removeElementAt(idx);
		}
		
		// Tirage 2
		T.clear();
		for(i=0;i<80;i++)
		{
			T.addElement(i+1);
		}
		
		for(i=0;i<20;i++)
		{
			int idx = rng.nextInt(T.size());				
			V2.addElement( T.elementAt(idx) );
			T.removeElementAt(idx);
		}
		
		// Keep the second draw when the first hits fewer than 3 numbers of the first card
		// and the second does at least as well
		if( NbEvalWin(V1) < 3 )
		{		
			// For example, if the first draw hits 1 number and the second hits 2, the second is
			// used; if the first hits 3 or more, it is kept whatever the second does.
			if( NbEvalWin(V1) <= NbEvalWin(V2) ) V1 = V2;
		}
		
		return V1;
	}
	
	public int NbEvalWin( Vector<Integer> V )
	{
		int Nb = 0;		
		int i=0;
		for(i=0;i<V.size();i++)
		{
			// Numbers 1 to 80 map to card squares 0 to 79, and only the first card is ever
			// counted.
			if( Card.elementAt(0).Case.elementAt(V.elementAt(i)-1).Selected != false ) 
			{
				Nb++;
			}			
		}
		
		return Nb;
	}
	
	   
	//**************************************************************
	// MenuSelect
	//**************************************************************  

	public void MenuSelect(int MenuID) 
	{
		// MENU OPTIONS		
		if( MenuID == R.id.Options )
		{									
			// The Options and Statistics items both open StatScreen, passing this screen's name as
			// the second argument.
			Game.Analytics.Send("OptionScren");
	        Game.setScreen("StatScreen","MainScreen4");
		}   	
		
		// MENU STATISTIQUES		
		if( MenuID == R.id.Statistics )
		{			
			Game.Analytics.Send("OptionScren");
	        Game.setScreen("StatScreen","MainScreen4");
		}    
		
		if( MenuID == R.id.Exit )
		{	
			// Exit only closes the menu and leaves the game running.
			Game.Activity.closeOptionsMenu();
		}		
	}
	
	//**************************************************************
	// SetCurrentCard
	//**************************************************************  	

	public void SetCurrentCard( int idx )
	{
		// idx must be from 0 to 3; Vector.elementAt throws for any other index.
		CurrentCard = Card.elementAt(idx);
		CurrentCardIdx = idx;
	}

}
