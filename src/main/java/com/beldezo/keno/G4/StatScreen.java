/*
 * Draws a paged statistics screen for games of 2 to 10 numbers, plus a side list of the most drawn
 * balls. update reacts to taps on five buttons: quit, reset, frequency screen, previous page and
 * next page. It then refreshes the enabled state of the page buttons. render picks what to draw
 * from CurrentPage, reading every count from the Stat object. WinDataG4 is indexed as
 * gameType*10+hits.
 */
package com.beldezo.keno.G4;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.badlogic.gdx.Input.Keys;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

public class StatScreen extends SLScreen 
{

	SLTexture2D Background=null;
	SLButton BQuit=null;
	SLButton BReset=null;
	SLButton BFreq=null;
	SLButton BPrev=null;
	SLButton BNext=null;
	/**
	 * Page 0 shows 2-number games, and each later page adds one number, up to page 8 for 10
	 * numbers. render draws no page rows for any other value.
	 */
	int CurrentPage = 0;
	
	public StatScreen(SLGame Game) 
	{
		super(Game);
	}

	@Override
	public void createScreen() 
	{
		Background= new SLTexture2D(this, "statscreen_statscreen",0,0);	
		BQuit=new SLButton(this, "statscreen_b_quit", 665, 422,SLButton.STATUS_ON);
		BReset=new SLButton(this, "statscreen_b_reset", 1, 422,SLButton.STATUS_ON);
		BFreq=new SLButton(this, "statscreen_b_freq", 141,422,SLButton.STATUS_ON);
		BPrev=new SLButton(this, "statscreen_b_prev", 500, 20,SLButton.STATUS_ON);
		BNext=new SLButton(this, "statscreen_b_next", 690, 20,SLButton.STATUS_ON);
	}

	public void UnloadContent() 
	{

	}

	@Override
	public void update(float dt) 
	{
		// Only these three are forced on here; Prev and Next get their state from UpdateBt at the
		// end of update.
		BQuit.Status=SLButton.STATUS_ON;
		BReset.Status=SLButton.STATUS_ON;
		BFreq.Status=SLButton.STATUS_ON;
		
		if (Touch!=null)
		{
			if (BQuit.isTouched(Touch)) Game.setScreen(Parent, null);		
			if (BNext.isTouched(Touch)) CurrentPage++;
			if (BPrev.isTouched(Touch)) CurrentPage--;
			if (BFreq.isTouched(Touch)) 
			{
				Game.Analytics.Send("FreqScreen");
				Game.setScreen("G4.FreqScreen", Parent);
			}
			if (BReset.isTouched(Touch))
			{
				// The AlertDialog is built and shown through runOnUiThread, and its Yes handler
				// calls Stat.Reset when the player confirms.
				Activity.runOnUiThread(new Runnable()
				{
					  public void run()
					  {
						  AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Activity);
						    dialogBuilder.setMessage("Are you sure you want reset statistics?")
						           .setCancelable(false)
						           .setPositiveButton("Yes", new DialogInterface.OnClickListener() 
						           {
						               public void onClick(DialogInterface dialog, int id) 
						               {
										Stat.Reset();						               }
						           })
						           .setNegativeButton("No", new DialogInterface.OnClickListener()
						           {
						               public void onClick(DialogInterface dialog, int id)
						               {
						                    dialog.cancel();
						               }
						           });
						     AlertDialog alert = dialogBuilder.create();
						     // Show the alert!
						     alert.show();
					  }
				});
				// This runs on the update thread right after the dialog is queued, so it does not
				// wait for the player's answer.
				Stat.SaveStat();
			}
			// Clearing the touch makes each tap act on only one update.
			Touch=null;
		}
		
		Background.update(dt);
		BQuit.update(dt);
		BReset.update(dt);
		BFreq.update(dt);
		BPrev.update(dt);
		BNext.update(dt);
		
		// This runs after the tap handling, so a page change made this frame already sets the
		// right Prev/Next state.
		UpdateBt();
		UpdateSpeed();
	}

	@Override
	public void render(float dt) 
	{
		Game.AdMob.ShowBanner();
		Background.render(dt);
		
		BQuit.render(dt);
		BReset.render(dt);
		BFreq.render(dt);
		BPrev.render(dt);
		BNext.render(dt);
		
		ShowBall();
		
		switch (CurrentPage)
		{
		// Each DrawBalls row sits 25 pixels below the last. For example, page 2 (4 numbers) lists
		// 2, 3 and 4 hits at offsets 30, 55 and 80.
		case 0: DrawTitle(2) ; DrawBalls(2,1,30); DrawBalls(2,2,55); break;
		case 1: DrawTitle(3) ; DrawBalls(3,2,30); DrawBalls(3,3,55); break;
		case 2: DrawTitle(4) ; DrawBalls(4,2,30); DrawBalls(4,3,55); DrawBalls(4,4,80);  break;
		case 3: DrawTitle(5) ; DrawBalls(5,2,30); DrawBalls(5,3,55); DrawBalls(5,4,80); DrawBalls(5,5,105); break;
		case 4: DrawTitle(6) ; DrawBalls(6,3,30); DrawBalls(6,4,55); DrawBalls(6,5,80); DrawBalls(6,6,105); break;
		case 5: DrawTitle(7) ; DrawBalls(7,3,30); DrawBalls(7,4,55); DrawBalls(7,5,80); DrawBalls(7,6,105); DrawBalls(7,7,130);break;
		case 6: DrawTitle(8) ; DrawBalls(8,3,30); DrawBalls(8,4,55); DrawBalls(8,5,80); DrawBalls(8,6,105); DrawBalls(8,7,130); DrawBalls(8,8,155);break;
		case 7: DrawTitle(9) ; DrawBalls(9,4,30); DrawBalls(9,5,55); DrawBalls(9,6,80); DrawBalls(9,7,105); DrawBalls(9,8,130); DrawBalls(9,9,155);break;
		case 8: DrawTitle(10); DrawBalls(10,4,30);DrawBalls(10,5,55);DrawBalls(10,6,80);DrawBalls(10,7,105);DrawBalls(10,8,130);DrawBalls(10,9,155);DrawBalls(10,10,180);break;
		default:break;
		}
	}
	
	void UpdateSpeed()
	{
	}
	
	public void UpdateBt()
	{
		// Next is off on the last page (8) and Prev is off on the first (0).
		if (CurrentPage == 8) BNext.Status = SLButton.STATUS_OFF;
		else BNext.Status = SLButton.STATUS_ON;
		if (CurrentPage == 0) BPrev.Status = SLButton.STATUS_OFF;
		else BPrev.Status = SLButton.STATUS_ON;
	}
	
	void ShowBall()
	{
		// Lists up to ten balls by draw count, highest first, by taking the current maximum and
		// then zeroing it in the array so the next pass finds the runner-up.
		int []data=Stat.GetBallDic();
		for (int i=0; i<10; i++)
		{
			int max = GetMaxBall(data);
			// GetMaxBall returns 0 once no entry above index 0 beats entry 0, for example when all
			// remaining counts are zero. That row is then left blank.
			if(max==0) continue;
			RenderRight(""+max,620,135+i*25);
			RenderRight(""+data[max],740,135+i*25);			
			data[max]=0;
		}
	}	
	int GetMaxBall(int []tb)
	{
		int max=0;		
		// The comparison is strict, so on a tie the lowest index wins.
		for (int i=1; i<tb.length; i++) if(tb[i]>tb[max]) max=i;
		return max;
	} 
	
	
	void DrawTitle(int GameType)
	{
		RenderTextCenter(GameType+" Numbers", 200, 100);
		RenderTextCenter("Top Number    Draw", 650, 100);		
		RenderRight("Game Played : ", 200, 130);
		RenderRight("   Game Lose : ", 200, 153);
		RenderRight("    Game Win : ", 200, 176);
		
		RenderRight("    Game Win : ", 420, 130);
		RenderRight("      PayOut : ", 420, 153);
		RenderRight(""+GetPlayed(GameType), 270, 130);
		RenderRight(""+GetLose(GameType), 270, 153);
		RenderRight(""+GetWin(GameType), 270, 176);
		// The win rate is wins/played*100, shown as 0 when Stat.GameWin or the played count is 0.
		// For example, 3 wins in 12 games prints "% 25.00".
		RenderRight(	"% "+String.format("%.2f", (Stat.GameWin > 0  && GetPlayed(GameType) > 0) ? (float)GetWin(GameType)/GetPlayed(GameType)* 100:0),510,130);
		// The payout figure uses the overall Stat.CashWin and Stat.CashPlayed, so it is the same
		// on every page.
		RenderRight(	"% "+String.format("%.2f", (Stat.CashPlayed > 0 && Stat.CashWin > 0) ?  (float)Stat.CashWin / Stat.CashPlayed * 100:0),510,153);
		
		RenderTextCenter("Balls", 80, 215);
		RenderTextCenter("Odd", 200, 215);
		RenderTextCenter("Nb Win", 310, 215);		
	}
	
	void DrawBalls(int Row,int Col, int y)
	{
		int Odds = OddTable.GetOdds(Row, Col);
		// For example, 10 numbers with 10 hits reads slot 110.
		int Win  = Stat.WinDataG4[Row*10+Col];
		RenderRight(	 ""+Col,85,220+y);
		RenderRight( ""+Odds,220,220+y);
		RenderRight(   ""+Win,320,220+y);		
	}	

	int GetPlayed(int GameType)
	{
		int nb = 0;
		// Adds up the slots gameType*10 .. gameType*10+gameType, that is, the game counts for hits 0
		// to gameType.
		for (int i=GameType*10; i<=GameType*10+GameType; i++) nb+=Stat.WinDataG4[i];
		return nb;
	}
	int GetLose(int GameType)
	{
		// Slot gameType*10 is the count of games with zero hits.
		return Stat.WinDataG4[GameType*10];
	}	
	int GetWin(int GameType)
	{
		// Any game with one or more hits counts as a win here, even where the table gives 0 for
		// that hit count, such as 4 numbers with 1 hit.
		return GetPlayed(GameType) - GetLose(GameType);
	}
	
	@Override
	public boolean keyDown(int keycode) 
	{
		// Back returns to the parent screen and consumes the key.
		if(keycode == Keys.BACK)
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
