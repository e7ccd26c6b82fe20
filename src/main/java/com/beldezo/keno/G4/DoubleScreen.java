/*
 * Runs a double-or-nothing card gamble on the winnings held in Stat.DBL_Win. update advances a
 * state machine one step per frame, pausing while Delay counts down. The round goes reset, draw a
 * card, wait for a guess, flip the card, announce the result, then record it. A win loops back to
 * another round; a loss or Collect ends the game. Ending sets Stat.DBL_end, returns to Parent and
 * rewinds to MODULE_IDLE, so the next visit starts clean. render draws the message, credits,
 * current winnings, six history cards and the played card.
 */
package com.beldezo.keno.G4;

import android.view.KeyEvent;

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
	SLSound 				SButton;
	SLSound					SWin1;
	SLSound					SWin2;
	
	public final int		MODULE_IDLE 					= 1;
	public final int		MODULE_RESET 					= 2;
	public final int		MODULE_WAITACTION_BIG 			= 30;
	public final int		MODULE_BEGIN_GAME 				= 4;
	public final int		MODULE_SHOW_CARD 				= 5;
	public final int		MODULE_EVALUATE_WIN 			= 6;
	public final int		MODULE_TRANSFERT_WIN			= 7;
	public final int		MODULE_END_GAME					= 8;	

	Vector<SLCard>			Card							= new Vector<SLCard>();
	/**
	 * Current state, one of the MODULE_ constants. It starts at MODULE_IDLE and returns there
	 * whenever the screen is left.
	 */
	int						_Module							= MODULE_IDLE;
	int						currentCardValue 				= 0;
	SLDeckCard 				Deck 							= null;
	SLTexture2D 			Background 						= null;
	SLButton 				BRed 							= null;
	SLButton 				BBlack 							= null;
	SLButton 				BCarreau 						= null;
	SLButton 				BPique 							= null;
	SLButton 				BCoeur 							= null;
	SLButton 				BTrefle 						= null;
	SLButton 				BCollect 						= null;
	String					MessageBox						= "Game Over";
	SLCard					PlayedCard						= null;
	
	public DoubleScreen(SLGame game) 
	{
		super(game);
	}
	
	public void createScreen() 
	{
		Deck = new SLDeckCard();
		Background = new SLTexture2D(this,"doublescreen_background_big",0,0);
		PlayedCard = new SLCard(this,2,101);
		PlayedCard.Place(174,205);
		PlayedCard.Scale = 88;	
		PlayedCard.Visible = true;
		BRed = new SLButton(this,15,175,130,90);
		BBlack = new SLButton(this,15,330,130,90);
		BCarreau = new SLButton(this,335,220,95,75);
		BPique = new SLButton(this,335,140,95,75);
		BCoeur = new SLButton(this,335,300,95,75);
		BTrefle = new SLButton(this,335,380,95,75);
		BCollect = new SLButton(this,665,380,130,90);

		SButton = new SLSound(Game,"button.mp3");
		SWin1= new SLSound(Game,"coinsoe2.mp3");
		SWin2= new SLSound(Game,"coins2.mp3");
		
		// Six history cards are placed 37 pixels apart from x 465. Each completed round shifts
		// them left, and the newest card goes at the right.
		SLCard c = new SLCard(this,2);
		c.SetCard(0,true,false);
		c.Scale = 88;	
		c.Place(465,79);
		Card.add(c);
		c = new SLCard(this,2);
		c.SetCard(0,true,false);
		c.Scale = 88;	
		c.Place(502,79);
		Card.add(c);
		c = new SLCard(this,2);
		c.SetCard(0,true,false);
		c.Scale = 88;	
		c.Place(539,79);
		Card.add(c);
		c = new SLCard(this,2);
		c.SetCard(0,true,false);
		c.Scale = 88;	
		c.Place(576,79);
		Card.add(c);
		c = new SLCard(this,2);
		c.SetCard(0,true,false);
		c.Scale = 88;	
		c.Place(613,79);
		Card.add(c);
		c = new SLCard(this,2);
		c.SetCard(0,true,false);
		c.Scale = 88;	
		c.Place(650,79);
		Card.add(c);		
	}

	public void update(float deltaTime) 
	{
		// Delay counts frames, not seconds: the state machine stays put while it is positive, but
		// the widgets still update.
		if ( Delay > 0 )
			Delay--;
		else
		{
			switch ( _Module )
			{
				case MODULE_IDLE:
					// A tap left from the last visit is no guess on this one.
					Touch = null;
					_Module = MODULE_RESET;
					break;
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
				// Nothing advances until a tap lands. A colour guess doubles the winnings and a
				// suit guess quadruples them; any miss sets them to 0.
				case MODULE_WAITACTION_BIG:
					if ( Touch != null)
					{
						if ( BCollect.isTouched(Touch))
						{
							SButton.Play();
							Delay = 10;
							_Module = MODULE_END_GAME;
						}
						if ( BRed.isTouched(Touch))
						{
							SButton.Play();
							// Example: DBL_Win 5, Red guessed and the card is a heart, so the
							// winnings become 10. With a spade, they become 0.
							if ( PlayedCard.GetColor() == SLCard.DIAMOND || PlayedCard.GetColor() == SLCard.HEART)
								Stat.DBL_Win = Stat.DBL_Win * 2;
							else
								Stat.DBL_Win = 0;
							_Module = MODULE_SHOW_CARD;
						}
						if ( BBlack.isTouched(Touch))
						{
							SButton.Play();
							if ( PlayedCard.GetColor() == SLCard.CLUB || PlayedCard.GetColor() == SLCard.SPADE)
								Stat.DBL_Win = Stat.DBL_Win * 2;
							else
								Stat.DBL_Win = 0;
							_Module = MODULE_SHOW_CARD;
							
						}
						if ( BCarreau.isTouched(Touch))
						{
							SButton.Play();
							if ( PlayedCard.GetColor() == SLCard.DIAMOND)
								Stat.DBL_Win = Stat.DBL_Win * 4;
							else
								Stat.DBL_Win = 0;
							_Module = MODULE_SHOW_CARD;							
						}
						if ( BPique.isTouched(Touch))
						{
							SButton.Play();
							if ( PlayedCard.GetColor() == SLCard.SPADE)
								Stat.DBL_Win = Stat.DBL_Win * 4;
							else
								Stat.DBL_Win = 0;
							_Module = MODULE_SHOW_CARD;							
						}
						if ( BCoeur.isTouched(Touch))
						{
							SButton.Play();
							if ( PlayedCard.GetColor() == SLCard.HEART)
								Stat.DBL_Win = Stat.DBL_Win * 4;
							else
								Stat.DBL_Win = 0;
							_Module = MODULE_SHOW_CARD;							
						}
						if ( BTrefle.isTouched(Touch))
						{
							SButton.Play();
							if ( PlayedCard.GetColor() == SLCard.CLUB )
								Stat.DBL_Win = Stat.DBL_Win * 4;
							else
								Stat.DBL_Win = 0;
							_Module = MODULE_SHOW_CARD;							
						}
						Touch = null;
					}
					break;
				case MODULE_BEGIN_GAME:
					// The deck is shuffled again and one card is drawn every round. Its value is
					// kept in currentCardValue for the reveal.
					Deck.ShuffleDeck(1);
					currentCardValue = Deck.GetNextCard();
					PlayedCard.SetCard(currentCardValue,false,false);
					_Module = MODULE_WAITACTION_BIG;
					break;
				case MODULE_SHOW_CARD:
					// Re-applies the same drawn value with both flags set. This runs only after a
					// guess has already changed DBL_Win.
					PlayedCard.SetCard(currentCardValue,true,true);
					_Module = MODULE_EVALUATE_WIN;
					break;
				case MODULE_EVALUATE_WIN:
					if ( Stat.DBL_Win != 0  )
					{
						if (rng.nextInt(2) == 0 )
							SWin2.Play();
						else
							SWin1.Play();
						// The word "credit" is singular only when the winnings are exactly 1.
						if ( Stat.DBL_Win == 1)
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
					// Shifts each history card one place left, dropping the oldest, then puts the
					// played card in the last slot.
					for ( int i = 0; i < Card.size() - 1; i++)
					{
						Card.elementAt(i).SetCard(Card.elementAt(i+1).GetCardNo(),true,false);
					}
					Card.elementAt(Card.size()-1).SetCard(PlayedCard.GetCardNo(),true,false);
					Delay = 40;
					// After a 40-frame pause, a nonzero win starts another round, where the player
					// can gamble again or collect. A zero win ends the game.
					if ( Stat.DBL_Win != 0 )
						_Module = MODULE_RESET;
					else
						_Module = MODULE_END_GAME;
					break;
				// Setting DBL_end tells the parent screen the gamble is over. Rewinding to IDLE
				// makes the next visit discard any stale tap and reset.
				case MODULE_END_GAME:
					PlayedCard.ShowCover();
					Stat.DBL_end = true;
					Game.setScreen(Parent,null);
					_Module = MODULE_IDLE;
					break;
			}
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
		for ( int i = 0; i < Card.size(); i++)
			Card.elementAt(i).update(deltaTime);
	}

	public void render(float deltaTime) 
	{
		Game.AdMob.ShowBanner();
		Background.render(deltaTime);
		font.setColor(1,1,1,1);
		font.getData().setScale(DEFAULT_FONT_SIZE);
		RenderText(MessageBox, 25, 470);

		// Credits above 999999 use the default font size instead of the large one.
		if ( Stat.Credit > 999999 )
			font.getData().setScale(DEFAULT_FONT_SIZE);
		else
			font.getData().setScale(LARGE_FONT_SIZE);		
		RenderRight ("" + Stat.Credit,783,310);
		
		if ( Stat.DBL_Win > 0 )
			RenderRight ("" + Stat.DBL_Win,783,350);
		for ( int i = 0; i < Card.size(); i++)
			Card.elementAt(i).render(deltaTime);		
		PlayedCard.render(deltaTime);
	}
	
	public void UnloadContent()
	{
		
	}
	
	@Override
	public boolean keyDown(int keycode) 
	{
		// The back key leaves the same way as END_GAME does.
		if ( keycode == KeyEvent.KEYCODE_BACK )
		{
			Stat.DBL_end = true;
			Game.setScreen(Parent, null);
			_Module = MODULE_IDLE;
			return true;
		}
		return false;		
	}
	
	@Override
	public boolean CanShowMenu()
	{
		return false;
	}	
}
