/*
 * Runs a double-up gamble on the pending win held in Stat.DBL_Win: the player guesses the colour
 * or suit of a dealt card to multiply the win or lose it, or collects. update drives a state
 * machine in _Module, one step per frame unless Delay is counting down. The steps run from IDLE
 * through RESET, BEGIN_GAME, the wait for a guess, SHOW_CARD, EVALUATE_WIN and TRANSFERT_WIN,
 * looping back to RESET after a win and going to END_GAME otherwise. END_GAME and the Back key
 * both set Stat.DBL_end and return to the parent screen.
 */
package com.beldezo.keno.G2;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLCard;
import com.beldezo.keno.FrameWork.SLDeckCard;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLSound;
import com.beldezo.keno.FrameWork.SLTexture2D;

import java.util.Vector;

public class DoubleScreen extends SLScreen {
	public DoubleScreen(SLGame g) {
		super(g);
	}

	public final int MODULE_IDLE = 1;
	public final int MODULE_RESET = 2;
	public final int MODULE_WAITACTION_BIG = 30;

	public final int MODULE_BEGIN_GAME = 4;
	public final int MODULE_SHOW_CARD = 5;
	public final int MODULE_EVALUATE_WIN = 6;
	public final int MODULE_TRANSFERT_WIN = 7;
	public final int MODULE_END_GAME = 8;

	SLSound SButton;
	SLSound SWin1;
	SLSound SWin2;


	/**
	 * History strip of six small cards, oldest on the left; TRANSFERT_WIN shifts it by one after
	 * every guess.
	 */
	Vector<SLCard> Card = new Vector<SLCard>();
	int _Module = MODULE_IDLE;
	int currentCardValue = 0;
	SLDeckCard Deck = null;
	SLTexture2D Background = null;

	SLButton BRed = null;
	SLButton BBlack = null;
	SLButton BCarreau = null;
	SLButton BPique = null;
	SLButton BCoeur = null;
	SLButton BTrefle = null;
	SLButton BCollect = null;

	String MessageBox = "Game Over";
	SLCard PlayedCard = null;

	@Override
	public void createScreen() {
		Deck = new SLDeckCard();

		Background = new SLTexture2D(this, "doublescreen_background_big", 0, 0);
		PlayedCard = new SLCard(this, 2, 101);
		PlayedCard.Place(174, 205);
		PlayedCard.Scale = 88;
		PlayedCard.Visible = true;

		BRed = new SLButton(this, 15, 175, 130, 90);
		BBlack = new SLButton(this, 15, 330, 130, 90);
		BCarreau = new SLButton(this, 335, 220, 95, 75);
		BPique = new SLButton(this, 335, 140, 95, 75);
		BCoeur = new SLButton(this, 335, 300, 95, 75);
		BTrefle = new SLButton(this, 335, 380, 95, 75);
		BCollect = new SLButton(this, 665, 380, 130, 90);

		SButton = new SLSound(Game, "button.mp3");
		SWin1 = new SLSound(Game, "coinsoe2.mp3");
		SWin2 = new SLSound(Game, "coins2.mp3");

		// The six history cards sit 37 pixels apart, from x 465 to 650, all at y 79.
		SLCard nCard = new SLCard(this, 2);
		nCard.SetCard(0, true, false);
		nCard.Scale = 88;
		nCard.Place(465, 79);
		Card.add(nCard);

		nCard = new SLCard(this, 2);
		nCard.SetCard(0, true, false);
		nCard.Scale = 88;
		nCard.Place(502, 79);
		Card.add(nCard);

		nCard = new SLCard(this, 2);
		nCard.SetCard(0, true, false);
		nCard.Scale = 88;
		nCard.Place(539, 79);
		Card.add(nCard);

		nCard = new SLCard(this, 2);
		nCard.SetCard(0, true, false);
		nCard.Scale = 88;
		nCard.Place(576, 79);
		Card.add(nCard);

		nCard = new SLCard(this, 2);
		nCard.SetCard(0, true, false);
		nCard.Scale = 88;
		nCard.Place(613, 79);
		Card.add(nCard);

		nCard = new SLCard(this, 2);
		nCard.SetCard(0, true, false);
		nCard.Scale = 88;
		nCard.Place(650, 79);
		Card.add(nCard);
	}

	public void UnloadContent() {
	}

	@Override
	public void update(float fdelta) {
		// Delay is counted in update calls; while it is above zero the state machine waits, but
		// the components below still update.
		if (Delay > 0)
			Delay--;
		else {
			switch (_Module) {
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
			case MODULE_BEGIN_GAME:
				Deck.ShuffleDeck(1);

				// The drawn card number is kept so SHOW_CARD can set the same card again with its
				// other flags.
				currentCardValue = Deck.GetNextCard();
				PlayedCard.SetCard(currentCardValue, false, false);
				_Module = MODULE_WAITACTION_BIG;
				break;

			case MODULE_WAITACTION_BIG:
				if (Touch != null) {
					if (BCollect.isTouched(Touch)) {
						SButton.Play();
						Delay = 10;

						_Module = MODULE_END_GAME;
					}
					
					// Red wins on a diamond or heart and doubles DBL_Win, so 50 credits become 100
					// on a heart; a miss sets it to zero.
					if (BRed.isTouched(Touch)) {
						SButton.Play();
						if (PlayedCard.GetColor() == SLCard.DIAMOND || PlayedCard.GetColor() == SLCard.HEART) // Win
							Stat.DBL_Win *= 2;
						else
							Stat.DBL_Win = 0;

						_Module = MODULE_SHOW_CARD;
					}
					if (BBlack.isTouched(Touch)) {
						SButton.Play();
						if (PlayedCard.GetColor() == SLCard.CLUB || PlayedCard.GetColor() == SLCard.SPADE)
							Stat.DBL_Win *= 2;
						else
							Stat.DBL_Win = 0;

						_Module = MODULE_SHOW_CARD;
					}
					// A correct single suit pays four times, so 50 becomes 200 on a diamond; the
					// wrong suit sets the win to zero.
					if (BCarreau.isTouched(Touch)) {
						SButton.Play();
						if (PlayedCard.GetColor() == SLCard.DIAMOND) // Win
							Stat.DBL_Win *= 4;
						else
							Stat.DBL_Win = 0;

						_Module = MODULE_SHOW_CARD;
					}
					if (BPique.isTouched(Touch)) {
						SButton.Play();
						if (PlayedCard.GetColor() == SLCard.SPADE)
							Stat.DBL_Win *= 4;
						else
							Stat.DBL_Win = 0;

						_Module = MODULE_SHOW_CARD;
					}
					if (BCoeur.isTouched(Touch)) {
						SButton.Play();
						if (PlayedCard.GetColor() == SLCard.HEART)
							Stat.DBL_Win *= 4;
						else
							Stat.DBL_Win = 0;

						_Module = MODULE_SHOW_CARD;
					}
					if (BTrefle.isTouched(Touch)) {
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
			
			case MODULE_SHOW_CARD:
				PlayedCard.SetCard(currentCardValue, true, true);

				_Module = MODULE_EVALUATE_WIN;
				break;
			case MODULE_EVALUATE_WIN:
				// A non-zero DBL_Win here means the guess was right; one of two win sounds is
				// picked at random, and the message uses the singular "credit" only for exactly 1.
				if (Stat.DBL_Win != 0)
				{
					if(rng.nextInt(2) == 0)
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
				// Each card takes its right neighbour's number, which drops the leftmost; the
				// played card then goes in the last slot, so cards A B C D E F become B C D E F
				// plus the new card.
				for (int i = 0; i < Card.size() - 1; i++)
					Card.elementAt(i).SetCard(Card.elementAt(i + 1).GetCardNo(), true, false);
				
				Card.elementAt(Card.size() - 1).SetCard(PlayedCard.GetCardNo(), true, false);

				// A 40-update pause keeps the revealed card and message on screen before the next
				// round or the exit.
				Delay = 40;
				if (Stat.DBL_Win != 0)
					_Module = MODULE_RESET;
				else
					_Module = MODULE_END_GAME;
				break;
			// Sets the shared Stat.DBL_end flag; going back to IDLE makes the next visit discard
			// any stale tap and start again from RESET.
			case MODULE_END_GAME:
				PlayedCard.ShowCover();
				Stat.DBL_end = true;
				Game.setScreen(Parent, null);
				_Module = MODULE_IDLE;
				break;
			}
		}

		// Update components
		Background.update(fdelta);
		BRed.update(fdelta);
		BBlack.update(fdelta);
		BCarreau.update(fdelta);
		BPique.update(fdelta);
		BCoeur.update(fdelta);
		BTrefle.update(fdelta);
		BCollect.update(fdelta);
		PlayedCard.update(fdelta);

		for (int i = 0; i < Card.size(); i++)
			Card.elementAt(i).update(fdelta);

	}

	@Override
	public void render(float fdelta) {
		Game.AdMob.ShowBanner();

		Background.render(fdelta);
		font.setColor(1, 1, 1, 1);
		font.getData().setScale(DEFAULT_FONT_SIZE);
		RenderText(MessageBox, 25, 470);

		// Credits above 999999 have seven or more digits and are drawn at the default size rather
		// than the large one.
		if (Stat.Credit > 999999)
			font.getData().setScale(DEFAULT_FONT_SIZE);
		else
			font.getData().setScale(LARGE_FONT_SIZE);
		RenderRight("" + Stat.Credit, 783, 310);

		if (Stat.DBL_Win > 0)
			RenderRight("" + Stat.DBL_Win, 783, 350);

		for (int i = 0; i < Card.size(); i++)
			Card.elementAt(i).render(fdelta);

		PlayedCard.render(fdelta);
	}

	/**
	 * Back ends the gamble like END_GAME, setting DBL_end, returning to the parent and resetting
	 * to IDLE, but it does not cover the card.
	 */
	@Override
	public boolean keyDown(int key) {
		// Back Keys
		if (key == com.badlogic.gdx.Input.Keys.BACK) {
			Stat.DBL_end = true;
			Game.setScreen(Parent, null);
			_Module = MODULE_IDLE;
			return true;
		}

		return false;
	}

	@Override
	public boolean CanShowMenu() {
		return false;
	}
}
