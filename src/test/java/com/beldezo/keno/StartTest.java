package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsThroughTheSplashAndAddsCreditAndStartsAgainAfterRecreate() {
		start();
		frames(1);
		assertEquals("LogoScreen", screen());
		assertTrue(framesUntil("SelectGame", 200));
		int credit = game().Stat.Credit;
		tap(255, 380);
		assertEquals(credit + 100, game().Stat.Credit);

		recreate();
		frames(1);
		assertEquals("LogoScreen", screen());
		assertTrue(framesUntil("SelectGame", 200));
	}
}
