/*
 * Robolectric tests of the static JniService entry points that the game calls: sharing, analytics
 * events, pay and push callbacks, and queries. Each test starts the game activity, waits for the
 * ad SDK to report init success and then clears the log, so each assertion sees only what the test
 * itself caused. Results are read from log tags recorded by ShadowLog and from the activity's
 * shadow.
 */
package com.elvario.service;

import static com.elvotix.jrtt.TestSupport.awaitLog;
import static com.elvotix.jrtt.TestSupport.idle;
import static com.elvotix.jrtt.TestSupport.logged;
import static com.elvotix.jrtt.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.LanriRix.jrtt.UnityPlayerActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JniServiceTest {

    private UnityPlayerActivity activity;

    @Before
    public void startApp() throws Exception {
        // Start-up work passes through a background thread, so the init success line is awaited
        // before the log is cleared.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertTrue(awaitLog("HippoAdService", "Init Hippo AD onSuccess"));
        ShadowLog.clear();
    }

    @Test
    public void shareReportsSuccessAndOpensAChooserWithTheFixedText() throws Exception {
        // Share type 2 goes through the main looper, so idle runs the posted work before the
        // chooser is read.
        JniService.share(2, "title", "content", "param");
        idle();

        assertTrue(awaitLog("JniService", "shareSuccess"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the subject and text are
        // checked on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("火枪英雄", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("各路恶霸四处埋伏"));
        // Only the start and end of the text are fixed, so changes to its middle don't break the
        // test.
        assertTrue(text.endsWith("【商店链接】： \nhttps://ic.snssdk.com/game_channel/detail/94345951081"));
    }

    @Test
    public void eventsReachTheGameAnalytics() {
        JniService.onEvent(1003, "1", 0);
        JniService.onEvent(1004, "2", 0);
        JniService.onEvent(1005, "3", 0);
        JniService.onEvent(1006, "4", 0);     // other type 0 ids are not sent
        JniService.onEvent(1003, "", 0);      // empty num drops the event
        JniService.onEvent(7, "20", 1);
        JniService.onEvent(7, "20", 2);
        JniService.onEvent(7, "20", 3);
        JniService.onEvent(7, "5", 5);
        JniService.onEvent(7, "5.0", 5);      // not an int: dropped
        JniService.onEventNew(10, "k,1,m,2,x,3");
        JniService.onEventNew(12, "lone");        // a key without a value is left out
        JniService.onEventNewValue(11, 4, "a,b");
        JniService.onUMPage(true, "p1");
        JniService.onUMPage(false, "p1");
        JniService.onPageStart("p2");
        JniService.onPageEnd("p2");
        idle();

        // Type 0 ids 1003, 1004 and 1005 map to start, fail and finish level. Type 1, 2 and 3 with
        // id 7 and num "20" give the pay, bonus and buy lines, and type 5 with "5" gives
        // setPlayerLevel 5 here and setUpdateLevel 5 in EventUtils.
        assertEquals(Arrays.asList("startLevel 1", "failLevel 2", "finishLevel 3", "pay 7.0 20.0 2", "bonus 20.0 7",
                "buy 7 1 20.0", "setPlayerLevel 5", "onEvent 10 {k=1, m=2}", "onEvent 12 {}"), logs("UMGameAgent"));
        assertEquals(Arrays.asList("setUpdateLevel 5"), logs("EventUtils"));
        // onEventNewValue(11, 4, "a,b") gives the pair a=b with value 4. Only the first five
        // MobclickAgent messages are compared.
        assertEquals(Arrays.asList("onEventValue 11 {a=b} 4", "onPageStart p1", "onPageEnd p1", "onPageStart p2",
                "onPageEnd p2"), logs("MobclickAgent").subList(0, 5));
    }

    @Test
    public void appLogEventsAndAbTestReachAppLog() {
        // After the k/v pair come the fixed keys score, kill_num, award_amount and
        // award_total_amount; their values are written as JSON numbers, and empty pairs, as in e2,
        // are left out.
        JniService.appLogOnEventJni("e1", "k", "v", "score", "12", "kill_num", "3", "award_amount", "4", "award_total_amount", "5");
        JniService.appLogOnEventJni("e2", "k", "v", "", "", "", "", "", "", "", "");
        JniService.appLogOnEvent("e3", "k", "v", "score", "12");    // no integer conversion here
        JniService.appLogOnEventJni("e4", "k", "v", "score", "high", "", "", "", "", "", "");   // not an int: left out
        idle();

        assertEquals(Arrays.asList(
                "onEventV3 e1 {\"k\":\"v\",\"score\":12,\"kill_num\":3,\"award_amount\":4,\"award_total_amount\":5}",
                "onEventV3 e2 {\"k\":\"v\"}", "onEventV3 e3 {\"k\":\"v\",\"score\":\"12\"}", "onEventV3 e4 {\"k\":\"v\"}"),
                logs("AppLogNewUtils"));
        // With no A/B config the default comes back unchanged, and the lookup is logged with its
        // key, default and type.
        assertEquals("def", JniService.findTeaABTestStringValue("ab_key", "def"));
        assertTrue(logged("TeaAgent", "getAbTestConfig ab_key def String"));
    }

    @Test
    public void payAndPushCallbacksReachTheGame() throws Exception {
        // toPay(2) picks the second entry, price 12 with 130 coins, and paySucJni then reports the
        // payment to the game and to analytics.
        JniService.toPay(2);
        JniService.paySucJni();
        assertTrue(awaitLog("JniService", "paySuccess"));
        assertEquals(Arrays.asList("pay 12.0 130.0 21"), logs("UMGameAgent"));   // pay_price=6,12,30, coins=60,130,350

        // The push callbacks reach the game as the share success and share failure messages.
        JniService.pushSuccess();
        assertTrue(awaitLog("JniService", "shareSuccess"));
        JniService.pushFail();
        assertTrue(awaitLog("JniService", "shareFail"));
    }

    @Test
    public void queries() {
        assertEquals("HYKB", JniService.queryChannelId());
        assertEquals(activity.devideId, JniService.getMyDeviceId());
        assertEquals("35", JniService.getSDKVersion());
        // The device token query returns the four-character text "null", not a null reference.
        assertEquals("null", JniService.queryDeviceToken());
        assertEquals(1, JniService.getVersionCode());
        assertEquals("0", JniService.getRemoteConfigStringValue("any"));
    }
}
