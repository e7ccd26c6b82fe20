/*
 * Holds and draws the Keno pay table for the current number of picks. Set rebuilds the rows for a
 * pick count and scales each payout by the total bet. Win is called as hits come in: it highlights
 * the row whose hit count matches and returns that row's payout. Reset only clears the highlight.
 * render always draws a Balls/Win header, draws the rows only while Show is true, and shows the
 * matched row in red.
 */
package com.beldezo.keno;

import com.beldezo.keno.FrameWork.SLDrawable;
import com.beldezo.keno.FrameWork.SLScreen;

import java.util.Vector;

public class KenoPayTable extends SLDrawable{

	/**
	 * Rows are in ascending hit-count order; each pairs a hit count (Text) with a bet-scaled
	 * payout (Lot) and a Win flag used for highlighting.
	 */
	Vector<PayTableTxt> _Texte = new Vector<PayTableTxt>();
	/**
	 * Written by both Set and Win; while false only the header is drawn.
	 */
	Boolean Show 					= false;		
	
	public KenoPayTable(SLScreen Screen) {
		super(Screen);
	
	}

	@Override
	public void render(float time) {		
		
		Screen.font.getData().setScale(1.4f); 
		Screen.RenderTextCenter("Balls" ,695,148); 
		Screen.RenderTextCenter("Win" , 760 ,148); 
		
		Screen.font.getData().setScale(1.2f);
		
		if ( Show == true )
			{
				PayTableTxt P;
				// Rows stack downward 17 units apart starting at 165, so the seventh row of the
				// 10-pick table sits at 165+6*17 = 267.
				int OffsetY=0;
				
				for ( int p=0 ; p < _Texte.size() ; p++ )
					{
						P = _Texte.elementAt(p);			
						// Colour goes back to white before each row, so only a winning row turns
						// red.
						Screen.font.setColor(1,1,1,1);
						
						// Winner
						if ( P.Win == true )
							{
								Screen.font.setColor(1,0,0,1);
							}								
						
						Screen.RenderTextCenter(""+P.Text,695,165+OffsetY);	
						Screen.RenderTextCenter(""+P.Lot,760,165+OffsetY);	
						
						OffsetY+=17;
					}
			}
	}

	@Override
	public void update(float time) {
		
	}
	
	/**
	 * Clearing every flag first means at most one row is marked. A hit count with no row, such as
	 * 1 hit on 5 picks, returns 0 and marks none.
	 */
	public int Win ( int NbBall , Boolean Show)
		{
			int p;
			this.Show 	= Show;
			
			for ( p=0 ; p < _Texte.size() ; p++ )
				_Texte.elementAt(p).Win = false;
			
			for ( p=0 ; p < _Texte.size() ; p++ )
				{
					PayTableTxt P = _Texte.elementAt(p);
					if ( P.Text == NbBall )
						{
							P.Win = true;
							return P.Lot;
						}	
				}	
			
			return(0);
		}
	
	public void Reset()
		{
			for ( int p=0 ; p < _Texte.size() ; p++ )
				_Texte.elementAt(p).Win = false;
		}
	
	public void Set ( int NbBall , int TotalBet , Boolean Show)
		{
			this.Show = Show;
			
			// The rows are rebuilt from scratch, so repeated calls never compound the bet scaling
			// below.
			_Texte.removeAllElements();
			// Pick counts outside 2 to 10, including the 0 used to clear, leave the table empty,
			// so Win then returns 0.
			switch (NbBall)
				{
					case 2:
						{
							_Texte.addElement(new PayTableTxt (1,1));
							_Texte.addElement(new PayTableTxt (2,3));
						}break;
					case 3:
						{
							_Texte.addElement(new PayTableTxt (2,2));
							_Texte.addElement(new PayTableTxt (3,24));
						}break;
					case 4:
						{
							_Texte.addElement(new PayTableTxt (2,1));
							_Texte.addElement(new PayTableTxt (3,5));
							_Texte.addElement(new PayTableTxt (4,67));
						}break;
					case 5:
						{
							_Texte.addElement(new PayTableTxt (2,1));
							_Texte.addElement(new PayTableTxt (3,2));
							_Texte.addElement(new PayTableTxt (4,5));
							_Texte.addElement(new PayTableTxt (5,215));
						}break;
					case 6:
						{		
							_Texte.addElement(new PayTableTxt (3,2));
							_Texte.addElement(new PayTableTxt (4,5));
							_Texte.addElement(new PayTableTxt (5,49));
							_Texte.addElement(new PayTableTxt (6,800));
						}break;
					case 7:
						{		
							_Texte.addElement(new PayTableTxt (3,1));
							_Texte.addElement(new PayTableTxt (4,3));
							_Texte.addElement(new PayTableTxt (5,12));
							_Texte.addElement(new PayTableTxt (6,245));
							_Texte.addElement(new PayTableTxt (7,2000));
						}break;
					case 8:
						{		
							_Texte.addElement(new PayTableTxt (3,1));
							_Texte.addElement(new PayTableTxt (4,2));
							_Texte.addElement(new PayTableTxt (5,4));
							_Texte.addElement(new PayTableTxt (6,48));
							_Texte.addElement(new PayTableTxt (7,500));
							_Texte.addElement(new PayTableTxt (8,2000));
						}break;
					case 9:
						{		
							_Texte.addElement(new PayTableTxt (4,1));
							_Texte.addElement(new PayTableTxt (5,5));
							_Texte.addElement(new PayTableTxt (6,35));
							_Texte.addElement(new PayTableTxt (7,255));
							_Texte.addElement(new PayTableTxt (8,1500));
							_Texte.addElement(new PayTableTxt (9,2000));
						}break;	
					case 10:
						{		
							_Texte.addElement(new PayTableTxt (4,1));
							_Texte.addElement(new PayTableTxt (5,4));
							_Texte.addElement(new PayTableTxt (6,9));
							_Texte.addElement(new PayTableTxt (7,100));
							_Texte.addElement(new PayTableTxt (8,300));
							_Texte.addElement(new PayTableTxt (9,1500));
							_Texte.addElement(new PayTableTxt (10,2000));
						}break;	
				}
			
				// Payouts are scaled in place, so a row worth 5 pays 15 at TotalBet 3; a later bet
				// change needs another Set.
				for ( int p=0 ; p < _Texte.size() ; p++ )
					{
						PayTableTxt P = _Texte.elementAt(p);
						P.Lot *= TotalBet;
					}
		}
}
