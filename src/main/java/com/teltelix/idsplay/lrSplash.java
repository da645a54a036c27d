/*
 * Shows a splash screen for splashDelay milliseconds. Then, when online, it fetches this app's ad
 * and link settings from the server and saves them to preferences for lrMainActivity and
 * lrSecondActivity to read. It always ends by starting lrMainActivity and finishing itself:
 * directly when offline, after the save on success, and without saving on failure, which leaves
 * any earlier stored values in place.
 */
package com.teltelix.idsplay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.teltelix.idsplay.irUtil.AppUtils;
import com.teltelix.idsplay.irUtil.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import cz.msebera.android.httpclient.Header;

public class lrSplash extends AppCompatActivity {
    /**
     * Delay in milliseconds before the connectivity check runs.
     */
    private static int splashDelay = 3000; //3000 ms will delay for 3 s
    /**
     * Created on the main thread, so the posted runnable runs there; kept as a field so onDestroy
     * can cancel it.
     */
    private final Handler handler = new Handler();

    /**
     * Requests request_for=details for this package. Every entry of the reply, keyed "0", "1", and
     * so on, writes the same preference keys, so the last entry read wins. All fields are read
     * before any write, so an entry missing one throws JSONException and writes nothing.
     */
    public void getappdetails() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("request_for", "details");
        params.put("app_package", getPackageName());

        client.get("http://adserver.example/api.php?", params, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                // A failed request still moves on, using whatever settings are already stored.
                onSuccessAct();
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
                        String admobAppid = object.getJSONObject(String.valueOf(i)).getString("admob_app_id");
                        String admobBanner = object.getJSONObject(String.valueOf(i)).getString("admob_banner");
                        String admobInter = object.getJSONObject(String.valueOf(i)).getString("admob_inter");
                        String admobNative = object.getJSONObject(String.valueOf(i)).getString("admob_native");

                        String fbBanner = object.getJSONObject(String.valueOf(i)).getString("fb_banner");
                        String fbInter = object.getJSONObject(String.valueOf(i)).getString("fb_inter");
                        String fbNative = object.getJSONObject(String.valueOf(i)).getString("fb_native");
                        String startAppID = object.getJSONObject(String.valueOf(i)).getString("startapp_id");
                        String moreApps = object.getJSONObject(String.valueOf(i)).getString("more_apps");
                        String privacyPolicy = object.getJSONObject(String.valueOf(i)).getString("privacy_policy");
                        String status = object.getJSONObject(String.valueOf(i)).getString("status");


                        PrefsHelper.setString(lrSplash.this, "App_id", admobAppid);
                        PrefsHelper.setString(lrSplash.this, "Ad_Banner_id", admobBanner);
                        PrefsHelper.setString(lrSplash.this, "Ad_Inter_id", admobInter);
                        PrefsHelper.setString(lrSplash.this, "Ad_Native_id", admobNative);

                        PrefsHelper.setString(lrSplash.this, "FB_Banner_id", fbBanner);
                        PrefsHelper.setString(lrSplash.this, "FB_Inter_id", fbInter);
                        PrefsHelper.setString(lrSplash.this, "FB_Nattve_id", fbNative);
                        PrefsHelper.setString(lrSplash.this, "StartAppId", startAppID);
                        PrefsHelper.setString(lrSplash.this, "More_Apps", moreApps);
                        PrefsHelper.setString(lrSplash.this, "PrivacyPolicy", privacyPolicy);
                        PrefsHelper.setString(lrSplash.this, "Ad_Status", status);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Runs after the loop even when every entry failed to parse.
                onSuccessAct();

            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the screen on while the splash waits.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        setContentView(R.layout.icactivity_splash_screen);
        getSupportActionBar().hide();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppUtils.isInternetOn(lrSplash.this)) {
                    getappdetails();
                } else {
                    onSuccessAct();
                }

            }
        }, splashDelay);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending delayed runnable, so a splash closed early does not start
        // lrMainActivity later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Finishes the splash after starting lrMainActivity, so it is not left on the back stack.
     */
    public void onSuccessAct() {
        Intent i = new Intent(lrSplash.this, lrMainActivity.class);
        startActivity(i);
        finish();
    }
}
