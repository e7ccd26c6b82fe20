/*
 * Opens every screen by taps: each of the five games and, from each game's menu, its options,
 * help, statistics and frequency screens, returning to SelectGame between games. G1, G3 and G5 sit
 * on the left tile of a SelectGame page and G2 and G4 on the right. After an even game the right
 * arrow moves to the next page.
 */
package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static com.beldezo.keno.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/** From a game: MENU, then OPTIONS, HELP, and STATISTICS with its FREQ, each back to the game. */
	private static void menus(String game, int menuX, int menuY) {
		open(menuX, menuY, "MenuScreen");
		open(165, 225, "OptionScreen");
		open(690, 440, game);
		open(menuX, menuY, "MenuScreen");
		open(565, 225, "HelpScreen");
		open(690, 440, game);
		open(menuX, menuY, "MenuScreen");
		// Game names begin with a three-character prefix such as "G1.", which selects that game's
		// "G1.StatScreen" and "G1.FreqScreen".
		open(365, 225, game.substring(0, 3) + "StatScreen");
		open(165, 440, game.substring(0, 3) + "FreqScreen");
		open(690, 440, game);
		back();
		frames(5);
		assertEquals("SelectGame", screen());
	}

	@Test
	public void everyScreenOpensByTaps() {
		start();
		assertTrue(framesUntil("SelectGame", 200));
		open(275, 250, "G1.MainScreen");
		menus("G1.MainScreen", 645, 22);
		open(545, 250, "G2.MainScreen4");
		menus("G2.MainScreen4", 645, 22);
		open(750, 250, "SelectGame");
		open(275, 250, "G3.MainScreenCave");
		menus("G3.MainScreenCave", 645, 22);
		open(545, 250, "G4.MainScreen");
		menus("G4.MainScreen", 645, 22);
		open(750, 250, "SelectGame");
		open(275, 250, "G5.MainScreen");
		// G5's MENU button is at 520, 26 instead of 645, 22.
		menus("G5.MainScreen", 520, 26);
	}
}
