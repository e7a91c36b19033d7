/*
 * Wraps a tracking SDK behind BaseAnalytics: init starts it with the app key and a channel, and
 * onAppExit shuts it down. sendCustomEvent ignores its events, and the other lifecycle hooks only
 * log.
 */
package com.sydedex.ads.platform;

import android.content.Context;

import com.sydedex.ads.platform.base.BaseAnalytics;
import com.sydedex.remoteanalytics.util.Logger;
import com.reyun.tracking.sdk.Tracking;

import java.util.Map;

public class RecloudAnalytics extends BaseAnalytics {

    private static boolean initSuccess = false;
    @Override
    public void init(Context context, String appId, String appName, String channel) {
        // A null or empty channel becomes "_default_" before init, so the SDK always receives a
        // non-empty channel id.
        if (channel == null || "".equals(channel)) {
            channel = "_default_";
        }
        Tracking.initWithKeyAndChannelId(context, appId, channel);
        initSuccess = true;
        Logger.i("RecloudAnalytics init success: appid=" + appId + ", appName=" + appName + ", channel=" + channel);
    }

    @Override
    public void sendCustomEvent(Context context, String key, Map<String, String> map) {
    }

    @Override
    public void onAppResume(Context context) {
        Logger.d("RecloudAnalytics onAppResume");
    }

    @Override
    public void onAppPause(Context context) {
        Logger.d("RecloudAnalytics onAppPause");
    }

    @Override
    public void onAppCreate(Context context) {
        Logger.d("RecloudAnalytics onAppCreate");
    }

    @Override
    public void onAppExit(Context context) {
        Logger.d("RecloudAnalytics onAppExit");
        // exitSdk runs on every onAppExit call, whatever the state of init.
        Tracking.exitSdk();
    }
}
