/*
 * Runs a card gamble on Stat.DBL_Win. The player either guesses the colour of a hidden card, which
 * doubles the amount, or its suit, which quadruples it, or else collects. A wrong guess sets the
 * amount to 0. update drives a state machine held in _Module, and that machine is frozen while
 * Delay counts down one step per update. A six-card strip shows the last cards played. Collecting,
 * losing or pressing Back sets Stat.DBL_end and returns to Parent.
 */
package com.beldezo.keno.G5;

import com.badlogic.gdx.Input.Keys;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLCard;
import com.beldezo.keno.FrameWork.SLDeckCard;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLSound;
import com.beldezo.keno.FrameWork.SLTexture2D;

import java.util.Vector;

public class DoubleScreen extends SLScreen
{

	SLSound SButton;
	SLSound SWin1;
	SLSound SWin2;
	  
	public final int MODULE_IDLE				 = 1;
	public final int MODULE_RESET				 = 2;
	/**
	 * The switch only needs these values to differ from one another; their size has no meaning.
	 */
	public final int MODULE_WAITACTION_BIG		 = 30;
	public final int MODULE_BEGIN_GAME			 = 4;
	public final int MODULE_SHOW_CARD	   	 	 = 5;
	public final int MODULE_EVALUATE_WIN    	 = 6;	
	public final int MODULE_TRANSFERT_WIN        = 7;
	public final int MODULE_END_GAME			 = 8;
	
	/**
	 * Six history cards placed 37 pixels apart from x 465. Index 0 is the leftmost, oldest card.
	 */
	Vector<SLCard> Card = new Vector<SLCard>();
	int _Module       = MODULE_IDLE;
	/**
	 * Keeps the drawn card's code so MODULE_SHOW_CARD can reveal the same card after the guess.
	 */
	int currentCardValue = 0;
	
	SLDeckCard  Deck = null;
	SLTexture2D Background = null;
	SLButton    BRed       = null;
	SLButton    BBlack     = null;
	SLButton    BCarreau    = null;
	SLButton    BPique    = null;
	SLButton    BCoeur    = null;
	SLButton    BTrefle    = null;
	SLButton    BCollect     = null;

	String MessageBox = "Game Over";
	SLCard PlayedCard = null;
	
	
	
	public DoubleScreen(SLGame Game) 
	{
		super(Game);
	}
	
	@Override
	public boolean keyDown(int keycode) 
	{
		if (keycode == Keys.BACK)
		{
			Stat.DBL_end = true;
			Game.setScreen(Parent, null);
			// This resets the state machine so the next visit starts from MODULE_IDLE.
			_Module = MODULE_IDLE;
			return true;
		}
		return false;
	}

	@Override
	public void createScreen() 
	{
		Deck       = new SLDeckCard();
		Background = new SLTexture2D(this, "doublescreen_background_big",0,0);
		PlayedCard = new SLCard(this,2,101);
		PlayedCard.Place(174, 205);
		PlayedCard.Scale = 88;
		PlayedCard.Visible =true;
		BRed       = new SLButton(this,15,175,130,90);
		BBlack     = new SLButton(this,15,330,130,90);
		BCarreau    = new SLButton(this,335,220,95,75);
		BPique    = new SLButton(this,335,140,95,75);
		BCoeur    = new SLButton(this,335,300,95,75);
		BTrefle    = new SLButton(this,335,380,95,75);
		BCollect    = new SLButton(this,665,380,130,90);
		SButton      = new SLSound(Game,"button.mp3");
		SWin1      = new SLSound(Game,"coinsoe2.mp3");
		SWin2        = new SLSound(Game,"coins2.mp3");
		
		SLCard C0 = new SLCard(this, 2);
		C0.SetCard(0, true, false);
		C0.Scale = 88;
		C0.Place(465, 79);
		Card.add(C0);

		SLCard C1 = new SLCard(this, 2);
		C1.SetCard(0, true, false);
		C1.Scale = 88;
		C1.Place(502,79);
		Card.add(C1);

		SLCard C2 = new SLCard(this, 2);
		C2.SetCard(0, true, false);
		C2.Scale = 88;
		C2.Place(539,79);
		Card.add(C2);

		SLCard C3 = new SLCard(this, 2);
		C3.SetCard(0, true, false);
		C3.Scale = 88;
		C3.Place(576,79);
		Card.add(C3);

		SLCard C4 = new SLCard(this, 2);
		C4.SetCard(0, true, false);
		C4.Scale = 88;
		C4.Place(613,79);
		Card.add(C4);
		
		SLCard C5 = new SLCard(this, 2);
		C5.SetCard(0, true, false);
		C5.Scale = 88;
		C5.Place(650,79);
		Card.add(C5);
		
	}
	
	

	public void UnloadContent() 
	{
	}

	@Override
	public void update(float dt) 
	{
		int i;
		
		// While Delay is positive no state changes happen, but the buttons and cards below still
		// update every frame.
		if (Delay > 0) 
		{
			Delay--;
		}
		else
		{
		switch (_Module)
		{
		case MODULE_IDLE          		: _Module = MODULE_RESET;
										  // A tap left from the last visit is no guess on this one.
										  Touch = null;				break;
		case MODULE_RESET				: PlayedCard.ShowCover();						
										  BRed.     Status = SLButton.STATUS_ON;
										  BBlack.   Status = SLButton.STATUS_ON;
										  BCarreau.Status = SLButton.STATUS_ON;
										  BPique.Status = SLButton.STATUS_ON;
										  BCoeur.Status = SLButton.STATUS_ON;
										  BTrefle.Status = SLButton.STATUS_ON;
										  BCollect.   Status = SLButton.STATUS_ON;										  
										  MessageBox = "Please select you prediction or collect.";	
										  _Module = MODULE_BEGIN_GAME; 									break;
		// The deck is shuffled again for each guess before one card is drawn. The card is set with
		// both flags false here, and MODULE_SHOW_CARD later sets the same value with both flags
		// true.
		case MODULE_BEGIN_GAME    		: Deck.ShuffleDeck(1);
										  currentCardValue = Deck.GetNextCard();
										  PlayedCard.SetCard(currentCardValue, false, false); 
										  _Module = MODULE_WAITACTION_BIG; 									break;
		// All six buttons are checked against the same touch, and the touch is then cleared. A tap
		// that hits no button leaves the state unchanged, so the machine keeps waiting.
		case MODULE_WAITACTION_BIG 		: if (Touch != null)
										  {
											  if (BCollect.isTouched(Touch)) 
											  { 
												  SButton.Play(); 
												  // These 10 frames pass before MODULE_END_GAME runs.
												  Delay= 10;
												  _Module = MODULE_END_GAME; 
											  }											 
											  if (BRed.isTouched(Touch))    
											  { 
												  SButton.Play();
												  // Red means DIAMOND or HEART. For example, with
												  // DBL_Win at 5, a heart gives 10, while a club gives
												  // 0.
												  if (PlayedCard.GetColor() == SLCard.DIAMOND || PlayedCard.GetColor() == SLCard.HEART)
													  Stat.DBL_Win *= 2;
												  else
													  Stat.DBL_Win = 0;
												  _Module = MODULE_SHOW_CARD; 
											  }
											  if (BBlack.isTouched(Touch))  
											  {  
												  SButton.Play();
												  if (PlayedCard.GetColor() == SLCard.CLUB || PlayedCard.GetColor() == SLCard.SPADE)
													  Stat.DBL_Win *= 2;
												  else
													  Stat.DBL_Win = 0;
												  _Module = MODULE_SHOW_CARD; 
											  }											  
											  if (BCarreau.isTouched(Touch)) 
											  {
												  SButton.Play();
												  // A single-suit guess multiplies by 4. For example,
												  // 5 becomes 20 on a diamond, and any other suit
												  // gives 0.
												  if (PlayedCard.GetColor() == SLCard.DIAMOND)
													  Stat.DBL_Win *= 4;
												  else
													  Stat.DBL_Win = 0;
												  _Module = MODULE_SHOW_CARD;
											  }
											  if (BPique.isTouched(Touch)) 
											  {
												  SButton.Play();
												  if (PlayedCard.GetColor() == SLCard.SPADE)
													  Stat.DBL_Win *= 4;
												  else
													  Stat.DBL_Win = 0;
												  _Module = MODULE_SHOW_CARD;
											  }
											  if (BCoeur.isTouched(Touch)) 
											  {
												  SButton.Play();
												  if (PlayedCard.GetColor() == SLCard.HEART)
													  Stat.DBL_Win *= 4;
												  else
													  Stat.DBL_Win = 0;
												  _Module = MODULE_SHOW_CARD;
											  }
											  if (BTrefle.isTouched(Touch)) 
											  {
												  SButton.Play();
												  if (PlayedCard.GetColor() == SLCard.CLUB)
													  Stat.DBL_Win *= 4;
												  else
													  Stat.DBL_Win = 0;
												  _Module = MODULE_SHOW_CARD;
											  }
											  Touch = null;
										  }											
				 						  break;
												
		case  MODULE_SHOW_CARD          : PlayedCard.SetCard(currentCardValue, true, true);
				                          _Module = MODULE_EVALUATE_WIN; 		 	      		break;
		case  MODULE_EVALUATE_WIN       : if (Stat.DBL_Win != 0)    
										  {   
							                	// One of the two coin sounds is picked at random,
							                	// with even odds.
							                	if (rng.nextInt(2) == 0) 
							                		SWin2.Play(); 
							                	else 
							                		SWin1.Play();
											  // An amount of exactly 1 gets the singular "credit".
											  if (Stat.DBL_Win == 1)
											  {
											  
												  MessageBox = "You win " + Stat.DBL_Win + " credit";
											  }
											  else
												  MessageBox = "You win " + Stat.DBL_Win + " credits";
										  }
										  else
										  {
											  MessageBox = "Game Over";
										  }
										  Delay = 10;
										  _Module = MODULE_TRANSFERT_WIN; 	      			    break;
		// Shifts the strip one place left, which drops the oldest card, and puts the card just
		// played at the right end. For example, cards A to F become B to F followed by the new
		// card.
		case  MODULE_TRANSFERT_WIN      : for (i=0; i<(Card.size()-1); i++) 
				                               Card.elementAt(i).SetCard(Card.elementAt(i+1).GetCardNo(), true, false);
										  Card.elementAt(Card.size()-1).SetCard(PlayedCard.GetCardNo(),true, false);
										  // After a 40-frame pause, a non-zero amount goes back to
										  // MODULE_RESET for another guess, while zero ends the
										  // game.
										  Delay = 40;									  		 		   
                                          if (Stat.DBL_Win != 0)
                                          
											  _Module = MODULE_RESET;
                                          
										  else
											  _Module = MODULE_END_GAME;	  
										  break;
										  
		case  MODULE_END_GAME			: PlayedCard.ShowCover();										
		                                  // Game over takes the same exit path as Back: it flags
		                                  // the end, returns to Parent and goes back to
		                                  // MODULE_IDLE.
		                                  Stat.DBL_end = true;
		                                  Game.setScreen(Parent, null);
										  _Module      = MODULE_IDLE;							break;				    										  					    	
		}
		}
		
		
		Background.update(dt);
		BRed.update(dt);
		BBlack.update(dt);
		BCarreau.update(dt);
		BPique.update(dt);
		BCoeur.update(dt);
		BTrefle.update(dt);
		BCollect.update(dt);
		PlayedCard.update(dt);		
		for (i=0; i<Card.size(); i++) Card.elementAt(i).update(dt);
	}

	@Override
	public void render(float dt) 
	{		
		Game.AdMob.ShowBanner();
		Background.render(dt);
		font.setColor(1f, 1f, 1f, 1f);
		font.getData().setScale(DEFAULT_FONT_SIZE);
		RenderText(MessageBox, 25, 470);
		// A credit total above 999999 switches to the default font size instead of the large one.
		if (Stat.Credit > 999999) font.getData().setScale(DEFAULT_FONT_SIZE);
		else font.getData().setScale(LARGE_FONT_SIZE);
		RenderRight(	""+(Stat.Credit),783,310);
		// The amount at stake is drawn only while it is positive, so it disappears after a loss.
		if (Stat.DBL_Win > 0)
		{
			RenderRight(	""+Stat.DBL_Win,783,350);
		}
		  
		// The history strip is drawn before the played card.
		for(int i=0; i<Card.size(); i++)	Card.elementAt(i).render(dt);
		PlayedCard.render(dt);
	};
	
	@Override
	public boolean CanShowMenu()
	{
		return false;
	}	
}
