// Stand-in for the Douyin game SDK's SsGameApi (not the vendor's code): nothing is sent to the
// Douyin app. douYinShare answers onSuc when init has run and every path in the DTO's pathList is
// an existing file; otherwise onFail with error -1 (init has not run) or -2 (a file is missing).
// Each call is logged with its arguments under the tag SsGameApi.
package com.ss.union.game.sdk;

import android.content.Context;
import android.util.Log;

import com.ss.union.sdk.videoshare.callback.DouYinShareCallback;
import com.ss.union.sdk.videoshare.dto.DouYinShareDTO;
import com.ss.union.sdk.videoshare.result.DouYinShareResult;

import java.io.File;

public class SsGameApi {

    private static final String TAG = "SsGameApi";

    private static TTGameConfig config;

    public static void init(Context context, TTGameConfig gameConfig) {
        Log.i(TAG, "init " + gameConfig);
        config = gameConfig;
    }

    public static void douYinShare(DouYinShareCallback callback, DouYinShareDTO dto) {
        Log.i(TAG, "douYinShare type=" + dto.type + ", backClassName=" + dto.backClassName + ", pathList=" + dto.pathList);
        if (config == null) {
            callback.onFail(new DouYinShareResult(-1, "SsGameApi.init has not run"));
            return;
        }
        for (String path : dto.pathList) {
            if (!new File(path).isFile()) {
                callback.onFail(new DouYinShareResult(-2, "no such file: " + path));
                return;
            }
        }
        callback.onSuc(new DouYinShareResult(0, "shared " + dto.pathList.size() + " file(s)"));
    }
}
