/*
 * Device stand-in (tests and the start only): starts KenoActivity under Robolectric, the Android host,
 * and plays the phone's part. It is the GL thread (each frame advances Robolectric's clock by 34 ms,
 * so a frame is one game update) and the touchscreen (taps and the BACK key).
 *
 * Start: mvn -q test -Dtest=KenoDevice -Dkeno.script=FILE
 * The script holds one command a line: "tap X Y", "back", "frames N", "press LABEL" (the button of the
 * showing dialog); "#" starts a comment. After each line it prints the line, the current screen, the
 * credit and the message of the dialog that is showing. Without a script it runs until the splash
 * screen has passed.
 */
package com.beldezo.keno;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.beldezo.keno.FrameWork.SLGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class KenoDevice {
	static final GL20 GL = GLStandIn.create(GL20.class);
	static final GL10 GL_10 = GLStandIn.create(GL10.class);
	/** Frames run after each script line, enough for a tap to reach the screen's update. */
	static final int FRAMES_AFTER_LINE = 3;

	public static ActivityController<KenoActivity> controller;

	/** Starts KenoActivity (onCreate, onStart, onResume) and its surface, which creates the game. */
	public static KenoActivity start() {
		ShadowLog.stream = System.out;
		controller = Robolectric.buildActivity(KenoActivity.class).setup();
		return surface();
	}

	/** Ends the activity and creates it again with its saved state, as Android does after ending the process. */
	public static KenoActivity recreate() {
		controller.recreate();
		return surface();
	}

	private static KenoActivity surface() {
		Gdx.gl = Gdx.gl20 = GL;
		((AndroidGraphics) Gdx.graphics).onSurfaceChanged(GL_10, 800, 480);
		return controller.get();
	}

	public static SLGame game() {
		return (SLGame) Gdx.app.getApplicationListener();
	}

	/** The current screen's class name after com.beldezo.keno. */
	public static String screen() {
		return game().screen.getClass().getName().substring("com.beldezo.keno.".length());
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(34));
			((AndroidGraphics) Gdx.graphics).onDrawFrame(GL_10);
		}
	}

	/** Runs frames until the screen is the one named, at most limit frames; true when it got there. */
	public static boolean framesUntil(String screen, int limit) {
		for (int i = 0; i < limit && !screen().equals(screen); i++)
			frames(1);
		return screen().equals(screen);
	}

	/** A tap at (x, y) in the game's 800x480 coordinates, then frames for the screen to take it. */
	public static void tap(int x, int y) {
		View view = ((AndroidGraphics) Gdx.graphics).getView();
		long now = SystemClock.uptimeMillis();
		// Down and up come at the same instant and point, which a real finger's tap does not.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		frames(FRAMES_AFTER_LINE);
	}

	public static void back() {
		View view = ((AndroidGraphics) Gdx.graphics).getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(FRAMES_AFTER_LINE);
	}

	/** The dialog that is showing (exit, RESET statistics, rate prompt), or null. */
	public static AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Presses the showing dialog's button labelled label, then frames for the game to take it; false when there is none. */
	public static boolean press(String label) {
		AlertDialog dialog = dialog();
		if (dialog == null)
			return false;
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
			Button button = dialog.getButton(which);
			if (button != null && button.getText().toString().equals(label)) {
				button.performClick();
				frames(FRAMES_AFTER_LINE);
				return true;
			}
		}
		return false;
	}

	private static void print(String line) {
		AlertDialog dialog = dialog();
		System.out.println(line + " -> " + screen() + " credit " + game().Stat.Credit
				+ (dialog == null ? "" : " dialog: " + shadowOf(dialog).getMessage()));
	}

	@Test
	public void run() throws IOException {
		start();
		print("start");
		String script = System.getProperty("keno.script");
		if (script == null || script.isEmpty()) {
			framesUntil("SelectGame", 300);
			print("splash passed");
			return;
		}
		for (String line : Files.readAllLines(Paths.get(script))) {
			String[] word = line.trim().split("\\s+");
			if (word[0].isEmpty() || word[0].startsWith("#"))
				continue;
			switch (word[0]) {
			case "tap": tap(Integer.parseInt(word[1]), Integer.parseInt(word[2])); break;
			case "back": back(); break;
			case "frames": frames(Integer.parseInt(word[1])); break;
			case "press":
				String label = line.trim().substring("press".length()).trim();
				if (!press(label))
					System.out.println(line.trim() + ": " + (dialog() == null ? "no dialog is showing" : "the dialog has no button " + label));
				break;
			default: throw new IllegalArgumentException("unknown command: " + line);
			}
			print(line.trim());
		}
	}
}
