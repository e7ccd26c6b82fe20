/*
 * Wraps one libGDX sound loaded from the internal snd folder. Playback calls first check the
 * game's stored sound or music setting, and they do nothing when no sound is loaded.
 */
package com.beldezo.keno.FrameWork;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SLSound {

	Sound Snd;
	SLGame Game;
	long IdPlay;
	/**
	 * Leaves Snd null, so every playback call is a no-op until LoadSound runs.
	 */
	public SLSound(SLGame G)
	{
		Game=G;
	}
	public SLSound(SLGame G,String Ref)
	{
		Game=G;
		LoadSound(Ref);
	}	
	public void LoadSound(String SndRef)
	{
		Snd = Gdx.audio.newSound(Gdx.files.internal("snd/" + SndRef));
	}
	
	public void Play()
	{
		Play(1f);
	}
	public void Play(float Volume)
	{
		if (Game.Stat.PlaySound)
		{
			if (Snd!=null)
			{
				IdPlay=Snd.play(Volume);
			}
		}
	}
	
	public void Loop()
	{
		if (Game.Stat.PlaySound)
		{
			if (Snd!=null)
			{
				IdPlay=Snd.loop();
			}
		}
	}
	public void LoopMusic()
	{
		if (Game.Stat.PlayMusic)
		{
			if (Snd!=null)
			{
				IdPlay=Snd.loop(0.2f);
			}
		}
	}
	public void Stop()
	{
		
			if (Snd!=null)
			{
				Snd.stop();
			}
		
	}
	public void dispose()
	{
		if (Snd!=null)
		{
			Snd.dispose();
		}
	}
}
