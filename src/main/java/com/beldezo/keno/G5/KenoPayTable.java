/*
 * Builds and draws a keno pay table. Set fills one row for each hit count that pays for the chosen
 * pick count, scaled by the stake. Win marks the row matching a hit count and returns its payout.
 * render always draws the header, and draws the rows only while Show holds true from the last Set
 * or Win call.
 */
package com.beldezo.keno.G5;

import com.beldezo.keno.FrameWork.SLDrawable;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.PayTableTxt;

import java.util.Vector;

public class KenoPayTable extends SLDrawable {
	
	
	Vector<PayTableTxt> _Texte = new Vector<PayTableTxt>();
	Boolean Show = false;
	public KenoPayTable(SLScreen s) {
		super(s);
	}

	@Override
	public void update(float DeltaTime) {

	}

	@Override
	public void render(float DeltaTime) {
		// Sets the scale on the shared static font, so any text drawn after this uses it too.
		SLScreen.font.getData().setScale(0.4f);
		
		Screen.RenderTextCenter("Balls",695,144);
		Screen.RenderTextCenter("Win",760,144);
		if(Show) {
			int PosY=0;
			for (int i=0;i<_Texte.size();i++){
				PayTableTxt Temp = _Texte.elementAt(i);
				SLScreen.font.setColor(1, 1, 1, 1);
				// Each row starts white and turns red when it is the marked row; the last color
				// set stays on the font afterwards.
				if(Temp.Win)SLScreen.font.setColor(1, 0, 0, 1);
				Screen.RenderTextCenter(""+Temp.Text,695,161+PosY);
				Screen.RenderTextCenter(""+Temp.Lot,760,161+PosY);
				PosY +=17;
				
			}
		}
			
	}
	/**
	 * All marks are cleared first, so at most one row ends up flagged; 0 comes back when no row
	 * has n hits.
	 */
	public int Win(int n,Boolean draw){
		Show = draw;
		for(int i =0;i<_Texte.size();i++) {
			_Texte.elementAt(i).Win = false;
		}
		for(int i =0;i<_Texte.size();i++) {
			PayTableTxt p = _Texte.elementAt(i);
			if(p.Text==n){
				p.Win=true;
				return p.Lot;
			}
		}
		return 0;
	}
	public void Reset(){
		for(int i =0;i<_Texte.size();i++) {
			_Texte.elementAt(i).Win = false;
		}
	}
	/**
	 * For example, Set(4,5,...) reads odds row 4 and keeps hits 2, 3 and 4, paying 10, 50 and 200.
	 */
	public void Set(int n,int Lot,Boolean draw){
		Show = draw;
		
		_Texte.removeAllElements();

		for(int i =0;i<11;i++){
			if(OddTable.GetOdds(n, i)>0)_Texte.addElement(new PayTableTxt(i,OddTable.GetOdds(n, i)));
		}
			
		for(int i =0;i<_Texte.size();i++) {
			PayTableTxt p = _Texte.elementAt(i);
			p.Lot = p.Lot*Lot;
		}
	}
	
}
