/*
 * Settings screen that toggles sound, music, autoplay, double-up and vibration, and cycles a
 * five-step speed, all stored on the shared Stat object. Every change is saved at once. Each
 * on/off setting has an "on" and a "no" button at the same position, and UpdateBt shows only the
 * one matching the current value. The five speed buttons also share one spot, and UpdateSpeed
 * shows only the one for Stat.Speed. update handles the tap first, then refreshes visibility, so
 * the next render shows the new state.
 */
package com.beldezo.keno;

import com.badlogic.gdx.Input;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

public class OptionScreen extends SLScreen
{
	SLTexture2D Background = null;	
	SLTexture2D Title = null;
	
	/**
	 * Returns to Parent. It is switched on again at the start of every update.
	 */
	SLButton BQuit = null;

	SLButton BSound = null;
	SLButton BNoSound = null;

	SLButton BMusic = null;
	SLButton BNoMusic = null;

	SLButton BAutoPlay = null;
	SLButton BNoAutoPlay = null;

	SLButton BDoubleUp = null;
	SLButton BNoDoubleUp = null;

	SLButton BVibrate = null;
	SLButton BNoVibrate = null;
	
	/**
	 * The button number matches the Stat.Speed value that makes it visible.
	 */
	SLButton BSpeed_1 = null;
	SLButton BSpeed_2 = null;
	SLButton BSpeed_3 = null;
	SLButton BSpeed_4 = null;
	SLButton BSpeed_5 = null;
	
    public OptionScreen(SLGame game) 
    {        
        super(game);
    }    
    
	@Override
	public void createScreen() 
	{
		Background = new SLTexture2D(this, "statscreen_statscreen", 0, 0);
		
		Title = new SLTexture2D(this, "option_title", 260, 150);
		
		BQuit = new SLButton(this, "statscreen_b_quit", 665, 420, SLButton.STATUS_ON);
		
		//Music / Sound
		BSound = new SLButton(this, "statscreen_b_sound", 40, 200, SLButton.STATUS_ON);
		// Sits at the same place as BSound, so the pair occupies one slot and only one of the two
		// is shown.
		BNoSound = new SLButton(this, "statscreen_b_nosound", 40, 200, SLButton.STATUS_ON);		
		BMusic = new SLButton(this, "Music", 240, 200, SLButton.STATUS_ON);
		BNoMusic = new SLButton(this, "NoMusic", 240, 200, SLButton.STATUS_ON);
	
		//Autoplay / DoubleUp
		BAutoPlay = new SLButton(this, "statscreen_b_autoplay", 240, 320, SLButton.STATUS_ON);
		BNoAutoPlay = new SLButton(this, "statscreen_b_noautoplay", 240, 320, SLButton.STATUS_ON);
		BDoubleUp = new SLButton(this, "DoubleUp", 440, 320, SLButton.STATUS_ON);
		BNoDoubleUp = new SLButton(this, "NoDoubleUp", 440, 320, SLButton.STATUS_ON);
		
		//Speed
		BSpeed_1 = new SLButton(this, "statscreen_b_speed1", 440, 200, SLButton.STATUS_ON);
		BSpeed_2 = new SLButton(this, "statscreen_b_speed2", 440, 200, SLButton.STATUS_ON);
		BSpeed_3 = new SLButton(this, "statscreen_b_speed3", 440, 200, SLButton.STATUS_ON);
		BSpeed_4 = new SLButton(this, "statscreen_b_speed4", 440, 200, SLButton.STATUS_ON);
		BSpeed_5 = new SLButton(this, "statscreen_b_speed5", 440, 200, SLButton.STATUS_ON);		
		
		
		//Vibrate
		BVibrate = new SLButton(this, "statscreen_b_vibrate", 640, 200, SLButton.STATUS_ON);
		BNoVibrate = new SLButton(this, "statscreen_b_novibrate", 640, 200, SLButton.STATUS_ON);		
		
	}
	
	public void UnloadContent() 
	{		
		
	}

	
	@Override
	public void update(float deltaTime)
	{
		BQuit.Status = SLButton.STATUS_ON;	
				
		if (Touch != null)
		{
		    if (BQuit.isTouched(Touch) == true){ Game.setScreen(Parent, null);}   
		    
		    // Tests both buttons of the pair, so a tap on whichever face is showing flips the
		    // flag.
		    if (BNoSound.isTouched(Touch) == true || BSound.isTouched(Touch) == true)
		    {
		    	if (Stat.PlaySound == true) {Stat.PlaySound = false;}else{Stat.PlaySound = true;}
			    Stat.SaveStat();
		    }
		    
		    if (BNoMusic.isTouched(Touch) == true || BMusic.isTouched(Touch) == true)
		    {
		    	// Besides flipping the flag, starts or stops the background music right away, so
		    	// the change is heard before leaving the screen.
		    	if (Stat.PlayMusic == true) {Stat.PlayMusic = false; Game.MusicBackground.Stop();}else{Stat.PlayMusic = true; Game.MusicBackground.LoopMusic();}
			    Stat.SaveStat();
		    }

		    if (BNoAutoPlay.isTouched(Touch) == true || BAutoPlay.isTouched(Touch) == true)
		    {
		    	if (Stat.AutoPlay == true) {Stat.AutoPlay = false;}else{Stat.AutoPlay = true;}
			    Stat.SaveStat();
		    }
		    
		    if (BNoDoubleUp.isTouched(Touch) == true || BDoubleUp.isTouched(Touch) == true)
		    {
		    	if (Stat.DoubleUp == true) {Stat.DoubleUp = false;}else{Stat.DoubleUp = true;}
			    Stat.SaveStat();
		    }
		    
		    if (BNoVibrate.isTouched(Touch) == true || BVibrate.isTouched(Touch) == true)
		    {
		    	if (Stat.Vibrate == true) {Stat.Vibrate = false;}else{Stat.Vibrate = true;}
			    Stat.SaveStat();
		    }
		    
		    // Each speed tap advances the value by one step: 1 to 2, 2 to 3, and so on, with 5
		    // going back to 1. UpdateSpeed then makes the next button visible at once. Touch is
		    // cleared so the later speed checks in this chain see no tap. The last check needs no
		    // clearing because none follows it.
		    if (BSpeed_1.isTouched(Touch) == true ){Stat.Speed = 2; UpdateSpeed();   Stat.SaveStat(); Touch = null;}
		    if (BSpeed_2.isTouched(Touch) == true ){Stat.Speed = 3; UpdateSpeed();   Stat.SaveStat(); Touch = null;}
		    if (BSpeed_3.isTouched(Touch) == true ){Stat.Speed = 4; UpdateSpeed();   Stat.SaveStat(); Touch = null;}
		    if (BSpeed_4.isTouched(Touch) == true ){Stat.Speed = 5; UpdateSpeed();   Stat.SaveStat(); Touch = null;}
		    if (BSpeed_5.isTouched(Touch) == true ){Stat.Speed = 1; UpdateSpeed();   Stat.SaveStat(); }
		    
		    
			
            // Drops the tap after all checks, so each touch counts for one update only.
            Touch = null;
		}	
		
		Background.update(deltaTime);
		Title.update(deltaTime);
		BQuit.update(deltaTime);
		
		BSound.update(deltaTime);
		BNoSound.update(deltaTime);
		
		BMusic.update(deltaTime);
		BNoMusic.update(deltaTime);

		BAutoPlay.update(deltaTime);
		BNoAutoPlay.update(deltaTime);
		
		BDoubleUp.update(deltaTime);
		BNoDoubleUp.update(deltaTime);
		
		BVibrate.update(deltaTime);
		BNoVibrate.update(deltaTime);
		
		BSpeed_1.update(deltaTime);
		BSpeed_2.update(deltaTime);
		BSpeed_3.update(deltaTime);
		BSpeed_4.update(deltaTime);
		BSpeed_5.update(deltaTime);
		
		// Visibility is rebuilt from Stat on every update, not only after a tap, so the buttons
		// always match the stored values.
		UpdateBt();
		UpdateSpeed();
		
	} 
	
	@Override
	public void render(float delta)
	{	
		Game.AdMob.ShowBanner();
		
		Background.render(delta);	
		Title.render(delta);
		
		BQuit.render(delta);
		
		// In each pair the "no" variant is drawn first and the "on" variant second.
		BNoSound.render(delta);
		BSound.render(delta);
		
		BNoMusic.render(delta);
		BMusic.render(delta);

		BNoAutoPlay.render(delta);
		BAutoPlay.render(delta);

		BNoDoubleUp.render(delta);
		BDoubleUp.render(delta);

		BNoVibrate.render(delta);
		BVibrate.render(delta);

		BSpeed_1.render(delta);
		BSpeed_2.render(delta);
		BSpeed_3.render(delta);
		BSpeed_4.render(delta);
		BSpeed_5.render(delta);
		
	}
	
	
	/**
	 * For each of the five toggles, sets exactly one button of the pair to STATUS_ON and the other
	 * to STATUS_HIDE, following the Stat flag.
	 */
	public void UpdateBt()
	{
		if (Stat.PlaySound == true)  
		{
			BNoSound.Status = SLButton.STATUS_HIDE;
			BSound.Status = SLButton.STATUS_ON;
		} 
		else
		{
 			BNoSound.Status = SLButton.STATUS_ON;
 			BSound.Status = SLButton.STATUS_HIDE;
		}
		
		if (Stat.PlayMusic == true) 
		{
			BNoMusic.Status = SLButton.STATUS_HIDE;
			BMusic.Status = SLButton.STATUS_ON;
		} 
		else
		{
			BNoMusic.Status = SLButton.STATUS_ON;
			BMusic.Status = SLButton.STATUS_HIDE;
		}

		
		if (Stat.Vibrate == true) 
		{
			BNoVibrate.Status = SLButton.STATUS_HIDE;
			BVibrate.Status = SLButton.STATUS_ON;
		} 
		else
		{
			BNoVibrate.Status = SLButton.STATUS_ON;
			BVibrate.Status = SLButton.STATUS_HIDE;
		}
		
		if (Stat.AutoPlay == true) 
		{
			BNoAutoPlay.Status = SLButton.STATUS_HIDE;
			BAutoPlay.Status = SLButton.STATUS_ON;
		} 
		else
		{
			BNoAutoPlay.Status = SLButton.STATUS_ON;
			BAutoPlay.Status = SLButton.STATUS_HIDE;
		}
	
		
		if (Stat.DoubleUp == true) 
		{
			BNoDoubleUp.Status = SLButton.STATUS_HIDE;
			BDoubleUp.Status = SLButton.STATUS_ON;
		} 
		else
		{
			BNoDoubleUp.Status = SLButton.STATUS_ON;
			BDoubleUp.Status = SLButton.STATUS_HIDE;
		}
		
		
	}
	
	/**
	 * Hides all five speed buttons, then shows the one matching Stat.Speed. If Speed is outside 1
	 * to 5, no speed button is shown at all.
	 */
	void UpdateSpeed()
	{
		BSpeed_1.Status = SLButton.STATUS_HIDE;
		BSpeed_2.Status = SLButton.STATUS_HIDE;
		BSpeed_3.Status = SLButton.STATUS_HIDE;
		BSpeed_4.Status = SLButton.STATUS_HIDE;
		BSpeed_5.Status = SLButton.STATUS_HIDE;
		
		switch(Stat.Speed)
		{			
			case 1: BSpeed_1.Status = SLButton.STATUS_ON; break;
			case 2: BSpeed_2.Status = SLButton.STATUS_ON; break;
			case 3: BSpeed_3.Status = SLButton.STATUS_ON; break;
			case 4: BSpeed_4.Status = SLButton.STATUS_ON; break;
			case 5: BSpeed_5.Status = SLButton.STATUS_ON; break;
		}
	}

	@Override
	public boolean keyDown(int keycode) 
	{
		 // Back returns to Parent and consumes the key.
		 if (keycode == Input.Keys.BACK) 
		 {

			 Game.setScreen(Parent, null);			
			 	
			 return true;			 
		 } 
		 
		return false;
	}
	
	
	@Override
    public boolean CanShowMenu() { return false; } 
	
}
