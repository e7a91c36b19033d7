package com.sydedex.ads.platform;

import android.app.Activity;
import android.content.Context;

import com.sydedex.ads.api.ConstantConfig;
import com.sydedex.ads.api.HippoReport;
import com.sydedex.ads.bean.BannerPosition;
import com.sydedex.ads.listener.IAdsListener;
import com.sydedex.ads.platform.base.BaseAds;
import com.sydedex.remoteanalytics.util.Logger;
import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.AdWorker;
import com.xiaomi.ad.MimoSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Routes interstitial, reward-video and full-screen-video requests through one ad-worker load and
 * show path. The ad type string labels logs, reports and listener callbacks; the worker type only
 * tells the SDK which kind of ad to fetch.
 */
public class XiaoMiAds extends BaseAds {

    /**
     * Holds at most one loaded ad per placement ID. An entry is added on a successful load and
     * removed when the ad is shown. Ad types that share a placement ID share the same entry.
     */
    private Map<String, AdWorker> adsMap = new HashMap<>();

    @Override
    public void init(Context context, String appId, String appSecret, String appName) {
        // Stored for the report calls made from SDK callbacks and timer tasks, so init must run
        // before any load.
        sContext = context;
        MimoSdk.init(context, appId, appName, appSecret);
        Logger.i("XiaoMiAds init success：appId=" + appId + ", appName=" + appName);
    }

    @Override
    public void loadInterstitial(final String hippoAdsId, String placementId, final IAdsListener listener) {
        loadAd(hippoAdsId, placementId, listener, "interstitial", AdWorker.TYPE_INTERSTITIAL);
    }

    @Override
    public void loadRewardVideo(final String hippoAdsId, String placementId, final IAdsListener listener) {
        loadAd(hippoAdsId, placementId, listener, "rewardVideo", AdWorker.TYPE_REWARD_VIDEO);
    }

    @Override
    public void loadFullScreenVideo(final String hippoAdsId, String placementId, final IAdsListener listener) {
        loadAd(hippoAdsId, placementId, listener, "fullScreenVideo", AdWorker.TYPE_FULL_SCREEN_VIDEO);
    }

    @Override
    public void showBanner(Activity context, String hippoAdsId, String placementId, BannerPosition position, IAdsListener listener) {

    }

    @Override
    public void hideBanner() {

    }

    @Override
    public void showInterstitial(Activity context, final String hippoAdsId, final String placementId, final IAdsListener listener) {
        showAd(context, hippoAdsId, placementId, "interstitial");
    }

    @Override
    public void showRewardVideo(Activity context, final String hippoAdsId, final String placementId, final IAdsListener listener) {
        showAd(context, hippoAdsId, placementId, "rewardVideo");
    }

    @Override
    public void showFullScreenVideo(Activity context, final String hippoAdsId, final String placementId, final IAdsListener listener) {
        showAd(context, hippoAdsId, placementId, "fullScreenVideo");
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

    /**
     * True from a successful load until that ad is shown, not until it is dismissed.
     */
    @Override
    public boolean isLoaded(String placementId) {
        return adsMap.get(placementId) != null;
    }

    /**
     * The listener given here gets both the load result and the show events of this ad, so the
     * listener and ids of the load are the ones reported when it is shown.
     */
    private void loadAd(final String hippoAdsId, final String placementId, final IAdsListener listener, final String adType, final int workerType) {
        final AdWorker worker = new AdWorker(sContext, placementId, workerType);
        worker.load(new AdListener() {
            @Override
            public void onAdLoaded() {
                Logger.d(String.format("XiaoMiAds load success, adType:%s, hippoAdsId:%s, placementId:%s", adType, hippoAdsId, placementId));
                // Replaces any ad already cached for this placement.
                adsMap.put(placementId, worker);
                Map<String, String> map = reportParams(adType, hippoAdsId);
                map.put("status", "success");
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", map);
                if (listener != null) {
                    listener.hippoAdsLoaded(hippoAdsId, adType);
                }
            }

            @Override
            public void onAdFailed(int errorCode, String errorMsg) {
                Logger.e("XiaoMiAds load error:code=" + errorCode + ", message:" + errorMsg);
                Map<String, String> map = reportParams(adType, hippoAdsId);
                map.put("status", "failed");
                map.put("message", "errCode:" + errorCode + ", message:" + errorMsg);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", map);
                if (listener != null) {
                    listener.hippoAdsError(hippoAdsId, adType, errorCode, errorMsg);
                }
                // Every failure schedules another attempt 5 s later, until a load succeeds.
                loadAdLater(hippoAdsId, placementId, listener, adType, workerType);
            }

            @Override
            public void onAdShown() {
                Logger.v(String.format("XiaoMiAds onAdShown, adType:%s, hippoAdsId:%s, placementId:%s", adType, hippoAdsId, placementId));
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_show", reportParams(adType, hippoAdsId));
                if (listener != null) {
                    listener.hippoAdsShown(hippoAdsId, adType);
                }
                // Removed once shown, so a second show finds no ad until the reload on dismiss.
                adsMap.remove(placementId);
            }

            @Override
            public void onAdClicked() {
                Logger.v(String.format("XiaoMiAds onAdClicked, adType:%s, hippoAdsId:%s, placementId:%s", adType, hippoAdsId, placementId));
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_clicked", reportParams(adType, hippoAdsId));
                if (listener != null) {
                    listener.hippoAdsClicked(hippoAdsId, adType);
                }
            }

            @Override
            public void onVideoComplete() {
                Logger.v(String.format("XiaoMiAds onVideoComplete, adType:%s, hippoAdsId:%s, placementId:%s", adType, hippoAdsId, placementId));
                if (listener != null) {
                    listener.hippoAdsVideoComplete(hippoAdsId, adType, "");
                }
            }

            // After the close is reported, a fresh load starts so the placement has an ad ready
            // for the next show.
            @Override
            public void onAdDismissed() {
                Logger.v(String.format("XiaoMiAds onAdDismissed, adType:%s, hippoAdsId:%s, placementId:%s", adType, hippoAdsId, placementId));
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_closed", reportParams(adType, hippoAdsId));
                if (listener != null) {
                    listener.hippoAdsClosed(hippoAdsId, adType, "");
                }
                loadAd(hippoAdsId, placementId, listener, adType, workerType);
            }
        });
    }

    /**
     * With nothing cached, this only logs a warning. The listener gets no callback, so callers
     * should check isLoaded first.
     */
    private void showAd(Activity context, String hippoAdsId, String placementId, String adType) {
        AdWorker worker = adsMap.get(placementId);
        if (worker == null) {
            Logger.w(String.format("NO ad is filled, adType:%s, hippoAdsId:%s, placementId:%s", adType, hippoAdsId, placementId));
        } else {
            worker.show(context);
        }
    }

    /**
     * Each call creates its own Timer, whose thread runs the report and the reload once after
     * 5000 ms and then ends, as the task cancels the timer.
     */
    private void loadAdLater(final String hippoAdsId, final String placementId, final IAdsListener listener, final String adType, final int workerType) {
        final Timer mTimer = new Timer();
        TimerTask mTask = new TimerTask() {
            @Override
            public void run() {
                mTimer.cancel();
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_retry_toload", reportParams(adType, hippoAdsId));
                loadAd(hippoAdsId, placementId, listener, adType, workerType);
            }
        };
        mTimer.schedule(mTask, ConstantConfig.RETRY_LOAD_AD_INTERVAL);
    }

    private Map<String, String> reportParams(String adType, String hippoAdsId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("adType", adType);
        map.put("hippoAdId", hippoAdsId);
        map.put("platform", "xiaomi");
        return map;
    }
}
