/*
 * Robolectric tests of HippoAdSdk start-up and analytics routing. They cover init falling back to
 * the local config, failure code 500 for an unusable config or a context that is not an activity,
 * and the analytics and game platforms started from a config's "analytics" and "games" arrays.
 * They also cover the ad-check event sent by isLoaded, custom events, and resume and pause
 * reaching each adapter. Most tests skip the network by passing ANALYTICS_CONFIG to
 * TestSupport.initSdk, which calls the SDK's private platform setup by reflection; InitResults
 * keeps each listener's results apart.
 */
package com.sydedex.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvotix.jrtt.TestSupport;
import com.sydedex.ads.listener.IHippoSDKInitListener;
import com.sydedex.ads.platform.TTAnalytics;
import com.sydedex.remoteanalytics.analytics.HippoConfigAnalytics;
import com.sydedex.remoteanalytics.util.Logger;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HippoAdSdkTest {

    /**
     * One xiaomi platform and a rewardVideo ad "chk" with a single unit, plus one analytics entry
     * for each adapter; the second recloud entry has no "enable" key, and the test expects it not
     * to start.
     */
    private static final String ANALYTICS_CONFIG = "{\"systems\":{\"android\":{"
            + "\"platform\":[{\"platformType\":\"xiaomi\",\"appId\":\"1\",\"enable\":true}],"
            + "\"ads\":[{\"adUnitId\":\"chk\",\"adType\":\"rewardVideo\",\"enable\":true,"
            + "\"adUnits\":[{\"platformType\":\"xiaomi\",\"platformAdUnitId\":\"m1\",\"enable\":true}]}],"
            + "\"analytics\":["
            + "{\"platformType\":\"tttracker\",\"appId\":\"tt-id\",\"enable\":true},"
            + "{\"platformType\":\"umeng\",\"appId\":\"um-key\",\"channel\":\"HYKB\",\"enable\":true},"
            + "{\"platformType\":\"hippoanalytics\",\"appId\":\"hp-key\",\"appSecret\":\"hp-secret\",\"enable\":true},"
            + "{\"platformType\":\"kuaishou\",\"appId\":\"ks-id\",\"appName\":\"jrtt\",\"enable\":true},"
            + "{\"platformType\":\"recloud\",\"appId\":\"rc-key\",\"enable\":true},"
            + "{\"platformType\":\"recloud\",\"appId\":\"rc-off\"}],"
            + "\"games\":[{\"platformType\":\"ssgame\",\"appId\":\"ss-id\",\"shareAppId\":\"ss-share\",\"enable\":true}]}}}";

    /** Records init results as "success" or "failure:code". */
    static class InitResults implements IHippoSDKInitListener {
        /**
         * A thread-safe list, because the result can be added off the test thread while the
         * polling loop reads it.
         */
        final List<String> results = new CopyOnWriteArrayList<>();

        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onFailure(int code, String msg) {
            results.add("failure:" + code);
        }
    }

    /**
     * True only when a single message contains every part; parts spread over different messages
     * don't match.
     */
    private static boolean loggedAll(String tag, String... parts) {
        for (String message : TestSupport.logs(tag)) {
            boolean all = true;
            for (String part : parts) {
                all &= message.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private Activity startWithAnalytics() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Field filters = HippoConfigAnalytics.class.getDeclaredField("presetFilters");
        filters.setAccessible(true);
        filters.set(null, null);
        TestSupport.initSdk(activity, ANALYTICS_CONFIG, new InitResults());
        return activity;
    }

    @Test
    public void initFallsBackToTheLocalConfigAndReportsToTheLastListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With the local flag off, init tries the network first, and its failure leads to the
        // local config, as the log assertions check.
        ConstantConfig.isGetJsonConfigFromLocal = false;
        InitResults first = new InitResults();
        InitResults waiting = new InitResults();
        HippoAdSdk.init(activity, first);
        // checkSDKInited is called while init is still pending; the result goes to this later
        // listener, and the listener given to init gets nothing.
        HippoAdSdk.checkSDKInited(waiting);

        // Polls for up to 300 × 50 ms = 15 s, idling the main looper each time so posted setup can
        // run.
        for (int i = 0; i < 300 && waiting.results.isEmpty(); i++) {
            Thread.sleep(50);
            TestSupport.idle();
        }
        assertEquals("[success]", waiting.results.toString());
        assertTrue(first.results.isEmpty());
        assertTrue(TestSupport.logged("hippo_sdk", "getJsonConfigFromNetwork failure"));
        assertTrue(TestSupport.logged("UMConfigure", "init YOUR_UMENG_APP_KEY HYKB"));

        InitResults after = new InitResults();
        // Once init has finished, checkSDKInited answers at once, with no idling needed.
        HippoAdSdk.checkSDKInited(after);
        assertEquals("[success]", after.results.toString());
    }

    @Test
    public void unusableConfigOrNonActivityContextFailsWith500() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InitResults empty = new InitResults();
        // An empty config fails with 500, and a later checkSDKInited repeats that failure.
        TestSupport.initSdk(activity, "", empty);
        assertEquals("[failure:500]", empty.results.toString());
        InitResults after = new InitResults();
        HippoAdSdk.checkSDKInited(after);
        assertEquals("[failure:500]", after.results.toString());

        InitResults noActivity = new InitResults();
        // Even a parsable "{}" fails with 500 when the context is the application rather than an
        // activity.
        TestSupport.initSdk(RuntimeEnvironment.getApplication(), "{}", noActivity);
        assertEquals("[failure:500]", noActivity.results.toString());
    }

    @Test
    public void analyticsAndGamePlatformsStartFromConfig() throws Exception {
        startWithAnalytics();

        // Each enabled analytics entry should log its init with the ids from the config.
        assertTrue(TestSupport.logged("AppLog", "init appId=tt-id, channel=jrtt"));
        assertTrue(TestSupport.logged("UMConfigure", "init um-key HYKB"));
        assertTrue(TestSupport.logged("MANAnalytics", "init hp-key hp-secret"));
        assertTrue(TestSupport.logged("TurboAgent", "init appId=ks-id, appName=jrtt"));
        assertTrue(TestSupport.logged("Tracking", "initWithKeyAndChannelId rc-key _default_"));
        // The recloud entry without "enable" must never reach Tracking.
        assertFalse(TestSupport.logged("Tracking", "rc-off"));
        // The games entry has no adAppId field, and the log shows null for it.
        assertTrue(TestSupport.logged("SsGameApi", "init appId=ss-id, shareAppId=ss-share, adAppId=null, channel=jrtt"));
    }

    @Test
    public void isLoadedReportsAndSendsAdCheck() throws Exception {
        startWithAnalytics();
        // Loading is posted to the main looper, so idle runs it before isLoaded is checked.
        HippoAdSdk.loadRewardVideoAds("chk");
        TestSupport.idle();

        assertTrue(HippoAdSdk.isLoaded("chk"));
        // isLoaded sends the ad-check event for known and unknown ids alike, with the id and the
        // result as parameters.
        assertTrue(loggedAll("MobclickAgent", "onEvent hp_sdk_ad_check", "hippoAdId=chk", "isLoaded=true"));
        assertFalse(HippoAdSdk.isLoaded("unknown"));
        assertTrue(loggedAll("MobclickAgent", "onEvent hp_sdk_ad_check", "hippoAdId=unknown", "isLoaded=false"));
    }

    @Test
    public void customEventsReachUmengAndHippoRemote() throws Exception {
        Activity activity = startWithAnalytics();
        HippoAdSdk.sendCustomEvent("evt_plain");
        // The JSON parameter string is turned into a map, so {"level":3} shows up as {level=3}.
        HippoAdSdk.sendCustomEvent("evt_json", "{\"level\":3}");

        assertTrue(TestSupport.logged("MobclickAgent", "onEvent evt_plain"));
        assertTrue(TestSupport.logged("MANTracker", "label=evt_plain"));
        assertTrue(TestSupport.logged("MobclickAgent", "onEvent evt_json {level=3}"));
        assertTrue(loggedAll("MANTracker", "label=evt_json", "level=3"));
        // The AppLog adapter sends an event without parameters too.
        new TTAnalytics().sendCustomEvent(activity, "evt_none", null);
        assertTrue(TestSupport.logged("AppLog", "onEventV3 evt_none {}"));
    }

    @Test
    public void resumeAndPauseReachEveryAnalyticsAdapter() throws Exception {
        Activity activity = startWithAnalytics();
        boolean debug = Logger.isDebug;
        // The flag is static and enables the debug lines that the Recloud adapter writes under
        // hippo_sdk; it is put back in finally so other tests keep their setting.
        Logger.isDebug = true;
        try {
            HippoAdSdk.onAppResume(activity);
            HippoAdSdk.onAppPause(activity);
        } finally {
            Logger.isDebug = debug;
        }

        assertTrue(TestSupport.logged("MobclickAgent", "onResume " + activity));
        assertTrue(TestSupport.logged("TurboAgent", "onAppActive"));
        assertTrue(TestSupport.logged("hippo_sdk", "RecloudAnalytics onAppResume"));
        assertTrue(TestSupport.logged("MobclickAgent", "onPause " + activity));
        assertTrue(TestSupport.logged("hippo_sdk", "RecloudAnalytics onAppPause"));
    }
}
