/*
 * Drives G1.MainScreen by taps at screen points and single frame steps, then reads the screen's
 * fields by name and the shared SLStatInfo to check each result against G1.OddTable. round() is
 * the central check: it snapshots the stats, taps PLAY, waits for the round to settle, and
 * recomputes picks, hits, pay, ball counts and the WinDataG1 slot from the card itself. The tests
 * cover the pick limit and FAST PICK, BET stepping, stats restored after the activity is
 * recreated, a bet shared with G4, double up, and auto play. Each test enters the game through
 * openG1(), which starts from the splash.
 */
package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static com.beldezo.keno.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLStatInfo;
import com.beldezo.keno.G1.OddTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class G1GameTest {
	/**
	 * Top y of each of the eight board rows of ten numbers; number() taps 20 pixels below it.
	 */
	static final int[] ROW_Y = {79, 125, 170, 215, 295, 341, 386, 431};

	/**
	 * Reads a field of whatever screen is current, so it only means G1 data while G1.MainScreen is
	 * shown.
	 */
	static Object g1(String field) { return get(game().screen, field); }
	static SLStatInfo stat() { return game().Stat; }
	static KenoCard card() { return (KenoCard) g1("Card"); }
	static int module() { return (Integer) g1("_Module"); }
	static int status(String button) { return ((SLButton) g1(button)).Status; }

	/**
	 * Steps one frame at a time until the condition holds, for at most limit frames, then asserts
	 * it so a timeout fails the test.
	 */
	static void until(BooleanSupplier done, int limit) {
		for (int i = 0; i < limit && !done.getAsBoolean(); i++)
			frames(1);
		assertTrue(done.getAsBoolean());
	}

	static void openG1() {
		start();
		assertTrue(framesUntil("SelectGame", 200));
		open(275, 250, "G1.MainScreen");
	}

	/**
	 * Column is (n-1)%10 and row is (n-1)/10; for n = 34 that is column 3, x = 59*3+26 = 203, and
	 * row 3, y = 215+20 = 235.
	 */
	static void number(int n) { tap(59 * ((n - 1) % 10) + 26, ROW_Y[(n - 1) / 10] + 20); }

	/**
	 * Returns the selected numbers in ascending order, 1-based, which is why tests compare it to
	 * sorted lists.
	 */
	static List<Integer> picks() {
		List<Integer> l = new ArrayList<>();
		for (int i = 0; i < 80; i++)
			if (card().Case.get(i).Selected) l.add(i + 1);
		return l;
	}

	/** MENU, OPTIONS, the taps given, QUIT back to G1. */
	static void options(int... xy) {
		// The menu records the calling game's stat screen, so this also checks that the menu was
		// opened from G1.
		open(645, 22, "MenuScreen");
		assertEquals("G1.StatScreen", stat().StatScreen);
		open(165, 225, "OptionScreen");
		for (int i = 0; i < xy.length; i += 2)
			tap(xy[i], xy[i + 1]);
		open(690, 440, "G1.MainScreen");
	}

	/**
	 * Four taps on the SPEED toggle; the resulting speed is not checked here.
	 */
	static void speed5() { options(465, 225, 465, 225, 465, 225, 465, 225); }

	/** The rows the pay table shows: hits:pay for each paying hit count. */
	static String shown() { return rowsShown(g1("_PayTable")); }

	/**
	 * The expected pay rows for picks at bet, built from OddTable.GetOdds so they can be compared
	 * with what the pay table shows.
	 */
	static String table(int picks, int bet) { return rowsOf(OddTable::GetOdds, picks, bet); }

	/**
	 * Taps PLAY and checks the round against the card: 20 distinct balls counted in BallData, the
	 * stats slot, and (unless a double up waits) credit, cash, win/lose counts, message and
	 * vibration. Returns the pay, G1.OddTable[picks][hits] x bet.
	 */
	static int round() {
		// Snapshot taken before PLAY; every later assertion is a difference from these values.
		SLStatInfo s = stat();
		int credit = s.Credit, bet = s.TotalBet, played = s.CashPlayed, won = s.CashWin;
		int wins = s.GameWin, loses = s.GameLose;
		int[] slots = s.WinDataG1.clone(), balls = s.BallData.clone();
		// Clears the last recorded vibration, so the check below only sees a vibration from this
		// round.
		ShadowVibrator.reset();
		tap(690, 405);
		// The bet is charged first, so CashPlayed changing shows that the round has started.
		until(() -> s.CashPlayed != played, 10);
		// 30 is the idle state; 62 is the state a win enters when DOUBLE UP is on (see the check
		// below).
		until(() -> module() == 30 || module() == 62, 600);
		int picks = 0, hits = 0, drawn = 0;
		for (int n = 1; n <= 80; n++) {
			KenoCase c = card().Case.get(n - 1);
			picks += c.Selected ? 1 : 0;
			hits += c.Selected && c.ExitNumber ? 1 : 0;
			drawn += c.ExitNumber ? 1 : 0;
			// BallData is indexed by ball number 1..80, and each drawn ball adds one to its entry.
			assertEquals(balls[n] + (c.ExitNumber ? 1 : 0), s.BallData[n]);
		}
		assertEquals(20, drawn);
		int pay = OddTable.GetOdds(picks, hits) * bet;
		// A winning round counts in slot picks*10+hits and a losing one in slot picks*10; for
		// example 3 picks with 2 paying hits go to slot 32, and 3 picks with no pay go to slot 30.
		slots[pay > 0 ? picks * 10 + hits : picks * 10]++;
		assertArrayEquals(slots, s.WinDataG1);
		assertEquals(played + bet, s.CashPlayed);
		assertEquals(pay > 0 && s.DoubleUp ? 62 : 30, module());
		// A vibration of 100 ms occurs only when at least one pick was hit and the Vibrate option
		// is on.
		assertEquals(hits > 0 && s.Vibrate, shadowOf((Vibrator) game().Activity
				.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() == 100);
		// While double up waits, only the bet has been deducted; the pay, the counts and the
		// message are settled later, so they are not checked here.
		if (module() == 62) {
			assertEquals(credit - bet, s.Credit);
			return pay;
		}
		assertEquals(credit - bet + pay, s.Credit);
		assertEquals(won + pay, s.CashWin);
		assertEquals(wins + (pay > 0 ? 1 : 0), s.GameWin);
		assertEquals(loses + (pay > 0 ? 0 : 1), s.GameLose);
		// For example, pay 1 gives "You win 1 credit" and pay 20 gives "You win 20 credits".
		assertEquals(pay == 0 ? "Game Over" : "You win " + pay + (pay == 1 ? " credit" : " credits"), g1("MessageBox"));
		return pay;
	}

	@Test
	public void aRoundByTapsPaysTheOddTableTimesTheBetAndARestartRestoresPicksAndStat() {
		openG1();
		number(1);
		number(34);
		number(80);
		// Three picks show a TotalBet of 10, so a new game starts at bet 10.
		assertEquals(10, stat().TotalBet);
		round();
		List<Integer> picks = picks();
		assertEquals(List.of(1, 34, 80), picks);
		// The old stats object is kept so it can be compared with the one built after recreate;
		// assertNotSame below proves that the values were restored rather than reused.
		SLStatInfo before = stat();
		recreate();
		assertTrue(framesUntil("SelectGame", 200));
		open(275, 250, "G1.MainScreen");
		assertEquals(picks, picks());
		assertEquals(table(3, 10), shown());
		SLStatInfo after = stat();
		assertNotSame(before, after);
		assertEquals(before.Credit, after.Credit);
		assertEquals(before.CashPlayed, after.CashPlayed);
		assertEquals(before.CashWin, after.CashWin);
		// Only the sum of wins and losses is compared, not each count on its own.
		assertEquals(before.GameWin + before.GameLose, after.GameWin + after.GameLose);
		assertArrayEquals(before.WinDataG1, after.WinDataG1);
		assertArrayEquals(before.BallData, after.BallData);
	}

	@Test
	public void pickLimitFastPickClearBetCycleAndPlayOffWithoutPicksThenBackAndMenu() {
		openG1();
		assertEquals(0, picks().size());
		assertEquals(SLButton.STATUS_OFF, status("BPlay"));
		// PLAY with an empty card does nothing: no cash is played and the starting credit of 1000
		// is unchanged.
		tap(690, 405);
		assertEquals(0, stat().CashPlayed);
		assertEquals(1000, stat().Credit);
		number(5);
		assertEquals(List.of(5), picks());
		// Tapping a picked number again unpicks it.
		number(5);
		assertEquals(0, picks().size());
		tap(745, 15);
		List<Integer> ten = picks();
		assertEquals(10, ten.size());
		assertEquals(table(10, 10), shown());
		// Finds the lowest number not picked; tapping it with ten picks leaves the card unchanged,
		// which shows ten is the limit.
		int free = 1;
		while (ten.contains(free)) free++;
		number(free);
		assertEquals(ten, picks());
		number(ten.get(0));
		assertEquals(9, picks().size());
		// BET steps from 10 round to 1 and then up to 10, and the shown table follows each bet for
		// 9 picks.
		for (int b = 1; b <= 10; b++) {
			tap(645, 72);
			assertEquals(b, stat().TotalBet);
			assertEquals(table(9, b), shown());
		}
		playRefusedBelow(10);
		round();
		assertEquals(ten.subList(1, 10), picks());
		// LastCasePlayed keeps the played picks in ascending order; after unpicking ten.get(0),
		// the first saved pick is ten.get(1).
		assertEquals(ten.get(1), (Integer) stat().LastCasePlayed[0]);
		// FAST PICK on a card that has picks clears it, and it also zeroes the saved last picks.
		tap(745, 15);
		assertEquals(0, picks().size());
		assertArrayEquals(new int[10], stat().LastCasePlayed);
		int credit = stat().Credit;
		tap(690, 405);
		frames(5);
		assertEquals(credit, stat().Credit);
		assertEquals(30, module());
		back();
		frames(5);
		assertEquals("SelectGame", screen());
		open(275, 250, "G1.MainScreen");
		open(645, 22, "MenuScreen");
		// The menu's Parent names the game it was opened from.
		assertEquals("G1.MainScreen", game().screen.Parent);
		assertEquals("G1.StatScreen", stat().StatScreen);
	}

	/** From an empty card, FAST PICK, BET, PLAY pays from the table for 10 picks at the new bet. */
	@Test
	public void fastPickThenBetThenPlayPaysFromTheRoundsTableAndAHitVibrates() {
		openG1();
		speed5();
		// Each pass starts from an empty card (FAST PICK clears any picks, then picks ten), steps
		// BET once, and stops at the first round that pays; there are at most 30 passes.
		for (int i = 0; i < 30; i++) {
			if (!picks().isEmpty()) tap(745, 15);
			tap(745, 15);
			tap(645, 72);
			assertEquals(table(10, stat().TotalBet), shown());
			if (round() > 0) break;
		}
	}

	/** Bet 10 in G1, bet changed to 1 in G4, back in G1 a round pays at bet 1. */
	@Test
	public void aBetChangedInAnotherGamePaysAtThatBet() {
		openG1();
		speed5();
		number(1);
		number(2);
		assertEquals(table(2, 10), shown());
		back();
		// The bet lives in the shared Stat, so a change made in G4 is the bet G1 charges and pays
		// at afterwards.
		open(750, 250, "SelectGame");
		open(545, 250, "G4.MainScreen");
		tap(645, 72);
		assertEquals(1, stat().TotalBet);
		back();
		open(50, 250, "SelectGame");
		open(275, 250, "G1.MainScreen");
		for (int i = 0; i < 20; i++)
			if (round() > 0) break;
	}

	@Test
	public void withDoubleUpOnCollectAndDoubleScreenCreditTheWin() {
		openG1();
		// DOUBLE UP toggle, then four SPEED taps.
		options(465, 345, 465, 225, 465, 225, 465, 225, 465, 225);
		assertTrue(stat().DoubleUp);
		number(1);
		number(2);
		// Ends after two wins, failing after 40 rounds; the first win is taken with COLLECT on the
		// main screen, the second goes through G1.DoubleScreen and COLLECT there.
		for (int collected = 0, i = 0; collected < 2; i++) {
			assertTrue(i < 40);
			int credit = stat().Credit, wins = stat().GameWin, pay = round();
			if (pay == 0) continue;
			assertEquals(SLButton.STATUS_ON, status("BDblUp"));
			assertEquals(SLButton.STATUS_ON, status("BDblUpCollect"));
			if (collected++ == 0) {
				tap(730, 425);
			} else {
				open(610, 392, "G1.DoubleScreen");
				assertEquals(pay, stat().DBL_Win);
				tap(730, 425);
				assertTrue(framesUntil("G1.MainScreen", 60));
			}
			until(() -> module() == 30, 20);
			// With two picks at the default bet of 10, either path credits the round's pay
			// unchanged on top of the bet.
			assertEquals(credit - 10 + pay, stat().Credit);
			assertEquals(wins + 1, stat().GameWin);
		}
	}

	@Test
	public void autoPlayStopsByStopAndWhenTheCreditNoLongerCoversTheBet() {
		openG1();
		open(645, 22, "MenuScreen");
		open(365, 225, "G1.StatScreen");
		// This tap on the stat screen, confirmed with Yes, resets the credit to 100.
		tap(25, 440);
		assertTrue(press("Yes"));
		assertEquals(100, stat().Credit);
		open(690, 440, "G1.MainScreen");
		// AUTO PLAY toggle, then four SPEED taps.
		options(265, 345, 465, 225, 465, 225, 465, 225, 465, 225);
		assertTrue(stat().AutoPlay);
		number(7);
		tap(690, 405);
		// CashPlayed of 20 means two rounds at bet 10 have been charged; the next PLAY tap stops
		// auto play.
		until(() -> stat().CashPlayed == 20, 400);
		tap(690, 405);
		until(() -> module() == 30 && !(Boolean) g1("AutoPlaying"), 200);
		frames(200);
		// No more rounds after the stop; the credit of 80 is 100 less two bets with nothing paid.
		assertEquals(20, stat().CashPlayed);
		assertEquals(80, stat().Credit);
		assertEquals(SLButton.STATUS_ON, status("BPlay"));
		assertEquals(SLButton.STATUS_HIDE, status("BStop"));
		// Restarted, auto play runs until the credit reaches 0: ten rounds of 10 make CashPlayed
		// 100 and GameLose 10, after which PLAY is off and a further tap charges nothing.
		tap(690, 405);
		until(() -> stat().Credit == 0 && module() == 30, 2000);
		assertFalse((Boolean) g1("AutoPlaying"));
		assertEquals(100, stat().CashPlayed);
		assertEquals(10, stat().GameLose);
		assertEquals(SLButton.STATUS_OFF, status("BPlay"));
		tap(690, 405);
		frames(100);
		assertEquals(100, stat().CashPlayed);
		assertEquals(0, stat().Credit);
	}
}
