/*
 * Shows a paged statistics table with one page per keno type from 2 to 10 numbers; page p shows
 * type p+2. Each row gives, for one hit count, the payout, the player's observed frequency and a
 * fixed theoretical frequency. Observed figures come from Stat.WinDataG3, indexed by type*10+hits,
 * and DrawBalls turns them into a one-in-N value with help from GetPlayed. update handles the
 * Quit, Next and Prev taps, then UpdateBt disables the arrows at the first and last page; render
 * draws the page chosen by CurrentPage.
 */
package com.beldezo.keno.G3;

import com.badlogic.gdx.Input.Keys;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

public class FreqScreen extends SLScreen 
{
	SLTexture2D Background = null;
	SLButton    BQuit 	   = null;
	SLButton    BPrev	   = null;
	SLButton    BNext	   = null;
	
	/**
	 * Page index from 0 to 8; the switch in render draws no rows for any other value.
	 */
	int CurrentPage = 0;
	
	@Override
	public boolean CanShowMenu()  { return false; }
	
	public FreqScreen(SLGame _Game){ super(_Game); }
	
	@Override
	public void createScreen()
	{
		Background = new SLTexture2D(this,"statscreen_statscreen", 0,0);
		
        BQuit   = new SLButton(this,"statscreen_b_quit", 665,422,SLButton.STATUS_ON);
        BPrev   = new SLButton(this,"statscreen_b_prev", 500,20,SLButton.STATUS_ON);
        BNext   = new SLButton(this,"statscreen_b_next", 690,20,SLButton.STATUS_ON); 
        
        
	}
	
	@Override
	public void update(float deltaTime)
	{
		 BQuit.Status = SLButton.STATUS_ON;
		
		 if (Touch != null)
		 {			 
			 if (BQuit.isTouched(Touch))
			 {				 
				 Game.setScreen( Parent , null );
			 }
			 if (BNext.isTouched(Touch))
			 {				 
				 CurrentPage++;
			 }
			 if (BPrev.isTouched(Touch))			 
			 {				 
				 CurrentPage--;
			 }
			 // The tap is cleared only after all three buttons have been checked, so a single tap
			 // acts once.
			 Touch = null;
		 }	
		 
		 Background.update(deltaTime);
		 BQuit.update(deltaTime);
		 BPrev.update(deltaTime);
		 BNext.update(deltaTime);
		 
		 UpdateBt();
						
	 }

	@Override
	public void render(float deltaTime)	
	{
		Game.AdMob.ShowBanner();

        Background.render(deltaTime);        
        BQuit.render(deltaTime);
        BPrev.render(deltaTime);
        BNext.render(deltaTime);
        
        // Each page passes row offsets 25 pixels apart; DrawBalls adds 220, so the first row lands
        // at y 250. The theory values are literals, not computed here.
        switch (CurrentPage) 
		{
        case 0: 
        	DrawTitle(2);
        	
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
        // Next is disabled on page 8 and Prev on page 0, the two ends of the switch in render.
        if (CurrentPage == 8)
			 BNext.Status 	= SLButton.STATUS_OFF;
		else
			BNext.Status 	= SLButton.STATUS_ON;
		
		if (CurrentPage == 0)
			 BPrev.Status = SLButton.STATUS_OFF;
		else
			BPrev.Status = SLButton.STATUS_ON;		
	}
	
	void ShowBall()
	{
		// Lists up to ten ball-dictionary entries in descending count, zeroing each entry in the
		// received array after it is drawn so the next GetMaxBall call finds the runner-up; index
		// 0 is never listed, since GetMaxBall returns 0 when nothing beats that entry.
		int BDic[] = Stat.GetBallDic();
		int i = 0;
				
			while (i<10)
			{
				int k = GetMaxBall(BDic);
				if (k != 0)
				{
					RenderRight(""+k                                          ,620,  135+i*25);
					RenderRight(""+BDic[k]                                    ,740,  135+i*25);	
					BDic[k]  = 0;
				}
				i++;
			}
	}
	
	int GetMaxBall(int BDic[])
	{
		// Starts at index 0 and moves only on a strictly larger value, so ties keep the lowest
		// index: {0,3,5,5} gives 2.
		int k = 0;		
		
		for (int i = 1; i < BDic.length; i++) 
		{
				if (BDic[i]>BDic[k])
					k=i;			
		} 
		return k;
	}
		
	void DrawTitle(int N)
	{
		RenderTextCenter(N+" Numbers", 300, 120);
		RenderTextCenter("Balls", 230, 185);
		RenderTextCenter("Odd", 350, 185);
		RenderTextCenter("Your Freq", 480, 185);
		RenderTextCenter("Theory Freq", 650, 185);
	}
	
	void DrawBalls(int N,int Ball,double theory,int row)
	{
		// Example: 200 games of type 5, of which 4 hit 4 balls, shows 50.00, meaning one such game
		// in fifty; with no such hits it shows 0.00.
		int 	odd = OddTable.GetOdds(N,Ball); 
		int 	hit = 0;
		float   you = 0;
		
		hit = Stat.WinDataG3[N*10+Ball];
		if(hit > 0){
			you = GetPlayed(N) > 0 ? (float) GetPlayed(N)/(float) hit : 0;
		}
		
		RenderRight(""+Ball                                          ,235,  row + 220);
		RenderRight(""+odd                                          ,360,  row + 220);	
		RenderRight(""+String.format("%.2f", you)                  ,510,  row + 220);
		RenderRight(""+String.format("%.2f", theory)               ,680,  row + 220);
		
	}
	
	int GetPlayed(int N)
	{
		int N0 = N*10;
		int res = 0;
		
		// Sums entries type*10 to type*10+type, the games with 0 to type hits.
		for (int i = N0; i <= N0+N; i++)
			res = res + Stat.WinDataG3[i];
		
		return res;
	}
	
	int GetLose(int N)
	{
		// Entry type*10 counts the games of this type with zero hits.
		return Stat.WinDataG3[N*10];
	}
	
	int GetWin(int N)
	{
		// Games with at least one hit, whether or not that hit count pays.
		return GetPlayed(N) - GetLose(N);
	}
	
	@Override
	public boolean keyDown(int keyCode)
	{
		// The back key leaves the same way as the Quit button.
		if (keyCode == Keys.BACK)
		{
			Game.setScreen(Parent, null);
			return true;
		}

		return false;
	}
	
	public void UnloadContent() {}
}
