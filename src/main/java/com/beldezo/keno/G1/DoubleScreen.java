/*
 * Runs the double-up gamble offered on a pending win: a card is drawn, and the player guesses its
 * colour or suit or collects, which doubles, quadruples or zeroes Stat.DBL_Win. update drives a
 * state machine held in _Module and moves at most one state per call, and only once Delay has
 * counted down. The path is IDLE, RESET, BEGIN_GAME, the wait for a tap, SHOW_CARD, EVALUATE_WIN
 * and TRANSFERT_WIN. From there it loops back to RESET while a win remains or goes to END_GAME.
 * Leaving by collect, loss or the back key sets Stat.DBL_end and returns to the parent screen.
 */
package com.beldezo.keno.G1;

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
	SLSound			SButton, SWin1,SWin2;

	/**
	 * States compared in the switch of update. Case labels need constants, and these initialised
	 * final fields qualify; only their distinctness matters.
	 */
	public final int MODULE_IDLE = 1;
	public final int MODULE_RESET = 2;
	public final int MODULE_WAITACTION_BIG = 30;
	public final int MODULE_BEGIN_GAME = 4;
	public final int MODULE_SHOW_CARD = 5;
	public final int MODULE_EVALUATE_WIN = 6;
	public final int MODULE_TRANSFERT_WIN = 7;
	public final int	MODULE_END_GAME = 8;
	
	/**
	 * Six history cards shown in a row, oldest at index 0.
	 */
	Vector<SLCard> 		Card = new Vector<SLCard>();
	int 	_Module = MODULE_IDLE;
	int		currentCardValue = 0;
	SLDeckCard			Deck = null;
	SLTexture2D			Background = null;	
	SLButton		BRed = null,BBlack = null,BCarreau = null,BPique = null,BCoeur = null,BTrefle = null,BCollect = null;
	String	MessageBox = "Game Over";
	SLCard				PlayedCard = null ;
		
	public DoubleScreen(SLGame game)
	{
		super(game);
	}

	public void createScreen() 
	{
		Deck = new SLDeckCard();
		Background = new SLTexture2D(this, "doublescreen_background_big",0,0);
		PlayedCard = new SLCard(this,2,101);
		PlayedCard.Place(174f, 205f);
		PlayedCard.Scale = 88;
		PlayedCard.Visible = true;		
		//Red / Black
		BRed = new SLButton(this,15,175f,130f,90f);
		BBlack = new SLButton(this,15f,330f,130f,90f);
		//Suits
		BCarreau = new SLButton(this,335f,220f,95f,75f);
		BPique = new SLButton(this,335f,140f,95f,75f);
		BCoeur = new SLButton(this,335f,300f,95f,75f);
		BTrefle = new SLButton(this,335f,380f,95f,75f);
		//Collect
		BCollect = new SLButton(this,665f,380f,130f,90f);
		SButton = new SLSound(Game, "button.mp3");
		SWin1 = new SLSound(Game, "coinsoe2.mp3");
		SWin2 = new SLSound(Game, "coins2.mp3");
		SLCard C1,C2,C3,C4,C5,C6;
		
		// History slots start at card 0 with the same flags the shift in TRANSFERT_WIN later uses,
		// placed 37 units apart from x 465.
		C1 = new SLCard(this,2);
		C1.SetCard(0, true, false);
		C1.Scale = 88;
		
		C1.Place(465f, 79f);
		Card.add(C1);

		C2 = new SLCard(this,2);
		C2.SetCard(0, true, false);
		C2.Scale = 88;
		C2.Place(502f, 79f);
		Card.add(C2);

		C3 = new SLCard(this,2);
		C3.SetCard(0, true, false);
		C3.Scale = 88;
		C3.Place(539f, 79f);
		Card.add(C3);

		C4 = new SLCard(this,2);
		C4.SetCard(0, true, false);
		C4.Scale = 88;
		C4.Place(576f, 79f);
		Card.add(C4);

		C5 = new SLCard(this,2);
		C5.SetCard(0, true, false);
		C5.Scale = 88;
		C5.Place(613f, 79f);
		Card.add(C5);

		C6 = new SLCard(this,2);
		C6.SetCard(0, true, false);
		C6.Scale = 88;
		C6.Place(650f, 79f);
		Card.add(C6);		
	}	
	public void update	(float deltaTime)
	{
		//Temporisation
		if (Delay > 0)
		{
			Delay--;
		}else
		{
		switch(_Module)
		{		
			case MODULE_IDLE:
				// A tap left from the last visit is no guess on this one.
				Touch = null;
				_Module = MODULE_RESET;
				break;
			// Every button is switched on again and the card covered before each round, including
			// the rounds that follow a win.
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
			case MODULE_BEGIN_GAME:
				Deck.ShuffleDeck(1);
				currentCardValue = Deck.GetNextCard();
				PlayedCard.SetCard(currentCardValue, false, false);
				
				_Module = MODULE_WAITACTION_BIG;
				break;
				case MODULE_WAITACTION_BIG:
					// Each button is checked against the same tap. A right colour doubles the
					// pending win, a right suit quadruples it, and a miss sets it to 0. With
					// DBL_Win 5, Red on a heart gives 10 and Spade on a heart gives 0.
					if(Touch != null)
					{	
					if(BCollect.isTouched(Touch))
					{
						SButton.Play();
						Delay = 10;
						_Module = MODULE_END_GAME;
					}
					if(BRed.isTouched(Touch))
					{
						SButton.Play();
						if (PlayedCard.GetColor() == SLCard.DIAMOND || PlayedCard.GetColor() == SLCard.HEART)
						{//Red//Carreau &Coeur
							Stat.DBL_Win = Stat.DBL_Win*2;
						}else
						{
							Stat.DBL_Win = 0;
						}
						_Module = MODULE_SHOW_CARD;
					}
					if(BBlack.isTouched(Touch))
					{
						SButton.Play();
						if (PlayedCard.GetColor() == SLCard.CLUB || PlayedCard.GetColor() == SLCard.SPADE)
						{//Black//Trefle &Pique
							Stat.DBL_Win = Stat.DBL_Win*2;
						}else
						{
							Stat.DBL_Win = 0;
						}
						_Module = MODULE_SHOW_CARD;
					}
					if(BCarreau.isTouched(Touch))
					{
						SButton.Play();
						if (PlayedCard.GetColor() == SLCard.DIAMOND)
						{
							Stat.DBL_Win = Stat.DBL_Win*4;
						}else
						{
							Stat.DBL_Win = 0;
						}
						_Module = MODULE_SHOW_CARD;
					}
					if(BPique.isTouched(Touch))
					{
						SButton.Play();
						if (PlayedCard.GetColor() == SLCard.SPADE)
						{
							Stat.DBL_Win = Stat.DBL_Win*4;
						}else
						{
							Stat.DBL_Win = 0;
						}						
						_Module = MODULE_SHOW_CARD;
					}
					if(BCoeur.isTouched(Touch))
					{
						SButton.Play();
						if (PlayedCard.GetColor() == SLCard.HEART)
						{
							Stat.DBL_Win = Stat.DBL_Win*4;
						}else
						{
							Stat.DBL_Win = 0;
						}
						_Module = MODULE_SHOW_CARD;
					}
					if(BTrefle.isTouched(Touch))
					{
						SButton.Play();
						if (PlayedCard.GetColor() == SLCard.CLUB)
						{
							Stat.DBL_Win = Stat.DBL_Win*4;
						}else
						{
							Stat.DBL_Win = 0;
						}
						_Module = MODULE_SHOW_CARD;
					}					
					// The tap is consumed whether or not it hit a button, so it is not read again
					// on the next call.
					Touch = null;
					}					
					break;	
			case MODULE_SHOW_CARD:
				// The drawn card is set again, this time with both flags true, before the result
				// is evaluated.
				PlayedCard.SetCard(currentCardValue,true,true);
				_Module = MODULE_EVALUATE_WIN;
				
				break;
			case MODULE_EVALUATE_WIN:
				if (Stat.DBL_Win != 0)
				{
					if (rng.nextInt(2) == 0) SWin2.Play();
					else SWin1.Play();					
					// Exactly 1 credit gets the singular wording.
					if (Stat.DBL_Win == 1)
						MessageBox = "You win " + Stat.DBL_Win + " credit";
					else
						MessageBox = "You win " + Stat.DBL_Win + " credits";
				}else
				{
					MessageBox = "Game Over";
				}
				Delay = 10;
				_Module = MODULE_TRANSFERT_WIN;
				break;
			case MODULE_TRANSFERT_WIN:
				//Shift the history cards left and append the played card
				for(int i=0;i<Card.size()-1;i++)
				{
					Card.elementAt(i).SetCard(Card.elementAt(i+1).GetCardNo(), true, false);
				}
				Card.elementAt(Card.size()-1).SetCard(PlayedCard.GetCardNo(), true, false);
				Delay = 40;
				// A surviving win loops back to RESET for another guess after the pause, and a
				// zero win ends the gamble.
				if (Stat.DBL_Win !=0)
				{
					_Module = MODULE_RESET;
				}else
				{
					_Module = MODULE_END_GAME;
				}
				break;
			case MODULE_END_GAME:
				PlayedCard.ShowCover();//Remise en mode Cache
				// Returning _Module to IDLE makes the next visit start with a fresh RESET.
				Stat.DBL_end = true;
				Game.setScreen(Parent, null);
				_Module = MODULE_IDLE;
				break;
		}//switch		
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
		for(int i=0;i<Card.size();i++)
		{
			Card.elementAt(i).update(deltaTime);
		}
	}
	public void render	(float deltaTime)
	{
		Game.AdMob.ShowBanner();
		Background.render(deltaTime);
		
		font.setColor(1, 1, 1, 1);
		font.getData().setScale(DEFAULT_FONT_SIZE);		
		RenderText(MessageBox,25f,470f);
		// Credits above 999999 are drawn at the default scale rather than the large one.
		if(Stat.Credit>999999)
		{
			font.getData().setScale(DEFAULT_FONT_SIZE);
		}else{
			font.getData().setScale(LARGE_FONT_SIZE);
		}
		RenderRight(Stat.Credit+"",783,310);
		if (Stat.DBL_Win > 0)
		{
			RenderRight(Stat.DBL_Win+"",783,350);
		}
		for(int i=0;i<Card.size();i++)
		{
			Card.elementAt(i).render(deltaTime);
		}
		PlayedCard.render(deltaTime);
	}
	public boolean keyDown(int keycode) 
	{
		// Back leaves as END_GAME does but does not cover the card, and it leaves Stat.DBL_Win as
		// it stands.
		if (keycode == Keys.BACK)
		{
			Stat.DBL_end = true;
			Game.setScreen(Parent, null);
			_Module = MODULE_IDLE;
			return true;
		}
		return false;
	}
	public void UnloadContent(){}
	public boolean CanShowMenu()
	{
		return false;
	}	
}
