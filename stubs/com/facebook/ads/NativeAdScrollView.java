// Stand-in for the Facebook Audience Network SDK.
// One placeholder per ad of its manager, side by side.
package com.facebook.ads;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class NativeAdScrollView extends HorizontalScrollView {

    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < manager.count; i++) {
            row.addView(Placeholder.make(context), 300, 300);
        }
        addView(row);
    }
}
