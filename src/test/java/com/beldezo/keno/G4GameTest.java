package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldezo.keno.FrameWork.SLStatInfo;
import com.beldezo.keno.G4.OddTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class G4GameTest {
	static final int WAIT = 30, BUY_MORE = 66;

	static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static int module() { return (Integer) field(game().screen, "_Module"); }
	static KenoCard card() { return (KenoCard) field(game().screen, "Card"); }
	static SLStatInfo stat() { return game().Stat; }
	static int balls() { return Arrays.stream(stat().BallData).sum(); }

	static void until(int module, int limit) {
		for (int i = 0; i < limit && module() != module; i++)
			frames(1);
		assertEquals(module, module());
	}

	/** Start, SelectGame page 1, right tile, then frames for its RESET. */
	static void openG4() {
		start();
		assertTrue(framesUntil("SelectGame", 200));
		tap(750, 250);
		tap(545, 250);
		frames(5);
		assertEquals("G4.MainScreen", screen());
	}

	/** The pay for the card as it stands, from G4's OddTable. */
	static int pay() {
		return OddTable.GetOdds(card().NbCaseSelect(), card().NbCaseWin()) * stat().TotalBet;
	}

	@Test
	public void playsARoundByTapsDeclinesTheExtraNumberAndCreditsThePayOnce() {
		openG4();
		tap(745, 15); // FAST PICK
		assertEquals(10, card().NbCaseSelect());
		int credit = stat().Credit, bet = stat().TotalBet, balls = balls();
		tap(690, 405); // PLAY
		until(BUY_MORE, 400);
		assertEquals(credit - bet, stat().Credit);
		assertEquals(20, card().NbExitSelect());
		assertEquals(balls + 20, balls());
		frames(11); // the last ball's pause at speed 1
		assertEquals("You have " + card().NbCaseWin() + " match number, buy one more ?", field(game().screen, "MessageBox"));
		tap(690, 405); // STOP declines
		until(WAIT, 100);
		assertEquals(20, card().NbExitSelect());
		assertEquals(credit - bet + pay(), stat().Credit);
		assertEquals(pay(), stat().CashWin);
	}
}
