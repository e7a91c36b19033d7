/*
 * Adapts the ad SDK to the BaseAds interface for banner, native express, interstitial, reward
 * video, full-screen video and splash ads. init creates the SDK manager and the native loader.
 * Each load method builds an AdSlot and registers callbacks that report events through HippoReport
 * and the IAdsListener, and caches the loaded ad in a static map keyed by placementId. Each show
 * method reads from that cache and does nothing when the key is missing, so a load has to come
 * first. Failed banner, native express, interstitial, reward and full-screen loads schedule a
 * retry. Closing an interstitial, reward or full-screen ad starts a new load for the same
 * placement.
 */
package com.sydedex.ads.platform;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.sydedex.ads.api.ConstantConfig;
import com.sydedex.ads.api.HippoReport;
import com.sydedex.ads.bean.BannerPosition;
import com.sydedex.ads.listener.IAdsListener;
import com.sydedex.ads.platform.base.BaseAds;
import com.sydedex.ads.style.NativeExpressStyle;
import com.sydedex.remoteanalytics.util.Logger;
import com.sydedex.ads.utils.PhoneScreenSizeUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Keeps loaded ads in static maps so every instance sees the same cache, while the native loader,
 * banner view and native express flags belong to each instance. Callbacks read sContext and views
 * such as mRootView and mExpressViewMap from the base class, so init and the base class's view
 * setup have to happen before ads arrive.
 */
public class ByteDanceAds extends BaseAds {

    /**
     * Set only by init and shared by all instances. mTTAdNative below is made from it and is per
     * instance. Every load method checks mTTAdNative and returns with a log line when it is null,
     * so init has to be called on the same instance that loads.
     */
    private static TTAdManager sTTAdManager;
    private TTAdNative mTTAdNative;

    /**
     * The cache maps are keyed by placementId. A new load for the same placement replaces the old
     * entry. Each map is created lazily as a ConcurrentHashMap, just before the first entry goes
     * in, so readers must null-check it. isLoaded tests membership in these maps.
     */
    private static Map<String, TTInteractionAd> sLoadedTTInteractionAd;
    private static Map<String, TTRewardVideoAd> sLoadedTTRewardVideoAd;
    private static Map<String, TTFullScreenVideoAd> sLoadedTTFullScreenVideoAd;
    /**
     * Banner ads go in here only from onRenderSuccess and are removed on load or render failure.
     * showBanner does not remove them, so a banner placement stays loaded after it is shown.
     */
    private static Map<String, TTNativeExpressAd> sLoadedTTBannerAd;
    /**
     * Native express ads are added when the load returns and removed on failure or when
     * showNativeExpressAd displays the view.
     */
    private static Map<String, TTNativeExpressAd> sLoadedTTNativeExpressAd;
    /**
     * Holds the rendered native express view per placementId, written in onRenderSuccess.
     * showNativeExpressAd puts this view into the placement's container.
     */
    private static Map<String, View> sLoadedNativeExpressAdView;
    /**
     * Maps hippoAdsId to placementId for native express ads that a caller asked to show. It is
     * created eagerly, unlike the other maps, because showNativeExpressAd writes to it before any
     * load may have finished. onRenderSuccess and hideNativeExpressAd read it.
     */
    private static Map<String, String> sShowedNativeExpressAd = new HashMap<>();
    /**
     * Holds the media-extra JSON sent with the latest verified reward load for each placementId.
     * getExtraJsonByPlacementId hands it back to the listener on close and on reward verification.
     */
    private static Map<String, String> sMediaExtraJsons;

    /**
     * Splash load timeout used when the caller passes zero or a negative value.
     */
    private static final int AD_TIME_OUT = 3000;

    /**
     * The rendered banner view from the latest onRenderSuccess. showBanner needs it to be
     * non-null.
     */
    private View mBannerView;
    /**
     * Set inside hideNativeExpressAd's loop and then used for the close report and the reload
     * call.
     */
    private String nativeExpressHippoAdsId;
    private String nativeExpressPlacementId;
    /**
     * The latest non-null listener given to showNativeExpressAd. hideNativeExpressAd uses it for
     * the close event and the reload.
     */
    private IAdsListener nativeExpressListener;
    /**
     * Is false after showNativeExpressAd has been asked for an ad and true after
     * hideNativeExpressAd clears the containers. While it is false, onRenderSuccess shows the new
     * view at once for any hippoAdsId recorded in sShowedNativeExpressAd.
     */
    private boolean mShowNativeExpress = true;
    /**
     * Chooses which AdSlot loadAndShowSplashAd builds: a screen-sized express slot or the plain
     * image slot.
     */
    private boolean mIsExpress = false;

    @Override
    public void init(Context context, String appId, String appSecret, String appName) {
        // Stores the context in the shared sContext, which reporting, the orientation lookup and
        // density scaling all use. Several callbacks cast it to Activity, so the native express
        // and splash paths expect an Activity here.
        sContext = context;
        sTTAdManager = TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .useTextureView(true)
                        .appName(appName)
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .debug(false)
                        .directDownloadNetworkType(4, 3, 5)
                        .supportMultiProcess(false)
                        .build());
        sTTAdManager.requestPermissionIfNecessary(context);
        Logger.i("ByteDanceAds init success\uff1aappId=" + appId + ", appName=" + appName);
        // Every load method depends on this loader. Calling a load before init only logs an error
        // and returns.
        mTTAdNative = sTTAdManager.createAdNative(context);
    }

    @Override
    public void loadBanner(final String hippoAdsId, final String placementId, final int width, final int height, final IAdsListener listener) {
        // The base class gets the request before the null check, so it records the call even when
        // the SDK is not ready.
        super.loadBanner(hippoAdsId, placementId, width, height,listener);
        if (mTTAdNative == null) {
            Log.e("hippo_sdk", "Please init ByteDanceAds first: loadBanner mTTAdNative is null");
            return;
        }

        Logger.d("Bytedance loadBanner. ");

        // The same width and height go to both the express size and the image size, so the
        // caller's numbers reach the SDK unchanged. Native express, by contrast, converts pixels
        // to dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(width, height)
                .build();
        // Created before the request so both the failure callbacks and the render callbacks have a
        // map to update.
        if (sLoadedTTBannerAd == null) {
            sLoadedTTBannerAd = new ConcurrentHashMap<>();
        }

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.e("Bytedance loadBannerAd failed errCode:"+code+", message:"+message);
                Map<String, String> para = new HashMap<>();
                para.put("adType", "banner");
                para.put("platform", "bytedance");
                para.put("status", "failed");
                para.put("hippoAdId", hippoAdsId);
                para.put("message", "errCode:" + code + ", message:" + message);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", para);
                // Dropping the stale entry makes isLoaded and showBanner treat this placement as
                // unloaded until a retry succeeds.
                if (sLoadedTTBannerAd != null) {
                    sLoadedTTBannerAd.remove(placementId);
                }
                // Clears whatever banner the root container was showing, so a failed reload does
                // not leave an old view on screen.
                mRootView.removeAllViews();
                if (null != listener) {
                    listener.hippoAdsError(hippoAdsId,"banner", code, message);
                }

                // retry after 5 seconds; the task cancels its timer, which ends the timer's thread
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        Map<String, String> para = new HashMap<>();
                        para.put("adType", "banner");
                        para.put("hippoAdId", hippoAdsId);
                        para.put("platform", "bytedance");
                        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_retry_toload", para);
                        // Calls loadBanner again with the same arguments, so each new failure
                        // schedules another retry one interval later. No limit is kept on the
                        // number of attempts.
                        ByteDanceAds.this.loadBanner(hippoAdsId, placementId, width, height,listener);
                    }
                };

                timer.schedule(task, ConstantConfig.RETRY_LOAD_AD_INTERVAL);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                TTNativeExpressAd ttNativeExpressAd;

                // A null or empty list is reported as error 10086 and, unlike onError, schedules
                // no retry.
                if (list != null && list.size() > 0) {
                    ttNativeExpressAd = list.get(0);
                    if (ttNativeExpressAd != null) {
                        // 30 * 1000 = 30000 is passed as the slide interval for the banner
                        // carousel.
                        ttNativeExpressAd.setSlideIntervalTime(30*1000);
                        // The listener is bound before render() so that the render success or
                        // failure callback reaches the code that caches the ad.
                        bindBannerAdListener(ttNativeExpressAd, hippoAdsId, placementId, listener);
                        ttNativeExpressAd.render();
                    } else {
                        Logger.e("Bytedance loadBannerAd onNativeExpressAdLoad failed errCode:10086, message: ttNativeExpressAd is null!");
                        if(null != listener){
                            listener.hippoAdsError(hippoAdsId,"banner",10086," ttNativeExpressAd is null!");
                        }
                    }
                } else {
                    Logger.e("Bytedance loadBannerAd failed errCode:10086, message: TTBannerAd is null!");
                    if(null != listener){
                        listener.hippoAdsError(hippoAdsId,"banner",10086," TTBannerAd is null!");
                    }
                }
            }
        });
    }

    /**
     * Render callbacks decide the banner's state: success caches the ad and its view, and failure
     * clears them. Click and show only report the event and forward it to the listener.
     */
    private void bindBannerAdListener(TTNativeExpressAd ad, final String hippoAdsId, final String placementId, final IAdsListener listener){
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Logger.v("Bytedance showBanner onAdClicked");
                Map<String, String> para = new HashMap<>();
                para.put("adType", "banner");
                para.put("hippoAdId", hippoAdsId);
                para.put("platform", "bytedance");
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_clicked", para);
                if (listener != null) {
                    listener.hippoAdsClicked(hippoAdsId,"banner");
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Logger.v("Bytedance showBanner onAdShow");
                Map<String, String> para = new HashMap<>();
                para.put("adType", "banner");
                para.put("hippoAdId", hippoAdsId);
                para.put("platform", "bytedance");
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_show", para);
                if (listener != null) {
                    listener.hippoAdsShown(hippoAdsId,"banner");
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Logger.e("showBanner onRenderFail fail:" + code + ", " + msg);
                Map<String, String> para = new HashMap<>();
                para.put("adType", "banner");
                para.put("platform", "bytedance");
                para.put("status", "failed");
                para.put("hippoAdId", hippoAdsId);
                para.put("message", "errCode:" + code + ", message:" + msg);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", para);
                if (sLoadedTTBannerAd != null) {
                    sLoadedTTBannerAd.remove(placementId);
                }
                mRootView.removeAllViews();
                if (null != listener) {
                    listener.hippoAdsError(hippoAdsId,"banner", code, msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Logger.d("Bytedance BannerAds load success");
                Map<String, String> para = new HashMap<>();
                para.put("adType", "banner");
                para.put("platform", "bytedance");
                para.put("status", "success");
                para.put("hippoAdId", hippoAdsId);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", para);
                if (sLoadedTTBannerAd != null) {
                    sLoadedTTBannerAd.put(placementId, ad);
                }
                // Later renders overwrite this single field, so showBanner displays the most
                // recently rendered banner even if it asks for a different placementId.
                mBannerView = view;
                if (null != listener) {
                    listener.hippoAdsLoaded(hippoAdsId,"banner");
                }
            }
        });
    }

    @Override
    public void loadNativeExpressAd(final String hippoAdsId, final String placementId, final int width,
                                    final int height, final NativeExpressStyle style, final IAdsListener listener){
        Logger.i("loadNativeExpressAd hippoAdsId: "+hippoAdsId +" , placementId: "+placementId
                + " , width: "+width + " , height: "+height + " , style: "+style);
        super.loadNativeExpressAd(hippoAdsId, placementId, width, height, style, listener);
        if (mTTAdNative == null) {
            Log.e("hippo_sdk", "Please init ByteDanceAds first: loadNativeExpressAd mTTAdNative is null");
            return;
        }
        // Uses display density to turn the caller's pixels into dp. For example, with density 3.0,
        // width 1080 and height 600 become 360 by 200. The int cast truncates, so 1000 px becomes
        // 333 dp.
        float scale = sContext.getResources().getDisplayMetrics().density;

        int dpWidth = (int)(width/scale);
        int dpHeight = (int)(height/scale);

        Logger.d("scale: "+scale+"  dpWidth:"+dpWidth+"  dpHeight: "+dpHeight);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(dpWidth,dpHeight)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.e("Bytedance loadNativeExpressAd failed errCode:"+code+", message:"+message);
                Map<String, String> para = new HashMap<>();
                para.put("adType", "nativeExpress");
                para.put("platform", "bytedance");
                para.put("status", "failed");
                para.put("hippoAdId", hippoAdsId);
                para.put("message", "errCode:" + code + ", message:" + message);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", para);
                // placementId is null-checked because ConcurrentHashMap.remove throws
                // NullPointerException on a null key.
                if (sLoadedTTNativeExpressAd != null && placementId != null) {
                    sLoadedTTNativeExpressAd.remove(placementId);
                }
                ((Activity) sContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mExpressViewMap.get(placementId).removeAllViews();
                    }
                });
                if (null != listener) {
                    listener.hippoAdsError(hippoAdsId,"nativeExpress", code, message);
                }

                // retry after 5 seconds; the task cancels its timer, which ends the timer's thread
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        Map<String, String> para = new HashMap<>();
                        para.put("adType", "nativeExpress");
                        para.put("hippoAdId", hippoAdsId);
                        para.put("platform", "bytedance");
                        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_retry_toload", para);
                        // The retry passes the original pixel sizes, so the dp conversion is done
                        // again with the density current at that moment.
                        ByteDanceAds.this.loadNativeExpressAd(hippoAdsId, placementId, width, height, style,
                                listener);
                    }
                };

                timer.schedule(task, ConstantConfig.RETRY_LOAD_AD_INTERVAL);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Every ad in the list is put under the same placementId, so each put replaces the
                // previous one and only the last ad is rendered below.
                for (int i = 0; list != null && i < list.size(); i++) {
                    if (sLoadedTTNativeExpressAd == null) {
                        sLoadedTTNativeExpressAd = new ConcurrentHashMap<>();
                    }
                    sLoadedTTNativeExpressAd.put(placementId, list.get(i));
                    Logger.i("Bytedance loadNativeExpressAd. placementId:"+placementId+", list.get(i): "+list.get(i));
                }
                TTNativeExpressAd mTTAd;

                // An empty or null list is reported as error 10086 and schedules no retry.
                if (list == null || list.size() == 0) {
                    Logger.e("Bytedance loadNativeExpressAd failed errCode:10086, message: TTNativeExpressAd is null!");
                    if(null != listener){
                        listener.hippoAdsError(hippoAdsId,"nativeExpress",10086," TTNativeExpressAd is null!");
                    }
                    return;
                }else{
                    if (sLoadedTTNativeExpressAd != null) {
                        // Reads back the ad just stored instead of using list items, so the ad
                        // that gets rendered is the last one placed in the map.
                        mTTAd = sLoadedTTNativeExpressAd.get(placementId);
                        if (mTTAd != null) {
                            bindNativeExpressAdListener(mTTAd, hippoAdsId, placementId, listener);
                            mTTAd.render();
                        }
                    } else {
                        Logger.e("Bytedance loadNativeExpressAd onNativeExpressAdLoad failed errCode:10086, message: ttNativeExpressAd is null!");
                        if(null != listener){
                            listener.hippoAdsError(hippoAdsId,"nativeExpress",10086," ttNativeExpressAd is null!");
                        }
                    }
                }
            }
        });
    }

    /**
     * Same structure as the banner binding, except that render success also caches the rendered
     * view and can trigger a pending show.
     */
    private void bindNativeExpressAdListener(TTNativeExpressAd ad, final String hippoAdsId, final String placementId, final IAdsListener listener){
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Logger.v("Bytedance showNativeExpressAd onAdClicked");
                Map<String, String> para = new HashMap<>();
                para.put("adType", "nativeExpress");
                para.put("hippoAdId", hippoAdsId);
                para.put("platform", "bytedance");
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_clicked", para);
                if (listener != null) {
                    listener.hippoAdsClicked(hippoAdsId,"nativeExpress");
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Logger.i("view: "+view +" , type: "+type);
                Logger.v("Bytedance showNativeExpressAd onAdShow");
                Map<String, String> para = new HashMap<>();
                para.put("adType", "nativeExpress");
                para.put("hippoAdId", hippoAdsId);
                para.put("platform", "bytedance");
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_show", para);
                if (listener != null) {
                    listener.hippoAdsShown(hippoAdsId,"nativeExpress");
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Logger.d("msg:" + msg + " code:" + code);
                Logger.e("showNativeExpressAd onRenderFail fail:" + code + ", " + msg);
                Map<String, String> para = new HashMap<>();
                para.put("adType", "nativeExpress");
                para.put("platform", "bytedance");
                para.put("status", "failed");
                para.put("hippoAdId", hippoAdsId);
                para.put("message", "errCode:" + code + ", message:" + msg);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", para);
                // The null-check on placementId guards ConcurrentHashMap.remove, which throws on a
                // null key.
                if (sLoadedTTNativeExpressAd != null && placementId != null) {
                    sLoadedTTNativeExpressAd.remove(placementId);
                }
                // Empties the placement's container, which mExpressViewMap is expected to hold, so
                // a failed render leaves nothing stale on screen.
                mExpressViewMap.get(placementId).removeAllViews();
                if (null != listener) {
                    listener.hippoAdsError(hippoAdsId,"nativeExpress", code, msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Logger.i("ad: "+ad +"view: "+view +" , width: "+width + " , height: "+height);
                Logger.d("Bytedance NativeExpressAds load success");
                Map<String, String> para = new HashMap<>();
                para.put("adType", "nativeExpress");
                para.put("platform", "bytedance");
                para.put("status", "success");
                para.put("hippoAdId", hippoAdsId);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", para);
                if (sLoadedTTNativeExpressAd != null) {
                    // Puts the same ad again under placementId, which keeps the entry present
                    // after rendering unless a failure removed it.
                    sLoadedTTNativeExpressAd.put(placementId, ad);
                }
                if (sLoadedNativeExpressAdView == null) {
                    sLoadedNativeExpressAdView = new ConcurrentHashMap<>();
                }
                // A later render for the same placement replaces this view. showNativeExpressAd
                // always reads the newest one.
                sLoadedNativeExpressAdView.put(placementId, view);

                // Completes a show request that arrived before rendering finished. For example,
                // showNativeExpressAd(h1, p1) with no view cached records h1 to p1, sets the flag
                // to false and returns. When p1 renders, this condition holds and the view is
                // shown.
                if (!mShowNativeExpress && sShowedNativeExpressAd.get(hippoAdsId) != null){
                    showNativeExpressAd((Activity) sContext, hippoAdsId, placementId, listener);
                }

                if (null != listener) {
                    listener.hippoAdsLoaded(hippoAdsId,"nativeExpress");
                }
            }
        });
    }

    @Override
    public void loadInterstitial(final String hippoAdsId, final String placementId, final IAdsListener listener) {
        // Unlike loadBanner, the base class is not called here, and an uninitialised SDK only
        // produces the log line.
        if (mTTAdNative == null) {
            Log.e("hippo_sdk", "Please init ByteDanceAds first: loadInterstitial mTTAdNative is null");
            return;
        }

        Logger.d("Bytedance loadInterstitial. ");

        // Requests a 1080 by 1920 image in the orientation returned by getAppAdOrientation, which
        // is read at load time from the current configuration.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(getAppAdOrientation())
                .build();

        mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.e("Bytedance loadInteractionAd error:code=" + code + ", message:" + message);
                Map<String, String> para = new HashMap<>();
                para.put("adType", "interstitial");
                para.put("platform", "bytedance");
                para.put("status", "failed");
                para.put("hippoAdId", hippoAdsId);
                para.put("message", "errCode:" + code + ", message:" + message);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", para);
                if (null != listener) {
                    listener.hippoAdsError(hippoAdsId,"interstitial", code, message);
                }

                // retry after 5 seconds; the task cancels its timer, which ends the timer's thread
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        Map<String, String> para = new HashMap<>();
                        para.put("adType", "interstitial");
                        para.put("hippoAdId", hippoAdsId);
                        para.put("platform", "bytedance");
                        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_retry_toload", para);
                        // Retries with the same arguments. Each failure schedules one more
                        // attempt, with no limit on the count.
                        ByteDanceAds.this.loadInterstitial(hippoAdsId, placementId,listener);
                    }
                };

                timer.schedule(task, ConstantConfig.RETRY_LOAD_AD_INTERVAL);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                Logger.d("Bytedance InterstitialAds load success");
                Map<String, String> para = new HashMap<>();
                para.put("adType", "interstitial");
                para.put("platform", "bytedance");
                para.put("status", "success");
                para.put("hippoAdId", hippoAdsId);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", para);
                if (sLoadedTTInteractionAd == null) {
                    sLoadedTTInteractionAd = new ConcurrentHashMap<>();
                }
                // Replaces any earlier interstitial for this placement. showInterstitial removes
                // it when the ad is displayed.
                sLoadedTTInteractionAd.put(placementId, ttInteractionAd);
                if (null != listener) {
                    listener.hippoAdsLoaded(hippoAdsId,"interstitial");
                }
            }
        });
    }

    @Override
    public void loadRewardVideo(final String hippoAdsId, final String placementId, final IAdsListener listener) {
        if (mTTAdNative == null) {
            Log.e("hippo_sdk", "Please init ByteDanceAds first: loadRewardVideo mTTAdNative is null");
            return;
        }

        Logger.d("Bytedance loadRewardVideo. ");

        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(getAppAdOrientation());

        Logger.d("Bytedance loadRewardVideo should Verify Rewarded\uff1a" + ConstantConfig.shouldVerifyRewarded);

        // Verification data is attached only when the flag is on and a user id is set. When the
        // user id is empty, the slot carries no user data and sMediaExtraJsons keeps the value
        // from any earlier load of this placement.
        if(ConstantConfig.shouldVerifyRewarded){
            if(!TextUtils.isEmpty(ConstantConfig.userId)){
                if(sMediaExtraJsons == null){
                    sMediaExtraJsons = new ConcurrentHashMap<>();
                }
                String mediaExtraJson = getMediaExtraJson(ConstantConfig.userId);
                // Overwrites the JSON from any earlier load of this placement, so close and verify
                // callbacks receive the most recent load's value.
                sMediaExtraJsons.put(placementId,mediaExtraJson);
                adSlotBuilder.setUserID(ConstantConfig.userId)
                        .setMediaExtra(mediaExtraJson);
                Logger.i("Bytedance loadRewardVideo should Verify Rewarded: userId=" + ConstantConfig.userId + ", media_extra="+mediaExtraJson);
            }
        }

        AdSlot adSlot = adSlotBuilder.build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.e("Bytedance loadRewardVideoAd error:code=" + code + ", message:" + message +", adId:"+placementId);
                Map<String, String> para = new HashMap<>();
                para.put("adType", "rewardVideo");
                para.put("platform", "bytedance");
                para.put("status", "failed");
                para.put("hippoAdId", hippoAdsId);
                para.put("message", "errCode:" + code + ", message:" + message);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", para);
                if (null != listener) {
                    listener.hippoAdsError(hippoAdsId,"rewardVideo", code, message);
                }

                // retry after 5 seconds; the task cancels its timer, which ends the timer's thread
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        Map<String, String> para = new HashMap<>();
                        para.put("adType", "rewardVideo");
                        para.put("hippoAdId", hippoAdsId);
                        para.put("platform", "bytedance");
                        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_retry_toload", para);
                        // Retries with the same arguments, so each retry creates and stores a new
                        // media-extra JSON.
                        ByteDanceAds.this.loadRewardVideo(hippoAdsId, placementId,listener);
                    }
                };

                timer.schedule(task, ConstantConfig.RETRY_LOAD_AD_INTERVAL);
            }

            @Override
            public void onRewardVideoCached() {
                Logger.d("Bytedance RewardVideoAds load success");
                Map<String, String> para = new HashMap<>();
                para.put("adType", "rewardVideo");
                para.put("platform", "bytedance");
                para.put("status", "success");
                para.put("hippoAdId", hippoAdsId);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", para);
                if (null != listener) {
                    listener.hippoAdsLoaded(hippoAdsId,"rewardVideo");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.v("Bytedance loadRewardVideoAd onRewardVideoAdLoad");
                if (sLoadedTTRewardVideoAd == null) {
                    sLoadedTTRewardVideoAd = new ConcurrentHashMap<>();
                }
                // The ad object is cached as soon as it arrives, so showRewardVideo can find it
                // even before the cached callback fires.
                sLoadedTTRewardVideoAd.put(placementId, ad);
            }
        });
    }

    /**
     * Builds a per-load transaction code by concatenating userId, the current time in milliseconds
     * and a random double, then taking the MD5 hex of that string. For example, "u1", 1234 and 0.5
     * give "u112340.5". The result is returned as a JSON object with the single key transCode and
     * a 32-character hex value.
     */
    private String getMediaExtraJson(String userId){
        double id = Math.random();
        long currentTime = System.currentTimeMillis();
        String toBeMD5 = userId + currentTime + id;
        String transCode = md5(toBeMD5);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("transCode", transCode);
        JSONObject json = new JSONObject(map);
        return json.toString();
    }

    /**
     * Hashes the UTF-8 bytes of str with MD5 and returns the 16-byte digest as 32 lowercase hex
     * characters. Java platforms are required to support both MD5 and UTF-8, and the checked
     * exceptions are rethrown unchecked.
     */
    private String md5(String str){
        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(str.getBytes("UTF-8"));
        }catch (NoSuchAlgorithmException e){
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }catch (UnsupportedEncodingException e){
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder sb = new StringBuilder(digest.length*2);
        for(byte b: digest){
            // Pads single-digit bytes with a leading zero. The byte 0x0A gives "0a" rather than
            // "a", which keeps the output at exactly two characters per byte. The & 0xFF turns a
            // negative byte such as -1 into 255, giving "ff".
            if((b & 0xFF) < 0x10){
                sb.append("0");
            }
            sb.append(Integer.toHexString(b & 0xFF));
        }
        return sb.toString();
    }

    @Override
    public void loadFullScreenVideo(final String hippoAdsId, final String placementId, final IAdsListener listener) {
        if (mTTAdNative == null) {
            Log.e("hippo_sdk", "Please init ByteDanceAds first: loadFullScreenVideo mTTAdNative is null");
            return;
        }

        Logger.d("Bytedance loadFullScreenVideo. ");

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(getAppAdOrientation())
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.e("Bytedance loadFullScreenVideo error:code=" + code + ", message:" + message);
                Map<String, String> para = new HashMap<>();
                para.put("adType", "fullScreenVideo");
                para.put("platform", "bytedance");
                para.put("status", "failed");
                para.put("hippoAdId", hippoAdsId);
                para.put("message", "errCode:" + code + ", message:" + message);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", para);
                if (null != listener) {
                    listener.hippoAdsError(hippoAdsId,"fullScreenVideo", code, message);
                }

                // retry after 5 seconds; the task cancels its timer, which ends the timer's thread
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        Map<String, String> para = new HashMap<>();
                        para.put("adType", "fullScreenVideo");
                        para.put("hippoAdId", hippoAdsId);
                        para.put("platform", "bytedance");
                        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_retry_toload", para);
                        // Retries with the same arguments, with no limit on the number of
                        // attempts.
                        ByteDanceAds.this.loadFullScreenVideo(hippoAdsId, placementId,listener);
                    }
                };

                timer.schedule(task, ConstantConfig.RETRY_LOAD_AD_INTERVAL);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Logger.v("Bytedance loadFullScreenVideo onFullScreenVideoAdLoad");
                if (sLoadedTTFullScreenVideoAd == null) {
                    sLoadedTTFullScreenVideoAd = new ConcurrentHashMap<>();
                }
                sLoadedTTFullScreenVideoAd.put(placementId, ad);
            }

            @Override
            public void onFullScreenVideoCached() {
                Logger.d("Bytedance FullScreenVideo load success");
                Map<String, String> para = new HashMap<>();
                para.put("adType", "fullScreenVideo");
                para.put("platform", "bytedance");
                para.put("status", "success");
                para.put("hippoAdId", hippoAdsId);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", para);
                if (null != listener) {
                    listener.hippoAdsLoaded(hippoAdsId,"fullScreenVideo");
                }
            }
        });
    }

    @Override
    public void loadAndShowSplashAd(final String hippoAdsId, String placementId, final int timeout, final IAdsListener listener) {
        super.loadAndShowSplashAd(hippoAdsId, placementId,timeout, listener);
        if (mTTAdNative == null) {
            Log.e("hippo_sdk", "Please init ByteDanceAds first: loadSplashAd mTTAdNative is null");
            return;
        }

        Logger.i("loadSplashAd timeout: "+timeout);
        int time = timeout > 0 ? timeout : AD_TIME_OUT;

        AdSlot adSlot = null;

        // The express branch reads the screen size only when SDK_INT is above LOLLIPOP_MR1 (API
        // 22) and uses it as the express view size.
        if (mIsExpress){
            PhoneScreenSizeUtil phoneScreenSizeUtil = new PhoneScreenSizeUtil();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                phoneScreenSizeUtil.screenSize(sContext);
                float expressViewWidth = phoneScreenSizeUtil.getWidth();
                float expressViewHeight = phoneScreenSizeUtil.getHeight();
                Logger.i("expressViewWidth: "+expressViewWidth
                        +" , expressViewHeight: "+expressViewHeight);
                adSlot = new AdSlot.Builder()
                        .setCodeId(placementId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                        .build();
            }
        }else{
            adSlot = new AdSlot.Builder()
                    .setCodeId(placementId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.e("Bytedance SplashAd load error:code=" + code + ", message:" + message);
                Map<String, String> para = new HashMap<>();
                para.put("adType", "splash");
                para.put("platform", "bytedance");
                para.put("status", "failed");
                para.put("hippoAdId", hippoAdsId);
                para.put("message", "errCode:" + code + ", message:" + message);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", para);
                if (null != listener) {
                    listener.hippoAdsError(hippoAdsId,"splash", code, message);
                }
            }

            @Override
            public void onTimeout() {
                // Timeouts reach the listener as error -10001 with the message "timeout".
                Logger.e("Bytedance SplashAd load timeout.");
                Map<String, String> para = new HashMap<>();
                para.put("adType", "splash");
                para.put("platform", "bytedance");
                para.put("status", "failed");
                para.put("hippoAdId", hippoAdsId);
                para.put("message", "message:timeout");
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", para);
                if (null != listener) {
                    listener.hippoAdsError(hippoAdsId,"splash", -10001, "timeout");
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (ttSplashAd != null) {
                    Logger.d("Bytedance SplashAd load success.");
                    Map<String, String> para = new HashMap<>();
                    para.put("adType", "splash");
                    para.put("hippoAdId", hippoAdsId);
                    para.put("status", "success");
                    para.put("platform", "bytedance");
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", para);
                    if (null != listener) {
                        // The listener hears "loaded" before the container is checked, so if
                        // mSplashView is null it has been told the ad loaded but nothing is shown.
                        listener.hippoAdsLoaded(hippoAdsId,"splash");
                    }
                    Logger.d("Bytedance showSplashAd. ");

                    if (mSplashView == null) {
                        Logger.e("ByteDance showSplashAd failed. Please load SplashAd first.");
                        return;
                    } else {
                        // Clears any earlier splash content so that only the new ad view is in the
                        // container.
                        mSplashView.removeAllViews();
                    }

                    mSplashView.addView(ttSplashAd.getSplashView());
                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Logger.d("Bytedance showSplashAd onAdClicked");
                            Map<String, String> para = new HashMap<>();
                            para.put("adType", "splash");
                            para.put("hippoAdId", hippoAdsId);
                            para.put("platform", "bytedance");
                            HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_clicked", para);
                            if (null != listener) {
                                listener.hippoAdsClicked(hippoAdsId,"splash");
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Logger.v("Bytedance showSplashAd onAdShow");
                            Map<String, String> para = new HashMap<>();
                            para.put("adType", "splash");
                            para.put("hippoAdId", hippoAdsId);
                            para.put("platform", "bytedance");
                            HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_show", para);
                            if (null != listener) {
                                listener.hippoAdsShown(hippoAdsId,"splash");
                            }
                        }

                        @Override
                        public void onAdSkip() {
                            // Skipping and the timer running out both report a close and empty the
                            // splash container.
                            Logger.d("Bytedance splashAd skip.");
                            Map<String, String> para = new HashMap<>();
                            para.put("adType", "splash");
                            para.put("hippoAdId", hippoAdsId);
                            para.put("platform", "bytedance");
                            HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_closed", para);
                            if (null != listener) {
                                listener.hippoAdsClosed(hippoAdsId,"splash","");
                            }
                            mSplashView.removeAllViews();
                        }

                        @Override
                        public void onAdTimeOver() {
                            Logger.d("Bytedance splash timeOver.");
                            Map<String, String> para = new HashMap<>();
                            para.put("adType", "splash");
                            para.put("hippoAdId", hippoAdsId);
                            para.put("platform", "bytedance");
                            HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_closed", para);
                            if (null != listener) {
                                listener.hippoAdsClosed(hippoAdsId,"splash","");
                            }
                            mSplashView.removeAllViews();
                        }
                    });
                }
            }
        }, time);
    }

    @Override
    public void showBanner(Activity context, String hippoAdsId, String placementId, BannerPosition position, IAdsListener listener) {
        if (mRootView != null && sLoadedTTBannerAd != null && mBannerView != null && sLoadedTTBannerAd.containsKey(placementId)) {
            Logger.d("Bytedance showBanner. ");
            // Clearing the root first also detaches mBannerView if it is already there. Adding a
            // view that still has a parent would throw.
            mRootView.removeAllViews();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Only TOP puts the banner at the top. Any other value, including null, puts it at the
            // bottom.
            if (BannerPosition.TOP.equals(position)) {
                lp.gravity = Gravity.TOP;
                lp.setMargins(0, 0, 0, 0);
            } else {
                lp.gravity = Gravity.BOTTOM;
                lp.setMargins(0, 0, 0, 0);
            }
            mRootView.addView(mBannerView, lp);
            mRootView.setVisibility(View.VISIBLE);
            Logger.d("Bytedance showBanner success");
        } else {
            Logger.w("Bytedance showBanner mRootView is null?" + (mRootView == null) + ", sLoadedTTBannerAd is null?" + (sLoadedTTBannerAd == null) + ", mBannerView is null?" + (mBannerView == null));
        }
    }

    @Override
    public void hideBanner() {
        // Only removes the views. The cached ad and mBannerView are kept, so showBanner can
        // display the same banner again without a new load.
        if (mRootView != null) {
            Logger.d("Bytedance hideBanner. ");
            mRootView.removeAllViews();
        }
    }

    @Override
    public void showInterstitial(Activity context, final String hippoAdsId, final String placementId, final IAdsListener listener) {
        if (sLoadedTTInteractionAd != null && sLoadedTTInteractionAd.containsKey(placementId)) {
            Logger.d("Bytedance showInterstitial. ");
            sLoadedTTInteractionAd.get(placementId).setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Logger.v("Bytedance showInterstitial onAdClicked");
                    Map<String, String> para = new HashMap<>();
                    para.put("adType", "interstitial");
                    para.put("hippoAdId", hippoAdsId);
                    para.put("platform", "bytedance");
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_clicked", para);
                    if (listener != null) {
                        listener.hippoAdsClicked(hippoAdsId,"interstitial");
                    }
                }

                @Override
                public void onAdShow() {
                    Logger.v("Bytedance showInterstitial onAdShow");
                    Map<String, String> para = new HashMap<>();
                    para.put("adType", "interstitial");
                    para.put("hippoAdId", hippoAdsId);
                    para.put("platform", "bytedance");
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_show", para);
                    // Removing the ad when it appears makes isLoaded false and stops a second show
                    // from replaying the same ad.
                    sLoadedTTInteractionAd.remove(placementId);
                    if (listener != null) {
                        listener.hippoAdsShown(hippoAdsId,"interstitial");
                    }
                }

                @Override
                public void onAdDismiss() {
                    Logger.v("Bytedance showInterstitial onAdDismiss");
                    Map<String, String> para = new HashMap<>();
                    para.put("adType", "interstitial");
                    para.put("hippoAdId", hippoAdsId);
                    para.put("platform", "bytedance");
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_closed", para);
                    if (listener != null) {
                        listener.hippoAdsClosed(hippoAdsId, "interstitial","");
                    }
                    // A dismissed interstitial triggers a fresh load for the same placement, so
                    // the next show can find a cached ad.
                    ByteDanceAds.this.loadInterstitial(hippoAdsId, placementId,listener);
                }
            });
            sLoadedTTInteractionAd.get(placementId).showInteractionAd(context);
        }
    }

    @Override
    public void showRewardVideo(Activity context, final String hippoAdsId, final String placementId, final IAdsListener listener) {
        if (sLoadedTTRewardVideoAd != null && sLoadedTTRewardVideoAd.containsKey(placementId)) {
            Logger.d("Bytedance showRewardVideo. ");
            sLoadedTTRewardVideoAd.get(placementId).setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Logger.v("Bytedance showRewardVideo onAdShow");
                    Map<String, String> para = new HashMap<>();
                    para.put("adType", "rewardVideo");
                    para.put("platform", "bytedance");
                    para.put("hippoAdId", hippoAdsId);
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_show", para);
                    // Removed once displayed, so isLoaded turns false until the reload started in
                    // onAdClose succeeds.
                    sLoadedTTRewardVideoAd.remove(placementId);
                    if (listener != null) {
                        listener.hippoAdsShown(hippoAdsId,"rewardVideo");
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    Logger.v("Bytedance showRewardVideo onAdVideoBarClick");
                    Map<String, String> para = new HashMap<>();
                    para.put("adType", "rewardVideo");
                    para.put("platform", "bytedance");
                    para.put("hippoAdId", hippoAdsId);
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_clicked", para);
                    if (listener != null) {
                        listener.hippoAdsClicked(hippoAdsId,"rewardVideo");
                    }
                }

                @Override
                public void onAdClose() {
                    Logger.v("Bytedance showRewardVideo onAdClose");
                    Map<String, String> para = new HashMap<>();
                    para.put("adType", "rewardVideo");
                    para.put("platform", "bytedance");
                    para.put("hippoAdId", hippoAdsId);
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_closed", para);
                    if (listener != null) {
                        // The close event carries the stored media-extra JSON for this placement,
                        // or "" when none has been stored.
                        listener.hippoAdsClosed(hippoAdsId, "rewardVideo",getExtraJsonByPlacementId(placementId));
                    }
                    // Reloads after closing. With verification on, this also creates a new
                    // transaction code for the next show.
                    ByteDanceAds.this.loadRewardVideo(hippoAdsId, placementId,listener);
                }

                @Override
                public void onVideoComplete() {
                    Logger.v("Bytedance showRewardVideo onVideoComplete");
                    if (listener != null) {
                        if(!ConstantConfig.shouldVerifyRewarded){
                            listener.hippoAdsVideoComplete(hippoAdsId, "rewardVideo","");
                        }
                    }
                }

                @Override
                public void onVideoError() {
                    Logger.e("Bytedance showRewardVideo onVideoError");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    Logger.v("Bytedance showRewardVideo onRewardVerify");
                    if(listener != null){
                        if(ConstantConfig.shouldVerifyRewarded){
                            listener.hippoAdsVideoComplete(hippoAdsId,"rewardVideo",getExtraJsonByPlacementId(placementId));
                        }
                    }
                }

                @Override
                public void onSkippedVideo() {

                }
            });
            sLoadedTTRewardVideoAd.get(placementId).showRewardVideoAd(context);
        }
    }

    private String getExtraJsonByPlacementId(String placementId){
        // Returns "" when the map is missing or empty. When the map has entries but none for this
        // placement, the result is null. For example, a map holding only p1 returns null for p2.
        String extraJson = "";
        if(sMediaExtraJsons != null && sMediaExtraJsons.size()>0){
            extraJson = sMediaExtraJsons.get(placementId);
        }
        return extraJson;
    }

    @Override
    public void showFullScreenVideo(Activity context, final String hippoAdsId, final String placementId, final IAdsListener listener) {
        if (sLoadedTTFullScreenVideoAd != null && sLoadedTTFullScreenVideoAd.containsKey(placementId)) {
            Logger.d("Bytedance showFullScreenVideo. ");
            sLoadedTTFullScreenVideoAd.get(placementId).setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Logger.v("Bytedance showFullScreenVideo onAdShow");
                    Map<String, String> para = new HashMap<>();
                    para.put("adType", "fullScreenVideo");
                    para.put("hippoAdId", hippoAdsId);
                    para.put("platform", "bytedance");
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_show", para);
                    sLoadedTTFullScreenVideoAd.remove(placementId);
                    if (listener != null) {
                        listener.hippoAdsShown(hippoAdsId,"fullScreenVideo");
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    Logger.v("Bytedance showFullScreenVideo onAdVideoBarClick");
                    Map<String, String> para = new HashMap<>();
                    para.put("adType", "fullScreenVideo");
                    para.put("hippoAdId", hippoAdsId);
                    para.put("platform", "bytedance");
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_clicked", para);
                    if (listener != null) {
                        listener.hippoAdsClicked(hippoAdsId,"fullScreenVideo");
                    }
                }

                @Override
                public void onAdClose() {
                    Logger.v("Bytedance showFullScreenVideo onAdClose");
                    Map<String, String> para = new HashMap<>();
                    para.put("adType", "fullScreenVideo");
                    para.put("hippoAdId", hippoAdsId);
                    para.put("platform", "bytedance");
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_closed", para);
                    if (listener != null) {
                        listener.hippoAdsClosed(hippoAdsId, "fullScreenVideo", "");
                    }
                    ByteDanceAds.this.loadFullScreenVideo(hippoAdsId, placementId,listener);
                }

                @Override
                public void onVideoComplete() {
                    Logger.v("Bytedance showFullScreenVideo onVideoComplete");
                    if (listener != null) {
                        listener.hippoAdsVideoComplete(hippoAdsId,"fullScreenVideo","");
                    }
                }

                @Override
                public void onSkippedVideo() {
                    Logger.v("Bytedance showFullScreenVideo onSkippedVideo");
                }
            });
            sLoadedTTFullScreenVideoAd.get(placementId).showFullScreenVideoAd(context);
        }
    }

    // 2 for landscape, 1 otherwise
    private static int getAppAdOrientation() {
        // Starts at 1 so that a missing context, resources or configuration (for example, before
        // init) gives the non-landscape value.
        int mOrientation = 1;
        if (sContext != null) {
            Resources mResources = sContext.getResources();
            if (mResources != null) {
                Configuration mConfiguration = mResources.getConfiguration();
                if (mConfiguration != null && mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mOrientation = 2;
                }
            }
        }
        return mOrientation;
    }

    @Override
    public void setNativeExpressPosition(String hippoAdsId, String placementId, int x, int y, IAdsListener listener){
        // Adds nothing of its own. Positioning is handled entirely by the base class.
        super.setNativeExpressPosition(hippoAdsId, placementId, x, y, listener);
    }

    @Override
    public void hideNativeExpressAd(){
        if (sLoadedNativeExpressAdView != null) {
            if(mExpressViewMap != null && mExpressViewMap.keySet() != null ){
                Iterator<String> iter = mExpressViewMap.keySet().iterator();
                while(iter.hasNext()) {
                    String string = iter.next();
                    Logger.d("mExpressViewMap: "+mExpressViewMap+"\nmExpressViewGroup: "+mExpressViewGroup);
                    mExpressViewMap.get(string).removeAllViews();
                    // Set to true so that a render finishing after the hide does not put the view
                    // back on screen by itself.
                    mShowNativeExpress = true;
                }
            }
            // HashMap iteration order is unspecified, so which request reaches the early return
            // first is not fixed.
            for(String key : sShowedNativeExpressAd.keySet()){
                nativeExpressHippoAdsId = key;
                nativeExpressPlacementId = sShowedNativeExpressAd.get(key);
                // showNativeExpressAd removes the ad from this cache when it is displayed, so an
                // entry that is still present means the ad was not shown and there is nothing to
                // close.
                if (sLoadedTTNativeExpressAd != null && sLoadedTTNativeExpressAd.containsKey(nativeExpressPlacementId)) {
                    Logger.i("hide NativeExpressAd sLoadedTTNativeExpressAd: "+sLoadedTTNativeExpressAd);
                    return;
                } else {
                    Logger.v("Bytedance showNativeExpressAd onAdClose");
                    Map<String, String> para = new HashMap<>();
                    para.put("adType", "nativeExpress");
                    para.put("platform", "bytedance");
                    para.put("hippoAdId", nativeExpressHippoAdsId);
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_closed", para);
                    if (nativeExpressListener != null) {
                        nativeExpressListener.hippoAdsClosed(nativeExpressHippoAdsId, "nativeExpress","");
                    }
                    Logger.d("Bytedance nativeExpressAds without fills. sLoadedTTNativeExpressAd: "+sLoadedTTNativeExpressAd);
                    // Reads back the parameters saved for the placement's earlier load. When there
                    // is no entry, no reload happens.
                    Map<String, Object> map = mLoadNativeExpressAd.get(nativeExpressPlacementId);

                    try{
                        NativeExpressStyle style = new NativeExpressStyle();
                        // The new style only carries the radius, which defaults to 0. For example,
                        // an entry with width "600", height "300" and no radius reloads at 600 by
                        // 300 px with radius 0. A non-numeric or missing width or height throws,
                        // and the catch below logs it.
                        if(map != null){
                            if(map.get("radius") != null){
                                style.setRadius(Integer.valueOf(map.get("radius").toString()));
                            }else{
                                style.setRadius(0);
                            }
                            loadNativeExpressAd(nativeExpressHippoAdsId, nativeExpressPlacementId, Integer.valueOf(map.get("width").toString()),
                                    Integer.valueOf(map.get("height").toString()),
                                    style,
                                    nativeExpressListener);
                        }
                    }catch(Exception e){
                        Logger.e("Bytedance NativeExpressAd reload failed. error: "+e);
                    }
                    Logger.d("Bytedance hideNativeExpress. ");
                    Logger.d("Bytedance hideNativeExpress success");
                }
            }
        } else {
            Logger.e("hideNativeExpressAd failed. Please load nativeExpressAds first.");
        }
    }

    @Override
    public void showNativeExpressAd(Activity context, String hippoAdsId, String placementId, IAdsListener listener) {
        Logger.i("Bytedance showNativeExpressAd. placementId:"+placementId+", hippoAdsId: "+hippoAdsId);
        // The request is recorded before the cache check, so a call made before rendering finishes
        // is completed later by onRenderSuccess.
        mShowNativeExpress = false;
        sShowedNativeExpressAd.put(hippoAdsId,placementId);
        // A null listener leaves the previously stored one in place for hideNativeExpressAd to
        // use.
        if(listener != null){
            nativeExpressListener = listener;
        }

        if (sLoadedNativeExpressAdView == null) {
            Logger.e("showNativeExpressAd failed. Please load nativeExpressAds first.");
            return;
        }
        // Reads the container for this placement. mExpressViewMap must already exist at this
        // point.
        CardView mExpressView = mExpressViewMap.get(placementId);

        if (placementId != null && mExpressView != null && sLoadedTTNativeExpressAd != null &&sLoadedNativeExpressAdView.get(placementId) != null) {
            Logger.d("Bytedance showNativeExpressAd. ");
            // The container is cleared first, then filled with the newest rendered view for the
            // placement.
            mExpressView.removeAllViews();
            mExpressView.addView(sLoadedNativeExpressAdView.get(placementId));
            mExpressView.setVisibility(View.VISIBLE);
            Logger.d("mExpressViewMap: "+mExpressViewMap+"\nmExpressViewMap: "+mExpressViewMap);
            if(placementId != null){
                // The ad object is dropped from the cache while its view stays in
                // sLoadedNativeExpressAdView. hideNativeExpressAd relies on this to tell a
                // displayed ad from one that was never shown.
                sLoadedTTNativeExpressAd.remove(placementId);
            }
            if(sShowedNativeExpressAd.size() == 0){
                mShowNativeExpress = true;
            }
            Logger.d("Bytedance showNativeExpressAd success");
        } else {
            Logger.w("Bytedance showNativeExpressAd mExpressView is null?" + (mExpressView == null) + ", sLoadedTTNativeExpressAd is null?" + (sLoadedTTNativeExpressAd == null) + ", view is null?" + (sLoadedNativeExpressAdView.get(placementId)== null)
                    + "sLoadedTTNativeExpressAd.containsKey(placementId) is " + sLoadedTTNativeExpressAd.containsKey(placementId));
        }
    }

    @Override
    public boolean isLoaded(String placementId) {
        return  (sLoadedTTInteractionAd != null && sLoadedTTInteractionAd.containsKey(placementId)) ||
                (sLoadedTTRewardVideoAd != null && sLoadedTTRewardVideoAd.containsKey(placementId)) ||
                (sLoadedTTFullScreenVideoAd != null && sLoadedTTFullScreenVideoAd.containsKey(placementId)) ||
                (sLoadedTTBannerAd != null && sLoadedTTBannerAd.containsKey(placementId))||
                (sLoadedTTNativeExpressAd != null && sLoadedTTNativeExpressAd.containsKey(placementId));
    }
}
