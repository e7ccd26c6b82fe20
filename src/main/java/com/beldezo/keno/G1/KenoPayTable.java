/*
 * Builds and draws the pay table for the current pick count. Set fills one row per hit count with
 * nonzero odds, scaled by the bet, and Win marks the row for a hit count and returns its payout.
 * render always draws the header, and draws the rows only while Show is true.
 */
package com.beldezo.keno.G1;

import com.beldezo.keno.FrameWork.SLDrawable;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.PayTableTxt;

import java.util.Vector;

public class KenoPayTable extends SLDrawable
{
	Vector<PayTableTxt>	_Texte = new Vector<PayTableTxt>();
	Boolean				Show = false;

	public KenoPayTable(SLScreen screen)
	{
		super(screen);
	}	
	public void render	(float deltaTime)
	{
		// The scale is set on the shared static font, so it also applies to later text drawn with
		// that font until changed.
		SLScreen.font.getData().setScale(0.4f);
		
		Screen.RenderTextCenter("Balls",695,144);	
		Screen.RenderTextCenter("Win",760,144);	

		
		if(Show)
		{
			int i = 0;
			for(int j=0;j<_Texte.size();j++)
			{
				PayTableTxt txt = _Texte.elementAt(j);
				// Colour is reset to white for each row so only the winning row is red.
				SLScreen.font.setColor(1, 1, 1, 1);//Blanc
				if(txt.Win)
				{
					SLScreen.font.setColor(1, 0, 0, 1);//Red
				}
				Screen.RenderTextCenter(""+txt.Text,695,i+161);	
				Screen.RenderTextCenter(""+txt.Lot,760,i+161);					
				i+=17;
			}
		}
	}
	public int Win(int win,Boolean show)
	{
		int i = 0;
		Show = show;
		// Marks are cleared first, so at most one row ends up marked; 0 is returned when no row
		// matches.
		for(i=0;i<_Texte.size();i++)
		{
			_Texte.elementAt(i).Win = false;
		}
		for(i=0;i<_Texte.size();i++)
		{
			PayTableTxt txt = _Texte.elementAt(i);
			if (txt.Text == win)
			{
				txt.Win = true;
				return txt.Lot;
			}
		}
		return 0;
	}
	public void Reset()
	{
		int i = 0;
		for(i=0;i<_Texte.size();i++)
		{
			_Texte.elementAt(i).Win = false;
		}		
	}
	public void Set(int balls,int credit,Boolean show)
	{
		Show = show;
		_Texte.removeAllElements();
		int i = 0;
		// Hit counts 0 to 10 are tried. With odds 3 for 2 hits and a credit of 5, that row pays
		// 15.
		for(i=0;i<11;i++)
		{
			if (OddTable.GetOdds(balls, i) > 0) 
				_Texte.addElement(new PayTableTxt(i,OddTable.GetOdds(balls,i)));
		}		
		for(i=0;i<_Texte.size();i++)
		{
			_Texte.elementAt(i).Lot = _Texte.elementAt(i).Lot * credit;
		}
	}
	@Override
	public void update(float deltaTime)
	{
	}
}
