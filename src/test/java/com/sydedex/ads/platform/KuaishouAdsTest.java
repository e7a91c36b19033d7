/*
 * Checks the Kuaishou ad path of HippoAdSdk. Interstitial, reward video and full screen video each
 * load, show, complete, close and then load again, and a failed load reports an error and retries.
 * start initialises the SDK again for one ad id and clears the event list, so
 * assertPlayedAndReloaded compares each ad type's events from a fresh list.
 */
package com.sydedex.ads.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvotix.jrtt.TestSupport;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.sydedex.ads.api.HippoAdSdk;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KuaishouAdsTest {

    private final TestSupport.AdsEvents events = new TestSupport.AdsEvents();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the SDK with one Kuaishou ad "hippo" of adType on the given scene id. */
    private void start(String adType, String sceneId) throws Exception {
        TestSupport.initSdk(activity, TestSupport.adConfig("kuaishou", "hippo", adType, "kuaishou", sceneId), null);
        HippoAdSdk.setAdsListener(events);
        // Clearing after setting the listener drops events left by earlier ad types in the same
        // test.
        events.events.clear();
    }

    /** The ad of adType was loaded, played through and closed, and a new one loaded. */
    private void assertPlayedAndReloaded(String adType) {
        String ad = ":hippo:" + adType;
        // Interstitials on this platform also report complete.
        assertEquals(Arrays.asList("loaded" + ad, "shown" + ad, "complete" + ad, "closed" + ad + ":", "loaded" + ad), events.events);
        assertTrue(HippoAdSdk.isLoaded("hippo"));
    }

    @Test
    public void interstitialRewardAndFullScreenVideoShowAndReloadAfterClose() throws Exception {
        start("interstitial", "9201");
        HippoAdSdk.loadInterstitialAds("hippo");
        TestSupport.idle();
        assertTrue(HippoAdSdk.isLoaded("hippo"));
        HippoAdSdk.showInterstitialAds("hippo", activity);
        TestSupport.idle();
        // The interstitial is shown in portrait mode, as IInteractionAd logs.
        assertTrue(TestSupport.logged("IInteractionAd", "isPortrait=true"));
        assertPlayedAndReloaded("interstitial");

        start("rewardVideo", "9202");
        HippoAdSdk.loadRewardVideoAds("hippo");
        TestSupport.idle();
        HippoAdSdk.showRewardVideoAds("hippo", activity);
        TestSupport.idle();
        assertPlayedAndReloaded("rewardVideo");

        start("fullScreenVideo", "9203");
        HippoAdSdk.loadFullScreenVideoAds("hippo");
        TestSupport.idle();
        HippoAdSdk.showFullScreenVideoAds("hippo", activity);
        TestSupport.idle();
        assertPlayedAndReloaded("fullScreenVideo");
    }

    @Test
    public void failedLoadReportsErrorAndRetriesAfterFiveSeconds() throws Exception {
        // Scene id 0 makes the load fail with ERROR_NO_SCENE_ID.
        start("interstitial", "0");
        long started = System.currentTimeMillis();
        HippoAdSdk.loadInterstitialAds("hippo");
        TestSupport.idle();
        String error = "error:hippo:interstitial:" + IAdRequestManager.ERROR_NO_SCENE_ID;
        assertEquals(Arrays.asList(error), events.events);
        // The retry runs on a java.util.Timer thread, in real time.
        TestSupport.awaitSize(events.events, 2);
        // At least 5000 ms of real time shows that the second error came from the delayed retry.
        assertTrue(System.currentTimeMillis() - started >= 5000);
        assertEquals(Arrays.asList(error, error), events.events);
    }
}
