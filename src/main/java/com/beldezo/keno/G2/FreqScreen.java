/*
 * Shows one page for each count of picked numbers from 2 to 10, comparing how often each hit count
 * came up in the player's games with a fixed theoretical figure. update handles a pending touch to
 * quit or step CurrentPage, then refreshes the buttons. render draws the background, the buttons
 * and the page matching CurrentPage, reading slot n*10+i of Stat.WinDataG2 as the tally for n
 * picks and i hits.
 */
package com.beldezo.keno.G2;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

public class FreqScreen extends SLScreen {
	SLTexture2D Background=null;
	SLButton BQuit=null;
	SLButton BPrev=null;
	SLButton BNext=null;
	/**
	 * Page index: page p shows the table for p+2 picked numbers, and only pages 0 to 8 draw a
	 * table.
	 */
	int CurrentPage=0;
	
	public FreqScreen(SLGame game) {
		super(game);

	}

	@Override
	public void createScreen() {
		Background=new SLTexture2D(this,"statscreen_statscreen",0,0);
		BQuit=new SLButton(this,"statscreen_b_quit",665,422,SLButton.STATUS_ON);
		BPrev=new SLButton(this,"statscreen_b_prev",500,20,SLButton.STATUS_ON);
		BNext=new SLButton(this,"statscreen_b_next",690,20,SLButton.STATUS_ON);
		
	}

	@Override
	public void update(float DeltaTime) {
		BQuit.Status=SLButton.STATUS_ON;
		if (Touch!=null)
		{
			if (BQuit.isTouched(Touch))
				Game.setScreen(Parent, null);
			if (BNext.isTouched(Touch))
				CurrentPage++;
			if (BPrev.isTouched(Touch))
				CurrentPage--;
			
			// Clearing Touch makes each tap act once, not again on the next frame.
			Touch=null;
		}
		
		Background.update(DeltaTime);
		BQuit.update(DeltaTime);
		BPrev.update(DeltaTime);
		BNext.update(DeltaTime);
		UpdateBt();
		
	}

	@Override
	public void render(float DeltaTime) {
		Game.AdMob.ShowBanner();
		Background.render(DeltaTime);
		BQuit.render(DeltaTime);
		BPrev.render(DeltaTime);
		BNext.render(DeltaTime);
		switch(CurrentPage)
		{
		case 0:
			DrawTitle(2);
			// The third argument is the fixed theory value, printed as given; the last is the
			// row's y offset, each row 25 pixels below the one before.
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
			DrawBalls(4,2,4.70,30);
			DrawBalls(4,3,23.12,55);
			DrawBalls(4,4,326.44,80);
			break;
		case 3:
			DrawTitle(5);
			DrawBalls(5,2,3.70,30);
			DrawBalls(5,3,11.91,55);
			DrawBalls(5,4,82.70,80);
			DrawBalls(5,5,1550.57,105);
			break;
		case 4:
			DrawTitle(6);
			DrawBalls(6,3,7.70,30);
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
	
	/**
	 * Turns Next off on the last page (8) and Prev off on the first (0); on every other page both
	 * are on.
	 */
	public void UpdateBt()
	{
		if (CurrentPage==8)
			BNext.Status=SLButton.STATUS_OFF;
		else
			BNext.Status=SLButton.STATUS_ON;
		
		if (CurrentPage==0)
			BPrev.Status=SLButton.STATUS_OFF;
		else
			BPrev.Status=SLButton.STATUS_ON;
		
	}
	
	
	/**
	 * Lists up to ten entries of Stat.GetBallDic's array, largest first, zeroing each printed
	 * entry so the next pass finds the next largest. A pass that returns index 0 prints nothing.
	 */
	void ShowBall()
	{
		int [] d=Stat.GetBallDic();
		for(int i=0; i < 10; i++)
		{
			int max=GetMaxBall(d);
			if (max!=0)
			{
				RenderRight(""+max,620,((i*25)+135));
				RenderRight(""+d[max],740,((i*25)+135));
				d[max]=0;
			}
		}
	}
	/**
	 * Returns the first index holding the largest value, starting from index 0; ties keep the
	 * earlier index, so {0,4,7,7} gives 2.
	 */
	int GetMaxBall(int [] d)
	{
		int Max=0;
		for(int i=1; i < d.length; i++)
		{
			if (d[i]>d[Max])
				Max=i;
		}
		return Max;
	}
	
	
	void DrawTitle(int n)
	{
		RenderTextCenter(n+" Numbers",300,120);
		RenderTextCenter("Balls",230,185);
		RenderTextCenter("Odd",350,185);
		RenderTextCenter("Your Freq",480,185);
		RenderTextCenter("Theory Freq",650,185);

	}
	
	void DrawBalls(int n,int i,double Theory,int y)
	{
		int odd =OddTable.GetOdds(n, i);
		int NbWin=Stat.WinDataG2[(n*10)+i];
		
		// games played per hit of this ball count
		float Freq=0;
		// Stays 0 when there are no hits or no games, which avoids dividing by zero; e.g. 9 games
		// played with 3 hits gives 3.00.
		if (NbWin>0 && GetPlayed(n) > 0)
			Freq=(float)GetPlayed(n)/NbWin;
		
		RenderRight(""+i,235,y+220);
		RenderRight(""+odd,360 ,y+220);
		RenderRight(""+String.format("%.2f",Freq),510 ,y+220);
		RenderRight(""+String.format("%.2f",Theory),680 ,y+220);
		
		
	}
	
	/**
	 * Example: for n=2, with slots 20, 21 and 22 holding 5, 3 and 1, it returns 9.
	 */
	int GetPlayed(int n)
	{
		int p=0;
		// Sums slots n*10 to n*10+n, the games with 0 to n hits.
		int index=(n*10);
		for(int i=index;i <= index+n;i++)
			p+=Stat.WinDataG2[i];
		return p;	
	}
	int GetLose(int n)
	{
		return  Stat.WinDataG2[n*10];
	}
	
	/**
	 * Games with at least one hit; with the example above, 9 - 5 = 4.
	 */
	int GetWin(int n)
	{
		return GetPlayed(n)-GetLose(n);
	}
	

	@Override
	public boolean keyDown(int keycode)
	{
		if (keycode==android.view.KeyEvent.KEYCODE_BACK)
		{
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
