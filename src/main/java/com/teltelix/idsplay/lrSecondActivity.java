/*
 * Runs the hub screen reached from lrMainActivity, with start, rate, more-apps and privacy
 * entries, a server-supplied promo image and a native ad. onCreate reads the privacy URL,
 * developer ID and native ad unit ID that lrSplash stored. It reports a first-launch install count
 * once, then loads the native ad and, when online, the promo image. The native ad goes from
 * loadNativeAd through populateNativeAdView and is kept in nativeAd, so it can be destroyed when
 * replaced or when the activity ends. Back returns to lrMainActivity.
 */
package com.teltelix.idsplay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.teltelix.idsplay.irUtil.AppUtils;
import com.teltelix.idsplay.irUtil.PrefsHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.loopj.android.http.AsyncHttpClient;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import com.loopj.android.http.RequestParams;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.util.EntityUtils;
import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

public class lrSecondActivity extends AppCompatActivity {
    /**
     * Filled from preferences in onCreate; any of them is null if lrSplash never stored it.
     */
    String moreAppsUrl, privacyPolicyUrl, nativeAdUnitId;
    LinearLayout startLayout, rateLayout, moreAppsLayout, privacyLayout;
    ImageView serverImage;
    /**
     * The native ad now on screen, or null before the first load; this activity destroys it on
     * replacement and in onDestroy.
     */
    private UnifiedNativeAd nativeAd;

    /**
     * Blocking POST of this package name as form field packagename. It has to run off the main
     * thread, which InstallCountTask provides, because Android refuses network calls on the main
     * thread. The response body is only logged, and an IOException ends the call silently.
     */
    private void sendInstallCount() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postMethod = new HttpPost(
                "http://adserver.example/reward_data/appinstall_count.php");
        try {
            List params = new ArrayList<>();
            params.add(new BasicNameValuePair("packagename", getPackageName()));

            postMethod.setEntity(
                    new UrlEncodedFormEntity(params));

            Log.i("Response : ", "" + EntityUtils.toString(httpClient.execute(postMethod).getEntity()));
        } catch (IOException e) {
        }
    }

    /**
     * Returns the stored flag and sets it on the first call. The first launch returns false and
     * stores true, and every later call returns true. The flag is written before the count is
     * sent, so the count is attempted at most once while this preference survives.
     */
    private boolean wasInstallRecorded() {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        boolean wasInstalled = prefs.getBoolean("install_pref_infius", false);
        if (!wasInstalled) {
            prefs.edit().putBoolean("install_pref_infius", true).apply();
        }
        return wasInstalled;
    }

    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, nativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Replace the previously shown native ad with the new one.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                // Kept so the next load or onDestroy can release it.
                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                populateNativeAdView(unifiedNativeAd, adView);
                // Clearing the placeholder first keeps exactly one ad view in it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });
        // Default video options, attached so the native ad options carry a video configuration.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                // A failure shows the numeric error code in a short toast; the placeholder keeps
                // whatever it showed before.
                Toast.makeText(lrSecondActivity.this, "Failed to load native ad: " + errorCode, Toast.LENGTH_SHORT).show();
            }
        };

        builder.withAdListener(adListener);

        builder.build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // Back starts lrMainActivity and finishes this screen instead of returning to the previous
        // one.
        goToMainActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_appmainpage);
        getSupportActionBar().hide();

        privacyPolicyUrl = PrefsHelper.getString(lrSecondActivity.this, "PrivacyPolicy", null);
        moreAppsUrl = PrefsHelper.getString(lrSecondActivity.this, "More_Apps", null);
        nativeAdUnitId = PrefsHelper.getString(lrSecondActivity.this, "Ad_Native_id", null);

        rateLayout = findViewById(R.id.li_rate);
        moreAppsLayout = findViewById(R.id.li_more);
        startLayout = findViewById(R.id.li_start);
        privacyLayout = findViewById(R.id.li_privacy);
        serverImage = findViewById(R.id.imgserver);

        // wasInstallRecorded also sets the flag, so this branch runs on the first launch only.
        if (!wasInstallRecorded()) {
            new InstallCountTask().execute();
        }

        // Unlike the promo image, the native ad load is not gated on the connection check.
        loadNativeAd();

        if (AppUtils.isInternetOn(getApplicationContext())) {
            onServerImgLoad();
        }

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPackageName = getPackageName(); // package name of the app
                // Opens the web store page for this app's own package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });

        moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // moreAppsUrl holds a developer ID that is appended to the store developer URL,
                // not a full URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + moreAppsUrl)));
            }
        });

        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When online, navigation waits for the interstitial callback from AppUtils; when
                // offline, lrFirstActivity starts at once.
                if (AppUtils.isInternetOn(lrSecondActivity.this)) {


                    AppUtils.getInstance().loadintertialads(lrSecondActivity.this, new AppUtils.InterstitialCallback() {
                        @Override
                        public void callbackCall() {
                            // Runs when AppUtils invokes the callback, which is the only path to
                            // lrFirstActivity in the online case.
                            Intent i = new Intent(lrSecondActivity.this, lrFirstActivity.class);
                            startActivity(i);
                        }
                    });

                } else {
                    Intent i = new Intent(lrSecondActivity.this, lrFirstActivity.class);
                    startActivity(i);
                }

            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the stored privacy policy URL in whatever app handles ACTION_VIEW for it.
                Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(privacyPolicyUrl));
                startActivity(i);
            }
        });

    }

    /**
     * Fetches promo entries for this package; the reply is an object keyed "0", "1", and so on,
     * like the other server calls. Each entry loads its ad_image into the same serverImage and
     * replaces its click listener, so with several entries the last one read is what remains. A
     * JSONException skips only that entry.
     */
    public void onServerImgLoad() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("app_package", getPackageName());

        client.get("http://adserver.example/nativeapi.php?", params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onStart() {
                super.onStart();
            }


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                Log.e("Response", object.toString());
                for (int i = 0; i < object.length(); i++) {
                    try {
                        String serveimg = object.getJSONObject(String.valueOf(i)).getString("ad_image");
                        // Declared final so the click listener can capture it.
                        final String link = object.getJSONObject(String.valueOf(i)).getString("ad_link");

                        com.bumptech.glide.Glide.with(getApplicationContext()).load(serveimg).into(serverImage);
                        serverImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                // ad_link is used as a package ID in a market: details link.
                                i.setData(Uri.parse("market://details?id=" + link));
                                startActivity(i);

                            }

                        });


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the native ad still on screen; it is null when none ever loaded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    private void goToMainActivity() {
        Intent intent = new Intent(getApplicationContext(), lrMainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Registers each asset view with the ad view, then fills it from the ad. Optional assets the
     * ad lacks are hidden: body, call to action, price, store, stars and advertiser become
     * INVISIBLE and keep their space, while a missing icon becomes GONE and frees its space. The
     * headline is set without a null check.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Hide the optional assets that this ad does not provide.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            // The rating Double is narrowed to float for RatingBar.
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bind the populated view to this native ad.
        adView.setNativeAd(nativeAd);

        // Video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Callbacks are registered only for ads with video, and the end callback only defers to
        // the base class.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Runs sendInstallCount on a background thread; the pre and post hooks only call super, so
     * nothing updates the UI afterwards.
     */
    private class InstallCountTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            sendInstallCount();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
