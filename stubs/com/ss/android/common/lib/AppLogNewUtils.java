// Stand-in for the ByteDance AppLog SDK's AppLogNewUtils (not the vendor's code): sends nothing,
// only logs each event with its parameters under the tag AppLogNewUtils.
package com.ss.android.common.lib;

import android.util.Log;

import org.json.JSONObject;

public class AppLogNewUtils {

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLogNewUtils", "onEventV3 " + event + " " + params);
    }
}
