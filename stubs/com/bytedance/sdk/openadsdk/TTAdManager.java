// Stand-in for the ByteDance ad SDK's TTAdManager (not the vendor's code): asks for nothing and makes ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {

    TTAdManager() {
    }

    public void requestPermissionIfNecessary(Context context) {
        Log.i("TTAdManager", "requestPermissionIfNecessary context=" + context);
    }

    public TTAdNative createAdNative(Context context) {
        Log.i("TTAdManager", "createAdNative context=" + context);
        return new TTAdNative(context);
    }
}
