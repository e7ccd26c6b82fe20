/*
 * Shows one pick count per page, with each hit count's pay multiplier, how often the player has
 * really reached it and a fixed theoretical figure. update reads one pending touch per frame. It
 * then moves between nine pages or returns to the parent screen, and sets the arrow buttons'
 * status from the page. render draws the background, the buttons and the page chosen by
 * CurrentPage. Player figures come from the shared Stat.WinDataG5 counters, where slot
 * picks*10+hits counts games with that outcome, and multipliers come from OddTable.
 */
package com.beldezo.keno.G5;

import com.badlogic.gdx.Input.Keys;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

public class FreqScreen extends SLScreen
{
	SLTexture2D Background = null;
	SLButton BQuit = null;
	SLButton BPrev = null;
	SLButton BNext = null;
	/**
	 * Page index from 0 to 8, standing for page+2 picks; UpdateBt switches the arrows off at each
	 * end.
	 */
	int CurrentPage = 0;
	public FreqScreen(SLGame g)
	{
		super(g);
	}
	@Override
	public void createScreen(){
		
		Background = new SLTexture2D(this,"statscreen_statscreen",0,0);
		
		BQuit = new SLButton(this,"statscreen_b_quit",665,422,SLButton.STATUS_ON);

		BPrev = new SLButton(this,"statscreen_b_prev",500,20,SLButton.STATUS_ON);
		BNext = new SLButton(this,"statscreen_b_next",690,20,SLButton.STATUS_ON);
		
	}
	@Override
	public void update(float DeltaTime)
	{
		// The quit button is forced back on every frame, whatever status it was left in.
		BQuit.Status = SLButton.STATUS_ON; 
		
		if(Touch!=null){
			if(BQuit.isTouched(Touch)){
				Game.setScreen(Parent,null);
			}
			if(BNext.isTouched(Touch))CurrentPage++;
			if(BPrev.isTouched(Touch))CurrentPage--;
			// Clearing the touch makes each tap act only once.
			Touch=null;
		}
		Background.update(DeltaTime);
		BQuit.update(DeltaTime);
		BPrev.update(DeltaTime);
		BNext.update(DeltaTime);
		// Runs after any page change, so the arrow status matches the new page in the same frame.
		UpdateBt();
	}
	@Override 
	public void render(float DeltaTime)
	{

		Game.AdMob.ShowBanner();
		Background.render(DeltaTime);
		
		BQuit.render(DeltaTime);
		BPrev.render(DeltaTime);
		BNext.render(DeltaTime);
		
		// There is no default branch, so a page outside 0..8 shows only the background and
		// buttons; rows start at pos 30 and sit 25 px apart.
		switch(CurrentPage){
			case 0: //2 Number 
				DrawTitle(2);
				DrawBalls(2,1,2.63,30);
				DrawBalls(2,2,16.63,55);
				break;
			case 1: //3 Number 
				DrawTitle(3);
				DrawBalls(3,2,7.21,30);
				DrawBalls(3,3,72.07,55);
				break;
			case 2: //4 number 
				DrawTitle(4);
				DrawBalls(4,2,4.7,30);
				DrawBalls(4,3,23.12,55);
				DrawBalls(4,4,326.44,80);
				break;
			case 3: //5 Number 
				DrawTitle(5);
				DrawBalls(5,2,3.7,30);
				DrawBalls(5,3,11.91,55);
				DrawBalls(5,4,82.70,80);
				DrawBalls(5,5,1550.57,105);
				break;
			case 4: //6 Number 
				DrawTitle(6);
				DrawBalls(6,3,7.7,30);
				DrawBalls(6,4,35.04,55);
				DrawBalls(6,5,323.04,80);
				DrawBalls(6,6,7752.84,105);
				break;
			case 5: //7 Number 
				DrawTitle(7);
				DrawBalls(7,3,5.71,30);
				DrawBalls(7,4,19.16,55);
				DrawBalls(7,5,115.76,80);
				DrawBalls(7,6,1365.98,105);
				DrawBalls(7,7,40979.31,130);
				break;
			case 6: //8 Number 
				DrawTitle(8);
				DrawBalls(8,3,4.66,30);
				DrawBalls(8,4,12.27,55);
				DrawBalls(8,5,54.64,80);
				DrawBalls(8,6,422.53,105);
				DrawBalls(8,7,6232.27,130);
				DrawBalls(8,8,230114.61,155);
				break;
			case 7: //9 Number 
				DrawTitle(9);
				DrawBalls(9,4,8.76,30);
				DrawBalls(9,5,30.67,55);
				DrawBalls(9,6,174.84,80);
				DrawBalls(9,7,1690.11,105);
				DrawBalls(9,8,30681.95,130);
				DrawBalls(9,9,1380687.65,155);
				break;
			case 8: //10 Number 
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
	public void UnloadContent(){}
	
	/**
	 * On the last page (10 picks) Next goes off and on the first (2 picks) Prev goes off; every
	 * other page turns both on.
	 */
	public void UpdateBt()
	{
		if(CurrentPage==8){
			BNext.Status = SLButton.STATUS_OFF;
		}else{
			BNext.Status = SLButton.STATUS_ON;
		}
		if(CurrentPage==0){
			BPrev.Status = SLButton.STATUS_OFF;
		}else{
			BPrev.Status = SLButton.STATUS_ON;
		}
	}
	/**
	 * Lists up to ten ball numbers from Stat.GetBallDic by falling count, 25 px apart. Each listed
	 * entry is set to 0 so that the next GetMaxBall call finds the next-highest, and the loop ends
	 * early once no entry is larger than slot 0.
	 */
	void ShowBall(){
		int[] BallDic =Stat.GetBallDic();
		int Cpt= 0;
		int ID = 0;
		while(Cpt<10){
			ID = GetMaxBall(BallDic);
			if(ID==0)return;
			RenderRight(ID+"",620,135+Cpt*25);
			RenderRight(BallDic[ID]+"",740,135+Cpt*25);
			BallDic[ID] = 0;
			Cpt++;
		}
		
	}
	/**
	 * Returns the index of the largest value; on a tie the lowest index wins, and 0 comes back
	 * when nothing beats tab[0].
	 */
	int GetMaxBall(int[]tab){
		int Ret = 0;
		for (int i =1;i<tab.length;i++)
		{
			if (tab[i]>tab[Ret])Ret = i;
		}
		return Ret;
	}
	void DrawTitle(int nb)
	{
		RenderTextCenter(nb+" Numbers", 300, 120);
		RenderTextCenter("Balls", 230, 185);
		RenderTextCenter("Odd", 350, 185);
		RenderTextCenter("Your Freq", 480, 185);
		RenderTextCenter("Theory Freq", 650, 185);
	}
	/**
	 * The counter for balls picks and nb hits sits at balls*10+nb, so 4 picks with 3 hits is slot
	 * 43. YourFreq is games played divided by such results: 200 four-pick games with 8 three-hit
	 * results show 25.00, one per 25 games. With no such results it shows 0.00, and theory is
	 * printed as given, to two decimals.
	 */
	void DrawBalls(int balls,int nb,double theory,int pos){	
		int Odd;
		float YourFreq;
		// The Odd column shows the pay multiplier from OddTable, not a frequency.
		Odd = OddTable.GetOdds(balls,nb);
		int nbwin = Stat.WinDataG5 [balls*10+nb];
		if(nbwin>0&&GetPlayed(balls)>0) YourFreq = (float)GetPlayed(balls)/nbwin;
		else YourFreq=0;
		
		RenderRight(nb+"",235,pos+220);
		RenderRight(""+Odd,360,pos+220);
		RenderRight(""+String.format("%.2f", YourFreq),510,pos+220);
		RenderRight(""+String.format("%.2f", theory),680,pos+220);
	}
	int GetPlayed(int n){
		int Ret = 0;
		// Sums the hit slots for n picks, from 0 hits to n hits.
		int at = n*10;
		for (int i=at;i<=at+n;i++)
		{
			Ret = Ret +Stat.WinDataG5 [i];
		}
		return Ret;
	}
	/**
	 * Slot n*10 holds the games with no hits, which are counted here as losses.
	 */
	int GetLose(int n){
		int at = n*10;
		int Ret = 0;
		Ret = Ret +Stat.WinDataG5 [at];
		return Ret;
	}
	/**
	 * Played minus the zero-hit slot, so any game with one or more hits counts, even a hit count
	 * whose multiplier is 0.
	 */
	int GetWin(int n){
		int Ret= GetPlayed(n) - GetLose(n);
		return Ret;
	}
	
	/**
	 * Back returns to the parent screen and reports the key as handled; other keys pass through.
	 */
	public boolean keyDown(int keycode)
	{
		if (keycode == Keys.BACK)
		{
			Game.setScreen(Parent,null);
			return true;
		}
		return false;
	}
	public boolean CanShowMenu(){
		return false;
	}
}
