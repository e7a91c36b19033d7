/*
 * Forwards analytics events to an app-log SDK behind BaseAnalytics. init configures and starts the
 * SDK and then sets a static ready flag, which sendCustomEvent checks before each event; the
 * lifecycle hooks do nothing.
 */
package com.sydedex.ads.platform;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.sydedex.ads.platform.base.BaseAnalytics;
import com.sydedex.remoteanalytics.util.Logger;

import java.util.Map;

import org.json.JSONObject;

public class TTAnalytics extends BaseAnalytics {

    /**
     * The flag is static, so one init on any instance lets every instance send events. Nothing in
     * this class resets it.
     */
    private static boolean initSuccess = false;
    @Override
    public void init(Context context, String appId, String appName, String channel) {
        InitConfig config = new InitConfig(appId, channel);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        // The SDK's own log output is switched off before init.
        AppLog.setEnableLog(false);
        AppLog.init(context, config);
        initSuccess = true;
        Logger.i("TTAnalytics init success: appid=" + appId + ", appName=" + appName + ", channel=" + channel);
    }

    @Override
    public void sendCustomEvent(Context context, String eventName, Map<String, String> map) {
        // Events sent before init are dropped with an error log, not queued for later.
        if (initSuccess) {
            Logger.d("TTAnalytics sendCustomEvent");
            // The string map becomes the JSON parameters of a single v3 event; a null map gives
            // none.
            JSONObject params = map == null ? new JSONObject() : new JSONObject(map);
            AppLog.onEventV3(eventName, params);
        } else {
            Logger.e("ttAnalytics send event error:initSuccess is false!");
        }
    }

    @Override
    public void onAppResume(Context context) {

    }

    @Override
    public void onAppPause(Context context) {

    }

    @Override
    public void onAppCreate(Context context) {

    }

    @Override
    public void onAppExit(Context context) {

    }
}
