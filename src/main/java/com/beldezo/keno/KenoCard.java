package com.beldezo.keno;

import com.beldezo.keno.FrameWork.SLDrawable;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;
import com.beldezo.keno.FrameWork.SLVector2;

import java.util.Random;
import java.util.Vector;

/**
 * Holds the 80 keno numbers as two parallel lists. Case holds the full-size cells for the big
 * view, and CaseSmall the compact grid for the small view; index i in both stands for number i+1.
 * The methods here keep the Selected, Win and ExitNumber flags in step across both lists, and View
 * decides which list is touched, updated and drawn. ExitNumber and BuyNumber take numbers from 1
 * to 80, while SelectCase and isCaveNumber take 0-based indexes.
 */
public class KenoCard extends SLDrawable {
	
	public final int VIEW_SMALL = 1;
	public final int VIEW_BIG = 2;
	public int View;
	
	Random rng = new Random();
	public Vector<KenoCase> Case = new Vector<KenoCase>();
	public Vector<KenoCaseSmall> CaseSmall = new Vector<KenoCaseSmall>();
	
	public KenoCard(SLScreen screen) {
		super(screen);
		View = VIEW_SMALL;
	}
	
	/**
	 * Clears the picks as well as the round flags. The small cells carry no cave or buy-extra
	 * state, so only their three flags are cleared.
	 */
	public void Reset() {
		for (int i = 0; i < Case.size(); i++) { 
			Case.elementAt(i).Selected = false;
			Case.elementAt(i).Win = false;
			Case.elementAt(i).ExitNumber = false;
			Case.elementAt(i).BuyExtra = false;
			Case.elementAt(i).CaveNumber = null;
		}

		for (int i = 0; i < CaseSmall.size(); i++) { 
			CaseSmall.elementAt(i).Selected = false;
			CaseSmall.elementAt(i).Win = false;
			CaseSmall.elementAt(i).ExitNumber = false;		
		}
	}

	/**
	 * Takes a 0-based index and marks the cell as selected in both lists.
	 */
	public void SelectCase(int id) {
		Case.elementAt(id).Selected = true;
		CaseSmall.elementAt(id).Selected = true;
	}
	
	/**
	 * Draws indexes from 0 to 79 until it finds one that is not already a cave, so repeated calls
	 * mark distinct cells. SetCave then moves the new texture onto that cell's number.
	 */
	public void SetNextCave() {
		int next;
		
		do {
			next = rng.nextInt(80);			
		} while ( isCaveNumber(next) );

		Case.elementAt(next).SetCave(new SLTexture2D(Screen,"cave", X, Y));		
	}

	/**
	 * Each cell's own Reset clears the round flags but keeps Selected, so the player's picks
	 * survive, unlike with Reset.
	 */
	public void ResetAllCase() {
		for (int i = 0; i < Case.size(); i++) Case.elementAt(i).Reset();		
		for (int i = 0; i < CaseSmall.size(); i++) CaseSmall.elementAt(i).Reset();
	}

	/**
	 * Small grid: 10 per row, 29 px apart, rows 22 px apart, with 26 px before the fifth row. For
	 * example, number 45 lands at x+116, y+92. The big grid ignores position and uses fixed rows.
	 */
	public void InitCase(SLVector2 position) {
		int x = position.X;
		int y = position.Y;
		int i = 0;
		
		for (i = 0; i < 10; i++) { CaseSmall.addElement(new KenoCaseSmall(Screen, (i*29) + (x), (0) + (y), i+1) ); }	
		y += 22;
		for (i = 0; i < 10; i++) { CaseSmall.addElement(new KenoCaseSmall(Screen, (i*29) + (x), (0) + (y), i+11) ); }	
		y += 22;
		for (i = 0; i < 10; i++) { CaseSmall.addElement(new KenoCaseSmall(Screen, (i*29) + (x), (0) + (y), i+21) ); }
		y += 22;
		for (i = 0; i < 10; i++) { CaseSmall.addElement(new KenoCaseSmall(Screen, (i*29) + (x), (0) + (y), i+31) ); }	
		y += 26;
		for (i = 0; i < 10; i++) { CaseSmall.addElement(new KenoCaseSmall(Screen, (i*29) + (x), (0) + (y), i+41) ); }	
		y += 22;
		for (i = 0; i < 10; i++) { CaseSmall.addElement(new KenoCaseSmall(Screen, (i*29) + (x), (0) + (y), i+51) ); }	
		y += 22;
		for (i = 0; i < 10; i++) { CaseSmall.addElement(new KenoCaseSmall(Screen, (i*29) + (x), (0) + (y), i+61) ); }	
		y += 22;
		for (i = 0; i < 10; i++) { CaseSmall.addElement(new KenoCaseSmall(Screen, (i*29) + (x), (0) + (y), i+71) ); }					
						
		for (i = 0; i < 10; i++) { Case.addElement(new KenoCase(Screen, (i*59) + ( 1), (79) , i+1) ); }	
		for (i = 0; i < 10; i++) { Case.addElement(new KenoCase(Screen, (i*59) + ( 1), (125) , i+11) ); }	
		for (i = 0; i < 10; i++) { Case.addElement(new KenoCase(Screen, (i*59) + ( 1), (170) , i+21) ); }
		for (i = 0; i < 10; i++) { Case.addElement(new KenoCase(Screen, (i*59) + ( 1), (215) , i+31) ); }	
		for (i = 0; i < 10; i++) { Case.addElement(new KenoCase(Screen, (i*59) + ( 1), (295) , i+41) ); }	
		for (i = 0; i < 10; i++) { Case.addElement(new KenoCase(Screen, (i*59) + ( 1), (341) , i+51) ); }	
		for (i = 0; i < 10; i++) { Case.addElement(new KenoCase(Screen, (i*59) + ( 1), (386) , i+61) ); }
		for (i = 0; i < 10; i++) { Case.addElement(new KenoCase(Screen, (i*59) + ( 1), (431) , i+71) ); }	
	}

	/**
	 * Only the big view takes touches. Below ten picks a touched cell toggles; at ten it can only
	 * be unpicked. The method returns true whenever a cell is hit, even if nothing changed.
	 */
	public boolean TouchScreen(SLVector2 touch) {
		if (View == VIEW_BIG)
		{
			int NCaseSelected = NbCaseSelect();
			for (int i = 0; i < Case.size(); i++) {
				KenoCase Cell = Case.elementAt(i);
				KenoCaseSmall SmallCell = CaseSmall.elementAt(i);
				if (Cell.isTouched(touch)) {
					if (NCaseSelected < 10) { 
						// XOR with true flips the flag, and the small copy is made to match.
						Cell.Selected ^= true;
						SmallCell.Selected = Cell.Selected;					
					}
					else 
					{
						if (Cell.Selected == true) { Cell.Selected = false;  SmallCell.Selected = false; }
					}
					return true;
				} 					
			}			
		}
		return false;
	}

	/**
	 * ExitNumber is set before NbCaveWin counts, so this cave is included. The first, second and
	 * third caves drawn get cavex1, cavex4 and cavex8, and any later cave keeps its texture. The
	 * method returns true if the number was picked or is a cave.
	 */
	public Boolean ExitNumber(int value) {
		Boolean bRet = false;
		Case.elementAt(value-1).ExitNumber = true;
		
		if ( isCaveNumber(value-1) ) {
			int i = NbCaveWin();
			if (i == 1) { Case.elementAt(value-1).SetCave( new SLTexture2D(Screen,"cavex1", X, Y)); }
			if (i == 2) { Case.elementAt(value-1).SetCave( new SLTexture2D(Screen,"cavex4", X, Y)); }
			if (i == 3) { Case.elementAt(value-1).SetCave( new SLTexture2D(Screen,"cavex8", X, Y)); }
		}

		if (Case.elementAt(value-1).Selected) { bRet |= true; Case.elementAt(value-1).Win = true; }
		
		if (isCaveNumber(value-1)) bRet |= true;
		
		CaseSmall.elementAt(value-1).ExitNumber = true;
		if (CaseSmall.elementAt(value-1).Selected) CaseSmall.elementAt(value-1).Win = true; 
		
		return bRet;
	}

	/**
	 * Marks the number as drawn and flags it as bought. The result of ExitNumber is dropped.
	 */
	public void BuyNumber(int value) {
		ExitNumber(value);		
		Case.elementAt(value-1).BuyExtra = true;
	}

	public boolean isCaveNumber(int value) {
		return ( Case.elementAt(value).CaveNumber != null );
	}

	/**
	 * The small branch loops to Case.size(), which relies on both lists having the same length, 80
	 * after InitCase.
	 */
	public void update( float deltaTime ) {
		
		if ( View == VIEW_BIG )
		{
			for (int i = 0; i < Case.size(); i++) 
				Case.elementAt(i).update(deltaTime);			
		}
		if ( View == VIEW_SMALL)
		{
			for (int i = 0; i < Case.size(); i++) 
				CaseSmall.elementAt(i).update(deltaTime);
		}
	}	
	
	@Override
	public void render(float deltaTime) {
		
		// Any View other than VIEW_BIG draws the small grid.
		if (View == VIEW_BIG) DrawBig(deltaTime);
		else
		DrawSmall(deltaTime);
	}

	public void DrawBig(float deltaTime) {
		for (int i = 0; i < Case.size(); i++) 
			Case.elementAt(i).render(deltaTime);		
	}

	public void DrawSmall(float deltaTime) {
		for (int i = 0; i < CaseSmall.size(); i++) 
			CaseSmall.elementAt(i).render(deltaTime);		
	}

	public int NbCaseSelect() {
		int Total = 0;
		for (int i = 0; i < Case.size(); i++) {
			if (Case.elementAt(i).Selected == true) Total++;						
		}	
		return Total;
	}	
	
	public int NbCaseWin() {
		int nWin = 0;
		for (int i = 0; i < Case.size(); i++) { 
			if (Case.elementAt(i).Win == true) 
				nWin++;
		}	
		return nWin;
	}

	public int NbExitSelect() {
		int nWin = 0;
		for (int i = 0; i < Case.size(); i++) { 
			if (Case.elementAt(i).ExitNumber == true) 
				nWin++;
		}	
		return nWin;
	}	
	
	/**
	 * Counts cave cells whose number has already been drawn.
	 */
	public int NbCaveWin() {
		int nWin = 0;
		for (int i = 0; i < Case.size(); i++) { 
			if (Case.elementAt(i).ExitNumber && isCaveNumber( i ))
				nWin++;
		}	
		return nWin;
	}

	/**
	 * Reset clears the old picks. A random index that is already picked is just picked again, so
	 * the loop runs until ten distinct cells are selected, which needs at least ten cells.
	 */
	public void FastPick() {
		Reset();
		while (NbCaseSelect() != 10)
			SelectCase( rng.nextInt(Case.size()) );
	}
}
