/*
 * Shows, hides and refreshes one banner AdView, built hidden by Init and then passed to the
 * constructor. Visibility changes and ad loads are posted to the activity's UI thread.
 * updateBanner runs on each game update step and requests a fresh ad only after a long run of
 * calls, and only while the banner is shown.
 */
package com.beldezo.keno.FrameWork;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SLAdMob {
    protected SLGame 		Game=null;
    protected AdView		adView = null;
    private 	  int 		GetBan=0;

    public SLAdMob(SLGame Game,AdView adView)
    {
        this.Game    = Game;
        this.adView  = adView;
    }

    public void ShowBanner()
    {
        if(adView.getVisibility()==View.VISIBLE)
            return;

        Game.Activity.runOnUiThread(() -> adView.setVisibility(View.VISIBLE));
    }

    public void HideBanner()
    {
        if(adView.getVisibility()==View.GONE)
            return;
        Game.Activity.runOnUiThread(() -> adView.setVisibility(View.GONE));
    }

    public void updateBanner()
    {
        // The check uses the count from before the increment, so it first passes when GetBan was
        // 2001. That gives one request for every 2002 calls, after which the count restarts at 0.
        if(GetBan++>2000) {
            GetBan=0;
            Game.Activity.runOnUiThread(() -> {
                GetBanner();
                Log.d("RVG","updateBanner");
            });
        }
    }

    /**
     * A hidden banner gets no request, so ShowBanner alone loads nothing; an ad is requested the
     * next time GetBanner runs while the banner is visible.
     */
    public void GetBanner() {
        if(adView.getVisibility()==View.VISIBLE) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }
    public static AdView Init(Activity activity,String AdID)
    {
        AdView adView;

        adView = new AdView(activity);
        adView.setAdUnitId(AdID);
        adView.setAdSize(AdSize.BANNER);
        // Starts hidden; ShowBanner makes it visible.
        adView.setVisibility(View.GONE);

        return adView;
    }
}
