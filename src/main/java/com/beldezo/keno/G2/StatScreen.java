/*
 * Shows the player's recorded results, one page for each pick count from 2 to 10, with totals, a
 * win rate, the overall payout rate and the most drawn numbers. update handles a pending touch to
 * quit, change page, open the frequency screen or ask to reset the statistics, then refreshes the
 * buttons. render draws the fixed parts, the ball list and the page chosen by CurrentPage.
 */
package com.beldezo.keno.G2;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

public class StatScreen extends SLScreen {
	SLTexture2D Background=null;
	SLButton BQuit=null;
	SLButton BReset=null;
	
	SLButton BFreq=null;
	SLButton BPrev=null;
	SLButton BNext=null;
	int CurrentPage=0;
	
	public StatScreen(SLGame game) {
		super(game);

	}

	@Override
	public void createScreen() {
		Background=new SLTexture2D(this,"statscreen_statscreen",0,0);
		BQuit=new SLButton(this,"statscreen_b_quit",665,422,SLButton.STATUS_ON);
		BReset=new SLButton(this,"statscreen_b_reset",1,422,SLButton.STATUS_ON);
		BFreq=new SLButton(this,"statscreen_b_freq",141,422,SLButton.STATUS_ON);
		BPrev=new SLButton(this,"statscreen_b_prev",500,20,SLButton.STATUS_ON);
		BNext=new SLButton(this,"statscreen_b_next",690,20,SLButton.STATUS_ON);
		
	}

	@Override
	public void update(float DeltaTime) {
		// Quit, Reset and Freq are forced on every frame; only Prev and Next change state, in
		// UpdateBt.
		BQuit.Status=SLButton.STATUS_ON;
		BReset.Status=SLButton.STATUS_ON;
		BFreq.Status=SLButton.STATUS_ON;
		if (Touch!=null)
		{
			if (BQuit.isTouched(Touch))
				Game.setScreen(Parent, null);
			if (BNext.isTouched(Touch))
				CurrentPage++;
			if (BPrev.isTouched(Touch))
				CurrentPage--;
			if (BFreq.isTouched(Touch))
			{
				Game.Analytics.Send("FreqScreen");
				Game.setScreen("G2.FreqScreen",Parent);
			}
			if (BReset.isTouched(Touch))
			{
				// The confirmation dialog is built inside runOnUiThread because Android dialogs
				// must be created on the UI thread. Yes calls Stat.Reset, No just closes the
				// dialog, and setCancelable(false) stops Back or an outside tap from dismissing
				// it.
				Activity.runOnUiThread(new Runnable(){
					public void run()
						{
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
							alert.show ();  
						}
					});
				
				// This runs as soon as the dialog is posted, without waiting for the answer.
				Stat.SaveStat();
			}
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
	
	void UpdateSpeed()
	{
	}

	@Override
	public void render(float DeltaTime) {
		Game.AdMob.ShowBanner();
		Background.render(DeltaTime);
		BQuit.render(DeltaTime);
		BReset.render(DeltaTime);
		BFreq.render(DeltaTime);
		BPrev.render(DeltaTime);
		BNext.render(DeltaTime);
		ShowBall();
		// Page p shows the table for p+2 picks, each row 25 pixels lower than the last; pages
		// outside 0 to 8 draw no table.
		switch(CurrentPage)
		{
		case 0:
			DrawTitle(2);
			DrawBalls(2,1,30);
			DrawBalls(2,2,55);
			break;
		case 1:
			DrawTitle(3);
			DrawBalls(3,2,30);
			DrawBalls(3,3,55);
			break;
		case 2:
			DrawTitle(4);
			DrawBalls(4,2,30);
			DrawBalls(4,3,55);
			DrawBalls(4,4,80);
			break;
		case 3:
			DrawTitle(5);
			DrawBalls(5,2,30);
			DrawBalls(5,3,55);
			DrawBalls(5,4,80);
			DrawBalls(5,5,105);
			break;
		case 4:
			DrawTitle(6);
			DrawBalls(6,3,30);
			DrawBalls(6,4,55);
			DrawBalls(6,5,80);
			DrawBalls(6,6,105);
			break;
		case 5:
			DrawTitle(7);
			DrawBalls(7,3,30);
			DrawBalls(7,4,55);
			DrawBalls(7,5,80);
			DrawBalls(7,6,105);
			DrawBalls(7,7,130);
			break;
		case 6:
			DrawTitle(8);
			DrawBalls(8,3,30);
			DrawBalls(8,4,55);
			DrawBalls(8,5,80);
			DrawBalls(8,6,105);
			DrawBalls(8,7,130);
			DrawBalls(8,8,155);
			break;
		case 7:
			DrawTitle(9);
			DrawBalls(9,4,30);
			DrawBalls(9,5,55);
			DrawBalls(9,6,80);
			DrawBalls(9,7,105);
			DrawBalls(9,8,130);
			DrawBalls(9,9,155);
			break;
		case 8:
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
	 * Prints up to ten numbers with their counts, largest first, from the array Stat.GetBallDic
	 * returns. Each pass prints GetMaxBall's index one row lower, then sets that entry to 0. A
	 * pass that returns index 0 prints nothing.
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
	 * Returns the first index of the largest value; ties keep the earlier index, e.g. {0,4,7,7}
	 * gives 2.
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
		RenderTextCenter(n+" Numbers",200,100);
		RenderTextCenter("Top Number    Draw",650,100);
		RenderRight("Game Played : ",200,130);
		RenderRight("   Game Lose : ",200,153);
		RenderRight("    Game Win : ",200,176);
		
		RenderRight("    Game Win : ",420,130);
		RenderRight("      PayOut : ",420,153);
		
		RenderRight(""+GetPlayed(n),270,130);
		RenderRight(""+GetLose(n),270,153);
		RenderRight(""+GetWin(n),270,176);
		
		// Win rate in percent for n picks, shown as 0 unless Stat.GameWin and the games played are
		// above 0; e.g. 4 wins in 9 games prints 44.44.
		RenderRight("% "+String.format("%.2f",(((Stat.GameWin > 0 && GetPlayed(n)>0) ? (float)GetWin(n)/GetPlayed(n) : 0)*100)),510,130);
		// The payout percentage uses the overall Stat.CashWin and Stat.CashPlayed, not n; e.g. 50
		// won from 200 played prints 25.00.
		RenderRight("% "+String.format("%.2f",(((Stat.CashPlayed > 0 && Stat.CashWin>0) ? (float)Stat.CashWin/Stat.CashPlayed : 0)*100)),510,153);

		
		RenderTextCenter("Balls",80,215);
		RenderTextCenter("Odd",200,215);
		RenderTextCenter("Nb Win",310,215);

	}
	
	void DrawBalls(int n,int i,int y)
	{
		int odd =OddTable.GetOdds(n, i);
		int NbWin=Stat.WinDataG2[(n*10)+i];
		
		RenderRight(""+i,85,y+220);
		RenderRight(""+odd,220 ,y+220);
		RenderRight(""+NbWin,320 ,y+220);
	}
	
	/**
	 * Sums slots n*10 to n*10+n, the tallies for 0 to n hits; e.g. 5, 3 and 1 for n=2 give 9.
	 */
	int GetPlayed(int n)
	{
		int p=0;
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
		// Back returns to Parent and reports the key as handled; other keys return false.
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
