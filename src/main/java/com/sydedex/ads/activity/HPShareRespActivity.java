/*
 * Base activity that receives results from the bytedance open API, turns each one into a success
 * flag and a message, passes them to the subclass through onHPShareResponse and then closes.
 * onCreate makes the window untitled and transparent and hands the launching intent to the API,
 * which calls back onReq, onResp or onErrorIntent on this object. onResp and onErrorIntent each
 * report once and then call finish; onReq only logs.
 */
package com.sydedex.ads.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.bytedance.sdk.account.common.api.BDApiEventHandler;
import com.bytedance.sdk.account.common.model.BaseReq;
import com.bytedance.sdk.account.common.model.BaseResp;
import com.bytedance.sdk.account.common.model.SendAuth;
import com.bytedance.sdk.account.open.aweme.api.TTOpenApi;
import com.bytedance.sdk.account.open.aweme.impl.TTOpenApiFactory;
import com.bytedance.sdk.account.open.aweme.share.Share;
import com.sydedex.remoteanalytics.util.Logger;

public abstract class HPShareRespActivity extends Activity implements BDApiEventHandler {
    TTOpenApi ttOpenApi;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // The API object must exist before handleIntent, and onResp reuses it later to read the
        // wap URL.
        ttOpenApi = TTOpenApiFactory.create(this);

        //解析传回的结果
        ttOpenApi.handleIntent(getIntent(), this);
        Logger.d("HPShareRespActivity onCreate");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.d("HPShareRespActivity onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        boolean isSuccess = false;
        String respString = "分享失败";
        //请求返回结果处理
        if (baseResp.getType() == 2) {
            final SendAuth.Response resp = (SendAuth.Response) baseResp;
            Log.d("AuthResultTest","authCode received");

            String url = ttOpenApi.getWapUrlIfAuthByWap(resp);
            if (!TextUtils.isEmpty(url)) {
                Log.d("AuthResultTest","this is from wap, url : " + url);
            }
            if (baseResp.isSuccess()) {
                //授权成功，获取权限
                Logger.d("HPShareRespActivity onResp 授权成功，获取权限：" + resp.grantedPermissions);
            } else {
                Logger.d("HPShareRespActivity onResp 授权失败");
            }
        }else if (baseResp.getType() == 4) {
            final Share.Response resp = (Share.Response) baseResp;
            // Only errorCode 0 counts as success; -2 and every other code give the same result, so
            // code -2 with errorMsg "x" yields false and "分享失败：x".
            if (resp.errorCode == 0) {
                isSuccess = true;
                respString = "分享成功";
            }else if (resp.errorCode == -2){
                isSuccess = false;
                respString = "分享失败：" + resp.errorMsg;
            }else {
                isSuccess = false;
                respString = "分享失败：" + resp.errorMsg;
            }
            Logger.d("HPShareRespActivity onResp code：" + resp.errorCode+" message："+resp.errorMsg);
        }
        Logger.d("HPShareRespActivity onResp isSuccess"+isSuccess+" message："+respString);
        // Response types other than 2 and 4 also reach this call, carrying the failure defaults.
        onHPShareResponse(isSuccess,respString);
        finish();
    }

    @Override
    public void onErrorIntent(@Nullable Intent intent) {
        Logger.e("授权失败，Intent出错");
        onHPShareResponse(false,"授权失败，Intent出错");
        finish();
    }

    /**
     * Implemented by subclasses and called once from onResp or onErrorIntent, just before finish.
     */
    protected abstract void onHPShareResponse(boolean isSuccess, String message);
}
