/*
 * Handles local push broadcasts. A "time_notice" broadcast, such as the daily alarm, builds a
 * notification and posts it under the id carried in the intent. Tapping it opens
 * UnityPlayerActivity with action "tap_notice", and the builder is chosen by Android version. Any
 * other action instead stores pushReward = true in the "push" shared preferences.
 */
package com.elvario.notice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.LanriRix.jrtt.UnityPlayerActivity;
import com.elvotix.jrtt.R;

public class LocalPushReceiver extends BroadcastReceiver {

    /**
     * Fetched again on each time_notice broadcast before it is used.
     */
    private NotificationManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("time_notice".equals(intent.getAction())) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // A missing id defaults to 0, the id the daily push sends, so both share the same
            // notification slot and PendingIntent request code.
            int noticeId = intent.getIntExtra("noticeId", 0);
            String noticeStr = intent.getStringExtra("noticeStr");

            Intent i = new Intent(context, UnityPlayerActivity.class);
            i.setAction("tap_notice");

            // The notice id doubles as the request code. With FLAG_UPDATE_CURRENT, a later notice
            // with the same id updates the existing PendingIntent rather than adding another.
            PendingIntent pIntent = PendingIntent.getActivity(context, noticeId, i, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = null;
            // From Android 8.0 every notification must name a channel, so the channel is created
            // first (repeat calls with the same id are allowed) and the builder then refers to its
            // id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 通知渠道的id
                String id = "my_channel_01";
                // 用户可以看到的通知渠道的名字.
                CharSequence name = "notice";
                int importance = NotificationManager.IMPORTANCE_LOW;
                //最后在notificationmanager中创建该通知渠道
                NotificationChannel mChannel = new NotificationChannel(id, name, importance);

                // Configure the notification channel.
                mChannel.enableLights(true);
                mChannel.setDescription("Gun Hero");
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.GREEN);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                manager.createNotificationChannel(mChannel);

                Notification.Builder builder = new Notification.Builder(context, id);
                builder.setAutoCancel(true)
                        .setContentIntent(pIntent)
                        .setContentTitle("Gun Hero")
                        .setContentText(noticeStr)
                        .setOngoing(false)
                        .setSmallIcon(R.drawable.app_icon)
                        .setWhen(System.currentTimeMillis());
                notification = builder.build();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23 to 25 reach this branch and use the support-library builder, with no
                // channel.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
                mBuilder.setContentTitle("Gun Hero")
                        .setContentText(noticeStr)
                        .setSmallIcon(R.drawable.app_icon)
                        .setContentIntent(pIntent)
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setWhen(System.currentTimeMillis());

                notification = mBuilder.build();

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // API 16 to 22 use the platform builder without a channel.
                Notification.Builder builder = new Notification.Builder(context);
                builder.setAutoCancel(true)
                        .setContentIntent(pIntent)
                        .setContentTitle("Gun Hero")
                        .setContentText(noticeStr)
                        .setOngoing(false)
                        .setSmallIcon(R.drawable.app_icon)
                        .setWhen(System.currentTimeMillis());
                notification = builder.build();
            }

            // Posting under noticeId replaces any notification with the same id that is still
            // shown.
            manager.notify(noticeId, notification);
            Log.v("and_log", "收到推送：onReceive: " + noticeStr);
        } else {
            Log.v("and_log", "点击推送启动应用");
            // Reached for every action other than time_notice. commit writes the flag
            // synchronously, before onReceive returns.
            SharedPreferences sp = context.getSharedPreferences("push", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("pushReward", true);
            edit.commit();
        }

    }

}
