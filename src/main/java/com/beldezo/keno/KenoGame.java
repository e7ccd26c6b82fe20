package com.beldezo.keno;

import android.app.Activity;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.google.android.gms.ads.AdView;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLSound;
import com.beldezo.keno.FrameWork.SLTextureBank;

import java.util.Random;

/**
 * The libGDX game object. create loads the texture bank from data/loading.txt, makes the sprite
 * batch, opens LogoScreen and picks one of four background music files at random. It reports a
 * fixed 800 by 480 screen size and a package prefix string.
 */
public class KenoGame extends SLGame {

	Random rng;

	public KenoGame(Activity activity, AdView adView) {
		super(activity, adView);
		rng = new Random();
	}

	@Override
	public void create() {
		super.create();		
		TextureBank = new SLTextureBank("data/loading.txt");
		spriteBatch = new SpriteBatch();
		setScreen("LogoScreen", null);
		// nextInt(4) yields 0 to 3. The value 3 falls to default, so each of the four tracks has a
		// one-in-four chance.
		switch (rng.nextInt(4)) {
		case 0: MusicBackground = new SLSound(this, "music_4.mp3"); break;
		case 1: MusicBackground = new SLSound(this, "music_3.mp3"); break;
		case 2: MusicBackground = new SLSound(this, "music_2.mp3"); break;
		default : MusicBackground = new SLSound(this, "music_1.mp3");		
		}
	}	
		
	public String GetComPath() { return "com.beldezo.keno."; }
	public float ScreenHeight() { return 480; }
	public float ScreenWidth() { return 800; }	
	/**
	 * Returning false leaves mouse-move and scroll events unhandled.
	 */
	public boolean mouseMoved(int arg0, int arg1) { return false; }
	public boolean scrolled(float arg0, float arg1) {	return false; }
}
