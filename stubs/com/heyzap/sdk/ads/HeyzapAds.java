// Stand-in for the Heyzap SDK's HeyzapAds: there is no ad network here, so start does nothing.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {
	public static void start(String publisherId, Activity activity) {
	}

	public interface OnStatusListener {
		void onShow(String tag);

		void onClick(String tag);

		void onHide(String tag);

		void onFailedToShow(String tag);

		void onFailedToFetch(String tag);

		void onAvailable(String tag);

		void onAudioStarted();

		void onAudioFinished();
	}
}
