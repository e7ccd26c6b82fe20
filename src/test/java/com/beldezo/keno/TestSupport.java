package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

/** What the tests share: a tap that opens a screen, a PLAY that the credit no longer covers, and a field of a game object read by reflection. */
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
		assertEquals(played, game().Stat.CashPlayed);
		game().Stat.Credit = credit;
	}

	/** The field name of o, declared in its class or a superclass (the screens keep their state out of the tests' reach). */
	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) {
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
