/*
 * Drives the ByteDance ad path of HippoAdSdk under Robolectric. Each test configures the SDK with
 * TestSupport.adConfig, sets the shared events listener, and loads and shows ads. It then compares
 * the exact sequence of listener events and what TestSupport logged for the ad requests.
 * TestSupport.idle runs pending work between steps, so each assertion sees the state after
 * callbacks have fired. Banner, native express and splash views are checked in the activity's
 * window; setUp clears BaseAds statics by reflection and builds a new activity so views from
 * earlier tests are not reused.
 */
package com.sydedex.ads.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.elvotix.jrtt.TestSupport;
import com.sydedex.ads.api.ConstantConfig;
import com.sydedex.ads.api.HippoAdSdk;
import com.sydedex.ads.bean.BannerPosition;
import com.sydedex.ads.platform.base.BaseAds;
import com.sydedex.ads.style.NativeExpressStyle;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteDanceAdsTest {

    /**
     * Collects callbacks as strings of the form event:adUnitId:adType, with one more field after
     * closed and error.
     */
    private final TestSupport.AdsEvents events = new TestSupport.AdsEvents();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // BaseAds keeps its containers in statics on the first activity's window: start each test without them.
        for (String name : new String[] {"mViewGroup", "mRootView", "mExpressViewGroup", "mExpressViewMap", "mSplashViewGroup", "mSplashView"}) {
            Field field = BaseAds.class.getDeclaredField(name);
            field.setAccessible(true);
            // Static fields take null as the target object.
            field.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the SDK with one ByteDance ad "hippo" of adType on the given code id. */
    private void start(String adType, String codeId) throws Exception {
        TestSupport.initSdk(activity, TestSupport.adConfig("bytedance", "hippo", adType, "bytedance", codeId), null);
        HippoAdSdk.setAdsListener(events);
    }

    /** The view added last to the activity's window. */
    private View lastChild() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The last child is the newest container added to the decor view, such as the banner root
        // or the native express card.
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void rewardVideoPlaysThroughAndReloadsAndCarriesTransCodeWhenVerified() throws Exception {
        start("rewardVideo", "9101");
        // Nothing is loaded before the first load call.
        assertFalse(HippoAdSdk.isLoaded("hippo"));
        HippoAdSdk.loadRewardVideoAds("hippo");
        TestSupport.idle();
        assertTrue(HippoAdSdk.isLoaded("hippo"));
        HippoAdSdk.showRewardVideoAds("hippo", activity);
        TestSupport.idle();
        // After the close the ad loads again without any call from the test, which is why loaded
        // appears twice and isLoaded stays true.
        assertEquals(Arrays.asList("loaded:hippo:rewardVideo", "shown:hippo:rewardVideo", "complete:hippo:rewardVideo",
                "closed:hippo:rewardVideo:", "loaded:hippo:rewardVideo"), events.events);
        assertTrue(HippoAdSdk.isLoaded("hippo"));

        // User id and the verify flag are static settings, so they are set before start and reset
        // in finally, leaving other tests unaffected.
        HippoAdSdk.setUserId("u1");
        HippoAdSdk.setShouldVerifyRewarded();
        try {
            // A new code id keeps this load's log lines apart from the first load's.
            start("rewardVideo", "9102");
            events.events.clear();
            HippoAdSdk.loadRewardVideoAds("hippo");
            TestSupport.idle();
            HippoAdSdk.showRewardVideoAds("hippo", activity);
            TestSupport.idle();
            // Index 3 is the closed event; a split limit of 4 keeps the JSON whole in the last
            // part even though it contains a colon.
            String json = events.events.get(3).split(":", 4)[3];
            // The transCode must be 32 lowercase hex digits.
            assertTrue(json, json.matches("\\{\"transCode\":\"[0-9a-f]{32}\"\\}"));
            // The close carries the JSON the load sent with the user id; the video completes once.
            assertTrue(TestSupport.logged("AdSlot", "codeId=9102, supportDeepLink=true, adCount=1,"));
            assertTrue(TestSupport.logged("AdSlot", "userID=u1, mediaExtra=" + json));
            assertEquals(Arrays.asList("loaded:hippo:rewardVideo", "shown:hippo:rewardVideo", "complete:hippo:rewardVideo",
                    "closed:hippo:rewardVideo:" + json, "loaded:hippo:rewardVideo"), events.events);
        } finally {
            ConstantConfig.userId = "";
            ConstantConfig.shouldVerifyRewarded = false;
        }
    }

    @Test
    public void failedLoadReportsErrorAndRetriesAfterFiveSeconds() throws Exception {
        // Code id 0 makes the load fail with ERROR_NO_CODE_ID.
        start("rewardVideo", "0");
        long started = System.currentTimeMillis();
        HippoAdSdk.loadRewardVideoAds("hippo");
        TestSupport.idle();
        String error = "error:hippo:rewardVideo:" + TTAdNative.ERROR_NO_CODE_ID;
        assertEquals(Arrays.asList(error), events.events);
        // The retry runs on a java.util.Timer thread, in real time.
        TestSupport.awaitSize(events.events, 2);
        // At least 5000 ms between the start and the second error shows that the retry waited five
        // seconds.
        assertTrue(System.currentTimeMillis() - started >= 5000);
        assertEquals(Arrays.asList(error, error), events.events);
    }

    @Test
    public void interstitialAndFullScreenVideoShowAndReloadAfterClose() throws Exception {
        // The first unit is disabled: the enabled one is loaded and shown.
        TestSupport.initSdk(activity, TestSupport.adConfig("bytedance", "hippo", "interstitial", "bytedance", "9110",
                "bytedance", "9103").replaceFirst("\"enable\":true,\"height\"", "\"enable\":false,\"height\""), null);
        HippoAdSdk.setAdsListener(events);
        HippoAdSdk.loadInterstitialAds("hippo");
        TestSupport.idle();
        assertTrue(HippoAdSdk.isLoaded("hippo"));
        HippoAdSdk.showInterstitialAds("hippo", activity);
        TestSupport.idle();
        assertEquals(Arrays.asList("loaded:hippo:interstitial", "shown:hippo:interstitial", "closed:hippo:interstitial:",
                "loaded:hippo:interstitial"), events.events);
        assertTrue(HippoAdSdk.isLoaded("hippo"));

        // start initialises the SDK again, so the same ad id now names a full screen video unit.
        start("fullScreenVideo", "9104");
        events.events.clear();
        HippoAdSdk.loadFullScreenVideoAds("hippo");
        TestSupport.idle();
        assertTrue(HippoAdSdk.isLoaded("hippo"));
        HippoAdSdk.showFullScreenVideoAds("hippo", activity);
        TestSupport.idle();
        assertEquals(Arrays.asList("loaded:hippo:fullScreenVideo", "shown:hippo:fullScreenVideo", "complete:hippo:fullScreenVideo",
                "closed:hippo:fullScreenVideo:", "loaded:hippo:fullScreenVideo"), events.events);
        assertTrue(HippoAdSdk.isLoaded("hippo"));
    }

    @Test
    public void bannerLoadsInBothFormsShowsAtTopOrBottomAndHides() throws Exception {
        start("banner", "9105");
        HippoAdSdk.loadBannerAds("hippo");
        TestSupport.idle();
        // Without a size: the screen width and the configured height.
        float width = activity.getResources().getDisplayMetrics().widthPixels;
        // The float width prints with a trailing .0, and the configured height 100 is logged as
        // 100.0.
        assertTrue(TestSupport.logged("AdSlot", "codeId=9105, supportDeepLink=true, adCount=1, expressViewAcceptedSize=" + width + "x100.0"));
        HippoAdSdk.loadBannerAds("hippo", 600, 90);
        TestSupport.idle();
        // An explicit size of 600 by 90 is logged as given.
        assertTrue(TestSupport.logged("AdSlot", "codeId=9105, supportDeepLink=true, adCount=1, expressViewAcceptedSize=600.0x90.0"));
        assertEquals(Arrays.asList("loaded:hippo:banner", "loaded:hippo:banner"), events.events);

        ViewGroup root = (ViewGroup) lastChild();
        // Showing at TOP sets the banner's gravity inside the container that loading added.
        HippoAdSdk.showBannerAds(activity, "hippo", BannerPosition.TOP);
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) root.getChildAt(0).getLayoutParams()).gravity);
        HippoAdSdk.showBannerAds(activity, "hippo", BannerPosition.BOTTOM);
        // Showing again at BOTTOM moves the one banner instead of adding a second.
        assertEquals(1, root.getChildCount());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) root.getChildAt(0).getLayoutParams()).gravity);
        // The shown event arrives only after pending work runs, so it is checked after idle.
        TestSupport.idle();
        assertTrue(events.events.contains("shown:hippo:banner"));
        HippoAdSdk.hideBanner();
        // hideBanner empties the container.
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void nativeExpressShowsAfterRenderAtItsPositionAndHideReloads() throws Exception {
        start("nativeExpress", "9106");
        HippoAdSdk.loadNativeExpressAd("hippo", 300, 200, NativeExpressStyle.radius(8));
        TestSupport.idle();
        // Loading adds a CardView with the style's radius, kept invisible until it is shown.
        CardView card = (CardView) lastChild();
        assertEquals(8f, card.getRadius(), 0f);
        assertEquals(View.INVISIBLE, card.getVisibility());
        // Setting the position moves the same card rather than adding a new one, with x and y
        // becoming the left and top margins.
        HippoAdSdk.setNativeExpressPosition("hippo", 40, 60);
        TestSupport.idle();
        assertSame(card, lastChild());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
        assertEquals(Arrays.asList(40, 60), Arrays.asList(params.leftMargin, params.topMargin));

        HippoAdSdk.showNativeExpressAd("hippo", activity);
        TestSupport.idle();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(card.getChildAt(0).isAttachedToWindow());
        // Once shown, the ad no longer counts as loaded.
        assertFalse(HippoAdSdk.isLoaded("hippo"));

        HippoAdSdk.hideNativeExpressAd();
        TestSupport.idle();
        // Hiding removes the ad view from the card and starts a new load, so isLoaded is true
        // again.
        assertEquals(0, card.getChildCount());
        assertTrue(HippoAdSdk.isLoaded("hippo"));
        assertEquals(Arrays.asList("loaded:hippo:nativeExpress", "shown:hippo:nativeExpress", "closed:hippo:nativeExpress:",
                "loaded:hippo:nativeExpress"), events.events);
    }

    @Test
    public void splashAttachesItsViewThenShowsAndCloses() throws Exception {
        // Of two enabled units, only the first loads and shows its splash.
        TestSupport.initSdk(activity, TestSupport.adConfig("bytedance", "hippo", "splash", "bytedance", "9107", "bytedance", "9108"), null);
        HippoAdSdk.setAdsListener(events);
        // One call both loads and shows the splash.
        HippoAdSdk.loadAndShowSplashAd("hippo");
        TestSupport.idle();
        // No configured timeout: the 3000 ms default.
        assertTrue(TestSupport.logged("TTAdNative", "codeId=9107"));
        // The second unit's code id never reaches a request.
        assertFalse(TestSupport.logged("TTAdNative", "codeId=9108"));
        assertTrue(TestSupport.logged("TTAdNative", "timeout=3000"));
        // The stand-in shows only once its view is attached to a window; the close empties the container.
        assertEquals(Arrays.asList("loaded:hippo:splash", "shown:hippo:splash", "closed:hippo:splash:"), events.events);
        // The last child is the splash container, emptied by the close.
        assertEquals(0, ((ViewGroup) lastChild()).getChildCount());
    }
}
