/*
 * Sends analytics through MobclickAgent behind BaseAnalytics. init sets the SDK up for a phone in
 * the game scenario and then sets a static ready flag, which sendCustomEvent checks before each
 * event. Resume and pause are forwarded to the SDK, while create and exit only log.
 * getTestDeviceInfo supplies the device id and MAC shown in the init log line.
 */
package com.sydedex.ads.platform;

import android.content.Context;

import com.sydedex.ads.platform.base.BaseAnalytics;
import com.sydedex.remoteanalytics.util.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.Map;

public class UmengAnalytics extends BaseAnalytics {

    private static boolean initSuccess = false;
    @Override
    public void init(Context context, String appId, String appName, String channel) {
        UMConfigure.init(context, appId, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);
        initSuccess = true;
        // The ready flag is set before the device info is read, so a failed lookup never keeps
        // events from being sent.
        String[] testDeviceInfo = getTestDeviceInfo(context);
        // An entry left null by a failed lookup appears as the text "null" in the JSON-like log
        // line.
        if (testDeviceInfo != null && testDeviceInfo.length > 1) {
            Logger.i("UmengAnalticsImpl init success: appId=" + appId + ", appName=" + appName + ", channel=" + channel
                    + "\nUmeng device_info:\n{\"device_id\":\"" + testDeviceInfo[0] + "\",\"mac\":\"" + testDeviceInfo[1] + "\"}");
        } else {
            Logger.w("UmengAnalticsImpl init success but UmengAnalticsImpl getTestDeviceInfo error: testDeviceInfo is null or testDeviceInfo.length <= 1");
        }

    }

    @Override
    public void sendCustomEvent(Context context, String key, Map<String, String> map) {
        if (initSuccess) {
            // An empty map is treated like a null one and sent as a plain event with no
            // attributes.
            if(map == null || map.size() < 1){
                Logger.d("UmengAnalytics sendCustomEvent no param event：" + key);
                MobclickAgent.onEvent(context, key);
            } else {
                Logger.v("UmengAnalytics sendCustomEvent event：" + key);
                MobclickAgent.onEvent(context, key, map);
            }
        } else {
            Logger.e("umeng send event error: initSuccess is false!");
        }
    }

    @Override
    public void onAppResume(Context context) {
        // Resume and pause are forwarded on every call, whether or not init has run.
        MobclickAgent.onResume(context);
        Logger.d("UmengAnalytics onAppResume");
    }

    @Override
    public void onAppPause(Context context) {
        MobclickAgent.onPause(context);
        Logger.d("UmengAnalytics onAppPause");
    }

    @Override
    public void onAppCreate(Context context) {
        Logger.d("UmengAnalytics onAppCreate");
    }

    @Override
    public void onAppExit(Context context) {
        Logger.d("UmengAnalytics onAppExit");
    }

    /**
     * Returns a two-element array for any input. Both entries stay null when context is null, and
     * if the id lookup throws, the MAC is not read. The exception is swallowed so that init cannot
     * fail here.
     */
    public static String[] getTestDeviceInfo(Context context){
        String[] devInfo = new String[2];
        if(context != null){
            try{
                devInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                devInfo[1] = DeviceConfig.getMac(context);
            }catch(Exception e){
            }
        }
        return devInfo;
    }

}
