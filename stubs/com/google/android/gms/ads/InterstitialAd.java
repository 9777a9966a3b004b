// Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad network is reachable here,
// so no ad ever loads unless a test says so; a shown ad is closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private static boolean loadedForTest;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	/** Test hook: makes every instance report a loaded ad (or none). */
	public static void setLoadedForTest(boolean loaded) {
		loadedForTest = loaded;
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return loadedForTest;
	}

	public void show() {
		// Reports closed even when isLoaded is false; the SDK shows nothing then.
		if (listener != null)
			listener.onAdClosed();
	}
}
