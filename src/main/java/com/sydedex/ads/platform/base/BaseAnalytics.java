package com.sydedex.ads.platform.base;

import android.content.Context;

import java.util.Map;

/**
 * Shared base for analytics platforms. HippoReport forwards custom events and app lifecycle calls
 * to every registered instance.
 */
public abstract class BaseAnalytics {

    public abstract void init(Context context, String appId, String appName, String channel);

    public abstract void sendCustomEvent(Context context, String eventName, Map<String, String> properties);

    public abstract void onAppResume(Context context);

    public abstract void onAppPause(Context context);

    public abstract void onAppCreate(Context context);

    public abstract void onAppExit(Context context);
}
