/*
 * Holds one pay-table entry: two integers and a win flag, which defaults to false.
 */
package com.beldezo.keno;

public class PayTableTxt
{
	public int Text;
	public int Lot;
	public boolean Win = false;
	
	public PayTableTxt()
	{
		
	}
	
	public PayTableTxt(int text, int lot)
	{
		 Text = text;
		 Lot = lot;	
	}
}
