/*
 * Base for everything a screen draws: a position and size, a Visible flag and the owning screen,
 * with update and render left to subclasses. Place sets the position outright while Move adds an
 * offset; for example, Move(5,-3) from (10,10) gives (15,7).
 */
package com.beldezo.keno.FrameWork;

public abstract class SLDrawable {
    public boolean Visible=true;
    public float X=0,Y=0;
    public float Width=0,Height=0;
    public SLScreen Screen=null;
    //-------------------------------------------------------------------------------
    public SLDrawable(SLScreen Screen)
    {
        this.Screen = Screen;
    }
    //-------------------------------------------------------------------------------
    public void Place(float X, float Y)
    {
        this.X=X;
        this.Y=Y;
    }
    //-------------------------------------------------------------------------------
    public void  Move(float X, float Y)
    {
        this.X+=X;
        this.Y+=Y;
    }
    //-------------------------------------------------------------------------------
    public abstract void render(float deltaTime);
    //-------------------------------------------------------------------------------
    public abstract void update(float deltaTime);


}
