/*
 * Shows the player's keno statistics, one pick count per page. Each page has games played, lost
 * and won, win and payout percentages and top/bottom/tie tallies. It also gives, for each hit
 * count, the multiplier and the number of such results, beside a list of the most-drawn balls.
 * update handles one touch per frame for paging, quitting, opening the frequency screen, and a
 * reset confirmed through an Android dialog. render draws the ball list and then the current page.
 * Counters come from the shared Stat object, with WinDataG5 indexed as picks*10+hits, and
 * multipliers come from OddTable.
 */
package com.beldezo.keno.G5;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.badlogic.gdx.Input.Keys;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

public class StatScreen extends SLScreen
{
	SLTexture2D Background = null;
	SLButton BQuit = null;
	SLButton BReset = null;
	SLButton BFreq = null;
	SLButton BPrev = null;
	SLButton BNext = null;
	/**
	 * Runs from 0 to 8, standing for 2 to 10 picks.
	 */
	int CurrentPage = 0;
	public StatScreen(SLGame g)
	{
		super(g);
	}
	
	@Override
	public void createScreen(){
		
		Background = new SLTexture2D(this,"statscreen_statscreen",0,0);
		
		BQuit = new SLButton(this,"statscreen_b_quit",665,422,SLButton.STATUS_ON);
		BReset = new SLButton(this,"statscreen_b_reset",1,422,SLButton.STATUS_ON);
		BFreq = new SLButton(this,"statscreen_b_freq",141,422,SLButton.STATUS_ON);
		BPrev = new SLButton(this,"statscreen_b_prev",500,20,SLButton.STATUS_ON);
		BNext = new SLButton(this,"statscreen_b_next",690,20,SLButton.STATUS_ON);
	
	}
	@Override
	public void update(float DeltaTime)
	{
		// These three are forced on every frame, while Prev and Next are set from the page by
		// UpdateBt at the end of update.
		BQuit.Status = SLButton.STATUS_ON;
		BReset.Status = SLButton.STATUS_ON;
		BFreq.Status = SLButton.STATUS_ON;
		
		if(Touch!=null){
			if(BQuit.isTouched(Touch)){
				Game.setScreen(Parent,null);
			}
			if(BNext.isTouched(Touch))CurrentPage++;
			if(BPrev.isTouched(Touch))CurrentPage--;
			if(BFreq.isTouched(Touch)){
				Game.Analytics.Send("FreqScreen");
				// FreqScreen is opened by name with this screen's Parent passed on; FreqScreen's
				// own quit and Back go to its Parent.
				Game.setScreen("G5.FreqScreen",Parent);
			}
			if(BReset.isTouched(Touch)){
				// Android dialogs must be built on the UI thread, so the dialog is posted there
				// instead of being shown from the game loop; statistics are cleared only when Yes
				// is tapped.
				Activity.runOnUiThread(new Runnable() {
					public void run() {
						AlertDialog.Builder builder = new AlertDialog.Builder(Activity);
						builder.setMessage("Are you sure you want reset statistics?")
						.setCancelable(false)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Stat.Reset();
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
						AlertDialog alert = builder.create();           
						alert.show();    	 
					}
				});
				// Runs straight after the dialog is posted, before the user answers, so it saves
				// the statistics as they stand at the time of the tap.
				Stat.SaveStat();
				
			}
			// Clearing the touch makes each tap act only once.
			Touch=null;
		}
		Background.update(DeltaTime);
		BQuit.update(DeltaTime);
		BReset.update(DeltaTime);
		BFreq.update(DeltaTime);
		BPrev.update(DeltaTime);
		BNext.update(DeltaTime);
		UpdateBt();
		UpdateSpeed();
	}
	@Override 
	public void render(float DeltaTime)
	{
		Game.AdMob.ShowBanner();
		Background.render(DeltaTime);
		
		BQuit.render(DeltaTime);
		BReset.render(DeltaTime);
		BFreq.render(DeltaTime);
		BPrev.render(DeltaTime);
		BNext.render(DeltaTime);
		
		// The ball list is drawn on every page. The switch then adds the rows for that page's pick
		// count, 25 px apart starting at 30, and adds nothing for a page outside 0..8.
		ShowBall();
		switch(CurrentPage){
			case 0: //2 Number 
				DrawTitle(2);
				DrawBalls(2,1,30);
				DrawBalls(2,2,55);
				break;
			case 1: //3 Number 
				DrawTitle(3);
				DrawBalls(3,2,30);
				DrawBalls(3,3,55);
				break;
			case 2: //4 number 
				DrawTitle(4);
				DrawBalls(4,2,30);
				DrawBalls(4,3,55);
				DrawBalls(4,4,80);
				break;
			case 3: //5 Number 
				DrawTitle(5);
				DrawBalls(5,2,30);
				DrawBalls(5,3,55);
				DrawBalls(5,4,80);
				DrawBalls(5,5,105);
				break;
			case 4: //6 Number 
				DrawTitle(6);
				DrawBalls(6,3,30);
				DrawBalls(6,4,55);
				DrawBalls(6,5,80);
				DrawBalls(6,6,105);
				break;
			case 5: //7 Number 
				DrawTitle(7);
				DrawBalls(7,3,30);
				DrawBalls(7,4,55);
				DrawBalls(7,5,80);
				DrawBalls(7,6,105);
				DrawBalls(7,7,130);
				break;
			case 6: //8 Number 
				DrawTitle(8);
				DrawBalls(8,3,30);
				DrawBalls(8,4,55);
				DrawBalls(8,5,80);
				DrawBalls(8,6,105);
				DrawBalls(8,7,130);
				DrawBalls(8,8,155);
				break;
			case 7: //9 Number 
				DrawTitle(9);
				DrawBalls(9,4,30);
				DrawBalls(9,5,55);
				DrawBalls(9,6,80);
				DrawBalls(9,7,105);
				DrawBalls(9,8,130);
				DrawBalls(9,9,155);
				break;
			case 8: //10 Number 
				DrawTitle(10);
				DrawBalls(10,4,30);
				DrawBalls(10,5,55);
				DrawBalls(10,6,80);
				DrawBalls(10,7,105);
				DrawBalls(10,8,130);
				DrawBalls(10,9,155);
				DrawBalls(10,10,180);
				break;
		}
	}
	public void UnloadContent(){}
	
	/**
	 * Next goes off on the last page and Prev on the first; on any other page both are on.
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
	
	

	void UpdateSpeed(){
		
	}
	
	
	/**
	 * Up to ten balls are shown, highest count first. Each entry shown is zeroed so that
	 * GetMaxBall moves to the next one, and the list stops once nothing is above slot 0.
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
	 * Returns the index of the largest value, keeping the lowest index on ties, and 0 when nothing
	 * exceeds tab[0].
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
		RenderTextCenter(nb+" Numbers", 200, 100);
		RenderTextCenter("Top Number    Draw", 650, 100);
		RenderRight("Game Played : ", 200, 130);
		RenderRight("   Game Lose : ", 200, 153);
		RenderRight("    Game Win : ", 200, 176);
		RenderRight("    Game Win : ", 420, 130);
		RenderRight("      PayOut : ", 420, 153);
		RenderRight(GetPlayed(nb)+"",270,130);
		RenderRight(GetLose(nb)+"",270,153);
		RenderRight(GetWin(nb)+"",270,176);
		// Win rate is GetWin over GetPlayed as a percentage, so 40 wins in 160 games gives 25.00;
		// it shows 0.00 when Stat.GameWin or the played count is zero.
		RenderRight("% "+String.format("%.2f",((Stat.GameWin>0&&GetPlayed(nb)>0)?(float)GetWin(nb)/(float)GetPlayed(nb)*100:0))+"",510,130);
		// Payout is total cash won over total cash played from Stat and is the same on every page;
		// 90 won of 120 played gives 75.00, and either total being zero gives 0.00.
		RenderRight("% "+String.format("%.2f",((Stat.CashPlayed>0&&Stat.CashWin>0)?(float)Stat.CashWin/(float)Stat.CashPlayed*100:0))+"",510,153);
		RenderTextCenter("Balls", 80, 215);
		RenderTextCenter("Odd", 200, 215);
		RenderTextCenter("Nb Win", 310, 215);
		RenderRight("Top Side :", 500, 215);
		RenderRight("Bottom Side :", 500, 235);
		RenderRight("Tie Side :", 500, 255);
		// Indexed by MainScreen's choice constants, these tallies do not change with the page.
		RenderRight(Stat.Game5TopBottom[MainScreen.CHOOSE_WIN_TOP]+"", 520, 215);
		RenderRight(Stat.Game5TopBottom[MainScreen.CHOOSE_WIN_BOTTOM]+"", 520, 235);
		RenderRight(Stat.Game5TopBottom[MainScreen.CHOOSE_WIN_TIE]+"", 520, 255);
	}
	/**
	 * The counter slot is balls*10+nb, so 7 picks with 5 hits reads slot 75; pos picks the row,
	 * which is drawn 220 px lower.
	 */
	void DrawBalls(int balls,int nb,int pos){	
		int Odd;
		Odd = OddTable.GetOdds(balls,nb);
		int nbwin = Stat.WinDataG5 [balls*10+nb];
		RenderRight(nb+"",85,pos+220);
		RenderRight(""+Odd,220,pos+220);
		RenderRight(""+nbwin,320,pos+220);
	}
	/**
	 * Sums slots n*10 through n*10+n, every hit count from 0 to n; for 10 picks this reaches slot
	 * 110.
	 */
	int GetPlayed(int n){
		int Ret = 0;
		int at = n*10;
		for (int i=at;i<=at+n;i++)
		{
			Ret = Ret +Stat.WinDataG5 [i];
		}
		return Ret;
	}
	/**
	 * Only the zero-hit slot n*10 counts as a loss.
	 */
	int GetLose(int n){
		int at = n*10;
		int Ret = 0;
		Ret = Ret +Stat.WinDataG5 [at];
		return Ret;
	}
	/**
	 * Any game with at least one hit counts here, even when that hit count's multiplier is 0.
	 */
	int GetWin(int n){
		int Ret= GetPlayed(n) - GetLose(n);
		return Ret;
	}
	
	/**
	 * Back returns to the parent screen and consumes the key; other keys return false.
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
