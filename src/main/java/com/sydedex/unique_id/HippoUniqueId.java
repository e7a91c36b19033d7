package com.sydedex.unique_id;

import android.content.Context;
import android.util.Log;

import com.ut.device.UTDevice;

public class HippoUniqueId {
    private static final String TAG = "hippo_sdk";
    private static String uniqueId = null;

    // Returns the in-memory id, then the cached one, and only generates a new id when neither exists.
    public static String uniqueId(Context context){
        if(uniqueId != null && !"".equals(uniqueId)){
            return uniqueId;
        }
        // An empty cached value counts as missing, so it is regenerated.
        uniqueId = UniqueIdCacheManager.readUniqueId(context);
        if(uniqueId == null || "".equals(uniqueId)) {
            uniqueId = UTDevice.getUtdid(context);
            // The save result is ignored. If it fails, only this process keeps the id in memory.
            UniqueIdCacheManager.saveUniqueId(context, uniqueId);
            Log.i(TAG, "[HippoUniqueId] generate unique id:" + uniqueId);
        }
        return uniqueId;
    }

}
