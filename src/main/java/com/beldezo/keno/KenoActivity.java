/*
 * Android entry point that sets up a fullscreen window that keeps the screen on, creates the ad
 * view and the KenoGame, and hands the game to libGDX through initializeForView. The game view and
 * the ad view share one RelativeLayout, with the ad pinned to the top-left corner. The resume and
 * destroy lifecycle calls are passed on to the game once it exists, and audio is created through
 * libGDX's asynchronous Android audio.
 */
package com.beldezo.keno;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.backends.android.AsynchronousAndroidAudio;
import com.google.android.gms.ads.AdView;
import com.beldezo.keno.FrameWork.SLAdMob;
import com.beldezo.keno.FrameWork.SLGame;

public class KenoActivity extends AndroidApplication{

	protected AdView adView;
	protected SLGame Game;
	RelativeLayout layout ;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
			layout = new RelativeLayout(this);

			// Android requires window features to be requested before content is set, which
			// happens at the end of this method.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					             WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
								 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
						
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			// The ad view is built first because the KenoGame constructor takes it.
			adView = SLAdMob.Init(this, getString(R.string.admob_id));

			Game = new KenoGame(this, adView);
			
			AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
			config.useImmersiveMode = true;				
			config.useWakelock = true;
			config.useAccelerometer = false; 
			config.useGyroscope = false; 
			config.useCompass = false;
			config.hideStatusBar = true;
			
			View viewGame = initializeForView(Game, config);
						
			// The game view is added before the ad view, and RelativeLayout draws later children
			// on top, so the banner overlays the game rather than pushing it aside.
			layout.addView(viewGame);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                                 LayoutParams.WRAP_CONTENT,
                                                 LayoutParams.WRAP_CONTENT);
	
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				
			layout.addView(adView, params);
			
			setContentView(layout);
	}

	public static boolean isTablet(Context context) {
		// Keeps only the size bits of screenLayout, so both LARGE and the higher XLARGE value
		// count as a tablet, while SMALL and NORMAL do not.
		int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Game is checked for null because onResume can be reached without a game having been
		// created.
		if (this.Game != null)
		{
			this.Game.resume();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (Game != null)
		{
			Game.destroy();	
		}
	}
	
	@Override
	public AndroidAudio createAudio(Context context, AndroidApplicationConfiguration config) {
		return new AsynchronousAndroidAudio(context, config);
	}
	
}
