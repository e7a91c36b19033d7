/*
 * Robolectric tests of the local notification flow. LocalPushService schedules a daily RTC_WAKEUP
 * alarm at the next 20:00 that broadcasts "time_notice" to LocalPushReceiver. The receiver turns
 * that broadcast into a notification whose tap reopens the game activity, and any other action
 * sets the "pushReward" flag in the "push" preferences. The alarm and notification shadows let the
 * tests read back what was scheduled and posted, and the tests that schedule call init with an
 * activity before dailyPush.
 */
package com.elvario.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.LanriRix.jrtt.UnityPlayerActivity;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {

    /**
     * One application context is shared by the receiver, the preferences and the system services
     * in every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The shadow of the real AlarmManager, so alarms set by the service under test can be listed
     * and removed.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    /** The first 20:00:00 (local time) at or after now's second: what dailyPush should pick. */
    public static long next20(long now) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        // At 19:59:59 the same day's 20:00 is kept; at 20:30, or at 20:00:00.500, the hour is
        // already 20, so the next day's 20:00 is returned.
        if (cal.get(Calendar.HOUR_OF_DAY) >= 20) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Minutes, seconds and milliseconds are cleared so the result is exactly on the hour.
        cal.set(Calendar.HOUR_OF_DAY, 20);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    @Test
    public void dailyPushSetsADailyAlarmAtTheNext20h() {
        LocalPushService.getInstance().init(Robolectric.buildActivity(UnityPlayerActivity.class).get());
        TimeZone saved = TimeZone.getDefault();
        try {
            // Zones where it is now 08:mm (today 20:00) and 20:mm (tomorrow 20:00), whatever the time.
            for (int hour : new int[] {8, 20}) {
                // The offset turns the current UTC hour into the wanted local hour; at 15:xx UTC
                // it is -7 for 08:xx and +5 for 20:xx.
                int offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
                // "%+03d" always writes a sign and two digits, so -7 gives "GMT-07:00" and 5 gives
                // "GMT+05:00".
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
                long now = System.currentTimeMillis();
                LocalPushService.getInstance().dailyPush();

                // getNextScheduledAlarm also removes the alarm, so the second pass of the loop
                // reads the alarm set by its own dailyPush.
                ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
                assertEquals(next20(now), alarm.triggerAtTime / 1000 * 1000);
                assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
                Intent intent = shadowOf(alarm.operation).getSavedIntent();
                assertEquals("time_notice", intent.getAction());
                assertEquals(LocalPushReceiver.class.getName(), intent.getComponent().getClassName());
            }
        } finally {
            // The default zone is JVM-wide, so it is put back even when an assertion fails, to
            // keep other tests on their usual zone.
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void timeNoticePostsANotificationThatOpensTheGame() {
        // noticeId becomes the notification id looked up below, and noticeStr becomes its text.
        Intent intent = new Intent("time_notice").putExtra("noticeId", 3).putExtra("noticeStr", "fight");
        new LocalPushReceiver().onReceive(context, intent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(3);
        assertEquals("fight", notification.extras.getString(Notification.EXTRA_TEXT));
        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        assertTrue(tap.isActivityIntent());
        assertEquals("tap_notice", tap.getSavedIntent().getAction());
        assertEquals(UnityPlayerActivity.class.getName(), tap.getSavedIntent().getComponent().getClassName());
        // The time_notice path posts the notification and leaves the reward flag unset.
        assertFalse(context.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("pushReward", false));
    }

    @Test
    public void otherActionSetsPushReward() {
        // "tap_notice" is one of the actions other than "time_notice", so it takes the reward
        // branch.
        new LocalPushReceiver().onReceive(context, new Intent("tap_notice"));

        assertTrue(context.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("pushReward", false));
    }

    @Test
    public void cancelAlarmTimerCancelsTheAlarmOfThatActionAndId() {
        LocalPushService.getInstance().init(Robolectric.buildActivity(UnityPlayerActivity.class).get());
        LocalPushService.getInstance().dailyPush();
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent other = new Intent(context, LocalPushReceiver.class).setAction("time_notice");
        // This extra alarm has the same action but request code 6, so only an alarm of id 0 should
        // be cancelled and this one, at 2000, should remain.
        manager.set(AlarmManager.RTC, 2000, PendingIntent.getBroadcast(context, 6, other, PendingIntent.FLAG_IMMUTABLE));

        LocalPushService.cancelAlarmTimer(context, "time_notice", 0);

        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(2000, alarms.peekNextScheduledAlarm().triggerAtTime);
    }
}
