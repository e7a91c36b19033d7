/*
 * Checks the Xiaomi reward video path. start builds an activity, sets the listener, initialises
 * the SDK with one Xiaomi ad and loads it, so each test begins after the first load has settled.
 * loads() counts the AdWorker log lines for a placement to show how many load requests were made.
 */
package com.sydedex.ads.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvotix.jrtt.TestSupport;
import com.sydedex.ads.api.HippoAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiAdsTest {

    private final TestSupport.AdsEvents events = new TestSupport.AdsEvents();

    private Activity start(String adUnitId, String placementId) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener is set before initSdk, so events from the first load are captured.
        HippoAdSdk.setAdsListener(events);
        TestSupport.initSdk(activity, TestSupport.adConfig("xiaomi", adUnitId, "rewardVideo", "xiaomi", placementId), null);
        HippoAdSdk.loadRewardVideoAds(adUnitId);
        TestSupport.idle();
        return activity;
    }

    private static int loads(String placementId) {
        int count = 0;
        for (String message : TestSupport.logs("AdWorker")) {
            // The trailing comma stops placement mi-1 from also matching mi-10.
            count += message.startsWith("load placementId=" + placementId + ",") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void rewardVideoLoadsShowsClosesAndReloads() throws Exception {
        Activity activity = start("mi_reward", "mi-1");
        // MimoSdk was initialised with the app id from the config.
        assertTrue(TestSupport.logged("MimoSdk", "appId=1"));
        assertEquals("[loaded:mi_reward:rewardVideo]", events.events.toString());
        assertTrue(HippoAdSdk.isLoaded("mi_reward"));

        HippoAdSdk.showRewardVideoAds("mi_reward", activity);
        TestSupport.idle();

        assertEquals("[loaded:mi_reward:rewardVideo, shown:mi_reward:rewardVideo, complete:mi_reward:rewardVideo, "
                + "closed:mi_reward:rewardVideo:, loaded:mi_reward:rewardVideo]", events.events.toString());
        // Two loads: the first from start, and the automatic one after the close.
        assertEquals(2, loads("mi-1"));
        assertTrue(HippoAdSdk.isLoaded("mi_reward"));
    }

    @Test
    public void failedLoadReportsErrorAndRetriesAfter5s() throws Exception {
        long started = System.currentTimeMillis();
        start("mi_bad", "0");
        // Placement 0 makes the load fail with code 10001.
        assertEquals("[error:mi_bad:rewardVideo:10001]", events.events.toString());
        assertFalse(HippoAdSdk.isLoaded("mi_bad"));
        // The retry runs on a java.util.Timer thread, in real time.
        TestSupport.awaitSize(events.events, 2);
        // started is taken before start, so the gap also includes the first load, and it must
        // still be at least five seconds.
        assertTrue(System.currentTimeMillis() - started >= 5000);
        assertEquals("[error:mi_bad:rewardVideo:10001, error:mi_bad:rewardVideo:10001]", events.events.toString());
    }
}
