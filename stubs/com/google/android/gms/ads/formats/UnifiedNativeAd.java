// Stand-in for the AdMob SDK: a native ad with a headline and a call to action only.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/**
 * Keeps only the headline and call to action; other getters return null and destroy does nothing,
 * unlike AdMob.
 */
public class UnifiedNativeAd {
    private final String headline, callToAction;
    private final VideoController videoController = new VideoController();

    public UnifiedNativeAd(String headline, String callToAction) {
        this.headline = headline;
        this.callToAction = callToAction;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public void destroy() {
    }

    public String getAdvertiser() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
