/*
 * Plays G2.MainScreen4, where four keno cards are played together, by taps and frame steps, and
 * checks the result through the screen's fields and the shared SLStatInfo. The cards live in a
 * Vector read from the screen's Card field; tapping a card area switches View from SMALL to BIG on
 * that card, where number taps, FAST PICK and PREV/NEXT act on the open card only. round() and
 * playRound() tap PLAY and wait for the round to be counted or for the double-up wait, and drawn()
 * checks that all four cards share the same 20 balls. The tests check each card's pay against
 * G2.OddTable at four bets a round, when PLAY is allowed, the big-view navigation, stats restored
 * after recreate, double up and auto play.
 */
package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static com.beldezo.keno.TestSupport.*;
import static org.junit.Assert.*;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLStatInfo;
import com.beldezo.keno.G2.OddTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** G2.MainScreen4, the four-card game, driven by taps. */
@RunWith(RobolectricTestRunner.class)
public class G2GameTest {
	/**
	 * Tap points of cards 0 to 3 in the small view; open(i) taps entry i.
	 */
	static final int[][] CARD_AREA = {{150, 175}, {150, 385}, {470, 175}, {470, 385}};
	static final int[] ROW_Y = {79, 125, 170, 215, 295, 341, 386, 431};
	/**
	 * Button status values and, below, the View values and _Module states the tests compare
	 * against.
	 */
	static final int ON = SLButton.STATUS_ON, OFF = SLButton.STATUS_OFF, HIDE = SLButton.STATUS_HIDE;
	static final int SMALL = 1, BIG = 2, WAIT = 30, DOUBLE_UP_WAIT = 62;

	static Object field(String name) {
		return get(game().screen, name);
	}

	static int status(String button) { return ((SLButton) field(button)).Status; }

	/**
	 * Card holds the four KenoCards, indexed 0 to 3 in the order of CARD_AREA.
	 */
	@SuppressWarnings("unchecked")
	static KenoCard card(int i) { return ((Vector<KenoCard>) field("Card")).get(i); }

	static SLStatInfo stat() { return game().Stat; }

	/**
	 * Waits for SelectGame, taps the G2 tile and checks that the game screen is shown.
	 */
	static void toG2() {
		assertTrue(framesUntil("SelectGame", 200));
		tap(545, 250);
		frames(5);
		assertEquals("G2.MainScreen4", screen());
	}

	/**
	 * Same board layout as the other games: for n = 80, column 9 gives x = 557 and row 7 gives y =
	 * 451.
	 */
	static void tapNumber(int n) { tap(59 * ((n - 1) % 10) + 26, ROW_Y[(n - 1) / 10] + 20); }

	/**
	 * Tapping a card area switches to the big view on that card, so later number taps go to card
	 * i.
	 */
	static void open(int i) {
		tap(CARD_AREA[i][0], CARD_AREA[i][1]);
		assertEquals(BIG, field("View"));
		assertEquals(i, field("CurrentCardIdx"));
	}

	static List<Integer> picks(int i) {
		List<Integer> p = new ArrayList<>();
		for (int n = 1; n <= 80; n++) if (card(i).Case.get(n - 1).Selected) p.add(n);
		return p;
	}

	static int hits(int i) {
		int h = 0;
		for (KenoCase c : card(i).Case) if (c.Selected && c.ExitNumber) h++;
		return h;
	}

	static int rounds() { return stat().GameWin + stat().GameLose; }

	/** Taps PLAY and runs frames until the round is counted or DOUBLE UP is offered. */
	static void round() {
		int rounds = rounds();
		tap(690, 405);
		for (int i = 0; i < 600 && rounds() == rounds && !field("_Module").equals(DOUBLE_UP_WAIT); i++) frames(1);
		frames(5);
	}

	/**
	 * Used only with DOUBLE UP off, since it requires the round to be counted and the screen to be
	 * idle again.
	 */
	static void playRound() {
		int rounds = rounds();
		round();
		assertEquals(rounds + 1, rounds());
		assertEquals(WAIT, field("_Module"));
	}

	/** MENU, OPTIONS, the toggles at the points given, QUIT. */
	static void options(int... xy) {
		tap(645, 22);
		tap(165, 225);
		for (int i = 0; i < xy.length; i += 2) tap(xy[i], xy[i + 1]);
		tap(690, 440);
		frames(5);
		assertEquals("G2.MainScreen4", screen());
	}

	/** The same 20 distinct balls are marked drawn on every card. */
	static List<Integer> drawn() {
		List<Integer> balls = new ArrayList<>();
		for (int n = 1; n <= 80; n++) if (card(0).Case.get(n - 1).ExitNumber) balls.add(n);
		assertEquals(20, balls.size());
		for (int i = 1; i < 4; i++)
			for (int n = 1; n <= 80; n++)
				assertEquals(balls.contains(n), card(i).Case.get(n - 1).ExitNumber);
		return balls;
	}

	@Test
	public void picksOnTheFourCardsByTapsAndARoundPaysEachCardFromTheOddTable() {
		start();
		toG2();
		for (int i = 0; i < 4; i++) {
			open(i);
			// Card i gets i+2 numbers from (7k+19i)%80+1; for card 3 with k = 4 that is
			// (28+57)%80+1 = 6.
			for (int k = 0; k < i + 2; k++) tapNumber((7 * k + 19 * i) % 80 + 1);
			// Returns from the big view to the small view.
			tap(615, 213);
			assertEquals(SMALL, field("View"));
		}
		for (int i = 0; i < 4; i++) {
			List<Integer> tapped = new ArrayList<>();
			for (int k = 0; k < i + 2; k++) tapped.add((7 * k + 19 * i) % 80 + 1);
			// picks() lists numbers in ascending order, so the tapped numbers are sorted before
			// comparing.
			tapped.sort(null);
			assertEquals(tapped, picks(i));
		}
		assertEquals(ON, status("BPlay"));
		int bet = stat().TotalBet, credit = stat().Credit;
		int[] ballData = stat().BallData.clone();

		playRound();
		List<Integer> balls = drawn();
		for (int n = 1; n <= 80; n++)
			assertEquals(ballData[n] + (balls.contains(n) ? 1 : 0), stat().BallData[n]);
		int pays = 0;
		// Each card is paid from the table by its own pick and hit counts at the same bet, and the
		// credit pays out four bets a round.
		for (int i = 0; i < 4; i++) pays += OddTable.GetOdds(i + 2, hits(i)) * bet;
		assertEquals(pays, field("TotalWin"));
		assertEquals(credit - 4 * bet + pays, stat().Credit);
	}

	@Test
	public void playIsOffWhileACardIsEmptyOrCreditIsShortOfFourBets() {
		start();
		assertTrue(framesUntil("SelectGame", 200));
		// Credit is set before the game opens, one short of four bets at the default bet of 10.
		stat().Credit = 39;
		toG2();
		assertEquals(OFF, status("BPlay"));
		open(0);
		tapNumber(5);
		tap(615, 213);
		assertEquals(OFF, status("BPlay"));
		// FAST PICK in the small view fills every card with ten picks, but 4 x 10 = 40 is more
		// than 39, so PLAY stays off.
		tap(745, 15);
		for (int i = 0; i < 4; i++) assertEquals(10, picks(i).size());
		assertEquals(10, stat().TotalBet);
		assertEquals(OFF, status("BPlay"));
		tap(690, 405);
		frames(20);
		assertEquals(39, stat().Credit);
		// The refused PLAY drew no balls.
		assertEquals(0, card(0).NbExitSelect());
		// BET steps 1..9 (4 x 9 = 36 <= 39), then 10 with credit 40 = 4 x 10.
		for (int bet = 1; bet <= 10; bet++) {
			if (bet == 10) stat().Credit = 40;
			tap(645, 72);
			assertEquals(bet, stat().TotalBet);
			assertEquals(ON, status("BPlay"));
		}
		// FAST PICK on a full open card clears only that card, and one empty card turns PLAY off
		// even with enough credit.
		open(3);
		tap(745, 15);
		assertEquals(0, picks(3).size());
		assertEquals(OFF, status("BPlay"));
		// Back in the small view, PLAY is ignored while card 3 is empty: the credit stays 40 and
		// the screen stays idle.
		tap(615, 213);
		tap(690, 405);
		frames(20);
		assertEquals(40, stat().Credit);
		assertEquals(WAIT, field("_Module"));
		tap(745, 15);
		assertEquals(ON, status("BPlay"));
		playRefusedBelow(40);
	}

	@Test
	public void cardAreasOpenTheBigViewWherePrevNextWrapReturnAndFastPickClearActOnTheOpenCard() {
		start();
		toG2();
		assertEquals(SMALL, field("View"));
		assertEquals(HIDE, status("BReturn"));
		open(2);
		assertEquals(0, picks(2).size());
		assertEquals(ON, status("BPrev"));
		assertEquals(ON, status("BNext"));
		assertEquals(ON, status("BReturn"));
		// From card 2, two taps at the lower point go to 3 and then wrap to 0; two at the upper
		// point wrap back to 3 and then go to 2.
		int[] steps = {3, 0, 3, 2};
		for (int k = 0; k < 4; k++) {
			tap(625, k < 2 ? 403 : 158);
			assertEquals(steps[k], field("CurrentCardIdx"));
			assertEquals(BIG, field("View"));
		}
		// In the big view FAST PICK fills only the open card; the other three stay empty.
		tap(745, 15);
		List<Integer> p = picks(2);
		assertEquals(10, p.size());
		for (int i : new int[] {0, 1, 3}) assertEquals(0, picks(i).size());
		// The lowest unpicked number does not change a card that already has ten picks.
		int free = 1;
		while (p.contains(free)) free++;
		tapNumber(free);
		assertEquals(p, picks(2));
		tapNumber(p.get(0));
		assertEquals(9, picks(2).size());
		// FAST PICK on a card with picks clears it.
		tap(745, 15);
		assertEquals(0, picks(2).size());
		tapNumber(free);
		tap(615, 213);
		assertEquals(SMALL, field("View"));
		assertEquals(HIDE, status("BPrev"));
		assertEquals(HIDE, status("BNext"));
		assertEquals(HIDE, status("BReturn"));
		assertEquals(Arrays.asList(free), picks(2));
		// From one card with one pick and three empty cards, small-view FAST PICK leaves all four
		// with ten picks and shows CLEAR; the next tap clears every card and shows PICK again.
		tap(745, 15);
		for (int i = 0; i < 4; i++) assertEquals(10, picks(i).size());
		assertEquals(ON, status("BClear"));
		tap(745, 15);
		for (int i = 0; i < 4; i++) assertEquals(0, picks(i).size());
		assertEquals(ON, status("BPick"));
	}

	@Test
	public void aRoundCountsOneStatPerCardAndPicksAndStatsComeBackAfterARestart() {
		start();
		toG2();
		// All four cards get ten picks; card 1 is then cleared and given just 80 and 79; BET wraps
		// from 10 to 1.
		tap(745, 15);
		open(1);
		tap(745, 15);
		tapNumber(80);
		tapNumber(79);
		tap(615, 213);
		tap(645, 72);
		int bet = stat().TotalBet, cashPlayed = stat().CashPlayed, wins = stat().GameWin;
		int[] winData = stat().WinDataG2.clone();

		playRound();
		drawn();
		int total = 0;
		List<List<Integer>> played = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			List<Integer> p = picks(i);
			played.add(p);
			int pay = OddTable.GetOdds(p.size(), hits(i)) * bet;
			total += pay;
			// Each card counts once per round, in slot picks*10+hits if it pays and picks*10 if
			// not; card 1 with 2 picks both hit and paying goes to slot 22.
			winData[p.size() * 10 + (pay > 0 ? hits(i) : 0)]++;
			// LastCase4Played[i] holds card i's picks in ascending order, padded with zeros to ten
			// entries.
			int[] saved = new int[10];
			for (int k = 0; k < p.size(); k++) saved[k] = p.get(k);
			assertArrayEquals(saved, stat().LastCase4Played[i]);
		}
		assertEquals(2, played.get(1).size());
		assertArrayEquals(winData, stat().WinDataG2);
		// GameWin counts the round once if any card paid, not once per paying card.
		assertEquals(wins + (total > 0 ? 1 : 0), stat().GameWin);
		assertEquals(cashPlayed + 4 * bet, stat().CashPlayed);
		int credit = stat().Credit;

		// After recreate the picks of all four cards, the slot counts, credit and bet must all
		// come back.
		recreate();
		toG2();
		for (int i = 0; i < 4; i++) assertEquals(played.get(i), picks(i));
		assertArrayEquals(winData, stat().WinDataG2);
		assertEquals(credit, stat().Credit);
		assertEquals(bet, stat().TotalBet);
		// FAST PICK on filled cards clears all four and zeroes their saved picks.
		tap(745, 15);
		for (int i = 0; i < 4; i++) {
			assertEquals(0, picks(i).size());
			assertArrayEquals(new int[10], stat().LastCase4Played[i]);
		}
	}

	@Test
	public void aWinGoesThroughG2DoubleScreenAndAutoPlayRepeatsRoundsUntilStop() {
		start();
		toG2();
		options(465, 345);
		assertTrue(stat().DoubleUp);
		tap(745, 15);
		int bet = stat().TotalBet, credit = stat().Credit;
		// Credit is read before each round, so after the loop it holds the credit before the
		// winning round.
		for (int n = 0; n < 20 && !field("_Module").equals(DOUBLE_UP_WAIT); n++) {
			credit = stat().Credit;
			round();
		}
		int win = (Integer) field("TotalWin");
		assertTrue(win > 0);
		// While DOUBLE UP is offered, only the four bets are deducted; the win is not yet
		// credited.
		assertEquals(credit - 4 * bet, stat().Credit);
		// DOUBLE UP opens G2.DoubleScreen holding the whole win as the stake; COLLECT there brings
		// it back.
		tap(610, 392);
		frames(5);
		assertEquals("G2.DoubleScreen", screen());
		assertEquals(win, stat().DBL_Win);
		tap(730, 425);
		assertTrue(framesUntil("G2.MainScreen4", 30));
		frames(5);
		assertEquals(credit - 4 * bet + win, stat().Credit);
		assertEquals(WAIT, field("_Module"));

		// Turns AUTO PLAY on and DOUBLE UP off, so wins are credited at once and rounds keep
		// going.
		options(265, 345, 465, 345);
		assertTrue(stat().AutoPlay);
		assertFalse(stat().DoubleUp);
		int rounds = rounds(), cashWin = stat().CashWin;
		credit = stat().Credit;
		tap(690, 405);
		// Auto play must count two rounds on its own within 900 frames; the stop button then shows
		// at PLAY's place.
		for (int i = 0; i < 900 && rounds() < rounds + 2; i++) frames(1);
		assertEquals(rounds + 2, rounds());
		assertEquals(ON, status("BStop"));
		tap(690, 405);
		frames(400);
		assertEquals(rounds + 2, rounds());
		// Two rounds charged eight bets in total, and whatever CashWin gained was credited.
		assertEquals(credit - 8 * bet + stat().CashWin - cashWin, stat().Credit);
		assertEquals(ON, status("BPlay"));
		assertEquals(HIDE, status("BStop"));
	}
}
