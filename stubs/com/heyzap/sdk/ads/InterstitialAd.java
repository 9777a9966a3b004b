// Stand-in for the Heyzap SDK's InterstitialAd: no ad is ever available unless a test says so;
// a displayed ad is hidden at once through the registered listener.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class InterstitialAd {
	private static boolean availableForTest;
	private static HeyzapAds.OnStatusListener listener;

	/** Test hook: makes an interstitial available (or not). */
	public static void setAvailableForTest(boolean available) {
		availableForTest = available;
	}

	public static boolean isAvailable() {
		return availableForTest;
	}

	public static void display(Activity activity, String tag) {
		if (listener != null) {
			listener.onShow(tag);
			listener.onHide(tag);
		}
	}

	public static void setOnStatusListener(HeyzapAds.OnStatusListener l) {
		listener = l;
	}
}
