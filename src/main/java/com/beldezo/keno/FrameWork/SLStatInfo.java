/*
 * Keeps the player's credit, bet, settings and play statistics in public fields and mirrors them
 * to a private SharedPreferences file, with one key per scalar and one key per array element. The
 * constructor loads stored values and switches to hard-coded defaults if anything throws. SaveStat
 * writes the stored fields back, and Reset zeroes credit and counters and then saves at once.
 * Callers read and change the fields directly, so nothing reaches storage until SaveStat runs.
 */
package com.beldezo.keno.FrameWork;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Vector;

public class SLStatInfo
{
	private SharedPreferences Setting;
	
	public int Credit= 200;
	public int TotalBet = 1;
	public int Speed =1;
	public boolean Vibrate = true;
	public int GameWin=0;
	public int GameLose=0;
	public int CashPlayed=0;
	public int CashWin=0;
	public int[] WinDataG1 = new int[111];
	public int[] WinDataG2 = new int[111];
	public int[] WinDataG3 = new int[111];
	public int[] WinDataG4 = new int[111];
	public int[] WinDataG5 = new int[111];
	public int[] Game5TopBottom = new int[5];
	/**
	 * Indexed directly by ball number through BallExit, so valid numbers are 0 to 80; anything
	 * outside that range throws ArrayIndexOutOfBoundsException.
	 */
	public int[] BallData = new int[81];
	public int[] CaveWin = new int[4];
	public int NbLaunch=0;
	public boolean Rated=false;
	public boolean PlayMusic=true;
	public boolean PlaySound=true;
	public boolean AutoPlay = false;
	public int [] LastCasePlayed =new int[10];
	public int [][] LastCase4Played =new int[4][10];
	
	public int NetWorkPushInfo=0;
	public int NetWorkTopScore = 0;
	/**
	 * Persisted as a count under NbAchSend plus one key per element, so three entries give
	 * NetWorkAchSend0 to NetWorkAchSend2.
	 */
	public Vector<Integer> NetWorkAchSend=new Vector<Integer>();	
	public boolean NoAds=false;
	public boolean DoubleUp=false;
	public boolean DBL_end=false;
	public int DBL_Win=0;
	public String StatScreen="";

	public SLStatInfo(SLGame Game)
	{
		
		try
		{
			// If the preferences cannot be opened, Setting stays null and the catch below falls
			// back to defaults.
			Setting=Game.Activity.getSharedPreferences("RVGKENO30", Context.MODE_PRIVATE);
			LoadStat();
		}
		catch(Exception E)
		{
			LoadDefault();
		}
			
	}
	
	private void LoadDefault()
	{
		Credit= 1000;
		Speed =1;
		Vibrate= true;
		TotalBet = 10;
		GameWin=0;
		GameLose=0;
		CashPlayed=0;
		CashWin=0;
		Arrays.fill(CaveWin, 0);
		Arrays.fill(WinDataG1, 0);
		Arrays.fill(WinDataG2, 0);
		Arrays.fill(WinDataG3, 0);
		Arrays.fill(WinDataG4, 0);
		Arrays.fill(WinDataG5, 0);
		Arrays.fill(Game5TopBottom, 0);
		Arrays.fill(BallData, 0);
		Arrays.fill(LastCasePlayed, 0);
		for (int i=0;i<4;i++)
			for (int j=0;j<10;j++)
				LastCase4Played[i][j]=0;
		// NbLaunch counts the current launch too, so a fresh default state starts at 1.
		NbLaunch=0;
		NbLaunch+=1;
		Rated=false;
		PlayMusic=false;
		PlaySound=true;
		AutoPlay=false;
		DoubleUp=false;
		NetWorkPushInfo=0;
		NetWorkTopScore=0;
		NoAds=false;
	}
	private void LoadStat()
	{
		
		try{
			// Keys that were never saved take these defaults, which match LoadDefault for credit
			// 1000, bet 10 and music off.
			this.Credit = Setting.getInt("Credit", 1000);
			this.Speed = Setting.getInt("Speed", 1);
			this.Vibrate=Setting.getBoolean("Vibrate", true);
			this.TotalBet=Setting.getInt("TotalBet",10);
			this.GameWin=Setting.getInt("GameWin", 0);
			this.GameLose=Setting.getInt("GameLose", 0);
			this.CashPlayed=Setting.getInt("CashPlayed", 0);
			this.CashWin=Setting.getInt("CashWin", 0);
			for (int i=0;i<this.CaveWin.length;i++)
				this.CaveWin[i]=Setting.getInt("CaveWin"+i, 0);
			// WinDataG1 uses the prefix WinData rather than its field name, and SaveStat uses the
			// same prefix, so both must change together.
			for (int i=0;i<this.WinDataG1.length;i++)
				this.WinDataG1[i]=Setting.getInt("WinData"+i, 0);
			for (int i=0;i<this.WinDataG2.length;i++)
				this.WinDataG2[i]=Setting.getInt("WinDataG2"+i, 0);
			for (int i=0;i<this.WinDataG3.length;i++)
				this.WinDataG3[i]=Setting.getInt("WinDataG3"+i, 0);
			for (int i=0;i<this.WinDataG4.length;i++)
				this.WinDataG4[i]=Setting.getInt("WinDataG4"+i, 0);
			for (int i=0;i<this.WinDataG5.length;i++)
				this.WinDataG5[i]=Setting.getInt("WinDataG5"+i, 0);
			for (int i=0;i<this.Game5TopBottom.length;i++)
				this.Game5TopBottom[i]=Setting.getInt("Game5TopBottom"+i, 0);
			for (int i=0;i<this.BallData.length;i++)
				this.BallData[i]=Setting.getInt("BallData"+i, 0);
			for (int i=0;i<this.LastCasePlayed.length;i++)
				this.LastCasePlayed[i]=Setting.getInt("LastCasePlayed"+i, 0);
			// Keys join row and column with an underscore, so row 2, column 7 gives
			// LastCasePlayed2_7, which cannot clash with the single-array keys such as
			// LastCasePlayed2.
			for (int i=0;i<4;i++)
				for (int j=0;j<10;j++)
					this.LastCase4Played[i][j]=Setting.getInt("LastCasePlayed"+i+"_"+j, 0);
			// Incremented on every load; the new count reaches storage only on the next SaveStat.
			this.NbLaunch=Setting.getInt("NbLaunch", 0);
			this.NbLaunch+=1;
			this.Rated=Setting.getBoolean("Rated", false);
			this.PlayMusic=Setting.getBoolean("PlayMusic", false);
			this.PlaySound=Setting.getBoolean("PlaySound", true);
			this.AutoPlay=Setting.getBoolean("AutoPlay", false);
			this.DoubleUp=Setting.getBoolean("DoubleUp", false);
			this.NetWorkPushInfo=Setting.getInt("NetWorkPushInfo", 0);
			this.NetWorkTopScore=Setting.getInt("NetWorkTopScore", 0);
			// NbAchSend says how many numbered entries to read, and entries are appended, so this
			// relies on LoadStat running once on an empty vector.
			int NbAch=Setting.getInt("NbAchSend",0);
			for (int i=0;i<NbAch;i++)
				this.NetWorkAchSend.add(Setting.getInt("NetWorkAchSend"+i, 0));
			this.NoAds=Setting.getBoolean("NoAds", false);
		}
		catch(Exception E)
		{
			// LoadDefault does not clear NetWorkAchSend, so entries read before a failure stay in
			// it.
			LoadDefault();
		}
	}
	public void SaveStat()
	{
		
		try
		{
			SharedPreferences.Editor edit = Setting.edit();
			edit.putInt("Credit", Credit);
			edit.putInt("Speed", Speed);
			edit.putBoolean("Vibrate", Vibrate);
			edit.putInt("TotalBet", TotalBet);
			edit.putInt("GameWin", GameWin);
			edit.putInt("GameLose", GameLose);
			edit.putInt("CashPlayed", CashPlayed);
			edit.putInt("CashWin", CashWin);
			for (int i=0;i<this.CaveWin.length;i++)
				edit.putInt("CaveWin"+i, CaveWin[i]);
			for (int i=0;i<this.WinDataG1.length;i++)
				edit.putInt("WinData"+i, WinDataG1[i]);
			for (int i=0;i<this.WinDataG2.length;i++)
				edit.putInt("WinDataG2"+i, WinDataG2[i]);
			for (int i=0;i<this.WinDataG3.length;i++)
				edit.putInt("WinDataG3"+i, WinDataG3[i]);
			for (int i=0;i<this.WinDataG4.length;i++)
				edit.putInt("WinDataG4"+i, WinDataG4[i]);
			for (int i=0;i<this.WinDataG5.length;i++)
				edit.putInt("WinDataG5"+i, WinDataG5[i]);
			for (int i=0;i<this.Game5TopBottom.length;i++)
				edit.putInt("Game5TopBottom"+i, Game5TopBottom[i]);
			for (int i=0;i<this.BallData.length;i++)
				edit.putInt("BallData"+i, BallData[i]);
			
			
			edit.putInt("NbLaunch", NbLaunch);
			edit.putBoolean("Rated", Rated);
			edit.putBoolean("PlayMusic", PlayMusic);
			edit.putBoolean("PlaySound", PlaySound);
			edit.putBoolean("AutoPlay", AutoPlay);
			edit.putBoolean("DoubleUp", DoubleUp);
			edit.putInt("NetWorkPushInfo", NetWorkPushInfo);
			edit.putInt("NetWorkTopScore", NetWorkTopScore);
			edit.putInt("NbAchSend", NetWorkAchSend.size());
			for (int i=0;i<NetWorkAchSend.size();i++)
				edit.putInt("NetWorkAchSend"+i, NetWorkAchSend.elementAt(i));
			edit.putBoolean("NoAds", NoAds);
			for (int i=0;i<LastCasePlayed.length;i++)
				edit.putInt("LastCasePlayed"+i, LastCasePlayed[i]);
			for (int i=0;i<4;i++)
				for (int j=0;j<10;j++)
					edit.putInt("LastCasePlayed"+i+"_"+j, LastCase4Played[i][j]);
			// apply updates the in-memory preferences at once and writes to disk in the
			// background, without reporting errors.
			edit.apply();
		}
		catch(Exception E)
		{
			// A failure while saving replaces the in-memory values with defaults, and the pending
			// edits are never applied.
			LoadDefault();
		}
	}
	
	/**
	 * Sets credit to 100, not the default 1000, and keeps the launch count, rating, sound, music,
	 * network, ad and last-played settings before saving.
	 */
	public void Reset()
	{
		Credit= 100;
		Speed =1;
		Vibrate= true;
		TotalBet = 10;
		GameWin=0;
		GameLose=0;
		CashPlayed=0;
		CashWin=0;
		AutoPlay=false;
		DoubleUp=false;
		Arrays.fill(CaveWin, 0);
		Arrays.fill(WinDataG1, 0);
		Arrays.fill(WinDataG2, 0);
		Arrays.fill(WinDataG3, 0);
		Arrays.fill(WinDataG4, 0);
		Arrays.fill(WinDataG5, 0);
		Arrays.fill(Game5TopBottom, 0);
		Arrays.fill(BallData, 0);
		
		SaveStat();
	}
	
	public void BallExit(int B)
	{
		BallData[B]+=1;
	}
	
	public int[] GetBallDic()
	{
		// Returns a copy, so callers can read counts without changing BallData.
		int[] A=new int[BallData.length];
		System.arraycopy(BallData,0,A,0,BallData.length);
		return A;
	}
	
}
