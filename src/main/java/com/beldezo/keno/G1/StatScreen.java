/*
 * Shows keno statistics for the G1 game, one page per pick count, beside a list of the ten most
 * drawn numbers. update handles taps on five buttons: paging through CurrentPage, or leaving for
 * the parent screen, the frequency screen or a reset dialog. render then draws the chosen page
 * from the counters in Stat.WinDataG1 and the odds in OddTable. All figures are read from Stat on
 * every frame, so changes show at once.
 */
package com.beldezo.keno.G1;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

public class StatScreen extends SLScreen {

	SLTexture2D Background;

	public StatScreen(SLGame g) {
		super(g);

		Background = null;
		BQuit = null;
		BReset = null;
		BFreq = null;
		BPrev = null;
		BNext = null;
		// Page 0 is the first of nine; render maps page p to a pick count of p + 2.
		CurrentPage = 0;
	}

	SLButton BQuit;
	SLButton BReset;
	SLButton BFreq;
	SLButton BPrev;
	SLButton BNext;
	int CurrentPage;

	@Override
	public void createScreen() {
		Background = new SLTexture2D(this, "statscreen_statscreen", 0, 0);
		BQuit = new SLButton(this, "statscreen_b_quit", 665, 422, SLButton.STATUS_ON);
		BReset = new SLButton(this, "statscreen_b_reset", 1, 422, SLButton.STATUS_ON);
		BFreq = new SLButton(this, "statscreen_b_freq", 141, 422, SLButton.STATUS_ON);
		BPrev = new SLButton(this, "statscreen_b_prev", 500, 20, SLButton.STATUS_ON);
		BNext = new SLButton(this, "statscreen_b_next", 690, 20, SLButton.STATUS_ON);
	}

	public void UnloadContent() {

	}

	@Override
	public void update(float fdelta) {

		// Update Button states
		BQuit.Status = SLButton.STATUS_ON;
		BReset.Status = SLButton.STATUS_ON;
		BFreq.Status = SLButton.STATUS_ON;

		if (Touch != null) {
			if (BQuit.isTouched(Touch))
				Game.setScreen(Parent, null);
			if (BNext.isTouched(Touch))
				CurrentPage += 1;
			if (BPrev.isTouched(Touch))
				CurrentPage -= 1;
			if (BFreq.isTouched(Touch)) {
				Game.Analytics.Send("FreqScreen");
				Game.setScreen("G1.FreqScreen", Parent);
			}
			if (BReset.isTouched(Touch)) {
				// The dialog is built inside runOnUiThread because Android views must be created
				// on the UI thread, not the game loop thread that calls update; only Yes clears
				// the counters, through Stat.Reset.
				Activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AlertDialog.Builder builder = new AlertDialog.Builder(Activity);
						builder.setMessage("Are you sure you want reset statistics?")
								.setCancelable(false)
								.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int id) {
										Stat.Reset();
									}
								}).setNegativeButton("No", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();
									}
								});
						AlertDialog alert = builder.create();
						alert.show();
					}
				});

				Stat.SaveStat();
			}

			// Clearing the touch makes each tap act once; without it the same press would page or
			// switch screens again on the next frame.
			Touch = null;
		}

		Background.update(fdelta);
		BQuit.update(fdelta);
		BReset.update(fdelta);
		BFreq.update(fdelta);
		BPrev.update(fdelta);
		BNext.update(fdelta);

		UpdateBt();
		UpdateSpeed();
	}

	@Override
	public void render(float fdelta) {
		Game.AdMob.ShowBanner();

		Background.render(fdelta);
		BQuit.render(fdelta);
		BReset.render(fdelta);
		BFreq.render(fdelta);
		BPrev.render(fdelta);
		BNext.render(fdelta);

		ShowBall();

		// Each page lists hit counts from a lower bound up to the pick count, each row 25 pixels
		// below the last; page 3, for example, is five picks with rows for 2 to 5 hits. A
		// CurrentPage outside 0 to 8 matches no case and draws no page.
		switch (CurrentPage) {
		case 0:
			DrawTitle(2);
			DrawBalls(2, 1, 30);
			DrawBalls(2, 2, 55);
			break;
		case 1:
			DrawTitle(3);
			DrawBalls(3, 2, 30);
			DrawBalls(3, 3, 55);
			break;
		case 2:
			DrawTitle(4);
			DrawBalls(4, 2, 30);
			DrawBalls(4, 3, 55);
			DrawBalls(4, 4, 80);
			break;
		case 3:
			DrawTitle(5);
			DrawBalls(5, 2, 30);
			DrawBalls(5, 3, 55);
			DrawBalls(5, 4, 80);
			DrawBalls(5, 5, 105);
			break;
		case 4:
			DrawTitle(6);
			DrawBalls(6, 3, 30);
			DrawBalls(6, 4, 55);
			DrawBalls(6, 5, 80);
			DrawBalls(6, 6, 105);
			break;
		case 5:
			DrawTitle(7);
			DrawBalls(7, 3, 30);
			DrawBalls(7, 4, 55);
			DrawBalls(7, 5, 80);
			DrawBalls(7, 6, 105);
			DrawBalls(7, 7, 130);
			break;
		case 6:
			DrawTitle(8);
			DrawBalls(8, 3, 30);
			DrawBalls(8, 4, 55);
			DrawBalls(8, 5, 80);
			DrawBalls(8, 6, 105);
			DrawBalls(8, 7, 130);
			DrawBalls(8, 8, 155);
			break;
		case 7:
			DrawTitle(9);
			DrawBalls(9, 4, 30);
			DrawBalls(9, 5, 55);
			DrawBalls(9, 6, 80);
			DrawBalls(9, 7, 105);
			DrawBalls(9, 8, 130);
			DrawBalls(9, 9, 155);
			break;
		case 8:
			DrawTitle(10);
			DrawBalls(10, 4, 30);
			DrawBalls(10, 5, 55);
			DrawBalls(10, 6, 80);
			DrawBalls(10, 7, 105);
			DrawBalls(10, 8, 130);
			DrawBalls(10, 9, 155);
			DrawBalls(10, 10, 180);
			break;
		}
	}

	@Override
	public boolean keyDown(int key) {
		// Back Keys
		if (key == com.badlogic.gdx.Input.Keys.BACK) {
			Game.setScreen(Parent, null);
			return true;
		}

		return false;
	}

	/**
	 * Greys out Next on page 8 and Prev on page 0, the two ends of the nine pages drawn by render.
	 */
	public void UpdateBt() {
		
		// Next Button
		if (CurrentPage == 8)
			BNext.Status = SLButton.STATUS_OFF;
		else
			BNext.Status = SLButton.STATUS_ON;

		// Prev Button
		if (CurrentPage == 0)
			BPrev.Status = SLButton.STATUS_OFF;
		else
			BPrev.Status = SLButton.STATUS_ON;
	}

	void UpdateSpeed() {
	}

	/**
	 * Lists the ten numbers with the highest counts, one row every 25 pixels from y 135 to 360.
	 * Each pass takes the current maximum and writes zero into that slot so the next pass finds
	 * the next one. An index of 0 means no later slot beats slot 0, so that row is left blank.
	 */
	void ShowBall() {
		int[] Stats = Stat.GetBallDic();

		for (int y = 0; y < 10; y++) {
			int index = GetMaxBall(Stats);
			if (index != 0) {
				RenderRight("" + index, 620, y * 25 + 135);
				RenderRight("" + Stats[index], 740, y * 25 + 135);
				Stats[index] = 0;
			}
		}
	}

	/**
	 * Linear scan for the index of the largest value; the strict comparison keeps the lowest index
	 * on ties, so {0, 4, 7, 7} gives 2.
	 */
	int GetMaxBall(int[] List) {
		int index = 0;
		for (int i = 1; i < List.length; i++)
			if (List[i] > List[index])
				index = i;

		return index;
	}

	void DrawTitle(int NbBall) {
		RenderTextCenter(NbBall + " Numbers", 200, 100);
		RenderTextCenter("Top Number    Draw", 650, 100);

		// Column 1 (main data)
		RenderRight("Game Played : ", 200, 130);
		RenderRight("   Game Lose : ", 200, 153);
		RenderRight("    Game Win : ", 200, 176);

		// Column 2 (win rate)
		RenderRight("    Game Win : ", 420, 130);
		RenderRight("      PayOut : ", 420, 153);

		// Values
		RenderRight("" + GetPlayed(NbBall), 270, 130);
		RenderRight("" + GetLose(NbBall), 270, 153);
		RenderRight("" + GetWin(NbBall), 270, 176);
		// Win rate is wins over games played for this pick count, so 3 of 12 gives 25.00; the
		// played-count guard avoids dividing by zero and shows 0.00 instead.
		RenderRight("% " + String.format("%.2f", ((Stat.GameWin > 0 && GetPlayed(NbBall) > 0) ? GetWin(NbBall) / (float) GetPlayed(NbBall) * 100 : 0.0f)), 510, 130);
		// Payout uses the overall totals Stat.CashWin and Stat.CashPlayed, so it reads the same on
		// every page.
		RenderRight("% " + String.format("%.2f", (Stat.CashPlayed > 0 && Stat.CashWin > 0 ? (float) Stat.CashWin / (float) Stat.CashPlayed * 100f : 0)), 510, 153);

		RenderTextCenter("Balls", 80, 215);
		RenderTextCenter("Odd", 200, 215);
		RenderTextCenter("Nb Win", 310, 215);
	}

	/**
	 * Draws one row: the hit count, its odds, and the count stored at NbBall * 10 + group, so 5
	 * picks with 3 hits is slot 53. ofx is added to 220 as the row's y, so 30 gives 250.
	 */
	void DrawBalls(int NbBall, int group, int ofx) {
		int Odd = OddTable.GetOdds(NbBall, group);
		int Win = Stat.WinDataG1[NbBall * 10 + group];
		int ofy = 220;
		RenderRight("" + group, 85, ofy + ofx);
		RenderRight("" + Odd, 220, ofy + ofx);
		RenderRight("" + Win, 320, ofy + ofx);
	}

	int GetPlayed(int NbBall) {
		// Summing slots NbBall*10 to NbBall*10+NbBall counts every game played with this pick count,
		// whatever the number of hits.
		int idx = NbBall * 10;
		int total = 0;

		// For NbBall 4 this adds slots 40 through 44.
		for (int i = idx; i <= idx + NbBall; i++)
			total += Stat.WinDataG1[i];

		return total;
	}

	/**
	 * The first slot of this pick count's block is the one counted as losses.
	 */
	int GetLose(int NbBall) {
		return Stat.WinDataG1[NbBall * 10];
	}

	int GetWin(int NbBall) {
		return GetPlayed(NbBall) - GetLose(NbBall);
	}

	@Override
	public boolean CanShowMenu() {
		return false;
	}
}
