// Stand-in for the Alibaba mobile analytics (MAN) SDK's analytics object (not the vendor's code):
// sends nothing, only logs each call with its arguments under the tag MANAnalytics.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class MANAnalytics {

    private static final String TAG = "MANAnalytics";

    private final MANTracker tracker = new MANTracker();

    public void turnOnDebug() {
        Log.i(TAG, "turnOnDebug");
    }

    public void setChannel(String channel) {
        Log.i(TAG, "setChannel " + channel);
    }

    public void init(Application application, Context context, String appKey, String appSecret) {
        Log.i(TAG, "init " + appKey + " " + appSecret);
    }

    public MANTracker getDefaultTracker() {
        return tracker;
    }
}
