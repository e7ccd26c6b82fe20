/*
 * Holds and draws the payout column for the current pick count. Set rebuilds the rows from
 * OddTable scaled by the bet, Win highlights the row matching a hit count and returns its amount,
 * and render draws the rows only while Show is on.
 */
package com.beldezo.keno.G2;

import com.beldezo.keno.FrameWork.SLDrawable;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.PayTableTxt;

import java.util.Vector;

public class KenoPayTable extends SLDrawable
{
	Vector<PayTableTxt> _Texte=new Vector<PayTableTxt>();
	Boolean Show=false;
	
	public KenoPayTable(SLScreen screen) {
		super(screen);
		
	}

	@Override
	public void render(float DeltaTime) {
		// The shared static font scale is changed here and stays set for later text.
		SLScreen.font.getData().setScale((float)0.4);
		Screen.RenderTextCenter("Balls",695,144);
		Screen.RenderTextCenter("Win",755,144);
		if (Show )
		{
			int inc=0;
			for(int i=0; i < _Texte.size(); i++)
			{
				PayTableTxt o=_Texte.elementAt(i);
				SLScreen.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
				if ( o.Win)
					 SLScreen.font.setColor(1.0f, 0.0f, 0.0f, 1.0f);
				Screen.RenderTextCenter(""+o.Text,695,161+inc);
				Screen.RenderTextCenter(""+o.Lot,755,161+inc);
				inc +=17;
			}
		}
	}

	@Override
	public void update(float DeltaTime) {
		
	}

	public int Win(int Value,Boolean show)
	{
		Show=show;
		for(int i=0; i < _Texte.size(); i++)
			_Texte.elementAt(i).Win=false;
		for(int i=0; i < _Texte.size(); i++)
		{
			PayTableTxt o=_Texte.elementAt(i);
			// Only the first matching row is marked; no match returns 0.
			if (o.Text==Value)
			{
				o.Win=true;
				return o.Lot;
			}
		}
		return 0;
		
	}
	
	public void Reset()
	{
		for(int i=0; i < _Texte.size(); i++)
			_Texte.elementAt(i).Win=false;
	}
	
	/**
	 * Example: BetLucky 4 with Bet 5 gives rows (2,10), (3,50), (4,200).
	 */
	public void  Set(int BetLucky,int Bet,Boolean show)	
	{
		Show=show;
		
		_Texte.removeAllElements();

		for(int i=0; i < 11; i++)
			if (OddTable.GetOdds(BetLucky, i)>0)
				_Texte.addElement(new PayTableTxt(i,OddTable.GetOdds(BetLucky,i)));
		for(int i=0; i < _Texte.size(); i++)
			 _Texte.elementAt(i).Lot*=Bet;	
	}
}
