package com.beldezo.keno;

import static com.beldezo.keno.KenoDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLStatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
	private static void open(int x, int y, String screen) {
		tap(x, y);
		frames(5);
		assertEquals(screen, screen());
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("RVGKENO30", Context.MODE_PRIVATE);
	}

	private static Object get(Object screen, String name) throws Exception {
		Field field = screen.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(screen);
	}

	private static int call(Object screen, String name, int numbers) throws Exception {
		Method method = screen.getClass().getDeclaredMethod(name, int.class);
		method.setAccessible(true);
		return (Integer) method.invoke(screen, numbers);
	}

	private static int balls() {
		return IntStream.of(game().Stat.BallData).sum();
	}

	/** From SelectGame: G1, FAST PICK (10 numbers) and one round to its end. */
	private static void playG1Round() {
		open(275, 250, "G1.MainScreen");
		frames(5);
		tap(745, 15);
		int end = balls() + 20;
		tap(690, 405);
		for (int i = 0; i < 400 && balls() < end; i++)
			frames(1);
		frames(80);
	}

	private static void sure(String message, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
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
		assertEquals(SLButton.STATUS_OFF, ((SLButton) get(screen, "BPrev")).Status);
		tap(520, 40);
		assertEquals(0, get(screen, "CurrentPage"));
		for (int page = 1; page <= 9; page++) {
			tap(710, 40);
			assertEquals(Math.min(page, 8), get(screen, "CurrentPage"));
		}
		assertEquals(SLButton.STATUS_OFF, ((SLButton) get(screen, "BNext")).Status);
		assertEquals(1, call(screen, "GetPlayed", 10));
		assertEquals(stat.CashWin > 0 ? 1 : 0, call(screen, "GetWin", 10));
		tap(520, 40);
		assertEquals(7, get(screen, "CurrentPage"));

		tap(25, 440);
		sure("Are you sure you want reset statistics?", AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, call(screen, "GetPlayed", 10));
		tap(25, 440);
		sure("Are you sure you want reset statistics?", AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, call(screen, "GetPlayed", 10));
		assertEquals(0, IntStream.of(stat.BallData).sum());
		assertEquals(100, stat.Credit);
		assertEquals(100, prefs().getInt("Credit", 0));

		open(165, 440, "G1.FreqScreen");
		open(690, 440, "G1.MainScreen");
	}

	@Test
	public void playedCountsEveryResultOfTenNumbersInTheFiveGames() throws Exception {
		start();
		assertTrue(framesUntil("SelectGame", 200));
		for (int g = 1; g <= 5; g++) {
			int[] slots = (int[]) SLStatInfo.class.getField("WinDataG" + g).get(game().Stat);
			slots[100] = 3;
			slots[105] = 2;
			slots[110] = 1;
			slots[99] = 4;
			Object stats = game().getScreen("G" + g + ".StatScreen");
			Object freq = game().getScreen("G" + g + ".FreqScreen");
			assertEquals(6, call(stats, "GetPlayed", 10));
			assertEquals(3, call(stats, "GetWin", 10));
			assertEquals(4, call(stats, "GetPlayed", 9));
			assertEquals(6, call(freq, "GetPlayed", 10));
			assertEquals(4, call(freq, "GetPlayed", 9));
		}
	}

	@Test
	public void creditBetStatsAndPicksAreKeptAndTheLaunchCountRises() throws Exception {
		start();
		assertTrue(framesUntil("SelectGame", 200));
		int launches = game().Stat.NbLaunch;
		recreate();
		assertTrue(framesUntil("SelectGame", 200));
		assertEquals(launches + 1, game().Stat.NbLaunch);

		open(275, 250, "G1.MainScreen");
		frames(5);
		tap(645, 72);
		back();
		playG1Round();
		SLStatInfo before = game().Stat;
		recreate();
		assertTrue(framesUntil("SelectGame", 200));
		SLStatInfo after = game().Stat;
		assertEquals(launches + 2, after.NbLaunch);
		assertEquals(1, after.TotalBet);
		assertEquals(before.Credit, after.Credit);
		assertArrayEquals(before.WinDataG1, after.WinDataG1);
		assertArrayEquals(before.BallData, after.BallData);
		assertArrayEquals(before.LastCasePlayed, after.LastCasePlayed);
		open(275, 250, "G1.MainScreen");
		KenoCard card = (KenoCard) get(game().screen, "Card");
		for (int number : after.LastCasePlayed)
			assertTrue(card.Case.get(number - 1).Selected);
		assertEquals(10, card.NbCaseSelect());
	}

	/** Writes the launch count and rated flag, starts again, sets the network and opens G1. */
	private static void launch(int launches, boolean rated, boolean online) {
		prefs().edit().putInt("NbLaunch", launches).putBoolean("Rated", rated).commit();
		ShadowAlertDialog.reset();
		KenoActivity activity = controller == null ? start() : recreate();
		ConnectivityManager net = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(net).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
		assertTrue(framesUntil("SelectGame", 200));
		open(275, 250, "G1.MainScreen");
		frames(10);
	}

	@Test
	public void ratePromptOnlyAfterMoreThanTenLaunchesOnlineAndNotRated() {
		controller = null;
		launch(9, false, true);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		launch(10, true, true);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		launch(10, false, false);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		launch(10, false, true);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		tap(745, 15);
		frames(30);
		assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateRemindAndNoThanksAnswers() {
		controller = null;
		String ask = "If you enjoy using this game, please take a moment to rate it. Thanks for your support!";
		launch(10, false, true);
		sure(ask, AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://market.android.com/details?id=com.beldezo.keno", store.getDataString());
		assertTrue(prefs().getBoolean("Rated", false));

		launch(10, false, true);
		sure(ask, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(0, prefs().getInt("NbLaunch", -1));
		assertFalse(prefs().getBoolean("Rated", true));

		launch(10, false, true);
		sure(ask, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(prefs().getBoolean("Rated", false));
	}
}
