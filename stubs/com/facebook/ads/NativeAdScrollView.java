// Stand-in for Facebook's ad SDK.
package com.facebook.ads;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class NativeAdScrollView extends HorizontalScrollView {

    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        // Shows count placeholders, not the manager's loaded ads.
        for (int i = 0; i < manager.count; i++) {
            row.addView(Placeholder.make(context), 300, 300);
        }
        addView(row);
    }
}
