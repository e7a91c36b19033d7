/*
 * Starts the TurboAgent library with the app id, name and channel, and reports app activation on
 * the first resume only; custom events and the other lifecycle hooks do nothing.
 */
package com.sydedex.ads.platform;

import android.content.Context;

import com.sydedex.ads.platform.base.BaseAnalytics;
import com.sydedex.remoteanalytics.util.Logger;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

import java.util.Map;

public class KsAnalytics extends BaseAnalytics {

    /**
     * Per instance, so a new KsAnalytics object would report activation again on its first resume.
     */
    private int resumeCount = 0;

    @Override
    public void init(Context context, String appId, String appName, String channel) {
        TurboConfig config = TurboConfig.TurboConfigBuilder.create(context)
                .setAppId(appId)
                .setAppName(appName)
                .setAppChannel(channel).setEnableDebug(true)// 是否打开debug模式
                .build();
        TurboAgent.init(config);
        Logger.i("KsAnalytics init success: appid=" + appId + ", appName=" + appName + ", channel=" + channel);
    }


    @Override
    public void sendCustomEvent(Context context, String eventId, Map<String, String> eventParamMap) {

    }

    @Override
    public void onAppCreate(Context context) {
    }

    @Override
    public void onAppResume(Context context) {
        // 只在首次恢复时上报激活
        if (resumeCount == 0) {
            TurboAgent.onAppActive();
            Logger.d("KsAnalytics onAppResume, call onAppActive.");
        }
        // Counts every resume, so after three resumes it reads 3 and onAppActive ran only on the
        // first.
        resumeCount++;
    }

    @Override
    public void onAppPause(Context context) {

    }

    @Override
    public void onAppExit(Context context) {

    }

}
