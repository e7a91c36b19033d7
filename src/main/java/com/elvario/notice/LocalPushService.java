package com.elvario.notice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.LanriRix.jrtt.UnityPlayerActivity;

import java.util.Calendar;

/**
 * Singleton. init must run before dailyPush, because the activity is the context for the intent
 * and the alarm.
 */
public class LocalPushService {

    private UnityPlayerActivity activity;
    private static LocalPushService instance;

    public static LocalPushService getInstance() {
        if (instance == null) {
            instance = new LocalPushService();
        }
        return instance;
    }

    public void init(UnityPlayerActivity _activity) {
        activity = _activity;
    }

    public void dailyPush() {
        String noticeStr = "战斗开始了，加入战斗成为一名英雄！你可以拯救世界！";

        Calendar cal = Calendar.getInstance();
        // From 20:00 on, the alarm moves to 20:00 the next day. Calendar rolls the day over, so
        // Jan 31 becomes Feb 1. Before 20:00 it stays at today's 20:00.
        if (cal.get(Calendar.HOUR_OF_DAY) >= 20) {
            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH) + 1, 20, 0, 0);
        } else {
            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 20, 0, 0);
        }

        Intent intent = new Intent(activity, LocalPushReceiver.class);
        intent.setAction("time_notice");
        intent.putExtra("noticeId", 0);
        intent.putExtra("noticeStr", noticeStr);

        // A fixed request code of 0 with FLAG_UPDATE_CURRENT means repeated calls replace the one
        // alarm rather than adding more.
        PendingIntent pi = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
    }

    public static void cancelAlarmTimer(Context context, String broadcast_filter_string, int timerID) {
        Intent myIntent = new Intent(context, LocalPushReceiver.class);
        myIntent.setAction(broadcast_filter_string);
        // PendingIntents match on action, data, type, component and categories plus the request
        // code, not on extras, so the receiver is named as dailyPush names it.
        PendingIntent sender = PendingIntent.getBroadcast(context, timerID, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(sender);
    }
}
