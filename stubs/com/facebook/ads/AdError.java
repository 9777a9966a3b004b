// Stand-in for the Facebook Audience Network SDK's AdError: only used as a listener argument.
package com.facebook.ads;

public class AdError {
}
