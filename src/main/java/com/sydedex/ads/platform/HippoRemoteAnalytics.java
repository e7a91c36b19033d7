/*
 * Forwards custom events to the HippoConfigAnalytics singleton once init has run; the lifecycle
 * hooks do nothing.
 */
package com.sydedex.ads.platform;

import android.content.Context;

import com.sydedex.ads.platform.base.BaseAnalytics;
import com.sydedex.remoteanalytics.util.Logger;
import com.sydedex.remoteanalytics.analytics.HippoConfigAnalytics;

import java.util.Map;

public class HippoRemoteAnalytics extends BaseAnalytics {

    HippoConfigAnalytics hippoConfigAnalytics = HippoConfigAnalytics.getInstance();
    /**
     * Static, so one instance's init lets every instance send; it is set as soon as the
     * singleton's init call returns and is never reset.
     */
    private static boolean initSuccess = false;

    @Override
    public void init(Context context, String appId, String appSecret, String channel) {
        hippoConfigAnalytics.init(context, appId, appSecret, channel);
        initSuccess = true;
        Logger.i("HippoRemoteAnalytics init success: appId=" + appId + ", channel=" + channel);
    }

    @Override
    public void sendCustomEvent(Context context, String eventId, Map<String, String> eventParamMap) {
        if (!initSuccess) {
            Logger.e("HippoRemoteAnalytics send event failed. error: initSuccess false.");
            return;
        }
        // A null or empty map goes to the parameterless sendEvent overload.
        if (null == eventParamMap || eventParamMap.size() < 1) {
            Logger.d("HippoRemoteAnalytics sendCustomEvent no param event\uff1a" + eventId);
            hippoConfigAnalytics.sendEvent(eventId);
        } else {
            Logger.d("HippoRemoteAnalytics sendCustomEvent event\uff1a" + eventId);
            hippoConfigAnalytics.sendEvent(eventId, eventParamMap);
        }
    }

    @Override
    public void onAppCreate(Context context) {

    }
    @Override
    public void onAppResume(Context context) {

    }

    @Override
    public void onAppPause(Context context) {

    }

    @Override
    public void onAppExit(Context context) {

    }

}
