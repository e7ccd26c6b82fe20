package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static com.beldezo.keno.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLStatInfo;
import com.beldezo.keno.G5.MainScreen;
import com.beldezo.keno.G5.OddTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class G5GameTest {
	static final int[] ROW_Y = {79, 125, 170, 215, 295, 341, 386, 431};

	private static int module(MainScreen s) { return get(s, "_Module"); }
	private static KenoCard card(MainScreen s) { return get(s, "Card"); }
	private static int status(MainScreen s, String button) { return TestSupport.<SLButton>get(s, button).Status; }

	private static void pick(int n) {
		tap(59 * ((n - 1) % 10) + 26, ROW_Y[(n - 1) / 10] + 20);
	}

	/** New install: through the splash and SelectGame's page 2 to G5, with no picks. */
	private static MainScreen openG5() {
		start();
		MainScreen s = toG5();
		assertEquals(0, card(s).NbCaseSelect());
		return s;
	}

	private static MainScreen toG5() {
		assertTrue(framesUntil("SelectGame", 200));
		tap(750, 250);
		frames(3);
		tap(750, 250);
		frames(3);
		tap(275, 250);
		frames(5);
		assertEquals("G5.MainScreen", screen());
		return (MainScreen) game().screen;
	}

	/** Options by taps: SPEED 1 to 5, so rounds take fewer frames. */
	private static void fastBalls() {
		tap(520, 26);
		frames(3);
		tap(165, 225);
		frames(3);
		for (int i = 0; i < 4; i++)
			tap(465, 225);
		tap(690, 440);
		frames(5);
		assertEquals(5, game().Stat.Speed);
		assertEquals("G5.MainScreen", screen());
	}

	private static void untilRoundEnds(MainScreen s) {
		for (int i = 0; i < 400 && module(s) != s.MODULE_WAITACTION_BIG && module(s) != s.MODULE_DOUBLE_UP_WAIT; i++)
			frames(1);
	}

	/**
	 * Waits for the round under way (its stake already taken from credit) to end and checks it:
	 * 20 distinct balls, each counted once in BallData; TotalWin = OddTable[picks][hits] x bet plus
	 * 2 x side bet when the chosen half got more balls; the win not yet credited; Game5TopBottom and
	 * WinDataG5 counted as the code does. Returns {win, top, bottom}.
	 */
	private static int[] checkRound(MainScreen s, int creditAfterStake, int[] balls, int[] slots, int[] sides) {
		SLStatInfo st = game().Stat;
		untilRoundEnds(s);
		KenoCard c = card(s);
		int picks = 0, hits = 0, top = 0, bottom = 0;
		for (int i = 0; i < 80; i++) {
			KenoCase k = c.Case.get(i);
			picks += k.Selected ? 1 : 0;
			hits += k.Selected && k.ExitNumber ? 1 : 0;
			top += k.ExitNumber && i < 40 ? 1 : 0;
			bottom += k.ExitNumber && i >= 40 ? 1 : 0;
			assertEquals(balls[i + 1] + (k.ExitNumber ? 1 : 0), st.BallData[i + 1]);
		}
		assertEquals(20, top + bottom);
		boolean chooseTop = get(s, "ChooseTop");
		int side = get(s, "ChooseBet");
		int sidePay = (chooseTop ? top > bottom : bottom > top) ? 2 * side : 0;
		int win = OddTable.GetOdds(picks, hits) * st.TotalBet + sidePay;
		assertEquals(win, (int) get(s, "TotalWin"));
		assertEquals(win > 0 ? s.MODULE_DOUBLE_UP_WAIT : s.MODULE_WAITACTION_BIG, module(s));
		assertEquals(creditAfterStake, st.Credit);
		sides[MainScreen.CHOOSE_WIN_TOP] += chooseTop && top > bottom ? 1 : 0;
		sides[MainScreen.CHOOSE_WIN_BOTTOM] += !chooseTop && bottom > top ? 1 : 0;
		sides[MainScreen.CHOOSE_WIN_TIE] += top == bottom ? 1 : 0;
		assertArrayEquals(sides, st.Game5TopBottom);
		slots[picks * 10 + (win > 0 ? hits : 0)]++;
		assertArrayEquals(slots, st.WinDataG5);
		return new int[] {win, top, bottom};
	}

	/** Taps PLAY in the waiting state: the stake (bet + side bet) is taken, then the round is checked. */
	private static int[] playRound(MainScreen s) {
		SLStatInfo st = game().Stat;
		int credit = st.Credit, stake = st.TotalBet + (int) get(s, "ChooseBet");
		int[] balls = st.BallData.clone(), slots = st.WinDataG5.clone(), sides = st.Game5TopBottom.clone();
		assertEquals(SLButton.STATUS_ON, status(s, "BPlay"));
		tap(690, 405);
		assertEquals(credit - stake, st.Credit);
		return checkRound(s, credit - stake, balls, slots, sides);
	}

	/** After a win: DOUBLE UP opens G5.DoubleScreen, its COLLECT brings the win back to the credit. */
	private static void collectByDoubleUp(MainScreen s, int win) {
		int credit = game().Stat.Credit;
		tap(610, 392);
		frames(5);
		assertEquals("G5.DoubleScreen", screen());
		assertEquals(win, game().Stat.DBL_Win);
		tap(730, 425);
		assertTrue(framesUntil("G5.MainScreen", 60));
		untilRoundEnds(s);
		assertEquals(s.MODULE_WAITACTION_BIG, module(s));
		assertEquals(credit + win, game().Stat.Credit);
	}

	@Test
	public void newInstallPicksByTapsPlaysARoundIsPaidKenoAndSidePayAndKeepsPicksAndStatsOnRestart() {
		MainScreen s = openG5();
		assertEquals(SLButton.STATUS_OFF, status(s, "BPlay"));
		pick(7);
		pick(33);
		pick(58);
		assertEquals(3, card(s).NbCaseSelect());
		assertEquals(SLButton.STATUS_ON, status(s, "BPlay"));
		playRefusedBelow(game().Stat.TotalBet + (int) get(s, "ChooseBet"));
		int[] round = playRound(s);
		if (round[0] > 0)
			collectByDoubleUp(s, round[0]);
		int credit = game().Stat.Credit;
		int[] slots = game().Stat.WinDataG5.clone();
		recreate();
		s = toG5();
		assertEquals(3, card(s).NbCaseSelect());
		for (int n : new int[] {7, 33, 58})
			assertTrue(card(s).Case.get(n - 1).Selected);
		assertEquals(credit, game().Stat.Credit);
		assertArrayEquals(slots, game().Stat.WinDataG5);
	}

	@Test
	public void playIsOffWhenCreditIsShortOfBetPlusSideBet() {
		MainScreen s = openG5();
		game().Stat.Credit = 5;
		pick(1);
		tap(645, 72);
		assertEquals(1, game().Stat.TotalBet);
		assertEquals(1, (int) get(s, "ChooseBet"));
		for (int side = 2; side <= 5; side++) {
			tap(645, 22);
			assertEquals(side, (int) get(s, "ChooseBet"));
			assertEquals(side < 5 ? SLButton.STATUS_ON : SLButton.STATUS_OFF, status(s, "BPlay"));
		}
		for (int i = 0; i < 6; i++)
			tap(645, 22);
		assertEquals(1, (int) get(s, "ChooseBet"));
		for (int bet = 2; bet <= 5; bet++) {
			tap(645, 72);
			assertEquals(bet, game().Stat.TotalBet);
			assertEquals(bet < 5 ? SLButton.STATUS_ON : SLButton.STATUS_OFF, status(s, "BPlay"));
		}
		tap(690, 405);
		frames(20);
		assertEquals(5, game().Stat.Credit);
		assertEquals(s.MODULE_WAITACTION_BIG, module(s));
		assertEquals(0, card(s).NbExitSelect());
	}

	/**
	 * One pick pays no keno (row 1 of the table is zero), so the win is the side pay alone.
	 * TOP/BOTTOM flips the chosen half each round until a win on each half, a tie and a loss are seen.
	 */
	@Test
	public void sidePayGoesToTheChosenHalfWithMoreBallsAndNotToATie() {
		MainScreen s = openG5();
		fastBalls();
		pick(40);
		tap(645, 72);
		tap(645, 22);
		tap(645, 22);
		assertEquals(3, (int) get(s, "ChooseBet"));
		boolean topWin = false, bottomWin = false, tie = false, lost = false;
		for (int n = 0; n < 80 && !(topWin && bottomWin && tie && lost); n++) {
			boolean chooseTop = get(s, "ChooseTop");
			tap(615, 178);
			assertEquals(!chooseTop, get(s, "ChooseTop"));
			chooseTop = !chooseTop;
			int[] r = playRound(s);
			boolean chosenMore = chooseTop ? r[1] > r[2] : r[2] > r[1];
			assertEquals(chosenMore ? 6 : 0, r[0]);
			topWin |= chosenMore && chooseTop;
			bottomWin |= chosenMore && !chooseTop;
			tie |= r[1] == r[2];
			lost |= !chosenMore && r[1] != r[2];
			if (r[0] > 0)
				collectByDoubleUp(s, r[0]);
		}
		assertTrue(topWin && bottomWin && tie && lost);
	}

	@Test
	public void playAfterAWinCollectsItAndStartsTheNextRound() {
		MainScreen s = openG5();
		fastBalls();
		pick(2);
		pick(79);
		int[] r = {0};
		for (int n = 0; n < 40 && r[0] == 0; n++)
			r = playRound(s);
		assertTrue(r[0] > 0);
		SLStatInfo st = game().Stat;
		int credit = st.Credit, stake = st.TotalBet + 1;
		int[] balls = st.BallData.clone(), slots = st.WinDataG5.clone(), sides = st.Game5TopBottom.clone();
		tap(690, 405);
		frames(10);
		assertEquals(credit + r[0] - stake, st.Credit);
		assertEquals(s.MODULE_SHOW_BALL, module(s));
		checkRound(s, credit + r[0] - stake, balls, slots, sides);
	}

	/** AUTO PLAY: rounds go on by themselves, PLAY collects a win and auto play goes on, STOP in the pause after a round ends it. */
	@Test
	public void autoPlayRepeatsRoundsCollectsByPlayAndStopInThePauseEndsIt() {
		MainScreen s = openG5();
		fastBalls();
		tap(520, 26);
		frames(3);
		tap(165, 225);
		frames(3);
		tap(265, 345);
		tap(690, 440);
		frames(5);
		SLStatInfo st = game().Stat;
		assertTrue(st.AutoPlay);
		pick(2);
		pick(79);
		int stake = st.TotalBet + 1;
		tap(690, 405);
		boolean repeated = false, collected = false;
		for (int n = 0; n < 60 && !(repeated && collected); n++) {
			for (int i = 0; i < 400 && module(s) != s.MODULE_AUTO_PLAY && module(s) != s.MODULE_DOUBLE_UP_WAIT; i++)
				frames(1);
			int credit = st.Credit;
			collected = module(s) == s.MODULE_DOUBLE_UP_WAIT;
			if (collected) {
				int win = get(s, "TotalWin");
				tap(690, 405);
				assertEquals(credit + win, st.Credit);
			} else {
				frames(60);
				assertEquals(credit - stake, st.Credit);
				repeated = true;
			}
		}
		assertTrue(repeated && collected);
		// STOP in the pause after a round that PLAY did not collect (no next round queued)
		for (int n = 0; n < 60; n++) {
			for (int i = 0; i < 400 && module(s) != s.MODULE_AUTO_PLAY && module(s) != s.MODULE_DOUBLE_UP_WAIT; i++)
				frames(1);
			boolean queued = get(s, "StartNextGame");
			if (module(s) == s.MODULE_AUTO_PLAY && !queued)
				break;
			if (module(s) == s.MODULE_DOUBLE_UP_WAIT)
				tap(690, 405);
			else
				frames(60);
		}
		int credit = st.Credit;
		tap(690, 405);
		frames(200);
		assertEquals(credit, st.Credit);
		assertEquals(s.MODULE_WAITACTION_BIG, module(s));
		assertEquals(SLButton.STATUS_HIDE, status(s, "BStop"));
	}
}
