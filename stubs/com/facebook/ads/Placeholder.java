// Stand-in for Facebook's ad SDK.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

class Placeholder {
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    static boolean isValid(String placementId) {
        return placementId != null && !placementId.isEmpty();
    }

    static TextView make(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(255, 193, 7));
        return view;
    }
}
