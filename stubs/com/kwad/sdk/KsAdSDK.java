// Stand-in for the Kuaishou ad SDK's KsAdSDK (not the vendor's code): init logs the product and makes the ad manager
// that getAdManager hands out (null before init).
package com.kwad.sdk;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.export.i.IAdRequestManager;

public class KsAdSDK {

    private static IAdRequestManager sAdManager;

    public static void setDebugLogEnable(boolean enable) {
        Log.i("KsAdSDK", "setDebugLogEnable " + enable);
    }

    public static void init(Context context, ProductInfo productInfo) {
        Log.i("KsAdSDK", "init context=" + context + ", appId=" + productInfo.appId + ", name=" + productInfo.name);
        sAdManager = new IAdRequestManager();
    }

    public static IAdRequestManager getAdManager() {
        Log.i("KsAdSDK", "getAdManager");
        return sAdManager;
    }
}
