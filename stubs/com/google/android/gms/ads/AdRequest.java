// Stand-in for the Google Mobile Ads SDK's AdRequest: carries nothing, as no ad is ever fetched.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
