/*
 * Tests the per-game statistics and frequency screens, what is kept across a recreate, and the
 * rate prompt. Drawn texts are captured by replacing the shared SLScreen font with Recorder and
 * rendering one frame; played picks three values out of that list after the "Game Played : "
 * label. launch writes the launch count and rated flag to preferences, starts or recreates the
 * activity and sets the network state. The rate tests clear controller first so their first launch
 * is a fresh start.
 */
package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static com.beldezo.keno.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLStatInfo;
import com.beldezo.keno.G5.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.*;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
	/**
	 * Reads the same preferences file the game saves into, so tests can check saved values and
	 * seed new ones.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("RVGKENO30", Context.MODE_PRIVATE);
	}

	private static int balls() {
		return IntStream.of(game().Stat.BallData).sum();
	}

	/** From SelectGame: G1, FAST PICK (10 numbers) and one round to its end. */
	private static void playG1Round() {
		open(275, 250, "G1.MainScreen");
		frames(5);
		tap(745, 15);
		// Waits for 20 more balls, then 80 frames for the round to finish.
		int end = balls() + 20;
		tap(690, 405);
		for (int i = 0; i < 400 && balls() < end; i++)
			frames(1);
		frames(80);
	}

	private static void sure(String message, String button) {
		// Checks the latest dialog's message, then presses the named button.
		assertEquals(message, shadowOf(dialog()).getMessage().toString());
		assertTrue(press(button));
	}

	@Test
	public void statScreenPagesBoundsResetDialogAndFreq() throws Exception {
		start();
		assertTrue(framesUntil("SelectGame", 200));
		playG1Round();
		SLStatInfo stat = game().Stat;
		open(645, 22, "MenuScreen");
		open(365, 225, "G1.StatScreen");
		Object screen = game().screen;
		// The left arrow on page 0 stays at 0; nine right-arrow taps reach page 8 and stay there.
		tap(520, 40);
		assertEquals(0, (int) get(screen, "CurrentPage"));
		for (int page = 1; page <= 9; page++) {
			tap(710, 40);
			assertEquals(Math.min(page, 8), (int) get(screen, "CurrentPage"));
		}
		// One G1 round gives played 1 and either won 1 or lost 1, drawn in the order played, lost,
		// won.
		List<String> played = stat.CashWin > 0 ? List.of("1", "0", "1") : List.of("1", "1", "0");
		assertEquals(played, played());
		tap(25, 440);
		sure("Are you sure you want reset statistics?", "No");
		assertEquals(played, played());
		tap(25, 440);
		sure("Are you sure you want reset statistics?", "Yes");
		assertEquals(List.of("0", "0", "0"), played());
		// After the reset, one left-arrow tap from page 8 gives 7, so resetting keeps the current
		// page.
		tap(520, 40);
		assertEquals(7, (int) get(screen, "CurrentPage"));
		assertEquals(0, IntStream.of(stat.BallData).sum());
		// The reset also sets credit back to 100 and saves it at once.
		assertEquals(100, stat.Credit);
		assertEquals(100, prefs().getInt("Credit", 0));

		open(165, 440, "G1.FreqScreen");
		open(690, 440, "G1.MainScreen");
	}

	/**
	 * Filled by Recorder and cleared by drawn() before each captured frame.
	 */
	private static final List<String> drawn = new ArrayList<>();

	/** Swaps the shared font for one that records what it draws. */
	static class Recorder extends BitmapFont {
		Recorder() {
			super(Gdx.files.internal("font/Bebas.fnt"));
		}

		@Override
		public GlyphLayout draw(Batch batch, CharSequence text, float x, float y) {
			drawn.add(text.toString());
			return super.draw(batch, text, x, y);
		}
	}

	/** The texts drawn in one frame. */
	private static List<String> drawn() {
		// Installs Recorder only once; the font is static and shared by every screen.
		SLScreen.font = SLScreen.font instanceof Recorder ? SLScreen.font : new Recorder();
		drawn.clear();
		frames(1);
		// Returns a copy so later frames cannot change the list returned.
		return new ArrayList<>(drawn);
	}

	/** Game Played, Game Lose and Game Win as the StatScreen draws them. */
	private static List<String> played(List<String> page) {
		int at = page.indexOf("Game Played : ");
		// The three counts are the texts drawn 5, 6 and 7 places after the label on this page.
		return page.subList(at + 5, at + 8);
	}

	private static List<String> played() {
		return played(drawn());
	}

	@Test
	public void tenNumbersPagesCountEveryResultTopNumbersAndSidesInTheFiveGames() throws Exception {
		start();
		assertTrue(framesUntil("SelectGame", 200));
		SLStatInfo stat = game().Stat;
		// Seeds ball 3 drawn 9 times and ball 17 drawn 5 times, and G5's top, bottom and tie
		// counts as 7, 8 and 9.
		stat.BallData[3] = stat.Game5TopBottom[MainScreen.CHOOSE_WIN_TIE] = 9;
		stat.BallData[17] = 5;
		stat.Game5TopBottom[MainScreen.CHOOSE_WIN_TOP] = 7;
		stat.Game5TopBottom[MainScreen.CHOOSE_WIN_BOTTOM] = 8;
		String[] games = { "G1.MainScreen", "G2.MainScreen4", "G3.MainScreenCave", "G4.MainScreen", "G5.MainScreen" };
		for (int g = 1; g <= 5; g++) {
			// Reaches WinDataG1 to WinDataG5 by field name through reflection.
			int[] slots = (int[]) SLStatInfo.class.getField("WinDataG" + g).get(stat);
			// With ten picks, slot 100 holds 3 losses and slots 105 and 110 hold 2 + 1 wins, so
			// the page reads played 6, lost 3, won 3.
			slots[100] = 3;
			slots[105] = 2;
			slots[110] = 1;
			open(g % 2 == 1 ? 275 : 545, 250, games[g - 1]);
			frames(5);
			open(g == 5 ? 520 : 645, g == 5 ? 26 : 22, "MenuScreen");
			open(365, 225, "G" + g + ".StatScreen");
			for (int i = 0; i < 8; i++)
				tap(710, 40);
			List<String> page = drawn();
			assertEquals(List.of("6", "3", "3"), played(page));
			// The top-numbers list draws each number followed by its count: 3 drawn 9 times, 17
			// drawn 5 times.
			assertTrue(Collections.indexOfSubList(page, List.of("3", "9", "17", "5")) >= 0);
			// Only G5 draws the top, bottom and tie counts.
			assertEquals(g == 5, Collections.indexOfSubList(page, List.of("7", "8", "9")) >= 0);
			open(165, 440, "G" + g + ".FreqScreen");
			for (int i = 0; i < 8; i++)
				tap(710, 40);
			assertTrue(drawn().containsAll(List.of("Your Freq", "Theory Freq", "6.00", "3.00")));
			open(690, 440, games[g - 1]);
			back();
			frames(5);
			if (g % 2 == 0)
				tap(750, 250);
		}
	}

	@Test
	public void creditBetStatsAndPicksAreKeptAndTheLaunchCountRises() throws Exception {
		start();
		assertTrue(framesUntil("SelectGame", 200));
		int launches = game().Stat.NbLaunch;
		open(275, 250, "G1.MainScreen");
		frames(5);
		// One BET tap; after the restart the bet is expected to read 1.
		tap(645, 72);
		back();
		playG1Round();
		SLStatInfo before = game().Stat;
		recreate();
		assertTrue(framesUntil("SelectGame", 200));
		SLStatInfo after = game().Stat;
		// Each start raises the saved launch count by one.
		assertEquals(launches + 1, after.NbLaunch);
		assertEquals(List.of(1, before.Credit), List.of(after.TotalBet, after.Credit));
		assertArrayEquals(before.WinDataG1, after.WinDataG1);
		assertArrayEquals(before.BallData, after.BallData);
		assertArrayEquals(before.LastCasePlayed, after.LastCasePlayed);
		open(275, 250, "G1.MainScreen");
		KenoCard card = get(game().screen, "Card");
		// Each number in the restored LastCasePlayed shows as picked on G1's card.
		for (int number : after.LastCasePlayed)
			assertTrue(card.Case.get(number - 1).Selected);
		assertEquals(10, card.NbCaseSelect());
	}

	/** Writes the launch count and rated flag, starts again, sets the network and opens G1. */
	private static void launch(int launches, boolean rated, boolean online) {
		// commit writes synchronously, so the start that follows reads these values.
		prefs().edit().putInt("NbLaunch", launches).putBoolean("Rated", rated).commit();
		ShadowAlertDialog.reset();
		// The first launch starts the activity; later ones recreate it.
		KenoActivity activity = controller == null ? start() : recreate();
		ConnectivityManager net = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means offline.
		shadowOf(net).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
		assertTrue(framesUntil("SelectGame", 200));
		open(275, 250, "G1.MainScreen");
		frames(10);
	}

	@Test
	public void ratePromptOnlyAfterMoreThanTenLaunchesOnlineAndNotRated() {
		controller = null;
		// No prompt in three cases: 9 launches online and unrated, 10 online but rated, and 10
		// unrated but offline. The fourth launch, 10 unrated and online, prompts.
		for (int no = 0; no < 3; no++) {
			launch(no == 0 ? 9 : 10, no == 1, no != 2);
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		launch(10, false, true);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		// Tapping and stepping frames opens no second dialog; the same prompt stays the latest.
		tap(745, 15);
		frames(30);
		assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateRemindAndNoThanksAnswers() {
		controller = null;
		for (String button : new String[] { "Rate", "Remind me later", "No, thanks" }) {
			launch(10, false, true);
			sure("If you enjoy using this game, please take a moment to rate it. Thanks for your support!", button);
			boolean later = button.equals("Remind me later");
			// Rate and No, thanks save Rated true, and the count stays 11 after this launch;
			// Remind me later keeps Rated false and resets the count to 0. The default passed
			// equals the wrong answer, so a missing key fails the check.
			assertEquals(!later, prefs().getBoolean("Rated", later));
			assertEquals(later ? 0 : 11, prefs().getInt("NbLaunch", -1));
			// Only Rate starts a view intent, pointing at the game's store page.
			Intent store = shadowOf(controller.get()).getNextStartedActivity();
			assertEquals(button.equals("Rate") ? "https://market.android.com/details?id=com.beldezo.keno"
					: null, store == null ? null : store.getDataString());
			assertTrue(store == null || Intent.ACTION_VIEW.equals(store.getAction()));
		}
	}
}
