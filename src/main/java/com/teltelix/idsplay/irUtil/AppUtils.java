/*
 * Holds app-wide helpers: a lazily made single instance, a connectivity check and a Facebook
 * interstitial flow. loadintertialads builds an interstitial for the placement id stored under
 * FB_Inter_id and shows it as soon as it loads. It runs the caller's callback after the ad is
 * dismissed or fails, so the caller's next step waits for the ad.
 */
package com.teltelix.idsplay.irUtil;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AppUtils {
    private static AppUtils instance;

    public interface InterstitialCallback {
        void callbackCall();
    }

    public static AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    public static boolean isInternetOn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // False when there is no active network; connected means a link is up, not that a server
        // answers.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void loadintertialads(Activity activity, final InterstitialCallback callback) {
        // With the key unset the placement id is null.
        final InterstitialAd interstitialAd = new InterstitialAd(activity, PrefsHelper.getString(activity, "FB_Inter_id", null));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The ad is released before control passes to the callback.
                interstitialAd.destroy();
                callback.callbackCall();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                interstitialAd.destroy();
                callback.callbackCall();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
}
