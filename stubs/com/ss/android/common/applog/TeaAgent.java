// Stand-in for the ByteDance AppLog SDK's TeaAgent (not the vendor's code): no A/B experiment runs
// here, so getAbTestConfig gives back the default it is passed; each call is logged under the tag
// TeaAgent.
package com.ss.android.common.applog;

import android.util.Log;

public class TeaAgent {

    public static <T> T getAbTestConfig(String key, T defaultValue, Class<T> type) {
        Log.i("TeaAgent", "getAbTestConfig " + key + " " + defaultValue + " " + type.getSimpleName());
        return defaultValue;
    }
}
