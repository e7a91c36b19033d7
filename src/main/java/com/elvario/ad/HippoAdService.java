/*
 * Wraps the ad SDK for the game. init keeps the activity and registers this object as the ad
 * listener; when the SDK reports success, it preloads the reward video and shows a splash ad.
 * showVideo plays the reward video only if it has already loaded. hippoAdsVideoComplete sets a
 * flag, and hippoAdsClosed consumes it to post the reward to native code on the GL thread. init
 * must run before showVideo, because showVideo and the reward post use the activity that init
 * stores.
 */
package com.elvario.ad;

import android.app.Application;
import android.util.Log;

import com.LanriRix.jrtt.UnityPlayerActivity;
import com.elvario.service.JniService;
import com.sydedex.ads.api.HippoAdSdk;
import com.sydedex.ads.listener.IAdsListener;
import com.sydedex.ads.listener.IHippoSDKInitListener;

public class HippoAdService implements IAdsListener {

    private static final String TAG = "HippoAdService";
    /**
     * Created on the first getInstance call and reused on every later call.
     */
    private static HippoAdService hippoAdService = null;
    // 激励视频ID
    private static String REWARD_VIDEO_ID = "YOUR_REWARD_VIDEO_ID";
    private static String SPLASH_ID = "YOUR_SPLASH_ID";
    private UnityPlayerActivity activity;
    private static String sceneId;
    /**
     * Set when a reward video reports completion and cleared when its close pays out, so closing a
     * video skipped before its end gives no reward.
     */
    private boolean rewardVideoCompleted = false;

    public static HippoAdService getInstance() {
        if (hippoAdService == null) {
            hippoAdService = new HippoAdService();
        }
        return hippoAdService;
    }

    public void initWithApplication(Application application) {

    }

    public void init(UnityPlayerActivity _activity) {
        activity = _activity;

        // The success path preloads the reward video, which lets the isLoaded check in showVideo
        // pass later.
        HippoAdSdk.init(activity, new IHippoSDKInitListener() {
            @Override
            public void onFailure(int code, String msg) {
                Log.e(TAG, "Init Hippo AD onFailure");

            }
            @Override
            public void onSuccess() {
                Log.e(TAG, "Init Hippo AD onSuccess");
                HippoAdSdk.loadRewardVideoAds(REWARD_VIDEO_ID);
                HippoAdService.getInstance().showSplash();

            }
        });

        // Registered right after init is requested, so load, show, complete and close events for
        // both the splash and reward ads reach this object.
        HippoAdSdk.setAdsListener(this);
    }

    public void showVideo(String cpPlaceId, String _sceneId) {
        Log.e(TAG, "showVideo");
        sceneId = _sceneId;
        // If the video has not loaded yet, the call does nothing and no reward callback follows.
        if (HippoAdSdk.isLoaded(REWARD_VIDEO_ID)) {
            HippoAdSdk.showRewardVideoAds(REWARD_VIDEO_ID, activity);
        }
    }

    public void closeNativeExpress(String cpPlaceId, String _sceneId) {
        Log.e(TAG, "closeNativeExpress");
        sceneId = _sceneId;
        HippoAdSdk.hideNativeExpressAd();
    }

    public void showSplash() {
        Log.e(TAG, "showSplash");
        HippoAdSdk.loadAndShowSplashAd(SPLASH_ID);
    }


    @Override
    public void hippoAdsLoaded(String placeId, String positionId) {
        // 广告预加载
        Log.e(TAG, "Hippo AD hippoAdsLoaded" + placeId + "|" + positionId);
    }

    @Override
    public void hippoAdsShown(String placeId, String positionId) {
        // 广告开始播放
        Log.e(TAG, "Hippo AD hippoAdsShown" + placeId + "|" + positionId);
    }

    @Override
    public void hippoAdsClicked(String placeId, String positionId) {
        Log.e(TAG, "Hippo AD hippoAdsClicked");
    }

    @Override
    public void hippoAdsClosed(String placeId, String positionId, String tips) {
        // 广告关闭
        Log.e(TAG, "Hippo AD hippoAdsClosed" + placeId + "|" + positionId + "|" + tips);
        // Only a reward video watched to its end rewards the game; the reward is posted to the GL
        // thread where the native game code runs.
        if (!"rewardVideo".equals(positionId) || !rewardVideoCompleted) {
            return;
        }
        // Cleared before posting, so a second close event without a new completion returns early
        // instead of paying again.
        rewardVideoCompleted = false;
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                JniService.onVideoAdReward(1, 4, "video");
            }
        });
    }

    @Override
    public void hippoAdsVideoComplete(String placeId, String positionId, String traceId) {
        Log.e(TAG, "Hippo AD hippoAdsVideoComplete" + placeId + "|" + positionId + "|" + traceId);
        if ("rewardVideo".equals(positionId)) {
            rewardVideoCompleted = true;
        }
    }

    @Override
    public void hippoAdsError(String placeId, String positionId, int errCode, String errMsg) {
        Log.e(TAG, "Hippo AD hippoAdsError:" + placeId + "|" + positionId + "|" + errMsg);
        // 加载错误
    }

}
