/*
 * Stand-in for the ad service's banner view (not served on Maven Central). A plain View that keeps
 * its ad unit id and size and logs each load request; it shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/**
	 * The request is never read, while the real view loads an ad with it.
	 */
	public void loadAd(AdRequest request) {
		Log.d("AdView", "load request for " + adUnitId + " (" + adSize + ")");
	}
}
