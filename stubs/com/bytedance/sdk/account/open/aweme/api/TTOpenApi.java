// Stand-in for the Douyin open API's TTOpenApi (not the vendor's code): asks the PackageManager
// whether the Douyin app (package com.ss.android.ugc.aweme) is installed, and reads the result the
// Douyin app sends back from an intent's extras:
//   "type"                int, 2 for an auth result, 4 for a share result
//   "error_code"          int, 0 for success
//   "error_msg"           String
//   "granted_permissions" String, auth results only
// An intent without "type" and "error_code", or with another type, goes to onErrorIntent.
// Each call is logged with its arguments under the tag TTOpenApi.
package com.bytedance.sdk.account.open.aweme.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bytedance.sdk.account.common.api.BDApiEventHandler;
import com.bytedance.sdk.account.common.model.BaseResp;
import com.bytedance.sdk.account.common.model.SendAuth;
import com.bytedance.sdk.account.open.aweme.share.Share;

public class TTOpenApi {

    private static final String TAG = "TTOpenApi";
    private static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    private final Context context;

    public TTOpenApi(Context context) {
        this.context = context;
    }

    // Returns whether the intent carried a result (onResp) rather than none (onErrorIntent).
    public boolean handleIntent(Intent intent, BDApiEventHandler handler) {
        int type = intent == null ? 0 : intent.getIntExtra("type", 0);
        Log.i(TAG, "handleIntent " + (intent == null ? null : intent.getExtras()));
        if (intent == null || !intent.hasExtra("error_code") || (type != 2 && type != 4)) {
            handler.onErrorIntent(intent);
            return false;
        }
        BaseResp resp;
        if (type == 2) {
            SendAuth.Response auth = new SendAuth.Response();
            auth.grantedPermissions = intent.getStringExtra("granted_permissions");
            resp = auth;
        } else {
            resp = new Share.Response();
        }
        resp.errorCode = intent.getIntExtra("error_code", 0);
        resp.errorMsg = intent.getStringExtra("error_msg");
        handler.onResp(resp);
        return true;
    }

    // Auth only ever goes through the Douyin app here, never a web page, so there is no URL.
    public String getWapUrlIfAuthByWap(SendAuth.Response resp) {
        Log.i(TAG, "getWapUrlIfAuthByWap " + resp.grantedPermissions);
        return null;
    }

    public boolean isAppInstalled() {
        boolean installed = douyinInstalled();
        Log.i(TAG, "isAppInstalled -> " + installed);
        return installed;
    }

    // Any installed Douyin app is taken to support sharing.
    public boolean isAppSupportShare() {
        boolean installed = douyinInstalled();
        Log.i(TAG, "isAppSupportShare -> " + installed);
        return installed;
    }

    private boolean douyinInstalled() {
        try {
            context.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
