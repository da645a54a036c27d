// Stand-in for the AdMob SDK, under the names the app calls.
// c: the ad loader, c.a its builder. Without an ad unit id a load fails with code 1 (invalid request).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.j;

public class c {
    private final a builder;

    c(a builder) {
        this.builder = builder;
    }

    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.adUnitId == null || builder.adUnitId.isEmpty()) {
                builder.listener.onAdFailedToLoad(1);
            } else {
                builder.loadedListener.onUnifiedNativeAdLoaded(new j("Stand-in ad", "Install"));
            }
        });
    }

    public static class a {
        final String adUnitId;
        j.b loadedListener;
        b listener;

        public a(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public a a(j.b loadedListener) {
            this.loadedListener = loadedListener;
            return this;
        }

        public a a(com.google.android.gms.ads.formats.c options) {
            return this;
        }

        public a a(b listener) {
            this.listener = listener;
            return this;
        }

        public c a() {
            return new c(this);
        }
    }
}
