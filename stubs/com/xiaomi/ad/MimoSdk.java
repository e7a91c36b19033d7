// Stand-in for the Xiaomi ad SDK's MimoSdk entry point (not the vendor's code): takes the app's
// ids and logs them; nothing is contacted.
package com.xiaomi.ad;

import android.content.Context;
import android.util.Log;

public class MimoSdk {
    private static final String TAG = "MimoSdk";

    public static void init(Context context, String appId, String appKey, String appToken) {
        Log.i(TAG, "init context=" + context + ", appId=" + appId + ", appKey=" + appKey + ", appToken=" + appToken);
    }
}
