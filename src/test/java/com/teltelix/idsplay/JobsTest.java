/*
 * Robolectric tests that run the screens against the local stub ad server and stub ad SDKs,
 * checking what each action opens, which settings are stored and which lists, ads and messages
 * appear. AdServer.start binds its port only on the first call in the JVM, so one server and its
 * install counts serve all tests, while Robolectric gives each test fresh preferences. start takes
 * a screen through its launch, and next consumes the next intent it recorded.
 */
package com.teltelix.idsplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdScrollView;
import com.teltelix.idsplay.irUtil.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private Application app;

    /**
     * Reports a package name that the test expects the stub server to answer with 404.
     */
    public static class UnknownSplash extends lrSplash {
        @Override
        public String getPackageName() {
            return "com.example.unknown";
        }
    }

    // Runs the app's clock and the real one.
    static void settle(int millis) throws InterruptedException {
        // Works in 50 ms slices and drops the remainder: settle(120) runs two slices, 100 ms of
        // looper time and about 50 ms of real sleep, which gives the server's and Glide's threads
        // time to answer.
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks before every slice, at most 200 times, so it gives up after about 10 s of looper
        // time and 5 s of real sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            settle(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        AdServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private void goOffline() {
        // With no active network, AppUtils.isInternetOn returns false.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private void setAdIds(String value) {
        // Stub ads load for any non-empty id and fail for an empty one.
        for (String key : new String[]{"Ad_Native_id", "FB_Banner_id", "FB_Nattve_id", "FB_Inter_id"}) {
            PrefsHelper.setString(app, key, value);
        }
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start and resume and makes the window visible, so views exist on
        // return.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Started screen's class name without the package prefix, or the data URI of an intent
        // with no component, such as a link; null when nothing was started.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName().replace("com.teltelix.idsplay.", "") : intent.getDataString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void showsApps(RecyclerView list) throws InterruptedException {
        // The apps arrive from the stub server asynchronously, so rows appear only later.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Notes", text(list.getChildAt(0), R.id.app_name));
        assertEquals("Weather", text(list.getChildAt(1), R.id.app_name));
    }

    private lrMainActivity mainWithApps() throws InterruptedException {
        PrefsHelper.setString(app, "Ad_Status", "1");
        lrMainActivity main = start(lrMainActivity.class);
        showsApps(main.findViewById(R.id.gridView1));
        return main;
    }

    @Test
    public void splashStoresServerSettingsThenOpensMain() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        lrSplash splash = Robolectric.buildActivity(lrSplash.class, launch).setup().get();
        // 58 slices of 50 ms: nothing has been started at 2.9 s, so the splash waits at least that
        // long.
        settle(2900);
        assertNull(next(splash));
        waitFor(splash::isFinishing);
        assertEquals("lrMainActivity", next(splash));
        // The key doubles as the assertion message, naming which setting failed.
        String[] keys = {"App_id", "Ad_Banner_id", "Ad_Inter_id", "Ad_Native_id", "FB_Banner_id", "FB_Inter_id", "FB_Nattve_id",
                "StartAppId", "More_Apps", "PrivacyPolicy", "Ad_Status"};
        String[] values = {"admob_app_id-1", "admob_banner-1", "admob_inter-1", "admob_native-1", "fb_banner-1", "fb_inter-1",
                "fb_native-1", "startapp_id-1", "idsplay", "https://example.com/idsplay", "1"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], values[i], PrefsHelper.getString(app, keys[i], null));
        }
    }

    @Test
    public void splashOpensMainWithNothingStoredWhenPackageUnknownToServerOrOffline() throws Exception {
        UnknownSplash unknown = start(UnknownSplash.class);
        // Despite the 404 answers, the splash still opens main and stores nothing.
        waitFor(unknown::isFinishing);
        assertEquals("lrMainActivity", next(unknown));
        assertNull(PrefsHelper.getString(unknown, "App_id", null));

        goOffline();
        // left is destroyed right after setup and must never start main; the offline splash opens
        // main without any server answer.
        lrSplash splash = start(lrSplash.class), left = Robolectric.buildActivity(lrSplash.class).setup().destroy().get();
        settle(3000);
        assertEquals("lrMainActivity", next(splash));
        assertNull(next(left));
    }

    @Test
    public void mainListsPromotedAppsWithTheirIcons() throws Exception {
        // The first app_icon in the tree gets its drawable once Glide fetches the image.
        ImageView icon = mainWithApps().findViewById(R.id.app_icon);
        waitFor(() -> icon.getDrawable() != null);
    }

    @Test
    public void tapOnPromotedAppOpensItsStorePageOrElseTheWebOne() throws Exception {
        lrMainActivity main = mainWithApps();
        RecyclerView list = main.findViewById(R.id.gridView1);
        list.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.weather", next(main));

        String web = "http://play.google.com/store/apps/details?id=com.example.notes";
        // With activity checks on, startActivity throws ActivityNotFoundException for an intent
        // nothing resolves. Only the web URL is registered, so the market intent for Notes fails
        // and the app must fall back to the web page.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        list.getChildAt(0).performClick();
        assertEquals(web, next(main));
    }

    @Test
    public void mainLoadsBannerAndNativeAdsWithTheStoredIds() {
        setAdIds("id");
        lrMainActivity main = start(lrMainActivity.class);
        // The stub AdView is the container's first child, holding the "Ad" placeholder.
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.adViewContainer)).getChildAt(0);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
        assertTrue(((ViewGroup) main.findViewById(R.id.hscrollContainer)).getChildAt(0) instanceof NativeAdScrollView);
    }

    @Test
    public void nextOpensSecondAfterTheInterstitialOrAtOnce() {
        setAdIds("id");
        lrMainActivity main = start(lrMainActivity.class);
        main.findViewById(R.id.nextBtn).performClick();
        assertEquals("lrSecondActivity", next(main));

        goOffline();
        lrMainActivity offline = start(lrMainActivity.class);
        offline.findViewById(R.id.nextBtn).performClick();
        assertEquals("lrSecondActivity", next(offline));
    }

    @Test
    public void mainAsksForStoragePermission() {
        lrMainActivity main = start(lrMainActivity.class);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void backOnMainOpensExitScreenWithItsAppsAndChoices() throws Exception {
        lrMainActivity main = mainWithApps();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        lrBackkctivity exit = Robolectric.buildActivity(lrBackkctivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The exit screen reads AppItem's shared static list, so it shows the apps main loaded.
        showsApps(exit.findViewById(R.id.exitGrid));
        exit.findViewById(R.id.exitBtn).performClick();
        assertTrue(exit.isFinishing());
        exit.findViewById(R.id.backBtn).performClick();
        assertEquals("lrMainActivity", next(exit));
    }

    @Test
    public void secondCountsTheInstallOnce() throws Exception {
        start(lrSecondActivity.class);
        // Waits for the first install count answer logged under "Response : "; the second launch
        // then gets 1 s and must log nothing more.
        waitFor(() -> !ShadowLog.getLogsForTag("Response : ").isEmpty());
        start(lrSecondActivity.class);
        settle(1000);
        assertEquals(1, ShadowLog.getLogsForTag("Response : ").size());
    }

    @Test
    public void secondShowsNativeAdOrToastsItsFailure() {
        setAdIds("id");
        View adView = ((ViewGroup) start(lrSecondActivity.class).findViewById(R.id.fl_adplaceholder)).getChildAt(0);
        assertEquals("Stand-in ad", text(adView, R.id.ad_headline));
        assertEquals(View.INVISIBLE, adView.findViewById(R.id.ad_body).getVisibility());

        // An empty id makes the stub AdLoader fail with code 1, reported in a toast.
        setAdIds("");
        start(lrSecondActivity.class);
        assertEquals("Failed to load native ad: 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondShowsServerBannerThatOpensItsApp() throws Exception {
        lrSecondActivity second = start(lrSecondActivity.class);
        ImageView banner = second.findViewById(R.id.imgserver);
        waitFor(() -> banner.getDrawable() != null);
        banner.performClick();
        assertEquals("market://details?id=com.example.notes", next(second));
    }

    @Test
    public void secondOpensRateMoreAppsAndPrivacyPages() {
        PrefsHelper.setString(app, "More_Apps", "D");
        PrefsHelper.setString(app, "PrivacyPolicy", "https://p.example");
        lrSecondActivity second = start(lrSecondActivity.class);
        second.findViewById(R.id.li_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.teltelix.idsplay", next(second));
        second.findViewById(R.id.li_more).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=D", next(second));
        second.findViewById(R.id.li_privacy).performClick();
        assertEquals("https://p.example", next(second));
    }

    @Test
    public void startShowsInterstitialThenOpensFirstOrOpensItAtOnceOffline() throws Exception {
        setAdIds("id");
        lrSecondActivity second = start(lrSecondActivity.class);
        second.findViewById(R.id.li_start).performClick();
        // The stub interstitial loads from a posted task, so nothing has started at the click;
        // settling runs it, the ad is dismissed at once and first opens.
        assertNull(next(second));
        settle(100);
        assertEquals("lrFirstActivity", next(second));

        goOffline();
        // next already consumed the earlier intent, so this sees only the offline click, which
        // opens first at once.
        second.findViewById(R.id.li_start).performClick();
        assertEquals("lrFirstActivity", next(second));
    }

    @Test
    public void backOnSecondOpensMain() {
        lrSecondActivity second = start(lrSecondActivity.class);
        second.onBackPressed();
        assertEquals("lrMainActivity", next(second));
        assertTrue(second.isFinishing());
    }

    @Test
    public void firstShowsItsOwnLayout() {
        // The cast proves lr_first's root view is a TextView.
        assertEquals("idsplay", ((TextView) shadowOf(start(lrFirstActivity.class)).getContentView()).getText().toString());
    }
}
