/*
 * Shows a menu with four buttons over a background: quit, options, statistics and help. Each
 * update handles at most the one pending Touch. A hit plays the click sound and switches screen,
 * passing this screen's Parent on as the return target. Quit and the Back key both go straight
 * back to Parent.
 */
package com.beldezo.keno;

import com.badlogic.gdx.Input;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLSound;
import com.beldezo.keno.FrameWork.SLTexture2D;

public class MenuScreen extends SLScreen
{
	SLTexture2D Background = null;	
	SLTexture2D Title = null;
	
	SLButton BQuit = null;
	SLButton BOptions = null;
	SLButton BStatistics = null;
	SLButton BHelp = null;

	SLSound SButton;
	
    public MenuScreen(SLGame game) 
    {        
        super(game);
    }    
    
	@Override
	public void createScreen() 
	{
		Background = new SLTexture2D(this, "statscreen_statscreen", 0, 0);
		
		Title = new SLTexture2D(this, "txt-menu", 360, 150);
		
		BQuit = new SLButton(this, "statscreen_b_quit", 665, 420, SLButton.STATUS_ON);
		
		BOptions = new SLButton(this, "Button-Option", 140, 200, SLButton.STATUS_ON);		
		BStatistics = new SLButton(this, "Button-Stat", 340, 200, SLButton.STATUS_ON);
		BHelp = new SLButton(this, "Button-Help", 540, 200, SLButton.STATUS_ON);
		
		SButton = new SLSound(Game, "button.mp3");
		
	}
	
	public void UnloadContent() 
	{		
		
	}
	
	   
	@Override
	public void update(float deltaTime)
	{
		// Sets the quit button on again on every update, whatever its status was before.
		BQuit.Status = SLButton.STATUS_ON;	
				
		if (Touch != null)
		{
		    if (BQuit.isTouched(Touch) == true){ SButton.Play(); Game.setScreen(Parent, null);}
		    if (BOptions.isTouched(Touch) == true){ SButton.Play(); Game.setScreen("OptionScreen", Parent);}
		    // The statistics screen name is read from Stat.StatScreen instead of being written
		    // here as a literal.
		    if (BStatistics.isTouched(Touch) == true){ SButton.Play();Game.setScreen(Stat.StatScreen, Parent);}
		    if (BHelp.isTouched(Touch) == true){ SButton.Play(); Game.setScreen("HelpScreen", Parent);}
	        	
            // Clearing the touch ensures each tap is handled in one update only.
            Touch = null;
		}	
		
		Background.update(deltaTime);
		Title.update(deltaTime);
		BQuit.update(deltaTime);
		BOptions.update(deltaTime);
		BStatistics.update(deltaTime);
		BHelp.update(deltaTime);
		
	} 
	
	
	@Override
	public void render(float delta)
	{		
		// Asks for the ad banner on every frame, before anything else is drawn.
		Game.AdMob.ShowBanner();
		
		Background.render(delta);	
		Title.render(delta);
		
		BQuit.render(delta);
		BOptions.render(delta);
		BStatistics.render(delta);
		BHelp.render(delta);		
	}
	

	@Override
	public boolean keyDown(int keycode) 
	{
		 if (keycode == Input.Keys.BACK) 
		 {

			 // Returns to the parent and consumes the key, so Back does nothing further.
			 Game.setScreen(Parent, null);			 		 
			 	
			 return true;			 
		 } 
		 
		return false;
	}
	
	
	@Override
    public boolean CanShowMenu() { return false; } 
}
