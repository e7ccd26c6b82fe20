/*
 * Shows keno hit statistics one page per pick count, with pages 0 to 8 covering 2 to 10 numbers.
 * Each row pairs a hit count with its payout from OddTable, the player's own frequency computed
 * from Stat.WinDataG1, and a fixed theoretical frequency passed in by render. WinDataG1 is indexed
 * as picks*10+hits, so each pick count has its own block of slots. Next and Prev change
 * CurrentPage, and UpdateBt switches them off at the two ends.
 */
package com.beldezo.keno.G1;

import com.badlogic.gdx.Input.Keys;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

public class FreqScreen extends SLScreen
{
	SLTexture2D		Background = null;
	SLButton		BQuit = null, BPrev = null, BNext = null;
	/**
	 * Page p shows p+2 numbers.
	 */
	int				CurrentPage = 0;

	public FreqScreen(SLGame game)
	{
		super(game);
	}

	public void createScreen() 
	{
		Background = new SLTexture2D(this, "statscreen_statscreen",0,0);
		BQuit = new SLButton(this, "statscreen_b_quit",665f,422f,SLButton.STATUS_ON);
		BPrev = new SLButton(this, "statscreen_b_prev",500f,20f,SLButton.STATUS_ON);
		BNext = new SLButton(this, "statscreen_b_next",690f,20f,SLButton.STATUS_ON);
	}	
	public void update	(float deltaTime)
	{
		BQuit.Status = SLButton.STATUS_ON;
		if(Touch != null)
		{
			if(BQuit.isTouched(Touch))
			{
				Game.setScreen(Parent, null);
			}
			if(BNext.isTouched(Touch))
			{
				CurrentPage++;
			}
			if(BPrev.isTouched(Touch))
			{
				CurrentPage--;
			}
			// The tap is cleared after the checks so it counts once.
			Touch = null;
		}
		Background.update(deltaTime);
		BQuit.update(deltaTime);
		BPrev.update(deltaTime);
		BNext.update(deltaTime);
		
		UpdateBt();
	}
	public void render	(float deltaTime)
	{
		Game.AdMob.ShowBanner();
		Background.render(deltaTime);
		BQuit.render(deltaTime);
		BPrev.render(deltaTime);
		BNext.render(deltaTime);
		
		switch(CurrentPage)
		{
		case 0:
			DrawTitle(2);
			// Arguments are pick count, hit count, theoretical frequency and the row's offset
			// below the header, which steps by 25.
			DrawBalls(2,1,2.63,30);
			DrawBalls(2,2,16.63,55);
			break;
		case 1:
			DrawTitle(3);
			DrawBalls(3,2,7.21,30);
			DrawBalls(3,3,72.07,55);
			break;
		case 2:
			DrawTitle(4);
			DrawBalls(4,2,4.7,30);
			DrawBalls(4,3,23.12,55);
			DrawBalls(4,4,326.44,80);
			break;
		case 3:
			DrawTitle(5);
			DrawBalls(5,2,3.7,30);
			DrawBalls(5,3,11.91,55);
			DrawBalls(5,4,82.7,80);
			DrawBalls(5,5,1550.57,105);			
			break;
		case 4:
			DrawTitle(6);
			DrawBalls(6,3,7.7,30);
			DrawBalls(6,4,35.04,55);
			DrawBalls(6,5,323.04,80);
			DrawBalls(6,6,7752.84,105);						
			break;
		case 5:
			DrawTitle(7);
			DrawBalls(7,3,5.71,30);
			DrawBalls(7,4,19.16,55);
			DrawBalls(7,5,115.76,80);
			DrawBalls(7,6,1365.98,105);						
			DrawBalls(7,7,40979.31,130);
			break;
		case 6:
			DrawTitle(8);
			DrawBalls(8,3,4.66,30);
			DrawBalls(8,4,12.27,55);
			DrawBalls(8,5,54.64,80);
			DrawBalls(8,6,422.53,105);
			DrawBalls(8,7,6232.27,130);
			DrawBalls(8,8,230114.61,155);
			break;
		case 7:
			DrawTitle(9);
			DrawBalls(9,4,8.76,30);
			DrawBalls(9,5,30.67,55);
			DrawBalls(9,6,174.84,80);
			DrawBalls(9,7,1690.11,105);
			DrawBalls(9,8,30681.95,130);
			DrawBalls(9,9,1380687.65,155);
			break;
		case 8:
			DrawTitle(10);
			DrawBalls(10,4,6.79,30);
			DrawBalls(10,5,19.44,55);
			DrawBalls(10,6,87.11,80);
			DrawBalls(10,7,620.68,105);
			DrawBalls(10,8,7384.47,130);
			DrawBalls(10,9,163381.37,155);
			DrawBalls(10,10,8911711.18,180);
			break;
		}
	}
	public void UpdateBt()
	{
		if(CurrentPage == 8)
		{
			BNext.Status = SLButton.STATUS_OFF;
		}else
		{
			BNext.Status = SLButton.STATUS_ON;
		}
		if(CurrentPage == 0)
		{
			BPrev.Status = SLButton.STATUS_OFF;			
		}else
		{
			BPrev.Status = SLButton.STATUS_ON;
		}		
	}
	/**
	 * Lists up to ten balls with the highest counts from Stat.GetBallDic, largest first. Each
	 * listed entry is set to 0 in that array so the next search finds the next one. When a search
	 * returns index 0, that row is left blank.
	 */
	void ShowBall()
	{
		int[] _Balls;
		_Balls = Stat.GetBallDic();
		int ball = 0;
		for(int i=0;i<10;i++)
		{
			ball = GetMaxBall(_Balls);
			if( ball != 0)
			{
				RenderRight(""+ball,620,135+i*25);	
				RenderRight(""+_Balls[ball],740, 135+i*25);
				_Balls[ball] = 0;
			}
		}
	}
	/**
	 * Returns the index of the largest count and keeps the lowest index on ties. The search starts
	 * from index 0, so 0 comes back when no later entry exceeds entry 0.
	 */
	int GetMaxBall(int[] _Balls)
	{
		int max = 0;
		for(int i=1;i<_Balls.length;i++)
		{
			if (_Balls[i]>_Balls[max]) max = i;
		}
		return max;
	}
	void DrawTitle(int balls)
	{
		RenderTextCenter(balls+" Numbers",300,120);
		RenderTextCenter("Balls",230,185);	
		RenderTextCenter("Odd",350,185);	
		RenderTextCenter("Your Freq",480,185);	
		RenderTextCenter("Theory Freq",650,185);		
	}
	void DrawBalls(int balls,int win,double theoryfreq,int Y)
	{
		int FreqODD = 0;
		float FreqPlay = 0.0f;
		
		FreqODD = OddTable.GetOdds(balls, win);		
		// Games played at this pick count divided by games hitting exactly win gives one hit in N
		// games. For 40 games on 3 numbers, 4 of which hit 3, it shows 10.00. When there are no
		// such hits or no games, the division is skipped and 0.00 is shown.
		if (Stat.WinDataG1[balls*10+win] > 0 && GetPlayed(balls) >0)
		{
			FreqPlay = (float)GetPlayed(balls)/Stat.WinDataG1[balls*10+win];
		}else
		{
			FreqPlay = 0.0f;
		}
		RenderRight(win+"",235,220+Y);
		RenderRight(FreqODD+"",360, 220+Y);
		RenderRight(String.format("%.2f",FreqPlay)+"",510, 220+Y);
		RenderRight(String.format("%.2f",theoryfreq)+"",680, 220+Y);
	}
	/**
	 * Sums the slots for this pick count, hits 0 to balls.
	 */
	int GetPlayed(int balls)
	{
		int played = 0;
		// For 3 numbers this adds slots 30 to 33.
		for(int i=balls*10;i<=balls*10+balls;i++)
		{
			played += Stat.WinDataG1[i];
		}
		return played;
	}
	int GetLose(int balls)
	{
		// Slot picks*10 holds the games with zero hits.
		return Stat.WinDataG1[balls*10];
	}
	int GetWin(int balls)
	{
		return GetPlayed(balls)-GetLose(balls);
	}	
	public boolean keyDown(int keycode) 
	{
		if (keycode == Keys.BACK)
		{	
			Game.setScreen(Parent, null);
			return true;
		}
		return false;
	}		
	public void UnloadContent(){}
	public boolean CanShowMenu()
	{
		return false;
	}	
}
