// Stand-in for the Reyun Tracking SDK's Tracking (not the vendor's code): sends nothing, only logs
// each call with its arguments under the tag Tracking.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {

    private static final String TAG = "Tracking";

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i(TAG, "initWithKeyAndChannelId " + appKey + " " + channelId);
    }

    public static void exitSdk() {
        Log.i(TAG, "exitSdk");
    }
}
