package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static com.beldezo.keno.TestSupport.*;
import static org.junit.Assert.*;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLCard;
import com.beldezo.keno.FrameWork.SLStatInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoubleUpTest {
	/** Taps of the suit areas by suit code (1 club, 2 diamond, 3 spade, 4 heart). */
	static final int[][] SUIT = {null, {382, 390}, {382, 257}, {382, 177}, {382, 337}};
	/** Taps of RED (2, 4) and BLACK (1, 3), by suit % 2. */
	static final int[][] COLOUR = {{80, 220}, {80, 375}};

	static Object field(String name) {
		return get(game().screen, name);
	}

	static SLStatInfo stat() {
		return game().Stat;
	}

	static void guess(int[] at) {
		tap(at[0], at[1]);
	}

	/** From the splash to the game, with DOUBLE UP on and SPEED 5 set by OptionScreen taps, and a card picked. */
	static void startIn(String game, int x, int y) {
		start();
		assertTrue(framesUntil("SelectGame", 200));
		open(x, y, game);
		open(645, 22, "MenuScreen");
		open(165, 225, "OptionScreen");
		tap(465, 345);
		// SPEED steps on each tap, and the loop stops as soon as it reads 5, so at most four taps
		// are spent whatever the starting speed; the assertions below confirm the result.
		for (int i = 0; i < 4 && stat().Speed != 5; i++)
			tap(465, 225);
		assertTrue(stat().DoubleUp);
		assertEquals(5, stat().Speed);
		open(690, 440, game);
	}

	/** Picks numbers 1 and 2 (G2: FAST PICK of its four cards) when the card is empty. */
	static void pick() {
		Object card = field("Card");
		// G2 keeps a list of four cards and the other games a single KenoCard; only the first card
		// is checked for picks.
		if (card instanceof List)
			card = ((List<?>) card).get(0);
		// Tapping a picked number unpicks it, so numbers are only tapped on an empty card;
		// otherwise the picks kept from the last round would be toggled off.
		if (((KenoCard) card).NbCaseSelect() > 0)
			return;
		if (screen().startsWith("G2")) {
			tap(745, 15);
		} else {
			tap(26, 99);
			tap(85, 99);
		}
	}

	/** Plays rounds (declining G4's extra ball) until one wins and DOUBLE UP is offered; returns the win. */
	static int winRound() {
		pick();
		for (int round = 0; round < 40; round++) {
			// A win that offers DOUBLE UP is not counted yet, so the wait below ends either on the
			// count changing or on BDblUp turning on.
			int rounds = stat().GameWin + stat().GameLose;
			tap(690, 405);
			for (int f = 0; f < 300 && stat().GameWin + stat().GameLose == rounds; f++) {
				if (((SLButton) field("BDblUp")).Status == SLButton.STATUS_ON)
					return (Integer) field("TotalWin");
				if (screen().equals("G4.MainScreen") && ((SLButton) field("BBuyMore")).Status == SLButton.STATUS_ON)
					tap(690, 405);
				frames(1);
			}
			// A few frames after a counted round let the screen settle before the next PLAY.
			frames(5);
		}
		throw new AssertionError("no win in 40 rounds");
	}

	/** Taps DOUBLE UP and checks the stake handed over. */
	static void enterDouble(String game, int stake) {
		tap(610, 392);
		// Builds the double screen's name from the game's first three characters, e.g.
		// "G1.MainScreen" gives "G1.DoubleScreen".
		assertEquals(game.substring(0, 3) + "DoubleScreen", screen());
		assertEquals(stake, stat().DBL_Win);
		assertFalse(stat().DBL_end);
	}

	/** Runs frames until the DoubleScreen waits for a guess; returns the face-down card's code. */
	static int awaitGuess() {
		// A _Module of 30 means the screen waits for a guess; TypeShow 0 means the card is still
		// face down.
		for (int f = 0; f < 100 && (Integer) field("_Module") != 30; f++)
			frames(1);
		assertEquals(30, field("_Module"));
		assertEquals(0, ((SLCard) field("PlayedCard")).TypeShow);
		return (Integer) field("currentCardValue");
	}

	/** A guess, a second tap while the card is shown, BACK: on the next visit the new card still waits for a guess. */
	static void tapLeftIsNoGuessNextVisit(String game) {
		enterDouble(game, winRound());
		awaitGuess();
		guess(COLOUR[0]);
		// The second tap lands while the card is shown and must not count as a guess for the next
		// card.
		guess(COLOUR[0]);
		back();
		assertTrue(framesUntil(game, 100));
		frames(5);
		int stake = winRound();
		enterDouble(game, stake);
		awaitGuess();
		// After a few more frames the screen still waits and the stake is unchanged, so no earlier
		// tap was applied as a guess.
		frames(3);
		assertEquals(30, field("_Module"));
		assertEquals(stake, stat().DBL_Win);
		back();
		assertTrue(framesUntil(game, 100));
		frames(5);
	}

	/** Back in the game: the result handed back with DBL_end, credited and the round counted. */
	static void handedBack(String game, int credit, int win, int gameWin, int gameLose) {
		assertTrue(framesUntil(game, 100));
		assertTrue(stat().DBL_end);
		assertEquals(win, stat().DBL_Win);
		frames(3);
		assertEquals(credit + win, stat().Credit);
		// The round is counted only when the result comes back: a win above 0 adds to GameWin and
		// 0 adds to GameLose.
		assertEquals(gameWin + (win > 0 ? 1 : 0), stat().GameWin);
		assertEquals(gameLose + (win > 0 ? 0 : 1), stat().GameLose);
	}

	@Test
	public void aG1WinGuessedRedEndsWithTwiceTheStakeAfterCollectOrNothingAfterAMiss() {
		startIn("G1.MainScreen", 275, 250);
		int stake = winRound(), credit = stat().Credit, won = stat().GameWin, lost = stat().GameLose;
		enterDouble("G1.MainScreen", stake);
		awaitGuess();
		guess(COLOUR[0]);
		int suit = ((SLCard) field("PlayedCard")).GetColor();
		boolean red = suit == SLCard.DIAMOND || suit == SLCard.HEART;
		// RED pays x2 on a diamond or a heart, e.g. stake 10 gives 20, and loses everything on a
		// club or a spade.
		assertEquals(red ? 2 * stake : 0, stat().DBL_Win);
		if (red) {
			awaitGuess();
			// COLLECT hands the doubled stake back.
			tap(730, 425);
		}
		handedBack("G1.MainScreen", credit, red ? 2 * stake : 0, won, lost);
	}

	/**
	 * Each suit area pays x4 on its own suit, each colour x2,
	 * the card is shown and joins the six-card row; BACK collects. Runs visits until every area has paid.
	 */
	@Test
	public void eachSuitAndColourPaysOnItsCardsAndBackCollectsTheStake() {
		startIn("G1.MainScreen", 275, 250);
		boolean[] suitPaid = new boolean[5], colourPaid = new boolean[2];
		List<Integer> played = new ArrayList<>();
		for (int visit = 0; visit < 6; visit++) {
			int stake = winRound(), credit = stat().Credit, won = stat().GameWin, lost = stat().GameLose;
			enterDouble("G1.MainScreen", stake);
			for (int n = 0; n < 8; n++) {
				// A card code is the suit times 100 plus the rank 1..13, e.g. 312 is rank 12 of
				// suit 3.
				int code = awaitGuess(), suit = code / 100;
				assertTrue(code + " is no card", suit >= 1 && suit <= 4 && code % 100 >= 1 && code % 100 <= 13);
				// Each suit is guessed by its own area once, and the other guesses go by colour.
				// Every guess wins because the code is read first, e.g. a stake of 5 becomes 20 on
				// a suit and then 40 on a colour.
				boolean bySuit = !suitPaid[suit];
				guess(bySuit ? SUIT[suit] : COLOUR[suit % 2]);
				stake *= bySuit ? 4 : 2;
				assertEquals("card " + code, stake, stat().DBL_Win);
				SLCard card = (SLCard) field("PlayedCard");
				assertEquals(code, card.GetCardNo());
				assertEquals(suit, card.GetColor());
				if (bySuit)
					suitPaid[suit] = true;
				else
					colourPaid[suit % 2] = true;
				played.add(code);
				awaitGuess();
				List<?> row = (List<?>) field("Card");
				for (int i = 0; i < 6; i++) {
					// The row shows the last six played cards, oldest first; places before the
					// first card hold 0. With two cards played, places 0..3 are 0 and places 4 and
					// 5 hold them.
					int at = played.size() - 6 + i;
					assertEquals(at < 0 ? 0 : played.get(at), ((SLCard) row.get(i)).GetCardNo());
				}
			}
			back();
			handedBack("G1.MainScreen", credit, stake, won, lost);
			if (suitPaid[1] && suitPaid[2] && suitPaid[3] && suitPaid[4] && colourPaid[0] && colourPaid[1])
				return;
		}
		fail("not every area paid in 6 visits");
	}

	/** A suit of the card's colour but not its suit loses: stake 0, "Game Over", back with nothing. */
	@Test
	public void theOtherSuitOfTheCardsColourLosesTheStake() {
		startIn("G1.MainScreen", 275, 250);
		int stake = winRound(), credit = stat().Credit, won = stat().GameWin, lost = stat().GameLose;
		enterDouble("G1.MainScreen", stake);
		int suit = awaitGuess() / 100;
		// Swaps to the other suit of the same colour: even suits pair 2 with 4 (6 - suit), odd
		// suits pair 1 with 3 (4 - suit).
		guess(SUIT[suit % 2 == 0 ? 6 - suit : 4 - suit]);
		assertEquals(0, stat().DBL_Win);
		frames(2);
		assertEquals("Game Over", field("MessageBox"));
		handedBack("G1.MainScreen", credit, 0, won, lost);
		tapLeftIsNoGuessNextVisit("G1.MainScreen");
	}

	/**
	 * G2 to G5: a win opens the game's DoubleScreen, the card's own suit area pays x4, then COLLECT
	 * (G2, G4) or BACK (G3, G5) hands the stake back to be credited.
	 */
	@Test
	public void theOtherGamesOpenTheirDoubleScreenFromAWinAndCreditItsResult() {
		startIn("G2.MainScreen4", 545, 250);
		doubleOnce("G2.MainScreen4", false);
		back();
		// From G2, BACK leads to SelectGame. The right arrow turns to the page where G3 and G4
		// sit, and one more right arrow leads to the page with G5.
		open(750, 250, "SelectGame");
		open(275, 250, "G3.MainScreenCave");
		doubleOnce("G3.MainScreenCave", true);
		back();
		open(545, 250, "G4.MainScreen");
		doubleOnce("G4.MainScreen", false);
		back();
		open(750, 250, "SelectGame");
		open(275, 250, "G5.MainScreen");
		doubleOnce("G5.MainScreen", true);
	}

	static void doubleOnce(String game, boolean byBack) {
		int stake = winRound(), credit = stat().Credit, won = stat().GameWin, lost = stat().GameLose;
		enterDouble(game, stake);
		int code = awaitGuess();
		guess(SUIT[code / 100]);
		assertEquals("card " + code, 4 * stake, stat().DBL_Win);
		awaitGuess();
		if (byBack)
			back();
		else
			tap(730, 425);
		handedBack(game, credit, 4 * stake, won, lost);
		tapLeftIsNoGuessNextVisit(game);
	}
}
