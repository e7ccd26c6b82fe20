/*
 * Holds card codes in an array (suit*100+rank, suits 1 to 4, ranks 1 to 13, so 101 to 413) and
 * deals them in order from an index.
 */
package com.beldezo.keno.FrameWork;

import java.util.Random;

public class SLDeckCard {
    public SLDeckCard()
    {
        // Until ShuffleDeck runs, the deck is one ordered pack.
        rng    = new Random();
        Deck   = new int[52];

        int s,v,cno;
        cno=0;
        for(s=1;s<5;s++)
            for(v=1;v<14;v++)
                Deck[cno++]=s*100+v;
    }
    public void  ShuffleDeck(int AmountDeck)
    {
        int s,v,cno;
        int Size   = AmountDeck*52;

        Deck      = new int[Size];

        for(int Deck=0;Deck<AmountDeck;Deck++)
        {
            cno=0;
            for(s=1;s<5;s++)
                for(v=1;v<14;v++)
                    this.Deck[Deck*52+cno++]=s*100+v;
        }

        // A full Fisher–Yates pass over the whole array runs 5 times per deck; with 2 decks that
        // is 10 passes over 104 cards.
        for(int Deck=0;Deck<AmountDeck;Deck++)
            for(v=0;v<5;v++)
            {
                int i          = Size;
                while (i > 1)
                {
                    i--;
                    int j = rng.nextInt(i+1);
                    int temp = this.Deck[j];
                    this.Deck[j] = this.Deck[i];
                    this.Deck[i] = temp;
                }
            }

        Currentidx=0;
    }
    public int  GetNextCard()
    {
        // Reading past the last card throws ArrayIndexOutOfBoundsException; ShuffleDeck resets the
        // index to 0.
        return Deck[Currentidx++];
    }

    //--------------------------------------------------------------------------------------------
    int 	Deck[];
    int 	Currentidx=0;
    Random  rng;
}
