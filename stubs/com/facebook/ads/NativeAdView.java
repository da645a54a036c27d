// Stand-in for the Facebook Audience Network SDK.
package com.facebook.ads;

public interface NativeAdView {
    enum Type { HEIGHT_300 }
}
