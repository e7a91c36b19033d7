// Stand-in for the utdid SDK's UTDevice (not the vendor's code): each call makes a new random
// device id (the caller caches it), logged under the tag UTDevice.
package com.ut.device;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class UTDevice {

    public static String getUtdid(Context context) {
        String id = UUID.randomUUID().toString().replace("-", "");
        Log.i("UTDevice", "getUtdid -> " + id);
        return id;
    }
}
