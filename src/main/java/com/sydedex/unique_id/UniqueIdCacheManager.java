/*
 * Stores and loads one string id in a private SharedPreferences file under a single key. Both
 * methods catch every exception, log it, and signal failure by returning false or null instead of
 * throwing.
 */
package com.sydedex.unique_id;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class UniqueIdCacheManager {
    private static final String TAG = "hippo_sdk";

    private static final String fileName = "hippo_uniqueid_info";

    private static final String uniqueIdKey = "uniqueIdKey";

    public static boolean saveUniqueId(Context context, String uniqueId){
        boolean success = false;
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
            editor.putString(uniqueIdKey, uniqueId);
            // commit() writes synchronously; its own boolean result is not checked, so success
            // only means no exception was thrown.
            editor.commit();
            success = true;
        } catch (Exception e) {
            Log.e(TAG,  "save uniqueId error:" + uniqueId,e);
        }
        return success;
    }

    public static String readUniqueId(Context context){
        String uniqueId = null;
        try {
            SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            // Null when no id has been saved yet.
            uniqueId = preferences.getString(uniqueIdKey, null);
        } catch (Exception e) {
            Log.e(TAG,  "read uniqueId error" ,e);
        }
        return uniqueId;
    }
}
