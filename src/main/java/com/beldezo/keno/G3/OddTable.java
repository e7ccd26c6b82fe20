/*
 * Payout multipliers indexed first by keno type (numbers picked), then by hits, both from 0 to 10;
 * GetOdds(4,3) returns 5, and any index outside 0 to 10 throws.
 */
package com.beldezo.keno.G3;

public class OddTable 
{
	static int[][] Odds  =
	   {
			 {0,0,0,0,0,0,0,0,0,0,0},
			 {0,0,0,0,0,0,0,0,0,0,0},
			 {0,1,3,0,0,0,0,0,0,0,0},
			 {0,0,2,24,0,0,0,0,0,0,0},
			 {0,0,1,5,67,0,0,0,0,0,0},
			 {0,0,1,2,5,215,0,0,0,0,0},
			 {0,0,0,2,5,49,800,0,0,0,0},
			 {0,0,0,1,3,12,245,2000,0,0,0},
			 {0,0,0,1,2,4,48,500,2000,0,0},
			 {0,0,0,0,1,5,35,255,1500,2000,0},
			 {0,0,0,0,1,4,9,100,300,1500,2000}
	   };
	
	public static int GetOdds(int K,int N)
	{
		return Odds[K][N];
	}
}
