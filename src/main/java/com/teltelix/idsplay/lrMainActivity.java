/*
 * Runs the main screen: a horizontal row of promoted apps fetched from the ad server, a banner, a
 * scrolling strip of native ads, and a next button that leads to lrSecondActivity. onCreate reads
 * ad IDs and the Ad_Status flag from preferences that lrSplash saved earlier. When online, it
 * starts the app-list request and loads the banner, native and interstitial ads. The interstitial
 * and the next button share navigation: a loaded interstitial is shown first and its dismissal
 * starts lrSecondActivity, otherwise the button starts it directly.
 */
package com.teltelix.idsplay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.teltelix.idsplay.irUtil.AppItem;
import com.teltelix.idsplay.irUtil.AppUtils;
import com.teltelix.idsplay.irUtil.DeviceUtil;
import com.teltelix.idsplay.irUtil.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import cz.msebera.android.httpclient.Header;

public class lrMainActivity extends BaseActivity {

    RecyclerView gridView;
    Button nextButton;
    /**
     * Holds promoted apps in response order; the adapter and the click handler both index into it,
     * so a click at position n opens the nth app.
     */
    ArrayList<AppItem> appList = new ArrayList<>();
    /**
     * Read from preferences in onCreate; each is null if nothing was stored under its key.
     */
    String adStatus, nativeAdId, fbNativeAdId, fbInterstitialAdId;
    private AdView bannerAdView;
    /**
     * Stays null when the device was offline in onCreate, which is why the next-button handler
     * checks for null before use.
     */
    private InterstitialAd interstitialAd;
    private NativeAdsManager nativeAdsManager;
    private NativeAdScrollView nativeAdScrollView;

    /**
     * Requests the promoted-app list with request_for=trads and this package name. The JSON reply
     * is read as an object keyed "0", "1", and so on; for a reply with keys "0" and "1" the loop
     * builds two AppItem entries. A missing key or field throws JSONException, which is printed
     * and skips only that index.
     */
    public void FullDetails() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("request_for", "trads");
        params.put("app_package", getPackageName());

        client.get("http://adserver.example/api.php?", params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // On a failed request the user sees a Failed toast and the row stays empty.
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
                        AppItem appItem = new AppItem();
                        appItem.setApp_name(object.getJSONObject(String.valueOf(i)).getString("tapp_name"));
                        appItem.setPackage_name(object.getJSONObject(String.valueOf(i)).getString("tapp_package"));
                        appItem.setApp_icon(object.getJSONObject(String.valueOf(i)).getString("tapp_icon"));

                        appList.add(appItem);
                        // Publishes the list built so far through AppItem's static setter after
                        // each added entry.
                        AppItem.setArrAdDataExit(appList);

                        // The view, adapter and click listener are set up inside the loop, once
                        // per parsed entry, each time over the full list built so far.
                        gridView = findViewById(R.id.gridView1);
                        gridView.setHasFixedSize(true);
                        gridView.setLayoutFrozen(true);
                        gridView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                        AppListAdapter adapter = new AppListAdapter(getApplicationContext(), appList);
                        gridView.setAdapter(adapter);

                        ItemClickSupport.addTo(gridView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                            @Override
                            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                                // The position comes from an adapter built on appList, so it
                                // indexes the same list.
                                openAppStore(appList.get(position).getApp_name(), appList.get(position).getPackage_name());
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
    public void onBackPressed() {
        // Back leaves for lrBackkctivity, and openBackActivity finishes this screen.
        openBackActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lr_main);
        getSupportActionBar().hide();

        // Runs the inherited permission check only when DeviceUtil reports Marshmallow.
        if (DeviceUtil.isMarshmallow()) {
            checkPermissionAndThenLoad();
        }

        // These keys match those lrSplash writes, including the FB_Nattve_id spelling.
        nativeAdId = PrefsHelper.getString(lrMainActivity.this, "Ad_Native_id", null);
        fbNativeAdId = PrefsHelper.getString(lrMainActivity.this, "FB_Nattve_id", null);
        fbInterstitialAdId = PrefsHelper.getString(lrMainActivity.this, "FB_Inter_id", null);

        // The stored Ad_Native_id value is passed to StartAppSDK.init as its ID.
        StartAppSDK.init(lrMainActivity.this, nativeAdId, false);
        nextButton = findViewById(R.id.nextBtn);

        adStatus = PrefsHelper.getString(lrMainActivity.this, "Ad_Status", null);

        // The app list is fetched only when online and the server-supplied status equals "1";
        // putting the constant first keeps a null status from throwing.
        if (AppUtils.isInternetOn(getApplicationContext()) && "1".equals(adStatus)) {
            FullDetails();
        }

        if (AppUtils.isInternetOn(getApplicationContext()))

        {
            String fbBannerId = PrefsHelper.getString(lrMainActivity.this, "FB_Banner_id", "");

            RelativeLayout adContainer = findViewById(R.id.adViewContainer);
            bannerAdView = new AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_50);
            adContainer.addView(bannerAdView);
            bannerAdView.loadAd();

            //Native Ad
            nativeAdsManager = new NativeAdsManager(lrMainActivity.this, fbNativeAdId, 5);
            // Requests up to 5 native ads; once they load they are shown in a NativeAdScrollView
            // added to hscrollContainer. Load errors are ignored, leaving the container empty.
            nativeAdsManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    nativeAdScrollView = new NativeAdScrollView(lrMainActivity.this, nativeAdsManager, NativeAdView.Type.HEIGHT_300);
                    LinearLayout nativeAdContainer = findViewById(R.id.hscrollContainer);
                    // Add the ad view to the activity layout
                    nativeAdContainer.addView(nativeAdScrollView);
                }

                @Override
                public void onAdError(AdError adError) {

                }
            });


            nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);

            interstitialAd = new InterstitialAd(this, fbInterstitialAdId);

            try {
                // No screen starts when the ad is shown; navigation happens only when it is
                // dismissed.
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback

                        Intent intent = new Intent(getApplicationContext(), lrSecondActivity.class);
                        startActivity(intent);

                        // Reloads right after dismissal so a later tap on the button can show an
                        // ad again.
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback

                    }
                });

                // Any exception while setting up or loading the interstitial is swallowed; the
                // button then navigates directly unless an ad reports loaded.
                interstitialAd.loadAd();
            } catch (Exception ex) {

            }

        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAdLoaded keeps an unfinished load from being shown; offline starts leave
                // interstitialAd null and go straight to lrSecondActivity.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                    interstitialAd.show();

                } else {

                    Intent i = new Intent(getApplicationContext(), lrSecondActivity.class);
                    startActivity(i);
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        // All three ad objects are created together in the online branch of onCreate, so a
        // non-null banner means the native manager and interstitial exist too. Clearing the
        // listener stops onAdsLoaded from touching this activity's views after destruction.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            nativeAdsManager.setListener(null);
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void openBackActivity() {
        Intent intent = new Intent(getApplicationContext(), lrBackkctivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Opens the store app's page through the market: scheme. When no installed app handles that
     * scheme, ActivityNotFoundException triggers the web page fallback with the same package ID.
     */
    private void openAppStore(String app_name, String app_link) {

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + app_link)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id=" + app_link)));
        }
    }

}
