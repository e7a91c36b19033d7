/*
 * Shares one local image or video file through SsGameApi.douYinShare and maps the SDK's fail and
 * success callbacks onto the handler's IShareListener. share checks, in this order, the content
 * path, the handler's back class name and listener, and whether the file exists. If any check
 * fails it logs and returns without calling the listener, so the caller gets no callback at all.
 * init does nothing, so share needs no prior setup in this class.
 */
package com.sydedex.ads.platform;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sydedex.ads.bean.HPShareHandler;
import com.sydedex.ads.bean.ShareContentInfo;
import com.sydedex.ads.bean.ShareType;
import com.sydedex.ads.listener.IShareListener;
import com.sydedex.ads.platform.base.BaseShare;
import com.sydedex.remoteanalytics.util.Logger;
import com.ss.union.game.sdk.SsGameApi;
import com.ss.union.sdk.videoshare.callback.DouYinShareCallback;
import com.ss.union.sdk.videoshare.dto.DouYinShareDTO;
import com.ss.union.sdk.videoshare.result.DouYinShareResult;

import java.io.File;

public class DouYinShare extends BaseShare {

    @Override
    public void init(Context context, String appkey, String clientKey, String extraId) {

    }

    @Override
    public void share(final Activity activity, final ShareType type, ShareContentInfo shareContentInfo, HPShareHandler hpShareHandler) {
        if (null == shareContentInfo || TextUtils.isEmpty(shareContentInfo.getFilePath())) {
            Log.e("hippo_sdk", "DouYinShare content is null\uff01");
            return;
        }
        if (hpShareHandler == null || TextUtils.isEmpty(hpShareHandler.getBackClassName())||hpShareHandler.getListener()==null) {
            Log.e("hippo_sdk", "HippoShare HPShareHandler error!");
            return;
        }
        final IShareListener listener = hpShareHandler.getListener();
        File file = new File(shareContentInfo.getFilePath());
        if (!file.exists()){
            Log.e("hippo_sdk", "The douYinShare file is not exist");
            return;
        }
        DouYinShareDTO shareDTO = new DouYinShareDTO();
        // Any type other than VIDEO, including null, is sent as PICTURE.
        if (ShareType.VIDEO.equals(type)){
            shareDTO.type = DouYinShareDTO.Type.VIDEO;
        }else {
            shareDTO.type = DouYinShareDTO.Type.PICTURE;
        }
        shareDTO.activity = activity;
        Logger.d("DouYin Share backClassName:"+hpShareHandler.getBackClassName());
        shareDTO.backClassName = hpShareHandler.getBackClassName();
        // Only the single file path from the content info is added, so each call shares exactly
        // one file.
        shareDTO.pathList.add(shareContentInfo.getFilePath());
        SsGameApi.douYinShare(new DouYinShareCallback() {
            @Override
            public void onFail(DouYinShareResult douYinShareResult) {
                Logger.e("Douyin share failed:errorCode="+douYinShareResult.getErrNo()+", errorMessage:"+douYinShareResult.getErrMsg());
                if (listener!=null){
                    listener.hippoShareFailed();
                }
            }

            @Override
            public void onSuc(DouYinShareResult douYinShareResult) {
                if (listener!=null){
                    listener.hippoShareSuccess();
                }
            }
        }, shareDTO);
    }
}
