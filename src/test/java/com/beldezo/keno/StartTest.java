/*
 * Checks the start path: LogoScreen on the first frame, then SelectGame within 200 frames. It also
 * checks that CREDIT adds 100, that taps are scaled when the surface doubles in size, and that the
 * splash shows again after recreate.
 */
package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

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
		// The window takes twice the size (as when split screen ends): CREDIT is at twice its coordinates.
		((AndroidGraphics) Gdx.graphics).onSurfaceChanged(GL_10, 1600, 960);
		// The CREDIT tap at 255, 380 is doubled to 510, 760 for the larger surface.
		tap(510, 760);
		assertEquals(credit + 200, game().Stat.Credit);

		recreate();
		frames(1);
		assertEquals("LogoScreen", screen());
		assertTrue(framesUntil("SelectGame", 200));
	}
}
