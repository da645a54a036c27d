// Stand-in for Facebook's ad SDK.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    private final String placementId;
    final int count;
    private Listener listener;

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    public NativeAdsManager(Context context, String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The flag is ignored and any non-empty id succeeds without a request.
     */
    public void loadAds(NativeAdBase.MediaCacheFlag flag) {
        Placeholder.post(() -> {
            if (Placeholder.isValid(placementId)) {
                listener.onAdsLoaded();
            } else {
                listener.onAdError(new AdError());
            }
        });
    }
}
