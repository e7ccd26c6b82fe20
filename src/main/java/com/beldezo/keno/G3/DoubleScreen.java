/*
 * Runs a double-or-nothing gamble on the pending win in Stat.DBL_Win. A card is drawn, and the
 * player picks a colour (the win doubles), a suit (the win quadruples) or collects; a wrong pick
 * sets the win to zero. update drives a state machine held in _Module and takes one step per call,
 * but only once Delay has counted down to zero, so every delay value is a number of update calls.
 * After each reveal the card joins a six-card history row. A nonzero win loops back for another
 * guess; otherwise the screen sets Stat.DBL_end and returns to Parent.
 */
package com.beldezo.keno.G3;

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
	SLSound SButton,SWin1,SWin2;
	
	/**
	 * State codes for _Module; the switch in update only needs them to be distinct.
	 */
	public final int MODULE_IDLE		 	= 1;
	public final int MODULE_RESET			= 2;
	public final int MODULE_WAITACTION_BIG  =30;	
	public final int MODULE_BEGIN_GAME	    = 4;
	public final int MODULE_SHOW_CARD	    = 5;
	public final int MODULE_EVALUATE_WIN    = 6;
	public final int MODULE_TRANSFERT_WIN   = 7;
	public final int MODULE_END_GAME        = 8;	
	
	/**
	 * Six history cards, oldest at index 0 (leftmost), created in createScreen and shifted left in
	 * MODULE_TRANSFERT_WIN.
	 */
	Vector<SLCard> Card             = new Vector<SLCard>();
	
	int _Module       = MODULE_IDLE;
	/**
	 * Card drawn in MODULE_BEGIN_GAME, kept until MODULE_SHOW_CARD sets it again on PlayedCard
	 * with both flags true.
	 */
	int currentCardValue = 0;
	
	SLDeckCard Deck = null;
	
	SLTexture2D Background = null;
	
	SLButton BRed    = null;
	SLButton BBlack  = null;
	SLButton BCarreau = null;
	SLButton BPique   = null;
	SLButton BCoeur   = null;
	SLButton BTrefle  = null;
	SLButton BCollect  = null;
		
	String MessageBox ="Game Over";
	
	SLCard PlayedCard =null;
	
	@Override
	public boolean CanShowMenu()  { return false; }	
	
	public DoubleScreen(SLGame _Game){ super(_Game); }
	
	@Override
	public void createScreen()
	{
		Deck = new SLDeckCard();
		
		Background = new SLTexture2D(this,"doublescreen_background_big", 0,0);
		
		PlayedCard = new SLCard(this,2,101);
		PlayedCard.Place(174,205);
		PlayedCard.Scale = 88;
		PlayedCard.Visible = true;
		
		// These buttons are only hit-tested and updated; render never draws them.
		BRed   = new SLButton(this,15	, 175,	130 ,90);
		BBlack   = new SLButton(this,15	, 330, 130 ,90);
		
		BCarreau = new SLButton(this, 335 , 220,  95,75);
		BPique = new SLButton(this, 335 , 140,  95,75);
		BCoeur = new SLButton(this, 335 , 300,  95,75);
		BTrefle = new SLButton(this, 335 , 380,  95,75);
		
		BCollect   = new SLButton(this,665,380,	130 ,90);
						
		SButton = new SLSound(Game,"button.mp3");
		SWin1   = new SLSound(Game,"coinsoe2.mp3");
		SWin2   = new SLSound(Game,"coins2.mp3");
		
		// History row of the last played cards, 37 pixels apart
		SLCard c = new SLCard(this,2);
		c.SetCard(0, true,false);
		c.Scale = 88;
		c.Place(465,79);
		Card.add(c);
		
		c = new SLCard(this,2);
		c.SetCard(0, true,false);
		c.Scale = 88;
		c.Place(465+37,79);
		Card.add(c);
		
		c = new SLCard(this,2);
		c.SetCard(0, true,false);
		c.Scale = 88;
		c.Place(465+37+37,79);
		Card.add(c);
		
		c = new SLCard(this,2);
		c.SetCard(0, true,false);
		c.Scale = 88;
		c.Place(465+37+37+37,79);
		Card.add(c);
		
		c = new SLCard(this,2);
		c.SetCard(0, true,false);
		c.Scale = 88;
		c.Place(465+37+37+37+37,79);
		Card.add(c);
		
		c = new SLCard(this,2);
		c.SetCard(0, true,false);
		c.Scale = 88;
		c.Place(465+37+37+37+37+37,79);
		Card.add(c);		
	}
	
	@Override
	public void update(float deltaTime)
	{
		// While Delay is positive the state machine stays frozen, but the widget updates below
		// still run on every call.
		if (Delay>0)
			Delay--;
		else
			 switch (_Module) 
			 {				 			 				 			 	
			 case MODULE_IDLE:			 				 
				 // A tap left from the last visit is no guess on this one.
				 Touch = null;
				 _Module = MODULE_RESET;
				 break;
			 // Covers the card and re-enables every button before each round, including after a
			 // win when the player gambles again.
			 case MODULE_RESET:
				 PlayedCard.ShowCover();
				 
				 BRed.Status = SLButton.STATUS_ON;
				 BBlack.Status = SLButton.STATUS_ON;
				 
				 BCarreau.Status = SLButton.STATUS_ON;
				 BPique.Status = SLButton.STATUS_ON;
				 BCoeur.Status = SLButton.STATUS_ON;
				 BTrefle.Status = SLButton.STATUS_ON;
				 
				 BCollect.Status = SLButton.STATUS_ON;
				 
				 MessageBox = "Please select you prediction or collect.";
				 _Module = MODULE_BEGIN_GAME;
				 break;				 
			case MODULE_WAITACTION_BIG: 
				{
					// A tap is handled once: it is cleared after all buttons are checked,
					// whichever one it hit, if any.
					if (Touch != null)
					{	
						if (BCollect.isTouched(Touch))
						{
							SButton.Play();									
							Delay = 10;
							_Module = MODULE_END_GAME;
						}						
						
						// Card colors: 1 trefle, 2 carreau, 3 pique, 4 coeur
						if (BRed.isTouched(Touch))
						{
							SButton.Play();
							
							// Example: a pending win of 5 with a heart drawn becomes 10; with a
							// spade it becomes 0 and the round ends on Game Over.
							if ((PlayedCard.GetColor() == SLCard.DIAMOND ) ||
								(PlayedCard.GetColor() == SLCard.HEART ))
								Stat.DBL_Win *= 2;
							else
								Stat.DBL_Win = 0;
							
							_Module = MODULE_SHOW_CARD;
						}
						if (BBlack.isTouched(Touch))
						{
							SButton.Play();
							if ((PlayedCard.GetColor() == SLCard.CLUB ) ||
								(PlayedCard.GetColor() == SLCard.SPADE ))
								Stat.DBL_Win *= 2;
							else
								Stat.DBL_Win = 0;
							
							_Module = MODULE_SHOW_CARD;
						}
						
						if (BCarreau.isTouched(Touch))
						{
							SButton.Play();
							// A right suit quadruples the win: 5 becomes 20, and a second right
							// suit turns 20 into 80.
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
				}
				 break;				 
			case MODULE_BEGIN_GAME:
				Deck.ShuffleDeck(1);
				currentCardValue = Deck.GetNextCard();
				
				// The card value is fixed here, before any guess is taken, so the guess buttons
				// score against this card.
				PlayedCard.SetCard(currentCardValue,false,false);
				_Module = MODULE_WAITACTION_BIG;
				
				break; 
				
			case MODULE_SHOW_CARD: 
				PlayedCard.SetCard(currentCardValue,true,true);
				_Module = MODULE_EVALUATE_WIN;
				break;
				
			case MODULE_EVALUATE_WIN: 
				// One of the two coin sounds is picked at random; the message uses the singular
				// "credit" only when the win is exactly 1.
				if (Stat.DBL_Win != 0)
				{
					if (rng.nextInt(2) == 0)
						SWin2.Play();
					else
						SWin1.Play();
					
					if (Stat.DBL_Win == 1)
						MessageBox = "You win " + Stat.DBL_Win + " credit";
					else
						MessageBox = "You win " + Stat.DBL_Win + " credits";
				}
				else
					MessageBox = "Game Over";
				
				Delay = 10;
				_Module = MODULE_TRANSFERT_WIN;
				break;
				
			case MODULE_TRANSFERT_WIN:  
				
				// Shifts the history left by one: the card at index 0 is dropped, each other card
				// moves one slot left, and the played card goes into index 5 at x 650 (465 + 5 ×
				// 37).
				for (int i = 0; i < Card.size()-1; i++) 
				{
					Card.elementAt(i).SetCard(Card.elementAt(i+1).GetCardNo(), true,false);
				}
				Card.elementAt(Card.size()-1).SetCard(PlayedCard.GetCardNo(), true,false);
				
				// Holds the result for 40 update calls, then resets for another guess if the win
				// is kept, or ends if it was lost.
				Delay = 40;
				if (Stat.DBL_Win != 0)
					_Module = MODULE_RESET;
				else
					_Module = MODULE_END_GAME;
				break;
				
			case MODULE_END_GAME:  
				PlayedCard.ShowCover();
				
				// Sets the shared flag marking the gamble as finished; Stat.DBL_Win is left at the
				// collected amount, or at zero after a loss.
				Stat.DBL_end = true;
				
				Game.setScreen(Parent, null);
				
				// Back to IDLE so the next visit clears any stale touch and starts with a reset.
				_Module = MODULE_IDLE;
				break;
			}
		
		Background.update(deltaTime);		
		
		BRed.update(deltaTime);
		BBlack.update(deltaTime);
		BCarreau.update(deltaTime);
		BPique.update(deltaTime);
		BCoeur.update(deltaTime);
		BTrefle.update(deltaTime);
		BCollect.update(deltaTime);
				
		PlayedCard.update(deltaTime);
		
		for (int i = 0; i < Card.size(); i++) 
		{
			Card.elementAt(i).update(deltaTime);
		}
	}

	@Override
	public void render(float deltaTime) 
	{
		Game.AdMob.ShowBanner();
		
        Background.render(deltaTime);  
        
		
		font.setColor(1,1,1,1);		
		font.getData().setScale(DEFAULT_FONT_SIZE);
		RenderText(MessageBox, 25, 470);
	    
		// Credit 
		if (Stat.Credit>999999)
		   font.getData().setScale(DEFAULT_FONT_SIZE);
		else
			font.getData().setScale(LARGE_FONT_SIZE);
		// Credit uses LARGE_FONT_SIZE up to 999999 and DEFAULT_FONT_SIZE from seven digits on; the
		// win figure reuses whichever size was set.
		RenderRight(""+Stat.Credit,783,310);
		
		// Win		
		if (Stat.DBL_Win>0)
			RenderRight(""+Stat.DBL_Win,783,350);
		
		// History cards are drawn before PlayedCard, and every card is drawn after the background
		// so the cards sit on top.
		for (int i = 0; i < Card.size(); i++) 
		{
			Card.elementAt(i).render(deltaTime);
		}
		
		PlayedCard.render(deltaTime);
		
	}
	
	public void UnloadContent() {	}
	
	@Override
	public boolean keyDown(int keyCode)
	{
		// The back key exits like MODULE_END_GAME, setting the flag and resetting the state, but
		// without covering the card.
		if (keyCode == Keys.BACK)
		{
			Stat.DBL_end = true;			
			Game.setScreen(Parent, null);
			_Module = MODULE_IDLE;
			return true;
		}		
		return false;
	}
}
