/*
 * Plays one raw resource as looping background music through Android's MediaPlayer, gated by the
 * game's PlayMusic setting. Play builds a fresh player each time, Stop halts and resets it, and
 * onPause and onResume pause and restart it.
 */
package com.beldezo.keno.FrameWork;

import android.media.MediaPlayer;

public class SLMusic implements  MediaPlayer.OnCompletionListener {
    SLGame Game = null;
    MediaPlayer mediaPlayer = null;
    int  ResId;

    //-------------------------------------------------------------------------------------------------------------------------------
    public SLMusic(SLGame Game,int ResId) {
        this.Game   = Game;
        this.ResId = ResId;
    }

    //-------------------------------------------------------------------------------------------------------------------------------
    public void Play()
    {
        if(Game.Stat.PlayMusic)
        {
            // Each Play releases the previous player and creates a new one.
            if (mediaPlayer != null)
                mediaPlayer.release();
            // MediaPlayer.create returns null when the resource can't be loaded, so the player is
            // set up only when one exists.
            mediaPlayer = MediaPlayer.create(Game.Activity, ResId);

            if (mediaPlayer != null)
            {
                mediaPlayer.setVolume(0.2f,0.2f);
                // Looping keeps the track playing, so onCompletion is not reached during play.
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.start();
            }
        }

    }
    //-------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onCompletion(MediaPlayer mp) {
    }
    //-------------------------------------------------------------------------------------------------------------------------------
    public void  Stop()
    {
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            // After reset the player has no data source, so onResume can't restart it; only Play
            // brings the music back.
            mediaPlayer.reset();
        }
    }
    //-------------------------------------------------------------------------------------------------------------------------------
    public void onPause() {
        if(mediaPlayer != null)
            mediaPlayer.pause();
    }

    //-------------------------------------------------------------------------------------------------------------------------------
    public void onResume() {
        // Turning PlayMusic off blocks this restart but does not stop a player that is already
        // playing.
        if(Game.Stat.PlayMusic)
            if(mediaPlayer != null)
                  mediaPlayer.start();
    }
}
