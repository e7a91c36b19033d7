// Stand-in for the ByteDance ad SDK's TTAdSdk (not the vendor's code): init logs the config and hands back a manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {

    public static TTAdManager init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init context=" + context + ", config=" + config);
        return new TTAdManager();
    }
}
