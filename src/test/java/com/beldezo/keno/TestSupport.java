package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.IntBinaryOperator;

/** What the tests share: a tap that opens a screen, a PLAY that the credit no longer covers, pay table rows, and a field of a game object read by reflection. */
final class TestSupport {
	private TestSupport() {
	}

	/** A tap at (x, y), frames for the screen to take it, and the screen that must be open then. */
	static void open(int x, int y, String screen) {
		tap(x, y);
		frames(5);
		assertEquals(screen, screen());
	}

	/**
	 * PLAY left on while the credit no longer covers the stake (as after a bet changed in another
	 * game): no round starts and the credit stays. The credit is then put back.
	 */
	static void playRefusedBelow(int stake) {
		int credit = game().Stat.Credit, played = game().Stat.CashPlayed;
		game().Stat.Credit = stake - 1;
		tap(690, 405);
		frames(20);
		assertEquals(stake - 1, game().Stat.Credit);
		// CashPlayed is unchanged, so no round started.
		assertEquals(played, game().Stat.CashPlayed);
		// The credit is put back only when the asserts pass. A failure leaves it at stake - 1.
		game().Stat.Credit = credit;
	}

	/** The rows a game's pay table shows: hits:pay for each paying hit count. */
	@SuppressWarnings("unchecked")
	static String rowsShown(Object payTable) {
		StringBuilder s = new StringBuilder();
		// The cast is unchecked, so a wrong element type fails only when that element is read.
		for (PayTableTxt t : (List<PayTableTxt>) get(payTable, "_Texte"))
			s.append(t.Text).append(':').append(t.Lot).append(' ');
		return s.toString();
	}

	/** The same rows from the game's odds (OddTable.GetOdds) for picks at bet. */
	static String rowsOf(IntBinaryOperator odds, int picks, int bet) {
		StringBuilder s = new StringBuilder();
		// Hits run from 0 to 10, and rows with zero odds are left out. For example, odds 3 at 5
		// hits with bet 2 give "5:6 ".
		for (int h = 0; h <= 10; h++)
			if (odds.applyAsInt(picks, h) > 0) s.append(h).append(':').append(odds.applyAsInt(picks, h) * bet).append(' ');
		return s.toString();
	}

	/** The field name of o, declared in its class or a superclass (the screens keep their state out of the tests' reach). */
	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) {
		// The first match found from the object's own class upward wins, so a subclass field hides
		// a superclass field with the same name.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		throw new AssertionError("no field " + name);
	}
}
