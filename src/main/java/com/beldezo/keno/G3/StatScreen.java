/*
 * Shows keno statistics for one pick size per page (2 to 10 numbers), plus a list of the ten
 * most-drawn balls. update handles taps: Quit goes back to Parent, Prev and Next move CurrentPage,
 * Freq opens the frequency screen, and Reset asks for confirmation before clearing Stat. render
 * redraws the fixed widgets and the top-ball list every frame. It then uses CurrentPage to choose
 * which pick's title block and payout rows to draw. All figures are read from the shared Stat
 * object; OddTable supplies the payouts.
 */
package com.beldezo.keno.G3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

public class StatScreen extends SLScreen
{
	SLTexture2D 							Background									= null;
	SLButton								BQuit										= null;
	SLButton								BReset										= null;
	SLButton								BFreq										= null;
	SLButton								BPrev										= null;
	SLButton								BNext										= null;
	/**
	 * Page index. Page p shows pick p + 2, so 0..8 covers picks 2..10. UpdateBt greys Next at 8
	 * and Prev at 0.
	 */
	int										CurrentPage									= 0;
	

	public StatScreen(SLGame game) 
	{
		super(game);
	}
	
	public void createScreen() 
	{
		Background = new SLTexture2D(this,"statscreen_statscreen",0,0);
		BQuit = new SLButton(this,"statscreen_b_quit",665,422,SLButton.STATUS_ON);
		BReset = new SLButton(this,"statscreen_b_reset",1,422,SLButton.STATUS_ON);
		BFreq = new SLButton(this,"statscreen_b_freq",141,422,SLButton.STATUS_ON);
		BPrev = new SLButton(this,"statscreen_b_prev",500,20,SLButton.STATUS_ON);
		BNext = new SLButton(this,"statscreen_b_next",690,20,SLButton.STATUS_ON);

	}

	public void UnloadContent()
	{
		
	}
	
	public void update(float deltaTime) 
	{
		// Quit, Reset and Freq are switched back on every frame. Prev and Next get their state
		// from UpdateBt at the end of update instead.
		BQuit.Status = SLButton.STATUS_ON;
		BReset.Status = SLButton.STATUS_ON;
		BFreq.Status = SLButton.STATUS_ON;
		if ( Touch != null )
		{
			if ( BQuit.isTouched(Touch))
			{
				Game.setScreen(Parent,null);
			}
			if ( BNext.isTouched(Touch))
			{
				CurrentPage++;
			}
			if ( BPrev.isTouched(Touch))
			{
				CurrentPage--;
			}
			if (BFreq.isTouched(Touch))
			{
				Game.Analytics.Send("FreqScreen");	
				Game.setScreen("G3.FreqScreen",Parent);
			}
			if ( BReset.isTouched(Touch))
			{
				// Android dialogs must be built on the UI thread, so the game loop posts the
				// builder there. Stat.Reset only runs when the player answers Yes.
				Activity.runOnUiThread(new Runnable()
				{
		            public void run() 
		            {
		            	AlertDialog.Builder builder = new AlertDialog.Builder(Activity);
		            	builder.setMessage("Are you sure you want reset statistics?")
		            	.setCancelable(false)
		            	.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		            	{
		            		public void onClick(DialogInterface dialog, int id) 
		            		{
		            			Stat.Reset();
		            		}
		            	})
		            	.setNegativeButton("No", new DialogInterface.OnClickListener() 
		            	{
		            		public void onClick(DialogInterface dialog, int id)
		            		{
		            			dialog.cancel();
		            		}
		            	});
		            	AlertDialog alert = builder.create();
		            	alert.show();	
		            }
		        });
				Stat.SaveStat();
			}
			// Clearing the touch makes each tap act once, even though update runs every frame.
			Touch = null;
		}
		Background.update(deltaTime);
		BQuit.update(deltaTime);
		BReset.update(deltaTime);
		BFreq.update(deltaTime);
		BPrev.update(deltaTime);
		BNext.update(deltaTime);
		UpdateBt();
		UpdateSpeed();
	} //update

	public void render(float deltaTime) 
	{
		Game.AdMob.ShowBanner();
		Background.render(deltaTime);
		BQuit.render(deltaTime);
		BReset.render(deltaTime);
		BFreq.render(deltaTime);
		BPrev.render(deltaTime);
		BNext.render(deltaTime);
		ShowBall();
		// Each case draws the title block for its pick, then one row per match count, starting at
		// the lowest count this screen lists. Row offsets step by 25 pixels, so pick 10 draws
		// counts 4..10 at offsets 30..180.
		switch ( CurrentPage)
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
	} //render

	void UpdateSpeed()
	{
		
	}	
	
	/**
	 * Only the page bounds 0 and 8 change a button here. Any other page leaves both Prev and Next
	 * on.
	 */
	public void UpdateBt()
	{
		if ( CurrentPage == 8 )
			BNext.Status = SLButton.STATUS_OFF;
		else
			BNext.Status = SLButton.STATUS_ON;
		if ( CurrentPage == 0 )
			BPrev.Status = SLButton.STATUS_OFF;
		else
			BPrev.Status = SLButton.STATUS_ON;
	}
	
	/**
	 * Lists up to ten balls, highest count first, at rows 135, 160, 185 and so on. Each printed
	 * entry is zeroed in the returned array, so the next GetMaxBall call finds the next-largest.
	 * Example: with counts {0,5,9,5}, ball 2 is listed, then ball 1, then ball 3; after that the
	 * search returns 0 and the remaining rows are skipped.
	 */
	void ShowBall()
	{
		int[] BallDic = Stat.GetBallDic();
		for ( int i = 0; i < 10; i++)
		{
			int b = GetMaxBall(BallDic);
			if ( b != 0 )
			{
				RenderRight(""+b,620,135 + ( i * 25));
				RenderRight(""+BallDic[b],740,135 + ( i * 25));
				BallDic[b] = 0;
			}
		}
	}
	
	/**
	 * Starts from index 0 and only moves on a strictly larger count, so ties go to the lower
	 * index. The method returns 0 when no later slot beats slot 0.
	 */
	int GetMaxBall(int[] BallDic)
	{
		int m = 0;
		for ( int i = 1; i < BallDic.length; i++)
			if ( BallDic[i] > BallDic[m])
				m = i;
		return m;
	}
	
	void DrawTitle(int pick)
	{
		RenderTextCenter(pick + " Numbers",200,100);
		RenderTextCenter("Top Number    Draw",650,100);
		RenderRight("Game Played : ",200,130);
		RenderRight("   Game Lose : ",200,153);
		RenderRight("    Game Win : ",200,176);
		RenderRight("    Game Win : ",420,130);
		RenderRight("      PayOut : ",420,153);
		RenderRight(""+ GetPlayed(pick),270,130);
		RenderRight(""+ GetLose(pick),270,153);
		RenderRight(""+ GetWin(pick),270,176);
		// Win percentage for this pick is wins over games played, times 100. For example, 5 wins
		// in 20 games prints "% 25.00". It prints 0.00 when Stat.GameWin or the played count is 0,
		// which also avoids dividing by zero.
		RenderRight("% " + String.format("%.2f", (Stat.GameWin>0?( GetPlayed(pick) > 0 ? ( (float)GetWin(pick) / (float)GetPlayed(pick)) * 100f : 0):0)) , 510,130);
		// Payout uses the overall cash totals from Stat, not per-pick figures. For example,
		// CashWin 45 over CashPlayed 60 prints "% 75.00".
		RenderRight("% " + String.format("%.2f", (Stat.CashPlayed>0?( Stat.CashWin > 0 ? ( (float)Stat.CashWin / (float)Stat.CashPlayed) * 100f : 0):0)) , 510,153);
	     
		RenderTextCenter("Balls",80,215);
		RenderTextCenter("Odd",200,215);
		RenderTextCenter("Nb Win",310,215);
	}
	
	void DrawBalls(int pick,int b,int pos)
	{
		int Odd = OddTable.GetOdds(pick,b);
		// Results are stored in blocks of ten per pick, indexed by match count. For example, pick
		// 3 with 2 matches reads slot 32.
		int b_won = Stat.WinDataG3[(pick*10) + b];
		
		
		RenderRight("" + b,85,220+pos);
		RenderRight("" + Odd,220,220+pos);
		RenderRight("" + b_won,320,220+pos);
	}
	
	/**
	 * Games played for a pick is the sum of that pick's slots, pick*10 through pick*10+pick.
	 */
	int GetPlayed(int pick)
	{
		int x = pick * 10;
		int total = 0;
		for ( int i = x; i <= x + pick; i++)
			total += Stat.WinDataG3[i];
		return total;
	}
	
	/**
	 * Slot pick*10 (zero matches) is the loss count. GetWin treats every other slot in the pick's
	 * block as a win.
	 */
	int GetLose(int pick)
	{
		int x = pick * 10;
		return Stat.WinDataG3[x];
	}
	
	int GetWin(int pick)
	{
		return GetPlayed(pick) - GetLose(pick);
	}
	
	@Override
	public boolean keyDown(int keycode) 
	{
		// Returning true marks the back key as handled after going back to Parent.
		if ( keycode == KeyEvent.KEYCODE_BACK )
		{
			Game.setScreen(Parent, null);
			return true;
		}
		return false;		
	}
	
	@Override
	public boolean CanShowMenu()
	{
		return false;
	}	
}
