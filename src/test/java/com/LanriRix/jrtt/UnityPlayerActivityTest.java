/*
 * Robolectric tests that start the game activity and check, through log messages recorded by
 * ShadowLog, what start-up sets off: the splash ad, the fallback to the local config, the reward
 * video preload, the device id and the daily alarm. A second test drives the reward video through
 * JniService. It checks that a close outside a played video gives the game nothing, and that a
 * shown and closed video does reward it.
 */
package com.LanriRix.jrtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.elvario.ad.HippoAdService;
import com.elvario.notice.LocalPushTest;
import com.elvario.service.JniService;
import com.elvotix.jrtt.TestSupport;
import com.sydedex.ads.api.HippoAdSdk;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Test
    public void start() throws Exception {
        // The clock is read on both sides of setup, so the alarm matches next20 of one bound even
        // if setup runs across 20:00 and the two bounds give different days.
        long before = System.currentTimeMillis();
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        long after = System.currentTimeMillis();
        UnityPlayerActivity activity = controller.get();

        // The splash is reported only after background work, so awaitLog idles the main looper for
        // up to 10 s instead of checking once.
        assertTrue(TestSupport.awaitLog("HippoAdService", "hippoAdsShownYOUR_SPLASH_ID|splash"));
        assertTrue(TestSupport.logged("hippo_sdk", "getJsonConfigFromNetwork failure, will getJsonConfigFromLocal"));
        assertTrue(TestSupport.logged("hippo_sdk", "hippo_json_config get form local"));
        assertTrue(HippoAdSdk.isLoaded("YOUR_REWARD_VIDEO_ID"));
        assertNotNull(activity.devideId);
        assertEquals(activity.devideId, JniService.getMyDeviceId());

        ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        // Drops the milliseconds so the value can be compared with next20, which zeroes them; for
        // example 1700000000123 becomes 1700000000000.
        long at = alarm.triggerAtTime / 1000 * 1000;
        assertTrue(at == LocalPushTest.next20(before) || at == LocalPushTest.next20(after));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // A pause and resume cycle should reach the analytics lifecycle calls, which log with the
        // activity's toString.
        controller.pause().resume();
        assertTrue(TestSupport.logged("MobclickAgent", "onPause " + activity));
        assertTrue(TestSupport.logged("MobclickAgent", "onResume " + activity));
    }

    @Test
    public void showAdPlaysTheRewardVideoAndRewardsTheGame() throws Exception {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertTrue(TestSupport.awaitLog("HippoAdService", "hippoAdsClosedYOUR_SPLASH_ID|splash"));
        // Neither the splash's close nor a reward video closed before its end rewards the game.
        HippoAdService.getInstance().hippoAdsClosed("YOUR_REWARD_VIDEO_ID", "rewardVideo", "");
        // A marker task on the GL thread, awaited for up to 10 s, lets GL work queued before it
        // run before the test checks that no reward was logged.
        CountDownLatch glDone = new CountDownLatch(1);
        activity.runOnGLThread(glDone::countDown);
        assertTrue(glDone.await(10, TimeUnit.SECONDS));
        assertFalse(TestSupport.logged("JniService", "onVideoAdReward"));
        // Clearing the log keeps the following assertions to what showAD itself produces.
        ShadowLog.clear();

        // The 4 passed here comes back as the second number of the reward message.
        JniService.showAD(4, "scene7");
        assertTrue(TestSupport.awaitLog("JniService", "onVideoAdReward 1, 4, video"));
        assertTrue(TestSupport.logged("HippoAdService", "hippoAdsShownYOUR_REWARD_VIDEO_ID|rewardVideo"));
        assertTrue(TestSupport.logged("HippoAdService", "hippoAdsClosedYOUR_REWARD_VIDEO_ID|rewardVideo"));
    }
}
