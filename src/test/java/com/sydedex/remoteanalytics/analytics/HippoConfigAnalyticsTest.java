/*
 * Robolectric tests drive HippoConfigAnalytics through a real Activity's lifecycle and through
 * local broadcasts, then check what reached the analytics SDK by reading the log lines that the
 * MAN stubs write. MANTracker logs each hit as "send " followed by the hit map, so hits are found
 * by their "label=" entry. reset() clears the static state before and after every test, so no
 * config, session listener or broadcast receiver carries over. broadcast() sends the remote config
 * the way the code under test expects it, as an "analyticsAction" intent, and waits for it to be
 * handled before the test asserts.
 */
package com.sydedex.remoteanalytics.analytics;

import static com.elvotix.jrtt.TestSupport.idle;
import static com.elvotix.jrtt.TestSupport.logged;
import static com.elvotix.jrtt.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.sydedex.remoteanalytics.listener.ForegroundCallbacks;
import com.sydedex.remoteanalytics.util.Logger;
import com.sydedex.remoteanalytics.util.SessionTimeStampHelper;
import com.sydedex.remoteanalytics.util.SessionTimeStampUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HippoConfigAnalyticsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own Activity. That
     * Activity is only created here; tests call start() and stop() to move it into the foreground
     * and the background.
     */
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
    private final Activity activity = controller.get();

    /**
     * Runs on both sides of each test, so a failed test can't leave state behind for the next one.
     */
    @Before
    @After
    public void reset() throws Exception {
        Logger.isDebug = false;
        // These static fields outlive a test and are cleared by reflection. A renamed field makes
        // getDeclaredField throw NoSuchFieldException, which fails every test in reset.
        for (String name : new String[]{"presetConstants", "presetVariates", "presetFilters"}) {
            setStatic(HippoConfigAnalytics.class, name, null);
        }
        // This field is reset to the String "0", not to null.
        setStatic(HippoConfigAnalytics.class, "lastSessionTimeStamp", "0");
        // Without this, the assertNull(ForegroundCallbacks.get()) check in
        // initNeedsAnActivityAndKeys would see a listener left by an earlier test.
        setStatic(ForegroundCallbacks.class, "instance", null);
        // Receivers left by earlier inits would answer the broadcasts too.
        setStatic(LocalBroadcastManager.class, "mInstance", null);
    }

    /**
     * Passing null as the target only works for a static field. A static final field would still
     * make set throw IllegalAccessException, even after setAccessible.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The hits MANTracker sent with this label, in order. */
    private static List<String> hits(String label) {
        List<String> hits = new ArrayList<>();
        for (String message : logs("MANTracker")) {
            // HashMap.toString puts ", " or "}" after each value, so this match needs the
            // terminator. Without it, the label "evt" would also match "label=evt_kept,".
            if (message.contains("label=" + label + ",") || message.contains("label=" + label + "}")) {
                hits.add(message);
            }
        }
        return hits;
    }

    /** The last hit MANTracker sent with this label, or null. */
    private static String sent(String label) {
        List<String> hits = hits(label);
        // Taking the last hit means a label sent several times in one test is checked by its
        // latest send.
        return hits.isEmpty() ? null : hits.get(hits.size() - 1);
    }

    private void broadcast(String constants, String filters) {
        // A null filters argument is put into the intent as a null extra; it is not left out.
        Intent intent = new Intent("analyticsAction").putExtra("constants", constants).putExtra("filters", filters);
        // LocalBroadcastManager delivers on the main looper, not inside sendBroadcast, so idle()
        // follows before any assertion.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        idle();
    }

    @Test
    public void sessionTimeSpentSentWhenTheAppGoesToTheBackground() throws Exception {
        HippoConfigAnalytics.init(activity, "key", "secret", "HYKB");
        assertTrue(logged("MANAnalytics", "setChannel HYKB"));
        assertTrue(logged("MANAnalytics", "init key secret"));
        controller.start();
        // Time spent is measured in milliseconds, so a 100 ms sleep in the foreground should give
        // time_spent of at least 100.
        Thread.sleep(100);
        // While the Activity is still in the foreground, no session hit has been sent.
        assertNull(sent("hp_remote_config_session"));
        controller.stop();
        String session = sent("hp_remote_config_session");
        // If the hit has no time_spent, replaceAll returns the whole message and parseLong throws,
        // which fails the test.
        long spent = Long.parseLong(session.replaceAll(".*time_spent=(\\d+).*", "$1"));
        assertTrue(spent >= 100 && spent < 60000);
    }

    @Test
    public void broadcastConstantsSendUpdateWithThePreviousSessionAndFiltersLimitEvents() {
        SessionTimeStampUtil previous = new SessionTimeStampUtil();
        // The previous session's timestamp is 12345. After init, the file holds the current time
        // in seconds, and 12345 must show up in the update hit instead.
        previous.setLastSessionTimeStamp(12345);
        SessionTimeStampHelper.write(activity, previous);
        HippoConfigAnalytics.init(activity, "key", "secret", null);
        assertTrue(logged("MANAnalytics", "setChannel default"));
        long stored = SessionTimeStampHelper.read(activity).getLastSessionTimeStamp();
        // The stored value is currentTimeMillis / 1000, in seconds, compared with a 5-second
        // margin.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - stored) < 5);

        // The filter string lists evt_kept twice, which is why the event is later expected twice.
        broadcast("{\"ab\":\"b\"}", "evt_kept,evt_kept");
        String update = sent("hp_remote_config_updated");
        assertTrue(update.contains("last_session_timestamp=12345"));
        assertTrue(update.contains("ab=b"));

        Map<String, String> params = new HashMap<>();
        // The caller passes ab=caller, but the hit must carry ab=b, so the remote constants
        // override the caller's params.
        params.put("ab", "caller");
        params.put("x", "1");
        HippoConfigAnalytics.sendEvent("evt_kept", params);
        // evt_dropped is not in the filter list, so it is never sent.
        HippoConfigAnalytics.sendEvent("evt_dropped");
        assertNull(sent("evt_dropped"));
        String kept = sent("evt_kept");
        assertTrue(kept.contains("ab=b") && kept.contains("x=1"));
        // A label listed twice is sent twice.
        assertEquals(2, Collections.frequency(logs("MANTracker"), kept));

        HippoConfigAnalytics.destroy();
        // After destroy(), the receiver is gone: a new broadcast adds no MANTracker log at all.
        int hits = logs("MANTracker").size();
        broadcast("{\"ab\":\"c\"}", null);
        assertEquals(hits, logs("MANTracker").size());
    }

    @Test
    public void aSecondInitKeepsOneReceiverAndOneSessionListener() {
        HippoConfigAnalytics.init(activity, "key", "secret", "HYKB");
        // A second init must not register a second receiver or foreground listener. Each broadcast
        // and each start/stop cycle must yield exactly one hit.
        HippoConfigAnalytics.init(activity, "key", "secret", "HYKB");
        broadcast("{\"ab\":\"b\"}", null);
        assertEquals(1, hits("hp_remote_config_updated").size());
        controller.start().stop();
        assertEquals(1, hits("hp_remote_config_session").size());

        HippoConfigAnalytics.destroy();
        broadcast("{\"ab\":\"c\"}", null);
        // The count stays at 1 after destroy(), so the one receiver left by both inits has been
        // removed.
        assertEquals(1, hits("hp_remote_config_updated").size());
    }

    @Test
    public void initNeedsAnActivityAndKeys() {
        // Both calls are rejected: the first because an Application is not an Activity, the second
        // because the secret is null. Neither initializes MAN, registers the foreground listener
        // or writes a session timestamp.
        HippoConfigAnalytics.init(RuntimeEnvironment.getApplication(), "key", "secret", "HYKB");
        assertTrue(logged("hippo_sdk", "Context is not Activity"));
        HippoConfigAnalytics.init(activity, "key", null, "HYKB");
        assertTrue(logged("hippo_sdk", "appSecret is null"));
        assertFalse(logged("MANAnalytics", "init"));
        assertNull(ForegroundCallbacks.get());
        assertNull(SessionTimeStampHelper.read(activity));
    }

    @Test
    public void withoutTheRemoteConfigModuleEveryEventPasses() {
        // Debug logging is turned on before init, and init then forwards it to MANAnalytics as
        // turnOnDebug.
        HippoConfigAnalytics.openDebugLog();
        assertTrue(logged("hippo_sdk", "openDebugLog: succeeded"));
        HippoConfigAnalytics.init(activity, "key", "secret", "HYKB");
        assertTrue(logged("MANAnalytics", "turnOnDebug"));
        // The remote config classes can't be found by reflection here. So no constants or filters
        // are loaded, no update hit is sent, and no event is filtered out.
        assertTrue(logged("hippo_sdk", "reflectConstants invalid"));
        assertTrue(logged("hippo_sdk", "reflectFilters invalid"));
        assertNull(sent("hp_remote_config_updated"));
        HippoConfigAnalytics.sendEvent("evt_any");
        assertTrue(sent("evt_any") != null);
    }
}
