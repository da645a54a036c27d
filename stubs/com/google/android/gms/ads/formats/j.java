// Stand-in for the AdMob SDK, under the names the app calls.
// j: a native ad with a headline and a call to action only; j.b its listener, j.a an image.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.n;

public class j {
    private final String headline, callToAction;
    private final n videoController = new n();

    public j(String headline, String callToAction) {
        this.headline = headline;
        this.callToAction = callToAction;
    }

    public interface b {
        void onUnifiedNativeAdLoaded(j unifiedNativeAd);
    }

    public abstract static class a {
        public abstract Drawable a();
    }

    public void a() {
    }

    public String b() {
        return null;
    }

    public String c() {
        return null;
    }

    public String d() {
        return callToAction;
    }

    public String e() {
        return headline;
    }

    public a f() {
        return null;
    }

    public String h() {
        return null;
    }

    public Double i() {
        return null;
    }

    public String j() {
        return null;
    }

    public n k() {
        return videoController;
    }
}
