package com.sydedex.remoteanalytics.analytics;

import android.app.Application;
import android.content.Context;

import java.util.Map;

/**
 * The analytics backend HippoConfigAnalytics sends its events to.
 */
public interface Analytics {
    void init(Application application, Context context, String appKey, String appSecret, String channel);

    void sendEvent(String eventLabel, Map<String, String> params);
}
