/*
 * Sends events to Firebase Analytics from the game's activity, logging "Start_Application" as soon
 * as it is built. Each event carries one int parameter, "VALUE", which is 0 unless given; Close
 * does nothing.
 */
package com.beldezo.keno.FrameWork;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class SLGoogleAnalytics {

    private final FirebaseAnalytics mFirebaseAnalytics;
    //-------------------------------------------------------------------------------
    public SLGoogleAnalytics(SLGame Game)
    {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(Game.Activity);

        Send("Start_Application");

    }
    //-------------------------------------------------------------------------------
    public void	Send(String Text)
    {
       Send(Text,0);
    }
    //-------------------------------------------------------------------------------
    public void	Send(String Text, int i)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("VALUE", i);
        // Text is used as the event name itself, so it must meet Firebase's naming rules for
        // events.
        mFirebaseAnalytics.logEvent(Text, bundle);
   }
    //-------------------------------------------------------------------------------
    public void Close()
    {
    }
}
