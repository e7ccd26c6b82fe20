/*
 * Runs the intro screen. It draws a fixed background and two strips that sway sideways together,
 * plus the app's version label and a centred title. It then loads the texture atlases and hands
 * off to the game-selection screen. render sets CanLoad, so the atlases load only in an update
 * that follows at least one render. update counts the inherited Delay down one step per call and
 * switches screens only after the delay has run out and loading has finished.
 */
package com.beldezo.keno;

import android.content.pm.PackageManager;

import com.beldezo.keno.FrameWork.SLFont;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

public class LogoScreen extends SLScreen {
	SLTexture2D Background = null;	
	SLTexture2D Background_Top = null;
	SLTexture2D Background_Bot = null;		
	/**
	 * Horizontal step applied to both strips on every update. It flips between -2 and 2 at the
	 * sway limits.
	 */
	private int Offset = -2;		
	String Version = "";
	boolean Loaded = false;
	boolean CanLoad = false;
	boolean MoveBar = false;
	
	boolean StopWhile = false;
	

    public LogoScreen(SLGame game) 
    {        
        super(game);        
        
    }    
    
	public void createScreen() 
	{
		Background = new SLTexture2D(this, "introscreen_background", 200, 20);
		Background_Top = new SLTexture2D(this, "introscreen_top", 0, 451);
		Background_Bot = new SLTexture2D(this, "introscreen_bot", 0, 0);
		
    	try 
    	{
    		// Reads the installed package's versionName for the corner label. If the lookup fails,
    		// Version stays the empty string.
    		Version = Activity.getPackageManager().getPackageInfo(Activity.getPackageName(), 0).versionName;
    	} 
    	catch (PackageManager.NameNotFoundException e) 
    	{
    		e.printStackTrace();
    	}
    	
		// Counted down once per update, so the logo stays up for at least 60 updates before the
		// screen can change.
		Delay = 60;
	}
	
	   
	public void update(float deltaTime)
	{			
		Background_Bot.X += Offset;
		Background_Top.X += Offset;
		
		// The top strip starts at X 0 and moves left 2 per update until X reaches -30, then moves
		// right until X reaches 0. The bottom strip gets the same offset, so the two move in step.
		if (Background_Top.X <= -30)
		{
			Offset = 2;
		}	
		
		if (Background_Top.X >= 0)
		{
			Offset = -2;
		}	
			
		
		// This block runs only once, because Loaded then stays true, and only after render has set
		// CanLoad.
		if (Loaded == false && CanLoad == true)
		{					
		    Game.TextureBank.load("data/base1.txt");	
		    Game.TextureBank.load("data/base2.txt");	
		    
		    
		    Game.TextureBank.load("data/back2.txt");
		    Game.TextureBank.load("data/back3.txt");
		    Game.TextureBank.load("data/back4.txt");
		    Game.TextureBank.load("data/back5.txt");
		    Game.TextureBank.load("data/back.txt");

		    
			    
		    Game.TextureBank.load("data/Card1.txt");
		    Game.TextureBank.load("data/Card2.txt");
		    
		    Loaded = true;

			
		}

		MoveBar = true;
		
    	// When Delay reaches 0, the switch still waits for Loaded. Until then each update checks
    	// again without counting further.
    	if (Delay > 0){--Delay;}else
    	{  
    			if (Loaded == true)
    			{
     				Game.setScreen("SelectGame", "LogoScreen");    								
    				StopWhile = true;    									
	    			
    			}    						
    	}	    
        
    } 
	
	public void render(float delta)
	{
		Background.render(delta);		
		Background_Top.render(delta);		
		Background_Bot.render(delta);		
		
		font.getData().setScale(SMALL_FONT_SIZE);	
		font.draw(Game.spriteBatch, Version, Width - 50, 50);	
		
		font.getData().setScale(LARGE_FONT_SIZE);
		// Centres the text horizontally: x = Width/2 - Size/2. For example, with a width of 800
		// and a text width of 300, the text starts at 250.
		float Size = SLFont.getWidth(font,"EXAMPLEGAMES.EXAMPLE");
		font.draw(Game.spriteBatch, "EXAMPLEGAMES.EXAMPLE", Width/2-Size/2, 100);	
		Size = SLFont.getWidth(font,"KENO");
		font.draw(Game.spriteBatch, "KENO", Width/2-Size/2, 65);
		
		CanLoad = true;
	}

   
    
}
