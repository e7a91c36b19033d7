// Stand-in for the Kuaishou Turbo analytics SDK's TurboAgent (not the vendor's code): sends
// nothing, only logs each call with its arguments under the tag TurboAgent.
package com.kwai.monitor.log;

import android.util.Log;

public class TurboAgent {

    private static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void onAppActive() {
        Log.i(TAG, "onAppActive");
    }
}
