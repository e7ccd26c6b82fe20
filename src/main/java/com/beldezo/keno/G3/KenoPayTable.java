/*
 * Holds the pay table rows for one keno type, scaled by the bet, and draws them as Balls and Win
 * columns when Show is set, with the row hit by the last win shown in red. Set builds the rows
 * from OddTable, and Win then looks up a hit count among them.
 */
package com.beldezo.keno.G3;

import com.beldezo.keno.FrameWork.SLDrawable;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.PayTableTxt;

import java.util.Vector;

public class KenoPayTable extends SLDrawable
{
	Vector<PayTableTxt> _Texte = new Vector<PayTableTxt>();
	Boolean Show = false;
	
	public KenoPayTable(SLScreen _Screen) { super(_Screen); }
	
	public void update(float deltaTime) {} 
	
	@Override
	public void render(float deltaTime) 
	{
		SLScreen.font.getData().setScale(0.4f);
		
		Screen.RenderTextCenter("Balls",695,144);		
		Screen.RenderTextCenter("Win",760,144);
		
		 if (Show)
	        {	        	
	        	int i = 0;
	        	int k = 0;
	        	
	        	while (i<_Texte.size())
	        	{
	        		PayTableTxt pt = _Texte.elementAt(i);
	        		// The colour is reset to white on every row so only the winning row is red;
	        		// rows are 17 pixels apart.
	        		SLScreen.font.setColor(1,1,1,1);
	        		if (pt.Win)
	        			SLScreen.font.setColor(1,0,0,1);
	        			        		
	        		Screen.RenderTextCenter(""+pt.Text,695,k + 161);
	        		Screen.RenderTextCenter(""+pt.Lot,760,k + 161);
	        		i++;
	        		k=k+17;
	        	}
	        }	        
	}
	
	public int Win(int Balls,Boolean _Show)
	{
		// Clears every highlight first; a hit count with no row returns 0 and leaves no row red.
		Show = _Show;
		
		for (int i = 0; i < _Texte.size(); i++) 
		{
		    _Texte.elementAt(i).Win = false;
		}
		
		for (int i = 0; i < _Texte.size(); i++) 
		{
			PayTableTxt pt = _Texte.elementAt(i);
			
			if (pt.Text == Balls)
			{
				pt.Win = true;
				return pt.Lot;
			}
		}
		return 0;
	}
	
	public void Reset()
	{
		for (int i = 0; i < _Texte.size(); i++) 
		{
		    _Texte.elementAt(i).Win = false;
		}
	}
	
	public void Set(int KenoType,int Credit,Boolean _Show)
	{
		Show = _Show;
		
		_Texte.removeAllElements();
		// Only hit counts that pay get a row. Example: type 2 with Credit 3 gives the rows 1 → 3
		// and 2 → 9.
		for (int i = 0; i < 11; i++)
		{
		   if (OddTable.GetOdds(KenoType, i)>0)
			 	_Texte.addElement(new  PayTableTxt(i, OddTable.GetOdds(KenoType, i)));	
		}
		
		 for (int i = 0; i < _Texte.size(); i++) 
         {
			 _Texte.elementAt(i).Lot = _Texte.elementAt(i).Lot * Credit;
         }        
	}
}
