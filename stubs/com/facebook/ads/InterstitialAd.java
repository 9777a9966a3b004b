// Stand-in for the Facebook Audience Network SDK's InterstitialAd: no ad network is reachable here,
// so no ad ever loads unless a test says so; a shown ad is dismissed at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	private static boolean loadedForTest;
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	/** Test hook: makes every instance report a loaded ad (or none). */
	public static void setLoadedForTest(boolean loaded) {
		loadedForTest = loaded;
	}

	public void loadAd() {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public boolean isAdLoaded() {
		return loadedForTest;
	}

	public void show() {
		if (listener != null) {
			listener.onInterstitialDisplayed(this);
			listener.onInterstitialDismissed(this);
		}
	}
}
