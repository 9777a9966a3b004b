// Stand-in for the Facebook Audience Network SDK's Ad type: only used as the listener argument.
package com.facebook.ads;

public interface Ad {
}
