/*
 * Stand-in for the analytics service (not served on Maven Central): logEvent writes the event and
 * its values to Logcat instead of sending them.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
	private static FirebaseAnalytics instance;

	private FirebaseAnalytics() {
	}

	/**
	 * The context is unused here, unlike the real service.
	 */
	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new FirebaseAnalytics();
		return instance;
	}

	public void logEvent(String name, Bundle params) {
		StringBuilder values = new StringBuilder();
		if (params != null)
			for (String key : params.keySet())
				values.append(' ').append(key).append('=').append(params.get(key));
		Log.i("FirebaseAnalytics", "event " + name + values);
	}
}
