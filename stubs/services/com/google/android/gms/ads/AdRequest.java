/*
 * Stand-in for the ad service's load request (not served on Maven Central): built empty by its Builder.
 */
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			// Only build(); the real Builder also takes options such as keywords.
			return new AdRequest();
		}
	}
}
