package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

/** What the tests share: a tap that opens a screen, and a field of a game object read by reflection. */
final class TestSupport {
	private TestSupport() {
	}

	/** A tap at (x, y), frames for the screen to take it, and the screen that must be open then. */
	static void open(int x, int y, String screen) {
		tap(x, y);
		frames(5);
		assertEquals(screen, screen());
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
