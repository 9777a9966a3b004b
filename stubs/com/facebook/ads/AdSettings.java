// Stand-in for the Facebook Audience Network SDK's AdSettings: there is no ad network here, so test devices are ignored.
package com.facebook.ads;

public class AdSettings {
	public static void addTestDevice(String deviceId) {
	}
}
