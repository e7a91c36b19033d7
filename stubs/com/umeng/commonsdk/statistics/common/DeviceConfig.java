// Stand-in for the Umeng common SDK's DeviceConfig (not the vendor's code): reads the device id
// and Wi-Fi MAC from the system, logging each call and its answer under the tag DeviceConfig.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

public class DeviceConfig {

    private static final String TAG = "DeviceConfig";

    // The device's Settings.Secure ANDROID_ID.
    public static String getDeviceIdForGeneral(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i(TAG, "getDeviceIdForGeneral -> " + id);
        return id;
    }

    // The MAC address the system's WifiManager reports, or null when there is no Wi-Fi info.
    public static String getMac(Context context) {
        String mac = null;
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                mac = info.getMacAddress();
            }
        }
        Log.i(TAG, "getMac -> " + mac);
        return mac;
    }
}
