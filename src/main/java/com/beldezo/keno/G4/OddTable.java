/*
 * Holds one fixed odds table for the game and reads it through a single static lookup: the row is
 * how many numbers were played and the column is how many of them hit.
 */
package com.beldezo.keno.G4;

public class OddTable
{

	/**
	 * An 11 by 11 table, so both indices run from 0 to 10. Rows 0 and 1 are all zero, and no row
	 * has a non-zero entry past its own index. For example, row 4 gives 2, 10 and 40 for columns
	 * 2, 3 and 4.
	 */
	static int Odds [][] = { { 0,  0,   0,   0,    0,        0,     0,       0,       0,     0,  0 },
						     { 0,  0,   0,   0,    0,        0,     0,       0,       0,     0,  0 },
						     { 0,  1,  10,   0,    0,        0,     0,       0,       0,     0,  0 },
						     { 0,  0,   5,  20,    0,        0,     0,       0,       0,     0,  0 },
						     { 0,  0,   2,  10,   40,        0,     0,       0,       0,     0,  0 },
						     { 0,  0,   0,   8,   16,      200,     0,       0,       0,     0,  0 },
						     { 0,  0,   0,   4,   10,       10,   500,       0,       0,     0,  0 },
						     { 0,  0,   0,   1,    5,       25,   450,     800,       0,     0,  0 },
						     { 0,  0,   0,   0,    4,       15,   100,     800,    4000,     0,  0 },
						     { 0,  0,   0,   0,    3,        8,    45,     200,     500,  3000,  0 },
						     { 0,  0,   0,   0,    1,        5,    20,     140,     800,  2000,  8000} };

	
	public static int GetOdds(int Nb, int nb)
	{
		// There is no bounds check, so an index outside 0..10 throws
		// ArrayIndexOutOfBoundsException.
		return Odds[Nb][nb];
	}
	
}
