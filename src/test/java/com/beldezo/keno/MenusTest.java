/*
 * Checks SelectGame, the menu, help and options screens by taps, along with the platform side
 * effects: the external link intent, the exit dialog, ad banner visibility, analytics log lines,
 * calls on the background music and option values saved across a recreate. Every test calls begin
 * first, which starts the activity and waits for SelectGame, so the coordinates tapped afterwards
 * refer to that screen. The music recorder replaces the libGDX Sound inside the game's background
 * music so its loop and stop calls can be listed.
 */
package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static com.beldezo.keno.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.badlogic.gdx.audio.Sound;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLSound;
import com.beldezo.keno.FrameWork.SLStatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {
	/**
	 * Kept from begin so tests can read the intents the activity started and its ad view.
	 */
	private KenoActivity activity;

	private void begin() {
		activity = start();
		assertTrue(framesUntil("SelectGame", 200));
	}

	/**
	 * Five frames let the screen change land before the name is checked.
	 */
	private static void backTo(String screen) {
		back();
		frames(5);
		assertEquals(screen, screen());
	}

	private static void options() {
		open(645, 22, "MenuScreen");
		open(165, 225, "OptionScreen");
	}

	/** Puts a recorder in place of the background music's libGDX Sound; returns the calls it gets. */
	private static List<String> recordMusic() throws Exception {
		List<String> calls = new ArrayList<>();
		// Sets the private Snd field by reflection to a proxy that records each method name. The
		// proxy returns 0L where the method returns long, because returning null for a primitive
		// result would throw. The test installs it again after recreate so the new game's music is
		// recorded.
		Field snd = SLSound.class.getDeclaredField("Snd");
		snd.setAccessible(true);
		snd.set(game().MusicBackground, Proxy.newProxyInstance(Sound.class.getClassLoader(),
				new Class<?>[] { Sound.class }, (p, m, a) -> {
					calls.add(m.getName());
					return m.getReturnType() == long.class ? 0L : null;
				}));
		return calls;
	}

	private static boolean logged(String event) {
		// Matches log lines under the analytics tag whose message begins with "event " and the
		// event name.
		return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("event " + event));
	}

	@Test
	public void selectGamePagesCreditLinkAndExitDialogNo() {
		begin();
		SelectGame select = (SelectGame) game().screen;
		// The left arrow on page 0 leaves the page at 0.
		tap(50, 250);
		assertEquals(0, select.Page);
		// Three right-arrow taps reach pages 1 and 2, and the third stays on page 2, the last one.
		for (int page = 1; page <= 3; page++) {
			tap(750, 250);
			assertEquals(Math.min(page, 2), select.Page);
		}
		// Page 2 has no right tile, so this tap opens nothing.
		tap(545, 250);
		assertEquals("SelectGame", screen());
		int credit = game().Stat.Credit;
		// Each CREDIT tap adds 100, so two taps add 200.
		tap(255, 380);
		tap(255, 380);
		assertEquals(credit + 200, game().Stat.Credit);

		tap(75, 395);
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https", link.getData().getScheme());

		// Back on SelectGame asks to exit; answering No closes the dialog, and the next tap still
		// opens G5.
		back();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(exit).getMessage().toString());
		assertTrue(press("No"));
		assertFalse(exit.isShowing());
		open(275, 250, "G5.MainScreen");
	}

	@Test
	public void menuQuitBackAndHelpReturnToTheGameBannerAndAnalytics() {
		begin();
		assertTrue(logged("Start_Application"));
		// The banner shows on SelectGame and the games, is hidden on HelpScreen and comes back
		// after leaving help.
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		open(545, 250, "G2.MainScreen4");
		frames(5);
		open(645, 22, "MenuScreen");
		assertTrue(logged("OptionScreen"));
		open(690, 440, "G2.MainScreen4");
		open(645, 22, "MenuScreen");
		backTo("G2.MainScreen4");
		open(645, 22, "MenuScreen");
		open(565, 225, "HelpScreen");
		assertEquals(View.GONE, activity.adView.getVisibility());
		backTo("G2.MainScreen4");
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		open(645, 22, "MenuScreen");
		open(565, 225, "HelpScreen");
		open(690, 440, "G2.MainScreen4");
	}

	/**
	 * With the state on, the on button shows and the off button is hidden; with it off, the
	 * reverse.
	 */
	private static void shows(SLButton on, SLButton off, boolean state) {
		assertEquals(state ? SLButton.STATUS_ON : SLButton.STATUS_HIDE, on.Status);
		assertEquals(state ? SLButton.STATUS_HIDE : SLButton.STATUS_ON, off.Status);
	}

	private static boolean[] flags(SLStatInfo stat) {
		// Same order as the five option taps below, so index i of both arrays refers to one
		// option.
		return new boolean[] { stat.PlaySound, stat.PlayMusic, stat.Vibrate, stat.AutoPlay, stat.DoubleUp };
	}

	@Test
	public void optionsToggleSavedAtOnceKeptAfterRestartAndMusicFollows() throws Exception {
		begin();
		List<String> music = recordMusic();
		open(275, 250, "G1.MainScreen");
		frames(5);
		options();
		OptionScreen screen = (OptionScreen) game().screen;
		SLStatInfo stat = game().Stat;
		boolean[] was = flags(stat);
		// Music starts off on a new install, so toggling it on produces a single loop call.
		assertFalse(stat.PlayMusic);
		for (int[] at : new int[][] { { 65, 225 }, { 265, 225 }, { 665, 225 }, { 265, 345 }, { 465, 345 } })
			tap(at[0], at[1]);
		boolean[] now = flags(stat);
		for (int i = 0; i < 5; i++)
			assertEquals(!was[i], now[i]);
		shows(screen.BSound, screen.BNoSound, stat.PlaySound);
		shows(screen.BMusic, screen.BNoMusic, stat.PlayMusic);
		shows(screen.BVibrate, screen.BNoVibrate, stat.Vibrate);
		shows(screen.BAutoPlay, screen.BNoAutoPlay, stat.AutoPlay);
		shows(screen.BDoubleUp, screen.BNoDoubleUp, stat.DoubleUp);
		assertEquals(List.of("loop"), music);
		// Speed steps 2 to 5, then wraps to 1. Each tap is written to preferences at once, not
		// only when options close.
		for (int speed : new int[] { 2, 3, 4, 5, 1, 2 }) {
			tap(465, 225);
			assertEquals(speed, stat.Speed);
			assertEquals(speed, activity.getSharedPreferences("RVGKENO30", Context.MODE_PRIVATE).getInt("Speed", 0));
		}

		recreate();
		// With music now saved as on, the new game loops it once at start; turning it off then
		// adds a stop call.
		music = recordMusic();
		assertTrue(framesUntil("SelectGame", 200));
		assertArrayEquals(now, flags(game().Stat));
		assertEquals(2, game().Stat.Speed);
		assertEquals(List.of("loop"), music);
		open(275, 250, "G1.MainScreen");
		frames(5);
		options();
		tap(265, 225);
		assertFalse(game().Stat.PlayMusic);
		assertEquals(List.of("loop", "stop"), music);
	}

	private static int balls() {
		return IntStream.of(game().Stat.BallData).sum();
	}

	@Test
	public void speedSetsThePaceOfTheBalls() {
		begin();
		open(275, 250, "G1.MainScreen");
		frames(5);
		tap(745, 15);
		// Frames between balls for speeds 1 to 5.
		int[] pace = { 10, 8, 6, 4, 2 };
		for (int speed = 1; speed <= 5; speed++) {
			if (speed > 1) {
				options();
				tap(465, 225);
				open(690, 440, "G1.MainScreen");
				frames(5);
			}
			assertEquals(speed, game().Stat.Speed);
			int first = balls() + 1;
			tap(690, 405);
			for (int i = 0; i < 40 && balls() < first; i++)
				frames(1);
			int between = 0;
			// between counts frames up to and including the one that draws the next ball, so the
			// gap is between − 1: 10 at speed 1.
			for (; balls() == first && between < 40; between++)
				frames(1);
			assertEquals(pace[speed - 1], between - 1);
			// Waits for the twentieth ball, then 80 frames for the round to finish before the
			// speed changes.
			for (int i = 0; i < 400 && balls() < first + 19; i++)
				frames(1);
			frames(80);
		}
	}
}
