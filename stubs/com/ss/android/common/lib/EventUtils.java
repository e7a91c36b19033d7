// Stand-in for the ByteDance AppLog SDK's EventUtils (not the vendor's code): sends nothing, only
// logs each call with its argument under the tag EventUtils.
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {

    public static void setUpdateLevel(int level) {
        Log.i("EventUtils", "setUpdateLevel " + level);
    }
}
