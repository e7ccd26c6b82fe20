/*
 * Shows the help image with one quit button, and a tap on that button or the Back key switches the
 * game to the Parent screen.
 */
package com.beldezo.keno;

import com.badlogic.gdx.Input.Keys;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

public class HelpScreen extends SLScreen{

	SLTexture2D Background = null;	
	SLButton BQuit = null;
	
	public HelpScreen(SLGame game) {
		super(game);
	}

	@Override
	public void createScreen() {			
		Background = new SLTexture2D(this, "HelpBackGround", 0, 0);		
		BQuit = new SLButton(this, "statscreen_b_quit",665,420,SLButton.STATUS_ON);
	}
	
	@Override
	public boolean CanShowMenu() {
		return false;
	}
	
	public void UnloadContent() {
	}
	
	@Override
	public void update(float deltaTime) {
		// Status is set back to on every frame, before the touch test.
		BQuit.Status = SLButton.STATUS_ON;
		if (Touch != null){
			if (BQuit.isTouched(Touch)) { Game.setScreen(Parent,null) ;}
			// The pending touch is cleared after one check, hit or miss, so each touch is handled
			// only once.
			Touch = null;
		}
				
		Background.update(deltaTime);
		BQuit.update(deltaTime);
	}
		
	@Override
	public void render(float deltaTime) {
		// The banner is hidden on every frame, so it stays hidden for as long as this screen is
		// drawn.
		Game.AdMob.HideBanner();		
		Background.render(deltaTime);
		BQuit.render(deltaTime);
	}
	
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK)
		{
			Game.setScreen(Parent,null) ;
			return true;
		}
		return false;
	}
}
