/*
 * Adapts one interaction-ad SDK to the BaseAds contract. Interstitial, reward-video and
 * full-screen-video calls all go through one loadAd and one showAd, told apart only by an adType
 * string, while the banner and native-express methods do nothing. A successful load stores the
 * first returned ad in adsMap under its placementId, and isLoaded and showAd both read that map.
 * showAd drops the stored ad when its video starts and loads a new one when the page is dismissed,
 * and a failed load schedules another attempt through loadAdLater. Every outcome is reported
 * through HippoReport with the inherited sContext, which init sets, so init should run before any
 * load.
 */
package com.sydedex.ads.platform;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.sydedex.ads.api.ConstantConfig;
import com.sydedex.ads.api.HippoReport;
import com.sydedex.ads.bean.BannerPosition;
import com.sydedex.ads.listener.IAdsListener;
import com.sydedex.ads.platform.base.BaseAds;
import com.sydedex.remoteanalytics.util.Logger;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.ProductInfo;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.IInteractionAd;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class KuaishouAds extends BaseAds {

    /**
     * Holds at most one ready ad per placementId: a later successful load for the same placement
     * overwrites the earlier one, and the entry is removed once its video starts playing.
     */
    private Map<String, IInteractionAd> adsMap = new HashMap<>();

    @Override
    public void init(Context context, String appId, String appSecret, String appName) {
        // sContext is inherited from BaseAds, and every HippoReport call in this class passes it
        // on, so reports sent before init get whatever that field held.
        sContext = context;
        ProductInfo productInfo = new ProductInfo();
        productInfo.appId = appId;
        productInfo.name = appName;
        KsAdSDK.setDebugLogEnable(true);
        KsAdSDK.init(context, productInfo);
        Logger.i("KuaishouAds init success：appId=" + appId + ", appName=" + appName);
    }

    @Override
    public void loadInterstitial(final String hippoAdsId, String placementId, final IAdsListener listener) {
        // The three full-screen formats share loadAd, and only the adType label differs; that
        // label is passed on unchanged into every report and listener callback for the ad.
        loadAd(hippoAdsId, placementId, listener, "interstitial");
    }

    @Override
    public void loadRewardVideo(final String hippoAdsId, String placementId, final IAdsListener listener) {
        loadAd(hippoAdsId, placementId, listener, "rewardVideo");
    }

    @Override
    public void loadFullScreenVideo(final String hippoAdsId, String placementId, final IAdsListener listener) {
        loadAd(hippoAdsId, placementId, listener, "fullScreenVideo");
    }

    @Override
    public void showBanner(Activity context, String hippoAdsId, String placementId, BannerPosition position, IAdsListener listener) {

    }

    @Override
    public void hideBanner() {

    }

    @Override
    public void showInterstitial(Activity context, final String hippoAdsId, final String placementId, final IAdsListener listener) {
        showAd(context, hippoAdsId, placementId, listener, "interstitial");
    }

    @Override
    public void showRewardVideo(Activity context, final String hippoAdsId, final String placementId, final IAdsListener listener) {
        showAd(context, hippoAdsId, placementId, listener, "rewardVideo");
    }

    @Override
    public void showFullScreenVideo(Activity context, final String hippoAdsId, final String placementId, final IAdsListener listener) {
        showAd(context, hippoAdsId, placementId, listener, "fullScreenVideo");
    }

    @Override
    public void setNativeExpressPosition(String hippoAdsId, String placementId, int x, int y, IAdsListener listener) {

    }

    @Override
    public void hideNativeExpressAd() {

    }

    @Override
    public void showNativeExpressAd(Activity context, String hippoAdsId, String placementId, IAdsListener listener) {

    }

    @Override
    public boolean isLoaded(String placementId) {
        // True from a successful load until that ad's video starts; a failed load leaves any
        // earlier stored ad in place, so this can stay true after an error.
        return adsMap.get(placementId) !=null;
    }

    private void loadAd(final String hippoAdsId, final String placementId, final IAdsListener listener, final String adType) {
        // placementId must be a decimal integer string. Integer.parseInt throws
        // NumberFormatException for values such as "abc" or null, before any request is made or
        // any report is sent.
        AdScene adScene = new AdScene(Integer.parseInt(placementId));
        // Only one ad is requested, and the callback uses just the first entry of the list.
        adScene.adNum = 1;
        KsAdSDK.getAdManager().loadInteractionAd(adScene, new IAdRequestManager.InteractionAdListener() {
            @Override
            public void onInteractionAdLoad(int errorCode, String message, List<IInteractionAd> adList) {
                // Code 1 with a non-empty list is the only success case. Any other code, or code 1
                // with a null or empty list, takes the failure path and schedules a retry.
                if (errorCode == 1 && adList != null && adList.size() > 0) {
                    Logger.d(String.format("KuaishouAds load success, adType:%s, hippoAdsId:%s, placementId:%s", adType, hippoAdsId, placementId));
                    IInteractionAd interactionAd = adList.get(0);
                    adsMap.put(placementId, interactionAd);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("adType", adType);
                    map.put("platform", "kuaishou");
                    map.put("status", "success");
                    map.put("hippoAdId", hippoAdsId);
                    // Success and failure share the event name "hp_sdk_ad_load" and are told apart
                    // only by the status field.
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", map);
                    if (listener != null) {
                        listener.hippoAdsLoaded(hippoAdsId, adType);
                    }
                } else {
                    Logger.e("Bytedance loadInteractionAd error:code=" + errorCode + ", message:" + message);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("adType", adType);
                    map.put("platform", "kuaishou");
                    map.put("status", "failed");
                    map.put("hippoAdId", hippoAdsId);
                    // Failure reports add a message such as "errCode:5, message:timeout", built
                    // from the SDK's code and text.
                    map.put("message", "errCode:" + errorCode + ", message:" +message);
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", map);
                    if (listener != null) {
                        listener.hippoAdsError(hippoAdsId, adType, errorCode, message);
                    }
                    // The retry is scheduled after the listener hears of the error. The caller
                    // therefore gets one hippoAdsError for each failed attempt, including each
                    // failed retry, and every failure schedules one more attempt.
                    loadAdLater(hippoAdsId, placementId, listener, adType);
                }
            }
        });
    }

    private void showAd(Activity context, final String hippoAdsId, final String placementId, final IAdsListener listener, final String adType) {
        // Only an ad stored by a successful load can be shown. Without one, the call just logs a
        // warning and the listener is never told.
        IInteractionAd interactionAd = adsMap.get(placementId);
        if (interactionAd == null) {
            Logger.w(String.format("NO ad is filled, adType:%s, hippoAdsId:%s, placementId:%s", adType, hippoAdsId, placementId));
        } else {
            // The callbacks below capture this call's hippoAdsId, placementId, listener and
            // adType. Events from this show are reported under those values.
            interactionAd.setAdInteractionListener(new IInteractionAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Logger.v(String.format("KuaishouAds showAd onAdClicked, adType:%s, hippoAdsId:%s, placementId:%s", adType, hippoAdsId, placementId));
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("adType", adType);
                    map.put("hippoAdId", hippoAdsId);
                    map.put("platform", "kuaishou");
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_clicked", map);
                    if (listener != null) {
                        listener.hippoAdsClicked(hippoAdsId, adType);
                    }
                }

                @Override
                public void onPageDismiss() {
                    Logger.v(String.format("KuaishouAds showAd onPageDismiss, adType:%s, hippoAdsId:%s, placementId:%s", adType, hippoAdsId, placementId));
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("adType", adType);
                    map.put("hippoAdId", hippoAdsId);
                    map.put("platform", "kuaishou");
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_closed", map);
                    if (listener != null) {
                        // The close callback passes the same listener to the reload, so the next
                        // hippoAdsLoaded or hippoAdsError for this placement also reaches it.
                        listener.hippoAdsClosed(hippoAdsId, adType, "");
                    }
                    // 重新加载资源
                    loadAd(hippoAdsId, placementId, listener, adType);
                }

                @Override
                public void onVideoPlayEnd() {
                    Logger.v(String.format("KuaishouAds showAd onVideoPlayEnd, adType:%s, hippoAdsId:%s, placementId:%s", adType, hippoAdsId, placementId));
                    if (listener != null) {
                        // Video completion sends no analytics event; only the listener is told.
                        listener.hippoAdsVideoComplete(hippoAdsId, adType, "");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    Logger.v(String.format("KuaishouAds showAd onVideoPlayStart, adType:%s, hippoAdsId:%s, placementId:%s", adType, hippoAdsId, placementId));
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("adType", adType);
                    map.put("hippoAdId", hippoAdsId);
                    map.put("platform", "kuaishou");
                    // The show event is reported when the video starts playing, not when
                    // showInteractionAd is called.
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_show", map);
                    if (listener != null) {
                        listener.hippoAdsShown(hippoAdsId, adType);
                    }
                    // Removing the entry here makes isLoaded false while the ad plays. A later
                    // showAd for this placement then finds nothing until the reload started on
                    // dismiss succeeds.
                    adsMap.remove(placementId);
                }
            });
            // Orientation comes from the showing Activity's current configuration. Any value other
            // than portrait, such as landscape or undefined, is passed as false.
            int orientation = context.getResources().getConfiguration().orientation;
            boolean isPortrait = (orientation == Configuration.ORIENTATION_PORTRAIT);
            interactionAd.showInteractionAd(context, isPortrait);
        }
    }

    /**
     * Each call creates its own Timer, whose non-daemon thread runs the task once after 5000 ms
     * and then ends, as the task cancels the timer. The report and the reload therefore run on
     * that timer thread, not the caller's thread.
     */
    private void loadAdLater(final String hippoAdsId, final String placementId, final IAdsListener listener, final String adType) {
        final Timer mTimer = new Timer();
        TimerTask mTask = new TimerTask() {
            @Override
            public void run() {
                mTimer.cancel();
                Map<String, String> map = new HashMap<String, String>();
                map.put("adType", adType);
                map.put("hippoAdId", hippoAdsId);
                map.put("platform", "kuaishou");
                // The retry event is sent before the reload starts, so each failed load yields one
                // "hp_sdk_ad_retry_toload" report once its timer fires.
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_retry_toload", map);
                loadAd(hippoAdsId, placementId, listener, adType);
            }
        };
        mTimer.schedule(mTask, ConstantConfig.RETRY_LOAD_AD_INTERVAL);
    }
}
