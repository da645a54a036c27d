// Stand-in for Facebook's ad SDK.
package com.facebook.ads;

public interface NativeAdView {
    enum Type { HEIGHT_300 }
}
