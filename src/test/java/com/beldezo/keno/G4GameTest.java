/*
 * Drives the G4 keno game through screen taps under Robolectric and checks credit, bet, ball
 * counts and statistics against G4's OddTable. Each test starts the app and enters G4 from
 * SelectGame. It then steps frames until the main screen's module value reaches a wanted state
 * (WAIT, BUY_MORE, DOUBLE_UP_WAIT or AUTO_PLAY) before it checks anything. The helpers read Card
 * and _Module from the current screen and the shared Stat, so they only mean G4 values while
 * G4.MainScreen is shown. The tests cover the buy-one-more offer, double up, auto play and the
 * state kept across a recreate.
 */
package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static com.beldezo.keno.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.beldezo.keno.FrameWork.SLStatInfo;
import com.beldezo.keno.G4.OddTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class G4GameTest {
	/** G4.MainScreen's states (WAIT is also DoubleScreen's waiting state). */
	static final int WAIT = 30, BUY_MORE = 66, DOUBLE_UP_WAIT = 662, AUTO_PLAY = 9;

	/**
	 * Reads _Module from whatever screen is current, so the value is a G4 state only while
	 * G4.MainScreen is shown.
	 */
	static int module() { return get(game().screen, "_Module"); }
	static KenoCard card() { return get(game().screen, "Card"); }
	static SLStatInfo stat() { return game().Stat; }
	/**
	 * BallData counts every ball ever drawn, so tests compare this sum before and after a round to
	 * count that round's balls.
	 */
	static int balls() { return Arrays.stream(stat().BallData).sum(); }

	/**
	 * Steps one frame at a time, for at most limit frames, and stops as soon as the state is
	 * reached, so the asserts that follow see that state; the final assert fails the test if the
	 * limit ran out first.
	 */
	static void until(int module, int limit) {
		for (int i = 0; i < limit && module() != module; i++)
			frames(1);
		assertEquals(module, module());
	}

	/** Start, SelectGame page 1, right tile, then frames for its RESET. */
	static void openG4() {
		start();
		enterG4();
	}

	static void enterG4() {
		assertTrue(framesUntil("SelectGame", 200));
		// The first tap turns SelectGame to page 1 and the second hits the right tile, which is G4
		// on that page.
		tap(750, 250);
		tap(545, 250);
		frames(5);
		assertEquals("G4.MainScreen", screen());
	}

	/** MENU, OPTIONS, the taps given, QUIT back to the game. */
	static void options(int... xy) {
		tap(645, 22);
		frames(5);
		tap(165, 225);
		frames(5);
		assertEquals("OptionScreen", screen());
		// Taps are read as x, y pairs, so callers pass an even number of values.
		for (int i = 0; i < xy.length; i += 2)
			tap(xy[i], xy[i + 1]);
		tap(690, 440);
		frames(5);
		assertEquals("G4.MainScreen", screen());
	}

	/** PLAY and the 20 balls, up to the offer. */
	static void playToOffer() {
		tap(690, 405);
		until(BUY_MORE, 400);
	}

	/** The pay for the card as it stands, from G4's OddTable. */
	static int pay() {
		// The OddTable multiplier for picks and hits times the total bet. The card is read at call
		// time, so after a purchase the bought number's hit is included.
		return OddTable.GetOdds(card().NbCaseSelect(), card().NbCaseWin()) * stat().TotalBet;
	}

	@Test
	public void playsARoundByTapsDeclinesTheExtraNumberAndCreditsThePayOnce() {
		openG4();
		tap(745, 15); // FAST PICK
		assertEquals(10, card().NbCaseSelect());
		tap(645, 72); // BET: the table for 10 picks at the new bet
		assertEquals(rowsOf(OddTable::GetOdds, 10, stat().TotalBet), rowsShown(get(game().screen, "_PayTable")));
		playRefusedBelow(stat().TotalBet);
		// Snapshot taken before PLAY, so each later assert measures only this round.
		int credit = stat().Credit, bet = stat().TotalBet, balls = balls();
		tap(690, 405); // PLAY
		until(BUY_MORE, 400);
		// The bet is taken when PLAY starts, so at the offer credit is down by exactly one bet and
		// nothing is paid yet.
		assertEquals(credit - bet, stat().Credit);
		assertEquals(20, card().NbExitSelect());
		assertEquals(balls + 20, balls());
		frames(11); // the last ball's pause at speed 1
		assertEquals("You have " + card().NbCaseWin() + " match number, buy one more ?", get(game().screen, "MessageBox"));
		tap(690, 405); // STOP declines
		until(WAIT, 100);
		assertEquals(20, card().NbExitSelect());
		// Declining keeps the draw at 20 and credits the pay once: credit − bet + pay.
		assertEquals(credit - bet + pay(), stat().Credit);
		assertEquals(pay(), stat().CashWin);
	}

	@Test
	public void buyingChargesABetAndCountsTheBoughtNumberInHitsDrawsAndStats() {
		openG4();
		tap(745, 15);
		int credit = stat().Credit, bet = stat().TotalBet, balls = balls(), played = stat().CashPlayed;
		playToOffer();
		int hits = card().NbCaseWin();
		tap(615, 215); // BUY 1 MORE
		until(WAIT, 100);
		KenoCase bought = null;
		// Exactly one case may carry BuyExtra; the assert inside the loop fails on a second one.
		for (KenoCase c : card().Case)
			if (c.BuyExtra) {
				assertEquals(null, bought);
				bought = c;
			}
		assertTrue(bought.ExitNumber);
		// The bought ball adds a hit only if that number was among the picks.
		assertEquals(hits + (bought.Selected ? 1 : 0), card().NbCaseWin());
		assertEquals(21, card().NbExitSelect());
		assertEquals(balls + 21, balls());
		// Buying charges a second bet, so CashPlayed rises by 2 × bet and credit falls by the same
		// amount before the pay.
		assertEquals(played + 2 * bet, stat().CashPlayed);
		assertEquals(credit - 2 * bet + pay(), stat().Credit);
		// Slots are picks × 10, plus the hits only when the round pays: 10 picks with 5 paying
		// hits count in 105, and a loss counts in 100.
		int slot = pay() > 0 ? 100 + card().NbCaseWin() : 100;
		assertEquals(1, stat().WinDataG4[slot]);
		// The whole round, bought number included, is counted once.
		assertEquals(1, Arrays.stream(stat().WinDataG4).sum());
	}

	@Test
	public void offersTheExtraNumberOnlyWhileCreditCoversOneMoreBet() {
		openG4();
		tap(645, 22); // MENU, STATISTICS, RESET, Yes: credit 100, bet 10
		frames(5);
		tap(365, 225);
		frames(5);
		tap(25, 440);
		assertTrue(press("Yes"));
		tap(690, 440);
		frames(5);
		assertEquals(100, stat().Credit);
		assertEquals(10, stat().TotalBet);
		options(465, 225, 465, 225, 465, 225, 465, 225); // speed 5
		tap(26, 99); // number 1 alone: row 1 of the table pays nothing
		// Each pass plays a losing one-pick round and buys, which costs 2 × 10. Credit goes 100,
		// 80, 60, 40, 20 over four passes, and the loop ends at 20.
		for (int credit = 100; credit > 20; credit -= 20) {
			playToOffer();
			tap(615, 215);
			until(WAIT, 100);
			assertEquals(credit - 20, stat().Credit);
		}
		playToOffer(); // 20 - 10 leaves one bet: offered
		assertEquals(10, stat().Credit);
		tap(690, 405);
		until(WAIT, 100);
		// Declining costs nothing more, so credit stays at 10.
		assertEquals(10, stat().Credit);
		tap(690, 405); // 10 - 10 leaves nothing: no offer, the round ends
		// While waiting for the round to end, asserts on every frame that the state never passes
		// through BUY_MORE.
		for (int i = 0; i < 400 && module() != WAIT; i++) {
			assertTrue(module() != BUY_MORE);
			frames(1);
		}
		assertEquals(WAIT, module());
		assertEquals(0, stat().Credit);
		assertEquals(20, card().NbExitSelect());
		// Six one-pick rounds without pay (four bought, one declined, one not offered) all count
		// in slot 1 × 10 = 10.
		assertEquals(6, stat().WinDataG4[10]);
	}

	@Test
	public void withDoubleUpOnCollectPaysOnceAndALostDoubleUpPaysNothing() {
		openG4();
		options(465, 345, 465, 225, 465, 225, 465, 225, 465, 225); // DOUBLE UP on, speed 5
		tap(26, 99); // numbers 1 and 2: one hit pays
		tap(85, 99);
		boolean collected = false;
		// Plays up to 40 rounds to see two wins: the first is collected and the second is doubled
		// up and lost.
		for (int round = 0; round < 40; round++) {
			int credit = stat().Credit, bet = stat().TotalBet, won = stat().CashWin, lost = stat().GameLose;
			playToOffer();
			tap(690, 405);
			// A round without pay ends in WAIT; with double up on, a paying round stops in
			// DOUBLE_UP_WAIT instead, and its win is not yet in the credit.
			for (int i = 0; i < 100 && module() != WAIT && module() != DOUBLE_UP_WAIT; i++)
				frames(1);
			int pay = pay();
			assertEquals(credit - bet, stat().Credit);
			if (module() == WAIT) {
				assertEquals(0, pay);
				continue;
			}
			assertEquals(DOUBLE_UP_WAIT, module());
			assertTrue(pay > 0);
			if (!collected) {
				tap(690, 405); // COLLECT
				until(WAIT, 100);
				assertEquals(credit - bet + pay, stat().Credit);
				assertEquals(won + pay, stat().CashWin);
				collected = true;
				continue;
			}
			tap(610, 392); // DOUBLE UP, then RED until a card is lost
			assertEquals("G4.DoubleScreen", screen());
			// The double up starts from the round's pay.
			assertEquals(pay, stat().DBL_Win);
			// Guesses RED at most 40 times. Each pass waits for the double screen's WAIT state,
			// taps, then waits until the screen either returns to WAIT (a right guess) or leaves
			// for G4.MainScreen (a lost card).
			for (int guess = 0; guess < 40 && screen().equals("G4.DoubleScreen"); guess++) {
				for (int i = 0; i < 100 && module() != WAIT; i++)
					frames(1);
				tap(80, 220);
				for (int i = 0; i < 100 && screen().equals("G4.DoubleScreen") && module() != WAIT; i++)
					frames(1);
			}
			assertEquals("G4.MainScreen", screen());
			until(WAIT, 100);
			// A lost double up clears DBL_Win, credits nothing, leaves CashWin as it was and
			// counts one more GameLose.
			assertEquals(0, stat().DBL_Win);
			assertEquals(credit - bet, stat().Credit);
			assertEquals(won, stat().CashWin);
			assertEquals(lost + 1, stat().GameLose);
			return;
		}
		fail("no two wins in 40 rounds");
	}

	@Test
	public void autoPlayWaitsAtTheOfferAndStopsOnlyInThePauseBetweenRounds() {
		openG4();
		options(265, 345, 465, 225, 465, 225, 465, 225, 465, 225); // AUTO PLAY on, speed 5
		tap(745, 15);
		int credit = stat().Credit, bet = stat().TotalBet;
		for (int round = 0; round < 2; round++) {
			if (round == 0)
				tap(690, 405); // PLAY starts auto play, the second round starts by itself
			until(BUY_MORE, 500);
			assertEquals(credit - bet, stat().Credit);
			// A further 100 frames show that auto play does not move past the offer by itself.
			frames(100);
			assertEquals(BUY_MORE, module());
			tap(690, 405); // STOP declines the number, auto play goes on
			// After STOP the screen pauses in AUTO_PLAY before the next round, with the pay
			// already credited.
			until(AUTO_PLAY, 100);
			credit += pay() - bet;
			assertEquals(credit, stat().Credit);
			assertEquals(true, get(game().screen, "AutoPlaying"));
		}
		tap(690, 405); // STOP in the pause
		until(WAIT, 100);
		// Another 60 frames show that no new round starts after STOP in the pause.
		frames(60);
		assertEquals(WAIT, module());
		assertEquals(credit, stat().Credit);
		// Exactly the two auto-played rounds are counted.
		assertEquals(2, Arrays.stream(stat().WinDataG4).sum());
	}

	@Test
	public void picksBetAndStatsAreRestoredAfterARestartAndClearWipesThePicks() {
		openG4();
		tap(26, 99); // numbers 1, 12 and 43
		tap(85, 145);
		tap(144, 315);
		tap(645, 72); // BET 10 wraps to 1
		assertEquals(1, stat().TotalBet);
		int credit = stat().Credit;
		playToOffer();
		tap(690, 405);
		until(WAIT, 100);
		assertEquals(credit - 1 + pay(), stat().Credit);
		credit = stat().Credit;
		int played = stat().CashPlayed;
		// Copies are taken so later rounds cannot change the values compared after the restart.
		int[] wins = stat().WinDataG4.clone(), balls = stat().BallData.clone();

		recreate();
		// Only enterG4 is needed here, since recreate already restarted the activity.
		enterG4();
		assertEquals(3, card().NbCaseSelect());
		assertTrue(card().Case.get(0).Selected && card().Case.get(11).Selected && card().Case.get(42).Selected);
		assertEquals(1, stat().TotalBet);
		assertEquals(credit, stat().Credit);
		assertEquals(played, stat().CashPlayed);
		assertArrayEquals(wins, stat().WinDataG4);
		assertArrayEquals(balls, stat().BallData);
		tap(745, 15); // CLEAR
		assertEquals(0, card().NbCaseSelect());
		// CLEAR also zeroes LastCasePlayed, the ten-slot record of the last picks.
		assertArrayEquals(new int[10], stat().LastCasePlayed);
	}
}
