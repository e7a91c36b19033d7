// Stand-in for the Alibaba mobile analytics (MAN) SDK's tracker (not the vendor's code): sends
// nothing, only logs each hit it is given under the tag MANTracker.
package com.alibaba.sdk.android.man;

import android.util.Log;

import java.util.Map;

public class MANTracker {

    public void send(Map<String, String> hit) {
        Log.i("MANTracker", "send " + hit);
    }
}
