/*
 * Shows a settings and statistics screen. createScreen builds the background and buttons, and
 * update and render need it called first because every field is null until then. Each frame,
 * update handles at most one pending Touch. A touch can toggle sound, music or vibration, cycle
 * the speed, turn the page or reset the stats, and each change is saved at once through
 * Stat.SaveStat. update then sets button visibility from Stat. render draws the buttons, a ranking
 * of ball counts from Stat.GetBallDic and, for the page chosen by CurrentPage, a table for picks
 * of 2 to 10 numbers.
 */
package com.beldezo.keno;

import android.view.KeyEvent;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

public class StatScreen extends SLScreen {

	SLTexture2D Background;

	/**
	 * Sound/NoSound, Music/NoMusic and Vibrate/NoVibrate are pairs that share one position;
	 * UpdateBt hides one member of each pair, chosen from the matching Stat flag.
	 */
	SLButton BQuit, BReset, BSound, BNoSound, BMusic, BNoMusic, BVibrate, BNoVibrate, BPrev, BNext;
	/**
	 * All five speed buttons sit at one spot, and UpdateSpeed leaves only the one matching
	 * Stat.Speed visible.
	 */
	SLButton BSpeed_1, BSpeed_2, BSpeed_3, BSpeed_4, BSpeed_5;

	/**
	 * Page index for render's switch, 0 to 8; page n shows the table for n+2 numbers. UpdateBt
	 * turns BNext off at 8 and BPrev off at 0.
	 */
	int CurrentPage;

	public StatScreen(SLGame game) {
		super(game);
		Background = null;
		BQuit = null;
		BReset = null;
		BSound = null;
		BNoSound = null;
		BMusic = null;
		BNoMusic = null;
		BSpeed_1 = null;
		BSpeed_2 = null;
		BSpeed_3 = null;
		BSpeed_4 = null;
		BSpeed_5 = null;
		BVibrate = null;
		BNoVibrate = null;
		BPrev = null;
		BNext = null;

		CurrentPage = 0;

	}

	@Override
	public void createScreen() {

		Background = new SLTexture2D(this, "statscreen_statscreen", 0, 0);
		BQuit = new SLButton(this, "statscreen_b_quit", 665, 422, SLButton.STATUS_ON);
		BReset = new SLButton(this, "statscreen_b_reset", 1, 422, SLButton.STATUS_ON);
		BSound = new SLButton(this, "statscreen_b_sound", 132, 422, SLButton.STATUS_ON);
		BNoSound = new SLButton(this, "statscreen_b_nosound", 132, 422, SLButton.STATUS_ON);
		BMusic = new SLButton(this, "Music", 260, 422, SLButton.STATUS_ON);
		BNoMusic = new SLButton(this, "NoMusic", 260, 422, SLButton.STATUS_ON);

		// These use the constructor with an extra index argument (1 to 5) on a shared texture
		// name.
		BSpeed_1 = new SLButton(this, "statscreen_b_speed", 1, 388, 420, SLButton.STATUS_ON);
		BSpeed_2 = new SLButton(this, "statscreen_b_speed", 2, 388, 420, SLButton.STATUS_ON);
		BSpeed_3 = new SLButton(this, "statscreen_b_speed", 3, 388, 420, SLButton.STATUS_ON);
		BSpeed_4 = new SLButton(this, "statscreen_b_speed", 4, 388, 420, SLButton.STATUS_ON);
		BSpeed_5 = new SLButton(this, "statscreen_b_speed", 5, 388, 420, SLButton.STATUS_ON);

		BVibrate = new SLButton(this, "statscreen_b_vibrate", 516, 422, SLButton.STATUS_ON);
		BNoVibrate = new SLButton(this, "statscreen_b_novibrate", 516, 422, SLButton.STATUS_ON);
		BPrev = new SLButton(this, "statscreen_b_prev", 500, 20, SLButton.STATUS_ON);
		BNext = new SLButton(this, "statscreen_b_next", 690, 20, SLButton.STATUS_ON);

	}

	@Override
	public void update(float time) {

		// Init button
		BQuit.Status = SLButton.STATUS_ON;
		BReset.Status = SLButton.STATUS_ON;

		if (Touch != null) {
			if (BQuit.isTouched(Touch)) {
				Game.setScreen(Parent, null);
			}

			// Either member of the pair flips the same flag, and only one member is visible at a
			// time.
			if (BNoSound.isTouched(Touch) || BSound.isTouched(Touch)) {
				if (Stat.PlaySound)
					Stat.PlaySound = false;
				else
					Stat.PlaySound = true;
				Stat.SaveStat();
			}

			// Besides saving, this starts or stops Game.MusicBackground immediately so the change
			// is heard without leaving the screen.
			if (BNoMusic.isTouched(Touch) || BMusic.isTouched(Touch)) {
				if (Stat.PlayMusic) {
					Stat.PlayMusic = false;
					Game.MusicBackground.Stop();
				} else {
					Stat.PlayMusic = true;
					Game.MusicBackground.Play();
				}
				Stat.SaveStat();
			}

			if (BNoVibrate.isTouched(Touch) || BVibrate.isTouched(Touch)) {

				if (Stat.Vibrate)
					Stat.Vibrate = false;
				else
					Stat.Vibrate = true;
				Stat.SaveStat();
			}

			// The page is not clamped here; the 0 to 8 range relies on the Prev/Next states that
			// UpdateBt set on the previous frame.
			if (BNext.isTouched(Touch))
				CurrentPage++;

			if (BPrev.isTouched(Touch))
				CurrentPage--;

			if (BReset.isTouched(Touch)) {
				Stat.Reset();
				Stat.SaveStat();
			}

			// Touching the visible speed button advances the speed: 1 goes to 2, 2 to 3, 3 to 4, 4
			// to 5 and 5 back to 1. Touch is cleared so the later checks, which test buttons at
			// the same position, cannot also react to the same tap and step the speed again.
			if (BSpeed_1.isTouched(Touch)) {
				Stat.Speed = 2;
				UpdateSpeed();
				Stat.SaveStat();
				Touch = null;
			}
			if (BSpeed_2.isTouched(Touch)) {
				Stat.Speed = 3;
				UpdateSpeed();
				Stat.SaveStat();
				Touch = null;
			}
			if (BSpeed_3.isTouched(Touch)) {
				Stat.Speed = 4;
				UpdateSpeed();
				Stat.SaveStat();
				Touch = null;
			}
			if (BSpeed_4.isTouched(Touch)) {
				Stat.Speed = 5;
				UpdateSpeed();
				Stat.SaveStat();
				Touch = null;
			}

			// This is the last check in the chain, and Touch is cleared right after the block
			// anyway.
			if (BSpeed_5.isTouched(Touch)) {
				Stat.Speed = 1;
				UpdateSpeed();
				Stat.SaveStat();

			}
			// The touch is consumed once, so a tap affects only one frame.
			Touch = null;
		}

		Background.update(time);
		BQuit.update(time);
		BReset.update(time);
		BSound.update(time);
		BNoSound.update(time);
		BMusic.update(time);
		BNoMusic.update(time);
		BVibrate.update(time);
		BNoVibrate.update(time);
		BSpeed_1.update(time);
		BSpeed_2.update(time);
		BSpeed_3.update(time);
		BSpeed_4.update(time);
		BSpeed_5.update(time);
		BPrev.update(time);
		BNext.update(time);

		// This runs after the touch handling, so a toggle made this frame already has matching
		// visibility when render draws.
		UpdateBt();
		UpdateSpeed();

	}

	@Override
	public void render(float time) {
		Game.AdMob.ShowBanner();
		Background.render(time);
		BQuit.render(time);
		BReset.render(time);

		BNoSound.render(time);
		BSound.render(time);

		BNoMusic.render(time);
		BMusic.render(time);

		BNoVibrate.render(time);
		BVibrate.render(time);

		BSpeed_1.render(time);
		BSpeed_2.render(time);
		BSpeed_3.render(time);
		BSpeed_4.render(time);
		BSpeed_5.render(time);

		BPrev.render(time);
		BNext.render(time);

		font.getData().setScale(1.5f);

		ShowBall();

		// Each case calls DrawTitle with the pick count, then one DrawBalls row per paying match
		// count: matches, a fixed odds value, the WinDataG1 slot pick*10+matches, and a row offset
		// stepping by 25. For example, page 2 (4 numbers) reads slots 42, 43 and 44.
		switch (CurrentPage) {
		case 0:
			DrawTitle(2);
			DrawBalls(1, 1, Stat.WinDataG1[21], 30);
			DrawBalls(2, 3, Stat.WinDataG1[22], 55);
			break;

		case 1:
			DrawTitle(3);
			DrawBalls(2, 2, Stat.WinDataG1[32], 30);
			DrawBalls(3, 34, Stat.WinDataG1[33], 55);
			break;

		case 2:
			DrawTitle(4);
			DrawBalls(2, 1, Stat.WinDataG1[42], 30);
			DrawBalls(3, 5, Stat.WinDataG1[43], 55);
			DrawBalls(4, 67, Stat.WinDataG1[44], 80);
			break;

		case 3:
			DrawTitle(5);
			DrawBalls(2, 1, Stat.WinDataG1[52], 30);
			DrawBalls(3, 2, Stat.WinDataG1[53], 55);
			DrawBalls(4, 5, Stat.WinDataG1[54], 80);
			DrawBalls(5, 215, Stat.WinDataG1[55], 105);
			break;

		case 4:
			DrawTitle(6);
			DrawBalls(3, 2, Stat.WinDataG1[63], 30);
			DrawBalls(4, 5, Stat.WinDataG1[64], 55);
			DrawBalls(5, 49, Stat.WinDataG1[65], 80);
			DrawBalls(6, 800, Stat.WinDataG1[66], 105);
			break;

		case 5:
			DrawTitle(7);
			DrawBalls(3, 1, Stat.WinDataG1[73], 30);
			DrawBalls(4, 3, Stat.WinDataG1[74], 55);
			DrawBalls(5, 12, Stat.WinDataG1[75], 80);
			DrawBalls(6, 245, Stat.WinDataG1[76], 105);
			DrawBalls(7, 2000, Stat.WinDataG1[77], 130);
			break;

		case 6:
			DrawTitle(8);
			DrawBalls(3, 1, Stat.WinDataG1[83], 30);
			DrawBalls(4, 2, Stat.WinDataG1[84], 55);
			DrawBalls(5, 4, Stat.WinDataG1[85], 80);
			DrawBalls(6, 48, Stat.WinDataG1[86], 105);
			DrawBalls(7, 500, Stat.WinDataG1[87], 130);
			DrawBalls(8, 2000, Stat.WinDataG1[88], 155);
			break;

		case 7:
			DrawTitle(9);
			DrawBalls(4, 1, Stat.WinDataG1[94], 30);
			DrawBalls(5, 5, Stat.WinDataG1[95], 55);
			DrawBalls(6, 35, Stat.WinDataG1[96], 80);
			DrawBalls(7, 255, Stat.WinDataG1[97], 105);
			DrawBalls(8, 1500, Stat.WinDataG1[98], 130);
			DrawBalls(9, 2000, Stat.WinDataG1[99], 155);
			break;

		case 8:
			DrawTitle(10);
			DrawBalls(4, 1, Stat.WinDataG1[104], 30);
			DrawBalls(5, 4, Stat.WinDataG1[105], 55);
			DrawBalls(6, 9, Stat.WinDataG1[106], 80);
			DrawBalls(7, 100, Stat.WinDataG1[107], 105);
			DrawBalls(8, 300, Stat.WinDataG1[108], 130);
			DrawBalls(9, 1500, Stat.WinDataG1[109], 155);
			DrawBalls(10, 2000, Stat.WinDataG1[110], 180);
			break;
		}

	}

	public void UnloadContent() {

	}

	/**
	 * Recomputes visibility from Stat every frame, so the buttons always follow the stored flags
	 * and the page bounds.
	 */
	public void UpdateBt() {
		if (Stat.PlaySound) {
			BNoSound.Status = SLButton.STATUS_HIDE;
			BSound.Status = SLButton.STATUS_ON;
		} else {
			BNoSound.Status = SLButton.STATUS_ON;
			BSound.Status = SLButton.STATUS_HIDE;
		}

		if (Stat.PlayMusic) {
			BNoMusic.Status = SLButton.STATUS_HIDE;
			BMusic.Status = SLButton.STATUS_ON;
		} else {
			BNoMusic.Status = SLButton.STATUS_ON;
			BMusic.Status = SLButton.STATUS_HIDE;
		}

		if (Stat.Vibrate) {
			BNoVibrate.Status = SLButton.STATUS_HIDE;
			BVibrate.Status = SLButton.STATUS_ON;
		} else {
			BNoVibrate.Status = SLButton.STATUS_ON;
			BVibrate.Status = SLButton.STATUS_HIDE;
		}

		if (CurrentPage == 8)
			BNext.Status = SLButton.STATUS_OFF;
		else
			BNext.Status = SLButton.STATUS_ON;

		if (CurrentPage == 0)
			BPrev.Status = SLButton.STATUS_OFF;
		else
			BPrev.Status = SLButton.STATUS_ON;
	}

	/**
	 * All five are hidden first; a Stat.Speed outside 1 to 5 leaves every speed button hidden.
	 */
	void UpdateSpeed() {
		BSpeed_1.Status = SLButton.STATUS_HIDE;
		BSpeed_2.Status = SLButton.STATUS_HIDE;
		BSpeed_3.Status = SLButton.STATUS_HIDE;
		BSpeed_4.Status = SLButton.STATUS_HIDE;
		BSpeed_5.Status = SLButton.STATUS_HIDE;

		switch (Stat.Speed) {
		case 1:
			BSpeed_1.Status = SLButton.STATUS_ON;
			break;
		case 2:
			BSpeed_2.Status = SLButton.STATUS_ON;
			break;
		case 3:
			BSpeed_3.Status = SLButton.STATUS_ON;
			break;
		case 4:
			BSpeed_4.Status = SLButton.STATUS_ON;
			break;
		case 5:
			BSpeed_5.Status = SLButton.STATUS_ON;
			break;
		}

	}

	/**
	 * Each pass takes the index with the largest count and draws it at x 620, with its count at x
	 * 740, on row y = 135 + 25*i. It then zeroes that entry so the next pass finds the next
	 * largest. For example, with counts {0,5,9,5} the rows are 2/9, then 1/5, then 3/5, and after
	 * that GetMaxBall returns 0 and nothing more is drawn. Index 0 is never shown.
	 */
	void ShowBall() {
		int[] Ball = Stat.GetBallDic();

		for (int i = 0; i < 10; i++) {
			int Max = GetMaxBall(Ball);

			if (Max != 0) {
				RenderRight(Max + "", 620, i * 25 + 135);
				RenderRight(Ball[Max] + "", 740, i * 25 + 135);
				Ball[Max] = 0;
			}
		}
	}

	/**
	 * The search starts at index 0 and moves only on a strictly greater count, so ties keep the
	 * lower index. It returns 0 when no later entry beats Ball[0], including when the array is
	 * empty.
	 */
	int GetMaxBall(int Ball[]) {
		int BallNo = 0;

		for (int p = 1; p < Ball.length; p++)
			if (Ball[p] > Ball[BallNo])
				BallNo = p;

		return BallNo;
	}

	/**
	 * Win rate is wins divided by played, times 100, guarded against a zero played count. For
	 * example, 3 wins out of 12 played shows 25.00.
	 */
	void DrawTitle(int NbNumber) {
		RenderTextCenter(NbNumber + " Numbers", 200, 100);

		RenderTextCenter("Top Number    Draw", 650, 100);

		RenderRight("Game Played : ", 200, 130);
		RenderRight("   Game Lose : ", 200, 153);
		RenderRight("    Game Win : ", 200, 176);
		RenderRight("    Game Win : ", 420, 130);
		RenderRight("      PayOut : ", 420, 153);

		RenderRight("" + (GetPlayed(NbNumber)), 270, 130);
		RenderRight("" + GetLose(NbNumber), 270, 153);
		RenderRight("" + GetWin(NbNumber), 270, 176);

		float T = 0;
		if ((Stat.GameWin > 0) && (GetPlayed(NbNumber) > 0))
			T = ((float) GetWin(NbNumber) / (float) GetPlayed(NbNumber)) * 100.0f;

		RenderRight("% " + String.format("%.2f", T), 510, 130);

		// Payout uses the global Stat.CashWin and Stat.CashPlayed, so it is the same on every
		// page. For example, 150 won of 200 played shows 75.00.
		T = 0;
		if ((Stat.CashPlayed > 0) && (Stat.CashWin > 0))
			T = ((float) Stat.CashWin / (float) Stat.CashPlayed) * 100.0f;

		RenderRight("% " + String.format("%.2f", T), 510, 153);

		RenderTextCenter("Balls", 80, 215);
		RenderTextCenter("Odd", 200, 215);
		RenderTextCenter("Nb Win", 310, 215);
	}

	/**
	 * The three columns are right-aligned at x 85, 220 and 320, on y = YOffset + 220; so the first
	 * row, with offset 30, lands at 250.
	 */
	void DrawBalls(int Number, int Odds, int NbWin, int YOffset) {
		RenderRight("" + Number, 85, YOffset + 220);
		RenderRight("" + Odds, 220, YOffset + 220);
		RenderRight("" + NbWin, 320, YOffset + 220);

	}

	/**
	 * Sums the WinData slots Number*10 .. Number*10+Number; slot Number*10 counts games with no
	 * paid match. Example: Number 3 reads WinData[30..33], so WinData[32] and [33] from page 1
	 * feed both the table and this total.
	 */
	int GetPlayed(int Number) {
		int Total = 0;
		for (int i = Number * 10; i <= (Number * 10) + Number; i++)
			Total += Stat.WinDataG1[i];
		return Total;
	}

	/**
	 * Slot Number*10 holds games where a pick of Number numbers paid nothing.
	 */
	int GetLose(int Number) {
		return Stat.WinDataG1[Number * 10];
	}

	/**
	 * With slots 30 to 33 holding 7, 2, 1 and 0, played is 10, lose is 7 and win is 3.
	 */
	int GetWin(int Number) {
		return GetPlayed(Number) - GetLose(Number);
	}

	@Override
	public boolean keyDown(int keycode) {
		// 4 is the back key
		if (keycode == KeyEvent.KEYCODE_BACK) {
			// Back behaves like BQuit and returns to Parent; returning true marks the key as
			// handled.
			Game.setScreen(Parent, null);
			return true;
		}
		return false;
	}

	@Override
	public boolean CanShowMenu() {
		return false;
	}

}
