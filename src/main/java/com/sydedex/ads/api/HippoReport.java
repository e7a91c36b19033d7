/*
 * Sends analytics calls on to each tracker registered in the shared static list sAnalytics. Custom
 * events go only to entries that are UmengAnalytics or HippoRemoteAnalytics instances, while the
 * four lifecycle methods forward to every entry in list order. When the list is empty, every
 * method does nothing.
 */
package com.sydedex.ads.api;

import android.content.Context;

import com.sydedex.ads.platform.HippoRemoteAnalytics;
import com.sydedex.ads.platform.UmengAnalytics;
import com.sydedex.ads.platform.base.BaseAnalytics;
import com.sydedex.remoteanalytics.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 数据统计工具类，调用三方统计的接口。
 */
public class HippoReport {

    /**
     * Public and mutable; whatever code fills this list decides which trackers receive calls, and
     * entries are visited in insertion order.
     */
    public static List<BaseAnalytics> sAnalytics = new ArrayList<>(); // Analytics Configs

    /**
     * 发送自定义事件
     */
    public static void sendCustomEvent(Context context, String eventName) {
        // Entries of other BaseAnalytics subclasses are skipped, and properties is passed as null.
        for (int i = 0; i < sAnalytics.size(); i++) {
            BaseAnalytics baseAnalytics = sAnalytics.get(i);
            if (baseAnalytics instanceof UmengAnalytics || baseAnalytics instanceof HippoRemoteAnalytics) {
                baseAnalytics.sendCustomEvent(context, eventName, null);
            }
        }
    }

    /**
     * 发送自定义事件
     */
    public static void sendCustomEvent(Context context, String eventName, Map<String, String> properties) {
        for (int i = 0; i < sAnalytics.size(); i++) {
            BaseAnalytics baseAnalytics = sAnalytics.get(i);
            // Logs each entry with its index, including entries that the type check below skips.
            Logger.d("baseAnalytics: " + baseAnalytics + "   i:" + i);
            if (baseAnalytics instanceof UmengAnalytics || baseAnalytics instanceof HippoRemoteAnalytics) {
                baseAnalytics.sendCustomEvent(context, eventName, properties);
            }
        }
    }


    /**
     * 当前Activity退到后台
     */
    public static void onAppPause(Context context) {
        // Since the field is public and not final it could be set to null, so this check makes the
        // call a no-op in that case.
        if (sAnalytics != null) {
            for (int i = 0; i < sAnalytics.size(); i++) {
                BaseAnalytics baseAnalytics = sAnalytics.get(i);
                baseAnalytics.onAppPause(context);
            }
        }
    }

    /**
     * 当前Activity进入前台
     */
    public static void onAppResume(Context context) {
        // Forwards the resume event to every entry, with no type filter.
        if (sAnalytics != null) {
            for (int i = 0; i < sAnalytics.size(); i++) {
                BaseAnalytics baseAnalytics = sAnalytics.get(i);
                baseAnalytics.onAppResume(context);
            }
        }
    }

    /**
     * app 启动
     */
    public static void onAppCreate(Context context) {
        // Forwards the create event to every entry in order.
        if (sAnalytics != null) {
            for (int i = 0; i < sAnalytics.size(); i++) {
                BaseAnalytics baseAnalytics = sAnalytics.get(i);
                baseAnalytics.onAppCreate(context);
            }
        }
    }

    /**
     * app 退出
     */
    public static void onAppExit(Context context) {
        // Forwards the exit event to every entry in order.
        if (sAnalytics != null) {
            for (int i = 0; i < sAnalytics.size(); i++) {
                BaseAnalytics baseAnalytics = sAnalytics.get(i);
                baseAnalytics.onAppExit(context);
            }
        }
    }
}
