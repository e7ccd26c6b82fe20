/*
 * Shows a paged table comparing the player's recorded keno results with fixed theoretical figures,
 * one page per numbers-picked count from 2 to 10. update applies taps on quit, previous and next
 * to CurrentPage and then sets the arrow buttons' status from it. render then draws the page that
 * CurrentPage selects. Every figure is read from Stat.WinDataG4, where slot Amount * 10 + Balls
 * holds the count for picking Amount numbers and hitting Balls of them.
 */
package com.beldezo.keno.G4;

import com.badlogic.gdx.Input;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

public class FreqScreen extends SLScreen {
	SLTexture2D Background = null;
	SLButton BQuit = null;
	SLButton BPrev = null;
	SLButton BNext = null;

	/**
	 * Page index: page p shows the table for p + 2 numbers, so 0..8 covers 2..10.
	 */
	int CurrentPage = 0;

	public FreqScreen(SLGame Game) {
		super(Game);
	}

	public void createScreen() {
		Background = new SLTexture2D(this, "statscreen_statscreen", 0f, 0f);
		BQuit = new SLButton(this, "statscreen_b_quit", 665f, 422f,SLButton.STATUS_ON);		
		BPrev = new SLButton(this, "statscreen_b_prev", 500, 20,SLButton.STATUS_ON);
		BNext = new SLButton(this, "statscreen_b_next", 690, 20,SLButton.STATUS_ON);
	}

	public void update(float deltaTime) {
		BQuit.Status = SLButton.STATUS_ON;

		if (Touch != null) {
			if (BQuit.isTouched(Touch))
				Game.setScreen(Parent, null);
			
			if (BNext.isTouched(Touch))
				CurrentPage++;
			if (BPrev.isTouched(Touch))
				CurrentPage--;

			// Clearing the touch makes one tap act only once, not on every later frame.
			Touch = null;
		}

		Background.update(deltaTime);
		BQuit.update(deltaTime);

		BPrev.update(deltaTime);
		BNext.update(deltaTime);

		// Runs after the page change so the arrows match the new page; on page 8 next is set off,
		// on page 0 previous is set off.
		UpdateBt();
	}

	public void render(float deltaTime) {
		Game.AdMob.ShowBanner();
		Background.render(deltaTime);
		BQuit.render(deltaTime);

		BPrev.render(deltaTime);
		BNext.render(deltaTime);
		
		// A CurrentPage outside 0..8 matches no case, so only the buttons and background are
		// drawn. Each DrawBalls row is 25 pixels below the one before.
		switch (CurrentPage) {
		case 0:
			DrawTitle(2);
			DrawBalls(2, 1, 2.63, 30);
			DrawBalls(2, 2, 16.63, 55);

			break;

		case 1:
			DrawTitle(3);
			DrawBalls(3, 2, 7.21, 30);
			DrawBalls(3, 3, 72.07, 55);

			break;

		case 2:
			DrawTitle(4);

			DrawBalls(4, 2, 4.70, 30);
			DrawBalls(4, 3, 23.12, 55);
			DrawBalls(4, 4, 326.44, 80);

			break;

		case 3:
			DrawTitle(5);

			DrawBalls(5, 2, 3.70, 30);
			DrawBalls(5, 3, 11.91, 55);
			DrawBalls(5, 4, 82.70, 80);
			DrawBalls(5, 5, 1550.57, 105);
			break;
			
		case 4:
			DrawTitle(6);

			DrawBalls(6, 3, 7.7, 30);
			DrawBalls(6, 4, 35.04, 55);
			DrawBalls(6, 5, 323.04, 80);
			DrawBalls(6, 6, 7752.84, 105);
			break;

		case 5:
			DrawTitle(7);

			DrawBalls(7, 3, 5.71, 30);
			DrawBalls(7, 4, 19.16, 55);
			DrawBalls(7, 5, 115.76, 80);
			DrawBalls(7, 6, 1365.98, 105);
			DrawBalls(7, 7, 40979.31, 130);
			break;

		case 6:
			DrawTitle(8);

			DrawBalls(8, 3, 4.66, 30);
			DrawBalls(8, 4, 12.27, 55);
			DrawBalls(8, 5, 54.64, 80);
			DrawBalls(8, 6, 422.53, 105);
			DrawBalls(8, 7, 6232.27, 130);
			DrawBalls(8, 8, 230114.61, 155);
			break;

		case 7:
			DrawTitle(9);

			DrawBalls(9, 4, 8.76, 30);
			DrawBalls(9, 5, 30.67, 55);
			DrawBalls(9, 6, 174.84, 80);
			DrawBalls(9, 7, 1690.11, 105);
			DrawBalls(9, 8, 30681.95, 130);
			DrawBalls(9, 9, 1380687.65, 155);
			break;
			
			
		case 8:
			DrawTitle(10);

			DrawBalls(10, 4, 6.79, 30);
			DrawBalls(10, 5, 19.44, 55);
			DrawBalls(10, 6, 87.11, 80);
			DrawBalls(10, 7, 620.68, 105);
			DrawBalls(10, 8, 7384.47, 130);
			DrawBalls(10, 9, 163381.37, 155);
			DrawBalls(10, 10, 8911711.18, 180);
			break;
		}
	}

	public void UpdateBt() {
		if (CurrentPage == 8)
			BNext.Status = SLButton.STATUS_OFF;
		else
			BNext.Status = SLButton.STATUS_ON;

		if (CurrentPage == 0)
			BPrev.Status = SLButton.STATUS_OFF;
		else
			BPrev.Status = SLButton.STATUS_ON;
	}

	void ShowBall() {
		// Each pass takes the largest remaining count, prints its index and count, then zeroes
		// that slot so the next pass finds the next largest.
		int[] s = Stat.GetBallDic();

		for (int i = 0; i < 10; i++) {
			int j = GetMaxBall(s);

			// Index 0 marks that no slot beat slot 0; that row is left blank, and because slot 0
			// is not cleared, later rows stay blank too.
			if (j != 0) {
				RenderRight("" + j, 620, 135 + (i * 25));
				RenderRight("" + s[j], 740, 135 + (i * 25));

				s[j] = 0;
			}
		}
	}

	int GetMaxBall(int[] s) {
		// Only a strictly larger value moves m, so on a tie the lowest index wins; an all-zero
		// array gives 0.
		int m = 0;

		for (int i = 1; i < s.length; i++) {
			if (s[i] > s[m])
				m = i;
		}

		return m;
	}

	void DrawTitle(int Amount) {
		RenderTextCenter("" + Amount + " Numbers", 300, 120);
		RenderTextCenter("Balls", 230, 185);
		RenderTextCenter("Odd", 350, 185);
		RenderTextCenter("Your Freq", 480, 185);
		RenderTextCenter("Theory Freq", 650, 185);
	}

	void DrawBalls(int Amount, int Balls, double Theory, int y) {
		int odd = OddTable.GetOdds(Amount, Balls);
		int s = Stat.WinDataG4[(Amount * 10) + Balls];

		// Stays 0 when there are no hits or no games, so the column shows 0.00 instead of dividing
		// by zero.
		float gem = 0;

		if (s > 0 && GetPlayed(Amount) > 0)
			gem = (float) GetPlayed(Amount) / s;

		RenderRight("" + Balls, 235, 220 + y);
		RenderRight("" + odd, 360, 220 + y);
		RenderRight("" + String.format("%.2f", gem), 510, 220 + y);
		RenderRight("" + String.format("%.2f", Theory), 680, 220 + y);
	}

	/**
	 * Sums the slots Amount * 10 .. Amount * 10 + Amount, which includes the zero-hit slot counted
	 * by GetLose.
	 */
	int GetPlayed(int Amount) {
		int p = 0;

		for (int i = (Amount * 10); i <= (Amount * 10) + Amount; i++)
			p = p + Stat.WinDataG4[i];

		return p;
	}

	/**
	 * Slot Amount * 10 is the zero-hit count for that numbers-picked count.
	 */
	int GetLose(int Amount) {
		return Stat.WinDataG4[Amount * 10];
	}

	int GetWin(int Amount) {
		// For Amount 4 this is slots 41..44, the games with at least one hit.
		return GetPlayed(Amount) - GetLose(Amount);
	}

	@Override
	public boolean keyDown(int k) {
		if (k == Input.Keys.BACK) {
			Game.setScreen(Parent, null);
			return true;
		}

		return false;
	}

	@Override
	public boolean CanShowMenu() {
		return false;
	}

	public void UnloadContent() {
	}
}
