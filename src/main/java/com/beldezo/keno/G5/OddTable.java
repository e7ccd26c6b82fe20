/*
 * Holds fixed keno pay multipliers as Odds[picks][hits], each index from 0 to 10, where a 0 entry
 * pays nothing.
 */
package com.beldezo.keno.G5;

public class OddTable {
	static int[][] Odds= {
			{0,0,0,0,0,0,0,0,0,0,0},
			{0,0,0,0,0,0,0,0,0,0,0},
			{0,1,10,0,0,0,0,0,0,0,0},
			{0,0,5,20,0,0,0,0,0,0,0},
			{0,0,2,10,40,0,0,0,0,0,0},
			{0,0,0,8,16,200,0,0,0,0,0},
			{0,0,0,4,10,10,500,0,0,0,0},
			{0,0,0,1,5,25,450,800,0,0,0},
			{0,0,0,0,4,15,100,800,4000,0,0},
			{0,0,0,0,3,8,45,200,500,3000,0},
			{0,0,0,0,1,5,20,140,800,2000,8000},
			};
	/**
	 * Indexes outside 0..10 throw ArrayIndexOutOfBoundsException.
	 */
	public static int GetOdds(int n,int y){
		return Odds[n][y];
	}
}
