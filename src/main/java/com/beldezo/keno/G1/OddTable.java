/*
 * Static payout table indexed by numbers picked, then hits; GetOdds returns entries directly, e.g.
 * 3 picks with 2 hits gives 5.
 */
package com.beldezo.keno.G1;

public class OddTable {
	
	static int[][] Odds = new int[][]{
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
	
	public static int GetOdds(int SelectCase, int Hits){
		return Odds[SelectCase][Hits];
	}
}
