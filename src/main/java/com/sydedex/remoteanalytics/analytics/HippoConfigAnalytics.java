/*
 * Static facade that sends analytics events through an Analytics backend and adds remotely
 * supplied preset values to them. init, which needs an Activity and a non-null key and secret,
 * starts the backend, rotates the stored session timestamp, registers a local receiver for
 * "analyticsAction", fills any preset still missing through Reflection and installs a
 * foreground/background listener. presetConstants are merged into every sendEvent call and copied
 * into foregroundMap, which is reported as a session event each time the app goes to the
 * background; a non-empty presetFilters list limits sendEvent to the labels it contains.
 */
package com.sydedex.remoteanalytics.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.sydedex.remoteanalytics.listener.ForegroundCallbacks;
import com.sydedex.remoteanalytics.util.ApplicationUtil;
import com.sydedex.remoteanalytics.util.DataTypeConversionUtil;
import com.sydedex.remoteanalytics.util.Logger;
import com.sydedex.remoteanalytics.util.SessionTimeStampHelper;
import com.sydedex.remoteanalytics.util.SessionTimeStampUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HippoConfigAnalytics {
    private static volatile HippoConfigAnalytics hippoConfigAnalytics;
    /**
     * The backend is fixed when the class loads; every send path here goes through it.
     */
    private static Analytics analytics = HPAliyunAnalytics.getInstence();
    private static Context mContext;
    private static LocalBroadcastManager localBroadcastManager;
    private static BroadcastReceiver broadcastReceiver = null;
    /**
     * Each preset stays null until a broadcast or reflection supplies it; while presetConstants is
     * null no update event is sent and nothing is merged.
     */
    private static Map<String, String> presetConstants = null;
    private static List<String> presetVariates = null;
    private static List<String> presetFilters = null;
    private static SessionTimeStampUtil sessionTimeStampUtil;
    /**
     * The previous launch's stored timestamp in seconds, kept as text; "0" until init finds a
     * stored value.
     */
    private static String lastSessionTimeStamp = "0";
    private static long enterTime = 0;
    private static long exitTime = 0;
    private static long foregroundTime = 0;
    /**
     * Session event payload: reset to presetConstants whenever they are applied, then given the
     * latest "time_spent" on each background.
     */
    private static Map<String, String> foregroundMap = new HashMap<>();

    //单例模式
    public static HippoConfigAnalytics getInstance() {
        // Double-checked locking on a volatile field; all state lives in static fields, so calls
        // behave the same with or without the instance.
        if (hippoConfigAnalytics == null) {
            synchronized (HippoConfigAnalytics.class) {
                if (hippoConfigAnalytics == null) {
                    hippoConfigAnalytics = new HippoConfigAnalytics();
                }
            }
        }
        return hippoConfigAnalytics;
    }


    /**
     * Nothing is set up unless context is an Activity and both credentials are non-null; mContext
     * is assigned before the credential check, so it is kept even when they are missing.
     */
    public static void init(Context context, String appKey, String appSecret, String channel) {
        Logger.i("hippo_analytics_sdk_version_name:1.1.0, hippo_analytics_sdk_version_code:2");
        Application application = ApplicationUtil.application();
        if (context instanceof Activity) {
            mContext = context;
            if (appKey != null && appSecret != null) {
                analytics.init(application, context, appKey, appSecret, channel);
                // Analytics initialization complete

                sessionTimeStampUtil = SessionTimeStampHelper.read(context);
                if (sessionTimeStampUtil != null) {
                    lastSessionTimeStamp = String.valueOf(sessionTimeStampUtil.getLastSessionTimeStamp());
                }
                sessionTimeStampUtil = new SessionTimeStampUtil();
                // Stored in seconds: milliseconds divided by 1000.
                sessionTimeStampUtil.setLastSessionTimeStamp(System.currentTimeMillis() / 1000);
                SessionTimeStampHelper.write(context, sessionTimeStampUtil);
                // A later init replaces the receiver of an earlier one, so config is taken once.
                if (broadcastReceiver != null) {
                    localBroadcastManager.unregisterReceiver(broadcastReceiver);
                }
                localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
                broadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Constants arrive as a Serializable and are parsed as JSON from its text;
                        // a parse error keeps the previous presetConstants.
                        Serializable mSerializableConstants = intent.getSerializableExtra("constants");
                        if (mSerializableConstants != null) {
                            try {
                                presetConstants = DataTypeConversionUtil.jsonObjectToHashMap(new JSONObject(mSerializableConstants.toString()));
                            } catch (JSONException e) {
                                Logger.e("JSONObject error: " + e.getMessage());
                            }
                            Logger.i("broadcastReceiver results：presetConstants: " + presetConstants);
                        }
                        Serializable mSerializableVariates = intent.getSerializableExtra("variates");
                        if (mSerializableVariates != null) {
                            presetVariates = DataTypeConversionUtil.stringToArrayList(mSerializableVariates.toString());
                            Logger.i("broadcastReceiver results：presetVariates: " + presetVariates);
                        }
                        String mSerializableFilters = intent.getStringExtra("filters");
                        if (mSerializableFilters != null) {
                            presetFilters = DataTypeConversionUtil.stringToArrayList(mSerializableFilters);
                            Logger.i("broadcastReceiver results：presetFilters: " + presetFilters);
                        }
                        // Runs whenever constants are known, including ones kept from an earlier
                        // broadcast, so such a broadcast still sends an update event.
                        if (presetConstants != null) {
                            foregroundMap.clear();
                            foregroundMap.putAll(presetConstants);
                            sendUpdateEvent();
                        }
                    }
                };
                localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter("analyticsAction"));
                // Reflection runs after registration and fills only presets that are still null,
                // so it never overrides values a broadcast has already set.
                hpReflection();
                sendSpentEvent(application);
                Logger.d("HippoConfigAnalytics init succeeded.");
            } else {
                Logger.e("HippoConfigAnalytics init failed. Aliyun's appKey or Aliyun's appSecret is null.");
            }
        } else {
            Logger.e("HippoConfigAnalytics init failed.Context is not Activity.");
        }
    }

    //Tracks foreground time and sends it when the app goes to the background
    private static void sendSpentEvent(Application application) {
        // A later init keeps the first listener, so each background sends one session event.
        if (ForegroundCallbacks.get() != null) {
            return;
        }
        ForegroundCallbacks.init(application);
        ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                Logger.d("当前程序切换到前台");
                enterTime = System.currentTimeMillis();
            }

            @Override
            public void onBecameBackground() {
                Logger.d("当前程序切换到后台");
                exitTime = System.currentTimeMillis();
                // Both times are wall-clock milliseconds; entering at 10000 and leaving at 25000
                // sends "time_spent" as "15000".
                foregroundTime = exitTime - enterTime;
                foregroundMap.put("time_spent", String.valueOf(foregroundTime));
                // foregroundMap is sent as is, so the session event carries the current constants
                // plus the latest time spent.
                analytics.sendEvent("hp_remote_config_session", foregroundMap);
            }
        });
    }

    //发送配置更新事件
    private static void sendUpdateEvent() {
        // A copy is used so "last_session_timestamp" is never added to presetConstants; a constant
        // with that key is overwritten only in this event.
        Map<String, String> temporaryVariate = new HashMap<>();
        temporaryVariate.putAll(presetConstants);
        temporaryVariate.put("last_session_timestamp", lastSessionTimeStamp);
        analytics.sendEvent("hp_remote_config_updated", temporaryVariate);
    }

    public static void sendEvent(String eventLabel) {
        sendEvent(eventLabel, null);
    }

    //传递事件
    public static void sendEvent(String eventLabel, Map<String, String> params) {
        // Caller params go in first and constants after, so a constant wins on a shared key:
        // params {level=3} with constants {level=5, ab=b} send level=5 and ab=b.
        Map<String, String> mergeParams = new HashMap<>();
        if (params != null && params.size() > 0) {
            mergeParams.putAll(params);
        }
        if (presetConstants != null) {
            mergeParams.putAll(presetConstants);
        }

        // A non-empty filter list acts as an allow-list: labels not in it are dropped, and a label
        // listed twice is sent twice. A null or empty list lets every event through.
        if (presetFilters != null && presetFilters.size() > 0) {
            for (int i = 0; i < presetFilters.size(); i++) {
                if (eventLabel.equals(presetFilters.get(i))) {
                    analytics.sendEvent(eventLabel, mergeParams);
                }
            }
        } else {
            analytics.sendEvent(eventLabel, mergeParams);
        }
    }


    //反射
    private static void hpReflection() {
        // Parse errors of any kind are caught and leave presetConstants null.
        if (presetConstants == null && Reflection.reflectConstants() != null) {
            try {
                presetConstants = DataTypeConversionUtil.jsonObjectToHashMap(new JSONObject(Reflection.reflectConstants().toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.i("reflection results: presetConstants: " + presetConstants);
        }
        if (presetVariates == null && Reflection.reflectVariates() != null) {
            presetVariates = DataTypeConversionUtil.stringToArrayList(Reflection.reflectVariates());
            Logger.i("reflection results: presetVariates: " + presetVariates);
        }
        if (presetFilters == null && Reflection.reflectFilters() != null) {
            presetFilters = DataTypeConversionUtil.stringToArrayList(Reflection.reflectFilters());
            Logger.i("reflection results: presetFilters: " + presetFilters);
        }
        // Sends the update event after reflection whenever constants exist, whichever source
        // supplied them.
        if (presetConstants != null) {
            foregroundMap.clear();
            foregroundMap.putAll(presetConstants);
            sendUpdateEvent();
        }
    }

    //打开开关
    public static void openDebugLog() {
        // Setting this before init also turns on the backend's own debug output, since its init
        // checks the flag.
        Logger.isDebug = true;
        Logger.d("HippoConfigAnalytics openDebugLog: succeeded");
    }

    //注销广播
    public static void destroy() {
        // Expects init to have completed, since localBroadcastManager and the receiver are
        // assigned only there. Only the receiver of the last init is registered.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }
}
