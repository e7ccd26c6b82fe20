/*
 * Holds the payout rows for the current numbers-picked count and bet and draws them as a
 * two-column table. Set rebuilds the rows, Win highlights the row for a hit count and returns its
 * payout, and Reset clears the highlight. Show, set by Set or Win, decides whether render draws
 * the rows or only the column headings.
 */
package com.beldezo.keno.G4;

import com.beldezo.keno.FrameWork.SLDrawable;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.PayTableTxt;

import java.util.Vector;

public class KenoPayTable extends SLDrawable {
	Vector<PayTableTxt> _Texte = new Vector<PayTableTxt>();
	Boolean Show = false;
	
	public KenoPayTable(SLScreen _Screen) {
		super(_Screen);
	}
	
	public void render(float deltaTime) {
		SLScreen.font.getData().setScale(0.4f);
		
		Screen.RenderTextCenter("Balls",695, 144);
		Screen.RenderTextCenter("Win",760, 144);	

		if (Show == true) {
			PayTableTxt Txt;
			int y = 0;

			for (int i = 0; i < _Texte.size(); i++) {
				Txt = _Texte.elementAt(i);

				// The color goes back to white on each row so red applies only to highlighted
				// rows; rows sit 17 pixels apart from y 161.
				SLScreen.font.setColor(1, 1, 1, 1);
				if (Txt.Win == true)
					SLScreen.font.setColor(1, 0, 0, 1);
				
				Screen.RenderTextCenter(""+Txt.Text, 695, 161 + y);
				Screen.RenderTextCenter(""+Txt.Lot, 760, 161 + y);

				y += 17;
			}
		}

	}

	public void update(float deltaTime) {
	}
	
	public int Win(int Text, Boolean s) {
		PayTableTxt Txt;
		Show = s;
		
		// Every highlight is cleared first so only the row for the latest result is marked.
		for (int i = 0; i < _Texte.size(); i++) {
			Txt = _Texte.elementAt(i);
			Txt.Win = false;
		}

		for (int i = 0; i < _Texte.size(); i++) {
			Txt = _Texte.elementAt(i);
			if (Txt.Text == Text) {
				Txt.Win = true;
				// The payout returned has already been multiplied by the bet in Set; a hit count
				// with no row returns 0.
				return Txt.Lot;
			}
		}

		return 0;
	}

	public void Reset() {
		PayTableTxt Txt;
		
		for (int i = 0; i < _Texte.size(); i++) {
			Txt = _Texte.elementAt(i);
			Txt.Win = false;
		}
	}

	/**
	 * Rebuilds the table for hit counts 0..10, keeping only counts with a positive odd. Each
	 * payout is then multiplied by TotalBet, so an odd of 5 with TotalBet 3 shows 15.
	 */
	public void Set(int Amount, int TotalBet, Boolean s) {
		Show = s;
		PayTableTxt Txt;

		// Rows from any earlier call are dropped, so repeated calls do not pile up.
		_Texte.removeAllElements();

		for (int i = 0; i < 11; i++) {
			if (OddTable.GetOdds(Amount, i) > 0) {
				Txt = new PayTableTxt(i, OddTable.GetOdds(Amount, i));
				_Texte.addElement(Txt);
			}
		}

		for (int i = 0; i < _Texte.size(); i++) {
			Txt = _Texte.elementAt(i);
			Txt.Lot = Txt.Lot * TotalBet;
		}
	}
}
