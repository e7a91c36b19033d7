/*
 * Singleton Analytics backend that forwards custom events to the MANService SDK. init must run
 * first: it stores the service, enables SDK debug when Logger.isDebug is set, sets the channel
 * ("default" when null) and then initializes with the key and secret. sendEvent treats the stored
 * service as the sign that init ran, builds a custom hit named by the label with the params as
 * properties, and sends it through the default tracker.
 */
package com.sydedex.remoteanalytics.analytics;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.sydedex.remoteanalytics.util.Logger;

import java.util.Map;

public class HPAliyunAnalytics implements Analytics {
    /**
     * volatile makes the double-checked locking in getInstence publish a fully built instance.
     */
    private static volatile HPAliyunAnalytics hpAliyunAnalytics;
    private static MANService manService;

    public static HPAliyunAnalytics getInstence() {
        if (hpAliyunAnalytics == null) {
            synchronized (HPAliyunAnalytics.class) {
                if (hpAliyunAnalytics == null) {
                    hpAliyunAnalytics = new HPAliyunAnalytics();
                }
            }
        }
        return hpAliyunAnalytics;
    }

    @Override
    public void init(Application application, Context context, String appKey, String appSecret,
                     String channel) {
        manService = MANServiceProvider.getService();
        if (Logger.isDebug) {
            manService.getMANAnalytics().turnOnDebug();
        }
        if (channel != null) {
            manService.getMANAnalytics().setChannel(channel);
        } else {
            manService.getMANAnalytics().setChannel("default");
        }
        manService.getMANAnalytics().init(application, context, appKey, appSecret);
    }

    @Override
    public void sendEvent(String eventLabel, Map<String, String> params) {
        if (manService != null) {
            MANHitBuilders.MANCustomHitBuilder hitBuilder = new MANHitBuilders.MANCustomHitBuilder(eventLabel);
            // An empty map is treated like null: the hit carries no properties.
            if (params != null && params.size() > 0) {
                hitBuilder.setProperties(params);
            }
            // The send uses a fresh MANServiceProvider.getService() lookup; the field only decides
            // whether sending happens.
            MANService manService = MANServiceProvider.getService();
            manService.getMANAnalytics().getDefaultTracker().send(hitBuilder.build());
            Logger.d("HippoConfigAnalyticsSdk sendEvent succeeded.  params：" + params);
        } else {
            Logger.e("HippoConfigAnalyticsSdk sendEvent failed.Please initialize the HippoConfigAnalyticsSdk " +
                    "first.");
        }
    }
}
