/*
 * A rectangular touch target that may draw a background texture, with a status that decides
 * whether it is drawn and whether it reacts to touches. STATUS_ON buttons are drawn and touchable,
 * STATUS_OFF ones are drawn but ignore touches, and STATUS_HIDE ones are neither. The skin
 * constructors take the size from the texture; the others give only a touch area with nothing
 * drawn.
 */
package com.beldezo.keno.FrameWork;

public class SLButton extends SLDrawable {
    /**
     * Defaults to STATUS_ON when a constructor passes no status.
     */
    public int  Status = SLButton.STATUS_ON;

    public static int STATUS_ON     = 1;
    public static int STATUS_HIDE   = 2;
    public static int STATUS_OFF    = 3;

    protected 	SLTexture2D 	Background = null;

    //----------------------------------------------------------------------------------------------------------------------------
    public SLButton(SLScreen Screen,float X,float Y,float Width,float Height)
    {
        super(Screen);
        this.X      = X;
        this.Y      = Y;
        this.Width  = Width;
        this.Height = Height;
    }
    //----------------------------------------------------------------------------------------------------------------------------
    public SLButton(SLScreen Screen,float X,float Y,float Width,float Height,int Status)
    {
        super(Screen);
        this.Status = Status;
        this.X      = X;
        this.Y      = Y;
        this.Width  = Width;
        this.Height = Height;
    }
       //----------------------------------------------------------------------------------------------------------------------------
    public SLButton(SLScreen Screen,String SkinBack,float X,float Y,int Status)
    {
        super(Screen);

        // The texture is placed at X,Y here. Place and Move, inherited from SLDrawable, change
        // only the button's own X and Y, which is what isTouched tests.
        Background = new SLTexture2D(Screen,SkinBack,X,Y);
        this.Status = Status;
        this.X      = X;
        this.Y      = Y;
        this.Width  = Background.Width;
        this.Height = Background.Height;
    }
    //----------------------------------------------------------------------------------------------------------------------------
    public SLButton(SLScreen Screen,String SkinBack,int SkinIdx,float X,float Y,int Status)
    {
        super(Screen);

        Background  = new SLTexture2D(Screen,SkinBack,SkinIdx,X,Y);
        this.Status = Status;
        this.X      = X;
        this.Y      = Y;
        this.Width  = Background.Width;
        this.Height = Background.Height;
    }
    //----------------------------------------------------------------------------------------------------------------------------
    public  boolean  isTouched(SLVector2  Touch)
    {
        // Edges are excluded: with X 100 and Width 50, a touch at 100 or 150 misses and one at 101
        // hits. A null touch, as when no tap is pending, is a miss.
        if(Status == STATUS_ON)
        if(Touch!=null)
        {
            if (Touch.X > X)
                if (Touch.Y > Y)
                    if (Touch.X < X + Width)
                        if (Touch.Y < Y + Height)
                           return true;
        }
        return false;
    }
    //----------------------------------------------------------------------------------------------------------------------------
    public void update(float deltaTime)
    {

    }
    //----------------------------------------------------------------------------------------------------------------------------
    public void render(float deltaTime)
    {
        // STATUS_OFF still falls through and draws.
        if(Status == STATUS_HIDE)
            return;

        if(Background!=null)
            Background.render(deltaTime);
    }
}
