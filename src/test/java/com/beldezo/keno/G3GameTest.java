/*
 * Follows G3.MainScreenCave rounds frame by frame through play(), which records each newly drawn
 * number and checks the box rules as they happen: three boxes placed before the first ball, each
 * box hit labelled cavex1, cavex4 and cavex8 in hit order, and three extra balls only after a base
 * win with two boxes hit. At the end play() computes the pay as G3.OddTable x bet x box multiplier
 * and checks credit, BallData, WinDataG3, CaveWin and the win/lose counts against snapshots taken
 * before PLAY. The tests cover picking and BET by taps, rounds until an extra draw occurs, stats
 * restored after recreate, the double-up stake, and auto play with STOP.
 */
package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static com.beldezo.keno.TestSupport.*;
import static org.junit.Assert.*;

import com.beldezo.keno.FrameWork.SLStatInfo;
import com.beldezo.keno.G3.OddTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class G3GameTest {
	static final String G3 = "G3.MainScreenCave";
	/**
	 * _Module states: idle, waiting for double up, and the pause between auto-play rounds.
	 */
	static final int WAIT_ACTION = 30, DOUBLE_UP_WAIT = 62, AUTO_PLAY = 9;
	/**
	 * Multiplier indexed by the number of boxes hit: 0 or 1 box pays x1, 2 boxes x4, 3 boxes x8.
	 */
	static final int[] MULTIPLIER = {1, 1, 4, 8};
	/**
	 * Label of the first, second and third box hit in a round, in that order.
	 */
	static final String[] LABEL = {"cavex1", "cavex4", "cavex8"};

	/** What one round showed: numbers drawn in order, boxes drawn after 20 balls and at the end, pay. */
	static class Round {
		List<Integer> drawn = new ArrayList<>();
		/**
		 * boxes20 and hits20 are the counts right after the 20th ball, which decide the extra
		 * draw; boxes and hits are the counts at the end.
		 */
		int boxes20, boxes, hits20, hits, pay;
	}

	static Object field(String name) {
		return get(game().screen, name);
	}

	static KenoCard card() {
		return (KenoCard) field("Card");
	}

	/** From the start: splash, SelectGame, right arrow, left tile of page 1. */
	static void openG3() {
		assertTrue(framesUntil("SelectGame", 200));
		open(750, 250, "SelectGame");
		open(275, 250, G3);
	}

	/** Taps the cell of number n (1..80) on the board. */
	static void pick(int n) {
		// Column and row of n: for n = 35, column 4 gives x = 262 and row 3 gives y = 235.
		int c = (n - 1) % 10, r = (n - 1) / 10;
		tap(59 * c + 26, new int[] {79, 125, 170, 215, 295, 341, 386, 431}[r] + 20);
	}

	/** MENU, OPTIONS, SPEED to 5, the given toggles, QUIT back to the game. */
	static void options(int... toggles) {
		open(645, 22, "MenuScreen");
		open(165, 225, "OptionScreen");
		for (int i = 0; i < 4; i++) tap(465, 225);
		assertEquals(5, game().Stat.Speed);
		for (int x : toggles) tap(x, 345);
		open(690, 440, G3);
	}

	/**
	 * With drawn false counts all placed boxes; with drawn true counts only boxes whose number has
	 * been drawn.
	 */
	static int boxes(KenoCard card, boolean drawn) {
		int n = 0;
		for (KenoCase c : card.Case)
			if (c.CaveNumber != null && (c.ExitNumber || !drawn)) n++;
		return n;
	}

	static int hits(KenoCard card) {
		int n = 0;
		for (KenoCase c : card.Case)
			if (c.Selected && c.ExitNumber) n++;
		return n;
	}

	/**
	 * Follows one round frame by frame (tapping PLAY first unless auto play starts it) up to its end,
	 * its double-up offer or its auto-play pause; checks what holds for every draw.
	 */
	static Round play(boolean tapPlay) {
		SLStatInfo s = game().Stat;
		KenoCard card = card();
		int credit = s.Credit, bet = s.TotalBet, picks = card.NbCaseSelect(), module = 0;
		int wins = s.GameWin, losses = s.GameLose, played = s.CashPlayed;
		int[] balls = s.BallData.clone(), winData = s.WinDataG3.clone(), caveWin = s.CaveWin.clone();
		Round r = new Round();
		if (tapPlay) tap(690, 405);
		// Stops once at least 20 balls are recorded and the screen is resting in one of the three
		// states, or after 3000 frames.
		for (int f = 0; f < 3000 && !(r.drawn.size() >= 20 && (module == WAIT_ACTION || module == DOUBLE_UP_WAIT
				|| module == AUTO_PLAY)); f++) {
			frames(1);
			module = (int) field("_Module");
			assertTrue("three boxes at most", boxes(card, false) <= 3);
			// Scanning starts only once the credit has changed, that is once the bet is taken, and
			// records each drawn number not seen before.
			for (int i = 0; i < 80 && s.Credit != credit; i++) {
				KenoCase c = card.Case.get(i);
				if (!c.ExitNumber || r.drawn.contains(i + 1)) continue;
				assertEquals("bet taken before the draw", credit - bet, s.Credit);
				assertEquals("three distinct boxes placed before the first ball", 3, boxes(card, false));
				r.drawn.add(i + 1);
				if (c.CaveNumber != null)
					assertEquals("box label in hit order", LABEL[boxes(card, true) - 1], c.CaveNumber.skin.name);
				if (r.drawn.size() == 20) {
					r.hits20 = hits(card);
					r.boxes20 = boxes(card, true);
				}
			}
		}
		assertEquals(G3, screen());
		assertEquals(3, boxes(card, false));
		// The extra balls depend on the state after 20 balls: two or more boxes hit and a base pay
		// for picks and hits20.
		boolean extra = r.boxes20 >= 2 && OddTable.GetOdds(picks, r.hits20) > 0;
		assertEquals("three extra balls only with two boxes and a base win", extra ? 23 : 20, r.drawn.size());
		for (int i = 0; i < r.drawn.size(); i++)
			balls[r.drawn.get(i)] += i < 20 ? 1 : 0;
		assertArrayEquals("20 balls counted, extra balls not", balls, s.BallData);

		r.hits = hits(card);
		r.boxes = boxes(card, true);
		assertEquals(r.hits, card.NbCaseWin());
		// For 2 picks, 2 hits, bet 10 and 2 boxes, the pay is GetOdds(2, 2) x 10 x 4.
		r.pay = OddTable.GetOdds(picks, r.hits) * bet * MULTIPLIER[r.boxes];
		// While waiting for double up only the bet is gone; otherwise the pay is already credited.
		assertEquals("table x bet x box multiplier, credited at the end", credit - bet
				+ (module == DOUBLE_UP_WAIT ? 0 : r.pay), s.Credit);
		assertEquals(r.pay, (int) field("TotalWin"));
		assertEquals(played + bet, s.CashPlayed);
		// Wins and losses are counted only once the round is settled, so they are skipped in the
		// double-up wait.
		if (module != DOUBLE_UP_WAIT)
			assertArrayEquals("GameWin, GameLose", new int[] {wins + (r.pay > 0 ? 1 : 0), losses + (r.pay > 0 ? 0 : 1)},
					new int[] {s.GameWin, s.GameLose});
		winData[picks * 10 + (r.pay > 0 ? r.hits : 0)]++;
		assertArrayEquals(winData, s.WinDataG3);
		// CaveWin counts a paying round under the number of boxes hit, 1 to 3; only those entries
		// are compared.
		if (r.pay > 0 && r.boxes > 0) caveWin[r.boxes]++;
		assertArrayEquals(Arrays.copyOfRange(caveWin, 1, 4), Arrays.copyOfRange(s.CaveWin, 1, 4));
		return r;
	}

	@Test
	public void roundByTapsPaysTheTableTimesTheBoxMultiplier() {
		start();
		openG3();
		SLStatInfo s = game().Stat;
		// FAST PICK picks ten, and a second tap clears them.
		tap(745, 15);
		assertEquals("FAST PICK", 10, card().NbCaseSelect());
		tap(745, 15);
		assertEquals("CLEAR", 0, card().NbCaseSelect());
		pick(1);
		pick(80);
		pick(35);
		assertEquals(3, card().NbCaseSelect());
		tap(645, 72);
		assertEquals("BET wraps 10 to 1", 1, s.TotalBet);
		playRefusedBelow(1);
		play(true);
	}

	/** Speed 5 through the options, two picks, rounds until the extra draw has come at least once. */
	@Test
	public void roundsKeepTheBoxRules() {
		start();
		openG3();
		// No toggles: only the speed is set to 5.
		options();
		tap(745, 15); // FAST PICK, then BET: the table for 10 picks at the new bet
		tap(645, 72);
		assertEquals(rowsOf(OddTable::GetOdds, 10, game().Stat.TotalBet), rowsShown(field("_PayTable")));
		tap(745, 15);
		pick(12);
		pick(57);
		int extra = 0, plain = 0;
		// Plays up to 80 rounds, stopping once both a 23-ball and a 20-ball round have been seen.
		for (int i = 0; i < 80 && (extra == 0 || plain == 0); i++) {
			Round r = play(true);
			if (r.drawn.size() == 23) extra++; else plain++;
		}
		assertTrue("the extra draw came", extra > 0);
	}

	@Test
	public void picksAndStatsAreRestoredAfterRecreate() {
		start();
		openG3();
		tap(745, 15);
		play(true);
		SLStatInfo s = game().Stat;
		boolean[] picks = new boolean[80];
		for (int i = 0; i < 80; i++) picks[i] = card().Case.get(i).Selected;
		int[] values = {s.Credit, s.TotalBet, s.GameWin, s.GameLose, s.CashPlayed, s.CashWin};
		int[] winData = s.WinDataG3.clone(), caveWin = s.CaveWin.clone(), balls = s.BallData.clone();

		recreate();
		openG3();
		s = game().Stat;
		for (int i = 0; i < 80; i++)
			assertEquals("pick " + (i + 1), picks[i], card().Case.get(i).Selected);
		assertArrayEquals(values, new int[] {s.Credit, s.TotalBet, s.GameWin, s.GameLose, s.CashPlayed, s.CashWin});
		assertArrayEquals(winData, s.WinDataG3);
		assertArrayEquals(caveWin, s.CaveWin);
		assertArrayEquals(balls, s.BallData);
	}

	/** DOUBLE UP on: a win waits for DOUBLE UP or COLLECT; G3.DoubleScreen's stake is what is credited. */
	@Test
	public void doubleUpPaysTheStakeBroughtBackFromTheDoubleScreen() {
		start();
		openG3();
		options(465);
		assertTrue(game().Stat.DoubleUp);
		pick(5);
		pick(66);
		SLStatInfo s = game().Stat;
		Round r = play(true);
		// Repeats rounds, at most 30 more, until one pays; DOUBLE UP on leaves it waiting with the
		// pay not yet credited.
		for (int i = 0; i < 30 && r.pay == 0; i++) r = play(true);
		int credit = s.Credit;
		assertEquals(DOUBLE_UP_WAIT, (int) field("_Module"));
		open(610, 392, "G3.DoubleScreen");
		assertEquals(r.pay, s.DBL_Win);
		// Taps RED: the stake doubles if the card is red and drops to 0 otherwise.
		tap(80, 220);
		frames(5);
		assertTrue("RED doubles or loses the stake", s.DBL_Win == 2 * r.pay || s.DBL_Win == 0);
		int stake = s.DBL_Win;
		// COLLECT only after a win; after a loss the screen returns to the game by itself.
		if (stake > 0) tap(730, 425);
		assertTrue(framesUntil(G3, 100));
		frames(5);
		// The credit gains exactly the stake brought back from the double screen.
		assertEquals(credit + stake, s.Credit);
		assertEquals(WAIT_ACTION, (int) field("_Module"));
	}

	/** AUTO PLAY on: PLAY starts rounds that go on without taps; STOP ends them after the round. */
	@Test
	public void autoPlayRepeatsRoundsUntilStop() {
		start();
		openG3();
		options(265);
		assertTrue(game().Stat.AutoPlay);
		pick(20);
		pick(41);
		SLStatInfo s = game().Stat;
		play(true);
		// With AUTO PLAY on, a finished round pauses in state 9, and play(false) follows the next
		// round, which starts without a tap.
		assertEquals(AUTO_PLAY, (int) field("_Module"));
		play(false);
		assertEquals(AUTO_PLAY, (int) field("_Module"));
		// A PLAY-point tap during the pause stops auto play: the game goes idle and no further
		// round is charged or counted.
		tap(690, 405);
		int credit = s.Credit, rounds = s.GameWin + s.GameLose;
		frames(150);
		assertEquals(WAIT_ACTION, (int) field("_Module"));
		assertEquals(credit, s.Credit);
		assertEquals(rounds, s.GameWin + s.GameLose);
	}
}
