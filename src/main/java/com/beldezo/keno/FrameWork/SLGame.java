/*
 * Runs the game loop for libGDX and routes input to one current screen. create sets up the screen
 * cache, a camera and stretch viewport over the virtual ScreenWidth by ScreenHeight area, the
 * sprite batch, and the ratios that turn device pixels into virtual units. create must run before
 * any screen is requested. Screens are made by name through reflection, cached, and switched with
 * setScreen. Each frame, render clears the display, steps the screen at about 30 updates a second,
 * records a tap into the screen's Touch slot, applies any shake and draws the screen inside one
 * batch.
 */
package com.beldezo.keno.FrameWork;

import android.app.Activity;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Random;

public abstract class SLGame implements ApplicationListener,InputProcessor
{
    public SpriteBatch  		spriteBatch;
    protected  HashMap<String, SLScreen > 		_screens;
    public SLScreen                                screen;

    public OrthographicCamera camera = null;
    public Viewport 		  viewPort 	= null;

    /**
     * Time gathered since the last screen update.
     */
    float 					updatetime = 0;
    public SLTextureBank	TextureBank=null;

    /**
     * Device pixels per virtual unit; taps are divided by these ratios. Example: a display 1080
     * pixels wide over a 720-wide virtual area gives 1.5, so a tap at x 540 becomes 360.
     */
    public float  ScreenRatioX = 1,ScreenRatioY = 1;


    /**
     * Frames of camera shake left; updateShake uses one each frame.
     */
    private int  ShakeScreen=0;

    public SLSound		MusicBackground = null;

    public Activity   			Activity;
    public SLStatInfo           Stat=null;

    public SLAdMob	  	AdMob;

    public SLGoogleAnalytics Analytics;
//-------------------------------------------------------------------------------
    public SLGame(Activity Activity, AdView adView) {
        // Stat, AdMob and Analytics exist from construction, before create runs; Analytics logs
        // its start event here.
        this.Activity 	= Activity;
        Stat            = new SLStatInfo(this);
        AdMob		    = new SLAdMob(this,adView);
        Analytics       = new SLGoogleAnalytics(this);
    }
    //-------------------------------------------------------------------------------
    public abstract String GetComPath();

    public abstract float  ScreenWidth();
    public abstract float  ScreenHeight();

    //-------------------------------------------------------------------------------
    @Override
    public void create() {

        _screens    = new HashMap<String, SLScreen >();

        if(Gdx.input!=null)
        {
            Gdx.input.setInputProcessor(this);
            // Back key events reach keyDown instead of leaving the activity.
            Gdx.input.setCatchBackKey(true);
        }

        // A ratio changes only when the sizes differ; otherwise it stays 1.
        if(Gdx.graphics.getWidth()!=ScreenWidth())
            ScreenRatioX  =   Gdx.graphics.getWidth()/ScreenWidth();
        if(Gdx.graphics.getHeight()!=ScreenHeight())
            ScreenRatioY =   Gdx.graphics.getHeight()/ScreenHeight();

        camera = new OrthographicCamera(ScreenWidth(),ScreenHeight());
        // Centring the camera makes world coordinates run from 0 to the virtual width and height.
        camera.position.set(ScreenWidth()/2,ScreenHeight()/2,0);

        viewPort =new StretchViewport(ScreenWidth(),ScreenHeight(),camera);

        spriteBatch = new SpriteBatch();
    }
//-------------------------------------------------------------------------------
    @Override
    public void resize(int width, int height)
    {
        viewPort.update(width, height);
        // Touches keep mapping to virtual coordinates when the window takes a new size.
        ScreenRatioX = width/ScreenWidth();
        ScreenRatioY = height/ScreenHeight();
        spriteBatch.setProjectionMatrix(camera.combined);
    }
//-------------------------------------------------------------------------------
    public void setScreen(String S,String Parent)
    {
        SLScreen Screen = getScreen(S);

        // An unknown or failed name leaves the current screen in place.
        if (Screen == null)
            return;

        Screen.Parent=Parent;

        // The old screen gets destroy but stays cached, so switching back later reuses the same
        // instance without running createScreen again. If S names the current screen, that screen
        // is destroyed and then kept as current.
        if(screen!=null)
            screen.destroy();

        screen = Screen;
    }

//-------------------------------------------------------------------------------
    public SLScreen getScreen(String ScreenName) {
        // The name is appended to GetComPath as is, so GetComPath must supply the package and any
        // separating dot.
        String FullScreenName=GetComPath()+ScreenName;
        SLScreen  s;

        if(!_screens.containsKey(FullScreenName))
            try {
                // Needs a public constructor taking SLGame; a constructor that throws surfaces as
                // InvocationTargetException.
                s = (SLScreen) Class.forName(FullScreenName).getConstructor(SLGame.class).newInstance(this);
                // The screen is cached before createScreen, so the cache already holds it while it
                // builds. The five reflection exceptions below are printed and yield null.
                // Anything thrown by createScreen passes to the caller.
                _screens.put(FullScreenName, s);
                s.createScreen();
                return s;
            }
            catch(InvocationTargetException ex) {System.err.println(ex+" Screen with Wrong args in Constructor.");}
            catch(NoSuchMethodException ex) {System.err.println(ex+" Screen ClassMethod Exception.");}
            catch(ClassNotFoundException ex) {System.err.println(ex+" Screen Class Not Found.");}
            catch(InstantiationException ex) {System.err.println(ex+" Screen Must be a concrete class.");}
            catch(IllegalAccessException ex) {System.err.println(ex+" Screen with Wrong number of args.");}
          else
            return _screens.get(FullScreenName);

        return null;
    }
    //-------------------------------------------------------------------------------
    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT );

        if (screen == null)
            return;

        camera.update();

        updatetime += Gdx.graphics.getDeltaTime();
        // Updates run at most once per frame. At 60 frames a second the gathered time reaches 1/30
        // every second frame, so each update gets about 0.033; at 20 frames a second every frame
        // updates, with 0.05.
        if (updatetime >= (1 / 30.f)) {
            // The step gets all the time gathered since the last one, then the count starts
            // again from 0.
            screen.update(updatetime);
            updatetime = 0;
            // The banner counter advances once per update step, not once per frame.
            AdMob.updateBanner();
        }

        updateShake();

        // A new tap is recorded only while the slot is empty, so the screen must set Touch back to
        // null after handling it; taps that arrive before then are dropped. Coordinates stay
        // top-down, as libGDX input reports them.
        if (Gdx.input!=null)
            if (Gdx.input.justTouched())
                if (screen.Touch == null){
                    screen.Touch = new SLVector2((int)(Gdx.input.getX()/ScreenRatioX),(int)(Gdx.input.getY()/ScreenRatioY));
                }

        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.enableBlending();
        spriteBatch.begin();


        // Drawing uses the raw frame time, unlike the gathered update time.
        screen.render(Gdx.graphics.getDeltaTime());

        spriteBatch.end();
    }

//-------------------------------------------------------------------------------
    @Override
    public void pause() {
        if(MusicBackground!=null)
            MusicBackground.Stop();

        if (screen != null) {
            screen.pause();
        }
    }

//-------------------------------------------------------------------------------
    @Override
    public void resume() {

        // Textures are reloaded and music restarted before the screen's own resume runs.
        if(TextureBank!=null)
            TextureBank.Reload();
        if(MusicBackground!=null)
            MusicBackground.LoopMusic();

        if (screen != null) {
            screen.resume();
        }
    }
//-------------------------------------------------------------------------------
    @Override
    public void dispose() {
        // Every cached screen, the current one among them, and the batch are disposed.
        for (SLScreen s : _screens.values())
            s.dispose();
        spriteBatch.dispose();

        if(Analytics!=null)
            Analytics.Close();
    }
    //-------------------------------------------------------------------------------
    public void destroy()
    {

    }
    //-------------------------------------------------------------------------------
        @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

//-------------------------------------------------------------------------------
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

//-------------------------------------------------------------------------------
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }
//-------------------------------------------------------------------------------
    @Override
    public boolean keyDown(int keycode) {
        if (screen != null) {
            // Only key presses reach the screen; the touch callbacks return false, and taps are
            // read by polling in render.
            return screen.keyDown(keycode);
        }
        return false;
    }
//-------------------------------------------------------------------------------
    @Override
    public boolean keyUp(int keycode) {
        return false;
    }
//-------------------------------------------------------------------------------
    @Override
    public boolean keyTyped(char character) {
        return false;
    }
//-------------------------------------------------------------------------------
    public void update(float Dt)
    {

    }
    //-----------------------------------------------------------------------------------------------------------
    public  void	 updateShake()
    {
        if(ShakeScreen>0)
        {
            Random rng = new Random();
            // Both axes move the same way, by 0 to 14 units each, chosen anew every frame. Once
            // the count reaches 0, the camera is recentred every frame.
            if(rng.nextBoolean())
                camera.position.set(ScreenWidth()/2 + rng.nextInt(15), ScreenHeight()/2 + rng.nextInt(15), 0);
            else
                camera.position.set(ScreenWidth()/2 - rng.nextInt(15), ScreenHeight()/2 - rng.nextInt(15), 0);
            ShakeScreen--;
        }
        else
            camera.position.set(ScreenWidth()/2,ScreenHeight()/2,0);

    }

}
