/*
 * Base class for game screens. SLGame builds each one through reflection with a constructor taking
 * SLGame, caches it, then calls createScreen once. SLGame calls update about 30 times a second and
 * render each frame inside its sprite batch. It also fills Touch with a pending tap and calls
 * destroy when switching away. The text helpers draw with one BitmapFont shared by all screens.
 * They take a top-down Y and turn it into libGDX's bottom-up y with Height - Y.
 */
package com.beldezo.keno.FrameWork;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.Random;

public abstract class SLScreen implements Screen
{

    /**
     * Static, so it is loaded once by the first screen and shared by all; a scale set by one
     * screen holds for the others.
     */
    public static BitmapFont   font;
    public Boolean  			GOOGLE_PLAY_VERSION         = true;
    public static float    			DEFAULT_FONT_SIZE			= 0.5f;
    public static float    			LARGE_FONT_SIZE				= 0.8f;
    public float    			SMALL_FONT_SIZE				= 0.35f;

    public   Random		rng = new Random();
    protected SLGame	Game=null;

    public   int		Height;
    public   int		Width;
    public   int		Delay=0;

    public SLStatInfo Stat;

    /**
     * Tap in virtual top-down coordinates, set by SLGame only while this is null; the screen
     * clears it after use.
     */
    public        SLVector2  Touch    = null;
    /**
     * Name passed to setScreen for the screen that opened this one.
     */
    public        String     Parent   = "";

    public             Activity    Activity;

    //----------------------------------------------------------------------------------------------------------------------------
    public SLScreen(SLGame Game) {
        this.Stat       = Game.Stat;
        this.Game       = Game;
        this.Activity   = Game.Activity;

        Height = (int) Game.ScreenHeight();
        Width = (int) Game.ScreenWidth();

        if (font == null) {
            font = new BitmapFont(Gdx.files.internal("font/Bebas.fnt"));
        }
        // Every new screen resets the shared scale to DEFAULT_FONT_SIZE.
        font.getData().setScale(DEFAULT_FONT_SIZE);
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public abstract void createScreen();


    //----------------------------------------------------------------------------------------------------------------------------
    public  void RenderTextCenter(int Number,int X,int Y)
    {
        // The number is turned into text and centred on X using its width at the font's current
        // scale.
        RenderText(Number+"", X - SLFont.getWidth(font,Number + "") / 2,Y);
    }
    //----------------------------------------------------------------------------------------------------------------------------
    public  void RenderTextCenter(String Text,int X,int Y)
    {
        RenderText(Text, X -  SLFont.getWidth(font,Text)  / 2,Y);
    }
    //----------------------------------------------------------------------------------------------------------------------------
    public  void RenderTextCenter(BitmapFont font,String Text,int X,int Y)
    {
        // Centres using the width of the font passed in.
        RenderText(font, Text, X -  SLFont.getWidth(font,Text)  / 2,Y);
    }
    //----------------------------------------------------------------------------------------------------------------------------
    public  void RenderRight(String Text,int X,int Y)
    {
        // Right-aligned: the text ends at X.
        RenderText(Text, X -  SLFont.getWidth(font,Text),Y);
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public  void RenderText(String Text,float X,float Y)
    {
        // The offset is the width of "0". Example: with Height 1280, Y 100 and a "0" 20 wide, the
        // text is drawn at libGDX y 1200, 20 units above the plain flip.
        float W = SLFont.getWidth(font,"0");

        font.draw(Game.spriteBatch, Text, X, Height - Y + W);
    }
    //----------------------------------------------------------------------------------------------------------------------------
    public  void RenderText(BitmapFont font,String Text,float X,float Y)
    {
        // This overload offsets by the text's own height in the given font instead.
        float H = SLFont.getHeight(font,Text);

        font.draw(Game.spriteBatch, Text, X, Height - Y  + H );
    }
    //----------------------------------------------------------------------------------------------------------------------------
    public boolean isOnline()
    {
        ConnectivityManager cm = 	(ConnectivityManager) Activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null and so false; a connection still being set up counts as
        // online.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
            return true;
        return false;
    }
    //----------------------------------------------------------------------------------------------------------------------------
    public abstract  void  update(float deltaTime);
    //----------------------------------------------------------------------------------------------------------------------------
    public abstract  void  render(float deltaTime);
    //----------------------------------------------------------------------------------------------------------------------------
    @Override
    public  void  show() {

    }
    //----------------------------------------------------------------------------------------------------------------------------
    @Override
    public  void  resize(int width, int height) {

    }
    //----------------------------------------------------------------------------------------------------------------------------
    @Override
    public void  pause() {

    }
    //----------------------------------------------------------------------------------------------------------------------------
    @Override
    public  void  resume() {

    }
    //----------------------------------------------------------------------------------------------------------------------------
    @Override
    public  void  dispose() {

    }
    //----------------------------------------------------------------------------------------------------------------------------
    public  void	destroy()
    {

    }

    //----------------------------------------------------------------------------------------------------------------------------
    public	boolean	CanShowMenu()
    {
        // The default allows the menu; a subclass can override this to refuse.
        return true;
    }

    //----------------------------------------------------------------------------------------------------------------------------
    public 		boolean keyDown(int keycode)
    {
        // false means the key was not handled; SLGame passes this result to libGDX.
        return false;
    }
    //----------------------------------------------------------------------------------------------------------------------------
    @Override
    public  void  hide() {

    }

}
