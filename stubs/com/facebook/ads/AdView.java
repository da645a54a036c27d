// Stand-in for Facebook's ad SDK.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    /**
     * Ignores adSize, by which the real SDK sizes the banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void destroy() {
    }

    public void loadAd() {
        Placeholder.post(() -> {
            if (Placeholder.isValid(placementId)) {
                addView(Placeholder.make(getContext()), LayoutParams.MATCH_PARENT, 150);
            }
        });
    }
}
