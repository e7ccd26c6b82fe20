/*
 * A playing-card sprite driven by a small step machine, plus rank ordering for sorting hands. A
 * card code packs suit and rank as suit*100+rank. SetCard records the code and its parts, may play
 * the shuffle sound, and sets a step. The next update then picks the texture skin for either the
 * cover or the face. render only places and draws the texture that update chose, so a change
 * appears only after update runs.
 */
package com.beldezo.keno.FrameWork;

import java.util.Collections;
import java.util.Vector;

public class SLCard extends SLDrawable implements Comparable<SLCard>
{
    public static final int COVER = 0;
    public static final int CLUB  = 1;
    public static final int DIAMOND  = 2;
    public static final int SPADE  = 3;
    public static final int HEART = 4;

    /**
     * Update ticks to skip before the step machine runs; each update uses one up while it is
     * positive.
     */
    int 					delay 	 = 0;

    public int    CardNo     = 0;
    public int    Color      = 0;
    public int    Value      = 0;
    public boolean WinCard   = false;
    /**
     * 0 while the cover is shown, otherwise the card code shown. SetCoverNo reads it to tell
     * whether a cover is on screen.
     */
    public int     TypeShow  = 0 ;
    public int     _Step     = STEP_IDLE;
    public int     Scale     = 100;
    public boolean Shadow    = false;


    public boolean Sound   = true;

    protected SLTexture2D _Texture 		= null;
    public static final int  STEP_IDLE    	  = 1;
    public static final int  STEP_COVER       = 2;
    public static final int  STEP_CARD		  = 5;
    public static final int  STEP_CARD_SET    = 6;


    /**
     * Index of the cover skin in the "card_0_00_" set, used when the card is face down or its code
     * is 0.
     */
    int   CoverNo = 0;

    SLSound SndCard;

    //-----------------------------------------------------------------------------------------------------------
    public SLCard(SLScreen Screen, int CoverNo)
    {
        super(Screen);
        this.CoverNo = CoverNo;
        // With a null Screen neither texture nor sound is made. Such a card still holds a code and
        // works with SetCard, the getters and compareTo. render relies on the texture, and so does
        // update in the cover and face steps; TouchScreen treats the missing texture as a miss.
        if (Screen != null)
        {
            _Texture = new SLTexture2D(Screen, "card_0_00_", CoverNo, 0, 0);
        }

        if(Screen!=null) {
            SndCard = new SLSound(Screen.Game,"snd_shuffle.mp3");
        }
    }
    //-----------------------------------------------------------------------------------------------------------
    public SLCard(SLScreen Screen, int CoverNo, int CardNo )
    {
        this(Screen, CoverNo);
        SetCard(CardNo);
    }
    //-----------------------------------------------------------------------------------------------------------
    public void update(float deltaTime)
    {
        // A pending step stays pending through the delay, so the skin changes on the first update
        // after the delay runs out.
        if(delay>0) {
            delay--;
            return;
        }

        switch(_Step) {
            case STEP_CARD_SET :
                break;
            // Runs once: after choosing the skin it moves to STEP_CARD_SET, where later updates do
            // nothing until SetCard, ShowCover or ShowValue sets a new step.
            case STEP_CARD :
                if (CardNo == 0) {
                    _Texture.setSkin("card_0_00_",CoverNo);
                    TypeShow = 0;
                }
                else
                {
                    TypeShow = CardNo;
                    // Suits 0 to 4 with ranks below 14 take skin "card_<suit>_" at index rank; for
                    // example, code 312 gives "card_3_" at index 12. Suit 5, as in the joker code
                    // 500, keeps its values and the texture it already had.
                    if((Color<5)&&(Value<14))
                    {
                        if (Value < 10) {
                            _Texture.setSkin("card_" + Color + "_", Value);
                        }
                        else
                            _Texture.setSkin("card_"  + Color + "_", Value);
                    }
                    else
                    if(Color==5)
                    {

                    }
                    else {
                        // Any other code clears suit and rank and marks the cover as shown, yet
                        // CardNo and the texture stay as they were.
                        Color = 0;
                        Value = 0;
                        TypeShow = 0;
                    }
                }
                _Step=STEP_CARD_SET;
                break;
            // Unlike STEP_CARD, this step is never left, so the cover skin is set again on every
            // update until another step is chosen.
            case STEP_COVER:
                _Texture.setSkin("card_0_00_", CoverNo);
                TypeShow = 0;
                break;
        }
    }
    //-----------------------------------------------------------------------------------------------------------
    public void render(float deltaTime)
    {
        // Scale and position are pushed into the texture every frame, so changing X, Y or Scale
        // needs no other call.
        _Texture.Scale    = Scale;
        _Texture.Place(X,Y);
        _Texture.render(deltaTime);
    }
    //-----------------------------------------------------------------------------------------------------------
    public  void  SetCard(int CardNo)
    {
        // Default: face down, with the sound.
        SetCard(CardNo, false, true);
    }
    //-----------------------------------------------------------------------------------------------------------
    public  void  SetCard(int CardNo, boolean ShowCard, boolean Sound )
    {
            this.CardNo = CardNo;
            // Example: 413 gives Color 4 (HEART) and Value 13. Code 0 gives both 0, which isCover
            // reads as the cover.
            Color       = CardNo / 100;
            Value       = CardNo % 100;

            if(Sound) {
                if (SndCard != null)
                {
                    SndCard.Play();
                }
            }
            // The skin changes on the next update, not here.
            if(ShowCard)
                _Step = STEP_CARD;
            else
                _Step = STEP_COVER;

    }
    //-----------------------------------------------------------------------------------------------------------
    public  void  ShowCover()
    {
        _Step = STEP_COVER;
    }
    //-----------------------------------------------------------------------------------------------------------
    public void ShowValue()
    {
        _Step = STEP_CARD;
    }
    //-----------------------------------------------------------------------------------------------------------
    public int	  GetValue()
    {
        return Value;
    }
    //-----------------------------------------------------------------------------------------------------------
    public int	  GetColor()
    {
        return Color;
    }
    //-----------------------------------------------------------------------------------------------------------
    public  int		GetCardNo()
    {
        return CardNo;
    }
    //-----------------------------------------------------------------------------------------------------------
    public   boolean	isCover()
    {
        return (CardNo==0);
    }
    //-----------------------------------------------------------------------------------------------------------
    public  void	SetCoverNo(int No)
    {
        // Only a cover that is currently shown is redrawn, through STEP_COVER, which picks the
        // new cover skin whatever the card's code.
        if(CoverNo!=No) {
            CoverNo = No;
            if (TypeShow==0)
                _Step = STEP_COVER;
        }
    }
    //-----------------------------------------------------------------------------------------------------------
    public boolean TouchScreen(SLVector2 Touch)
    {

        // The hit area is the texture's size, not the inherited Width and Height, which the card
        // never sets; edges are excluded.
        if(Touch!=null)
            if(_Texture!=null)
                if (Touch.X > X)
                    if (Touch.X < X + _Texture.Width)
                        if (Touch.Y > Y)
                            if (Touch.Y < Y + _Texture.Height) {
                                return true;
                            }

        return false;
    }
    //-----------------------------------------------------------------------------------------------------------
    public static void SortList(Vector<SLCard> Cards)
    {
        // Sorts in ascending rank with aces last. Collections.sort is stable, so cards of the same
        // rank keep their order in the Vector.
        Collections.sort(Cards);
    }
    //-----------------------------------------------------------------------------------------------------------
    @Override
    public int compareTo(SLCard C)
    {
        int a       =  0;
        int b       =  0;

        // An ace (1) counts as 14, above the king, and suits are ignored. Example: the ace of
        // clubs (101) against the king of hearts (413) compares 14 with 13 and returns 1.
        a  = GetValue();
        if(a==1) a = 14;

        b  = C.GetValue();
        if(b==1) b = 14;

        // Orders by rank: -1 for a lower card, 1 for a higher one, 0 for the same rank.
        if(a<b) return -1;
        if(a>b) return 1;

        return 0;
    }
    //-----------------------------------------------------------------------------------------------------------
    public Boolean isJoker()
    {
        // Only the exact code 500 is the joker.
        if(CardNo==500)
            return true;

        return false;
    }
    //-----------------------------------------------------------------------------------------------------------
    public Boolean  isRoyal()
    {
        // True for ranks 10 and up and for aces. False for 0 and for 2 to 9, so a cleared or cover
        // card is not royal.
        if(Value<10)
            if(Value!=1)
                return false;

        return true;
    }
}
