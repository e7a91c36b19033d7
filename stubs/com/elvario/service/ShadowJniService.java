// Stand-in for the game's native library (not rebuilt here): a Robolectric shadow of the native
// methods of JniService that the Java side calls. Each logs its call under the tag JniService.
// robolectric.properties lists it, so it is in force wherever the app runs under Robolectric.
package com.elvario.service;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JniService.class)
public class ShadowJniService {

    private static final String TAG = "JniService";

    @Implementation
    protected static void shareSuccess() {
        Log.i(TAG, "shareSuccess");
    }

    @Implementation
    protected static void shareFail() {
        Log.i(TAG, "shareFail");
    }

    @Implementation
    protected static void shareVideoSuccess() {
        Log.i(TAG, "shareVideoSuccess");
    }

    @Implementation
    protected static void shareVideoFail() {
        Log.i(TAG, "shareVideoFail");
    }

    @Implementation
    protected static void paySuccess() {
        Log.i(TAG, "paySuccess");
    }

    @Implementation
    protected static void onVideoAdReward(int adType, int adNumber, String adTips) {
        Log.i(TAG, "onVideoAdReward " + adType + ", " + adNumber + ", " + adTips);
    }
}
