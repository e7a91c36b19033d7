/*
 * Static entry point for a game-side ad SDK. It loads a JSON configuration, either from local
 * storage or from the network, into lists of ad units, analytics reporters, ad platforms and
 * games. On the UI thread it then creates one platform object per enabled ad platform and stores
 * it in a map keyed by the config's platform type string. Every load, show, hide and check call
 * looks up the configured ad id in the stored list, walks its units in config order and forwards
 * to the platform object registered for that unit's type. Most steps also send a tracking event
 * through HippoReport using the context saved by init. Recording, sharing and custom events are
 * thin pass-throughs to their own libraries.
 */
package com.sydedex.ads.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.account.open.aweme.api.TTOpenApi;
import com.bytedance.sdk.account.open.aweme.impl.TTOpenApiFactory;
import com.everyplay.Everyplay.Everyplay;
import com.everyplay.Everyplay.IEveryplayListener;
import com.sydedex.ads.bean.AdPlatformInfo;
import com.sydedex.ads.bean.AdsInfo;
import com.sydedex.ads.bean.AnalyticPlatformInfo;
import com.sydedex.ads.bean.AndroidAdsConfig;
import com.sydedex.ads.bean.BannerPosition;
import com.sydedex.ads.bean.GameInfo;
import com.sydedex.ads.bean.HPShareHandler;
import com.sydedex.ads.bean.InitSdkStatus;
import com.sydedex.ads.bean.ShareContentInfo;
import com.sydedex.ads.bean.SharePlatform;
import com.sydedex.ads.bean.ShareType;
import com.sydedex.ads.listener.IAdsListener;
import com.sydedex.ads.listener.IHippoSDKInitListener;
import com.sydedex.ads.listener.IRecordListener;
import com.sydedex.ads.listener.IRequestJsonConfigListener;
import com.sydedex.ads.model.AdsModel;
import com.sydedex.ads.platform.ByteDanceAds;
import com.sydedex.ads.platform.DouYinShare;
import com.sydedex.ads.platform.HippoRemoteAnalytics;
import com.sydedex.ads.platform.KsAnalytics;
import com.sydedex.ads.platform.KuaishouAds;
import com.sydedex.ads.platform.RecloudAnalytics;
import com.sydedex.ads.platform.SSGame;
import com.sydedex.ads.platform.TTAnalytics;
import com.sydedex.ads.platform.UmengAnalytics;
import com.sydedex.ads.platform.XiaoMiAds;
import com.sydedex.ads.platform.base.BaseAds;
import com.sydedex.ads.style.NativeExpressStyle;
import com.sydedex.ads.utils.JsonUtil;
import com.sydedex.remoteanalytics.util.Logger;
import com.sydedex.ads.utils.PhoneScreenSizeUtil;
import com.sydedex.remoteanalytics.analytics.HippoConfigAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All members are static, so one configuration and one set of platform instances serve the whole
 * process, and a second init call overwrites the first one's lists and map entries.
 */
public class HippoAdSdk {
    /**
     * Moves from UNINIT to INITIALIZING inside init, then to SUCCESS or FAILURE once config
     * parsing and platform setup end. checkSDKInited reads it to decide whether to answer at once
     * or to wait.
     */
    private static InitSdkStatus sInitSdkStatus = InitSdkStatus.UNINIT;

    /**
     * 设置SDK初始化回调监听，在回调中获取 SDK 初始化结果
     * @param listener 回调接口
     */
    public static void setHippoSDKInitListener(IHippoSDKInitListener listener) {
        // Only one listener is kept; each call replaces the previous one, and init replaces it
        // again with its own argument.
        sInitListener = listener;
    }

    /**
     * 检查HippoSdk是否初始化成功，并回调初始化结果
     * @param listener 回调接口
     */
    public static void checkSDKInited(IHippoSDKInitListener listener) {
        // A null listener is ignored entirely; it is neither called nor stored.
        if (listener != null) {
            // Init has already finished well, so the answer is given synchronously on the caller's
            // thread.
            if (sInitSdkStatus.equals(InitSdkStatus.SUCCESS)) {
                listener.onSuccess();
            } else if (sInitSdkStatus.equals(InitSdkStatus.FAILURE)) {
                // The real failure code and message are not kept after init fails, so a late
                // caller always gets the fixed 500/"unknown" pair.
                listener.onFailure(500, "unknown");
            } else {
                // While UNINIT or INITIALIZING the listener is parked in sInitListener, which the
                // end of init calls. A listener parked before init starts is replaced by init's
                // own argument at the assignment to sInitListener.
                setHippoSDKInitListener(listener);
            }
        }
    }

    /**
     * 从本地获取 sdk 的 json 配置参数。须在 init 方法前调用
     */
    public static void setJsonConfigFromLocal() {
        // init reads this flag once, at its start, to choose between the local and the network
        // path, so setting it after init has no effect on that run. No method here resets it.
        ConstantConfig.isGetJsonConfigFromLocal = true;
    }

    /**
     * 设置用户 ID
     * @param userId 开发者设置的用户 ID
     */
    public static void setUserId(String userId) {
        // Kept in the shared ConstantConfig holder; this class stores it but never reads it
        // itself.
        ConstantConfig.userId = userId;
    }

    /**
     * 开启奖励发放校验
     */
    public static void setShouldVerifyRewarded() {
        // One-way switch: nothing in this class turns the flag back off.
        ConstantConfig.shouldVerifyRewarded = true;
    }

    /**
     * Saved by init. Every load and show path casts it to Activity to post work with runOnUiThread
     * and passes it to HippoReport, so those calls depend on init having run with an Activity.
     */
    private static Context sContext;
    /**
     * Read at the moment each platform call is made, so changing it only affects ads loaded or
     * shown afterwards.
     */
    private static IAdsListener sAdsListener;
    /**
     * The single receiver of the init result. Both the network failure callback and
     * initPlatformInfo report through this field, not through their listener parameter.
     */
    private static IHippoSDKInitListener sInitListener = null;

    /**
     * The four lists below are null until a config parses. Every ad method tests sAds for null and
     * only logs when it is missing.
     */
    private static List<AdsInfo> sAds;
    private static List<AnalyticPlatformInfo> sAnalytics;
    private static List<AdPlatformInfo> sAdPlatforms;
    private static List<GameInfo> sGames;

    /**
     * Platform type of the last banner shown. It is overwritten by each successful showBannerAds
     * and is not cleared by hideBanner.
     */
    private static String sShownBannerPlatform;
    /**
     * Platform type of the last native express ad shown. hideNativeExpressAd uses it in the same
     * way that hideBanner uses the banner field.
     */
    private static String sShownNativeExpressPlatform;

    /**
     * Maps the config platform type ("bytedance", "xiaomi", "kuaishou") to its live instance. It
     * is created lazily in initAdsPlatform. Because ConcurrentHashMap rejects null keys, lookups
     * with a unit whose platform type is null throw NullPointerException instead of returning
     * null.
     */
    private static Map<String, BaseAds> sAdPlatformIntances;

    /**
     * 初始化SDK，context 须为 Activity
     * @param context 上下文
     * @param listener 回调接口
     */
    public static void init(final Context context, final IHippoSDKInitListener listener) {
        // Set before any work starts, so a checkSDKInited call that arrives during a slow network
        // fetch parks its listener instead of reporting a result.
        sInitSdkStatus = InitSdkStatus.INITIALIZING;
        sContext = context;
        sInitListener = listener;
        // The local path parses on the calling thread with no callback in between. The network
        // path continues in the listener below.
        if (ConstantConfig.isGetJsonConfigFromLocal) {
            Logger.d("HippoAdSdk init getJsonConfigFromLocal:isGetJsonConfigFromLocal is true!");
            String jsonStr = AdsModel.getJsonConfigFromLocal(context);
            initPlatformInfo(context, jsonStr, listener);
        } else {
            // The SDK version is only logged on the network path.
            Logger.i("hippo_sdk_version_name:" + ConstantConfig.HIPPO_SDK_VERSION_NAME + ", hippo_sdk_version_code:" + ConstantConfig.HIPPO_SDK_VERSION_CODE);
            // 从网络获取sdk的json配置
            AdsModel.getJsonConfigFromNetwork(context, new IRequestJsonConfigListener() {
                // Hands the raw JSON to the same routine the local path uses. Any UI work is
                // posted by initPlatformInfo itself, whichever thread this callback arrives on.
                @Override
                public void onSuccess(String jsonStr) {
                    initPlatformInfo(context, jsonStr, listener);
                }

                @Override
                public void onFailure(int errCode, String errMessage) {
                    // The status is set before the listener is called, so a listener that calls
                    // checkSDKInited from inside onFailure sees FAILURE rather than parking itself
                    // again.
                    sInitSdkStatus = InitSdkStatus.FAILURE;
                    Log.e("hippo_sdk", "Hippo config parse failed, errCode:" + errCode + ", errMessage:" + errMessage);
                    if (sInitListener != null) {
                        sInitListener.onFailure(errCode, errMessage);
                    }
                }
            });

        }

    }

    /**
     * Parses the JSON, stores the four config lists, then posts platform setup to the UI thread
     * and reports the outcome through sInitListener. A parse failure and a non-Activity context
     * are both reported as code 500 with their own message.
     */
    private static void initPlatformInfo(final Context context, String jsonStr, IHippoSDKInitListener listener) {
        AndroidAdsConfig jsonConfig = AdsModel.getJsonConfig(jsonStr);
        // A null parse result leaves the four lists with whatever they held before this call.
        if (jsonConfig == null) {
            Log.e("hippo_sdk", "jsonConfig is null !");
            sInitSdkStatus = InitSdkStatus.FAILURE;
            if (sInitListener != null) {
                sInitListener.onFailure(500, "jsonConfig is null");
            }
        } else {
            // The config version is read from a static on AdsModel that the getJsonConfig call
            // just before it fills in.
            Logger.i("hippo_sdk_jsonConfig_version:" + AdsModel.HippoSDKConfigVersion);
            Logger.d("Hippo config parse sucess!");
            // Any of these getters may return null. Each init* method and each ad method tests its
            // own list before use.
            sAds = jsonConfig.getAds();
            sAnalytics = jsonConfig.getAnalytics();
            sAdPlatforms = jsonConfig.getPlatform();
            sGames = jsonConfig.getGames();
            //初始化平台信息
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    // Runs analytics setup first, so HippoReport.sAnalytics already holds its
                    // reporters when initAdsPlatform sends its hp_sdk_ad_platform_init and
                    // hp_sdk_int events through HippoReport.
                    @Override
                    public void run() {
                        initAnalyticsPlatform(context);
                        initAdsPlatform(context);
                        initGamePlatform(context);
                        // SUCCESS is set only after all three setup steps return on the UI thread.
                        // Between posting and running, the status stays INITIALIZING.
                        sInitSdkStatus = InitSdkStatus.SUCCESS;
                        if (sInitListener != null) {
                            sInitListener.onSuccess();
                        }
                    }
                });
            } else {
                // The config has parsed, but runOnUiThread needs an Activity, so a plain Context
                // ends init as FAILURE. The parsed lists stay stored anyway.
                Log.e("hippo_sdk", "HippoAdSdk init failed: Context is not Activity");
                sInitSdkStatus = InitSdkStatus.FAILURE;
                if (sInitListener != null) {
                    sInitListener.onFailure(500, "Context is not Activity");
                }
            }
        }
    }

    /**
     * Entries are handled only when their platform type is exactly "ssgame" and they are enabled.
     * Each such entry creates and initialises its own SSGame from the entry's three ids.
     */
    private static void initGamePlatform(Context context) {
        if (sGames == null) {
            Log.e("hippo_sdk", "HippoAdSdk initGamePlatform sGames is null");
        } else {
            for (int i = 0; i < sGames.size(); i ++) {
                GameInfo gameInfo = sGames.get(i);
                if (gameInfo != null) {
                    // The literal is on the left of equals, so an entry with a null platform type
                    // is skipped instead of throwing.
                    if ("ssgame".equals(gameInfo.getPlatformtype()) && gameInfo.isEnable()) {
                        SSGame sGame = new SSGame();
                        sGame.init(context, gameInfo.getAppId(), gameInfo.getShareAppId(), gameInfo.getAdAppId());
                    }
                }
            }
        }
    }

    /**
     * Each enabled entry of a known type creates one reporter, appends it to
     * HippoReport.sAnalytics and then initialises it. The list order therefore follows config
     * order. Null entries, disabled entries and unknown type strings are skipped without a log.
     */
    private static void initAnalyticsPlatform(Context context) {
        if (sAnalytics == null) {
            Log.e("hippo_sdk", "HippoAdSdk initAnalyticsPlatform sAnalytics is null");
        } else {
            for (int i = 0; i < sAnalytics.size(); i ++) {
                AnalyticPlatformInfo analyticPlatformInfo = sAnalytics.get(i);
                if (analyticPlatformInfo != null && analyticPlatformInfo.isEnable()) {
                    String channel = analyticPlatformInfo.getChannel();
                    if ("tttracker".equals(analyticPlatformInfo.getPlatformType())) {
                        TTAnalytics ttAnalytics = new TTAnalytics();
                        HippoReport.sAnalytics.add(ttAnalytics);
                        String appId = analyticPlatformInfo.getAppId();
                        String appName = analyticPlatformInfo.getAppName();
                        // Only "tttracker" gets a fallback channel. For example, a config channel
                        // of "" or null becomes "jrtt", while the other reporter types receive the
                        // config value unchanged, null included.
                        if (TextUtils.isEmpty(channel)) {
                            channel = "jrtt";
                        }
                        ttAnalytics.init(context, appId, appName, channel);
                    } else if ("umeng".equals(analyticPlatformInfo.getPlatformType())) {
                        UmengAnalytics umengAnalytics = new UmengAnalytics();
                        HippoReport.sAnalytics.add(umengAnalytics);
                        umengAnalytics.init(context, analyticPlatformInfo.getAppId(), analyticPlatformInfo.getAppName(), channel);
                    } else if ("hippoanalytics".equals(analyticPlatformInfo.getPlatformType())) {
                        // Debug logging for the remote analytics library is only switched on if
                        // openDebugLog was called before init reaches this point.
                        if (Logger.isDebug) {
                            HippoConfigAnalytics.openDebugLog();
                        }
                        HippoRemoteAnalytics hippoAnalytics = new HippoRemoteAnalytics();
                        HippoReport.sAnalytics.add(hippoAnalytics);
                        // Unlike the other reporters, this one is initialised with the app secret
                        // in place of the app name.
                        hippoAnalytics.init(context, analyticPlatformInfo.getAppId(), analyticPlatformInfo.getAppSecret(), channel);
                    } else if ("kuaishou".equals(analyticPlatformInfo.getPlatformType())) {
                        KsAnalytics ksAnalytics = new KsAnalytics();
                        HippoReport.sAnalytics.add(ksAnalytics);
                        ksAnalytics.init(context, analyticPlatformInfo.getAppId(), analyticPlatformInfo.getAppName(), channel);
                    } else if ("recloud".equals(analyticPlatformInfo.getPlatformType())) {
                        RecloudAnalytics recloudAnalytics = new RecloudAnalytics();
                        HippoReport.sAnalytics.add(recloudAnalytics);
                        recloudAnalytics.init(context, analyticPlatformInfo.getAppId(), analyticPlatformInfo.getAppName(), channel);
                    }
                }
            }
        }
    }
    /**
     * Builds the platform map from the ad platform list and finishes with one hp_sdk_int event. It
     * reports "failed" only when the list itself is null. When no entry matches a known type it
     * still reports "success", and the map is then left empty.
     */
    private static void initAdsPlatform(Context context) {
        if (sAdPlatforms == null) {
            Log.e("hippo_sdk", "HippoAdSdk initAdsPlatform sAdPlatforms is null");
            sendAdsInitResult(context, "failed", "AdPlatforms config is null");
        } else {
            // The map is created once and reused. Put replaces an existing instance with the same
            // key, so a repeated init, or two enabled entries of the same type, leaves only the
            // last instance registered.
            if (sAdPlatformIntances == null) {
                sAdPlatformIntances = new ConcurrentHashMap<>();
            }
            for (int i = 0; i < sAdPlatforms.size(); i++) {
                AdPlatformInfo adPlatformInfo = sAdPlatforms.get(i);
                if (adPlatformInfo != null && adPlatformInfo.isEnable()) {
                    // The instance is registered before its init call, and the success event is
                    // sent as soon as that call returns. The "xiaomi" and "kuaishou" branches
                    // below follow the same steps with their own key.
                    if ("bytedance".equals(adPlatformInfo.getPlatformType())) {
                        BaseAds sByteDanceAds = new ByteDanceAds();
                        if (sByteDanceAds != null) {
                            sAdPlatformIntances.put("bytedance", sByteDanceAds);
                            sByteDanceAds.init(context, adPlatformInfo.getAppId(), adPlatformInfo.getSecret(), adPlatformInfo.getAppName());
                            Map<String, String> para = new HashMap<>();
                            para.put("platform", "bytedance");
                            para.put("status", "success");
                            HippoReport.sendCustomEvent(context, "hp_sdk_ad_platform_init", para);
                        } else {
                            Map<String, String> para = new HashMap<>();
                            para.put("platform", "bytedance");
                            para.put("status", "failed");
                            para.put("message", "ByteDanceAds is null");
                            HippoReport.sendCustomEvent(context, "hp_sdk_ad_platform_init", para);
                            Log.e("hippo_sdk", "HippoAdSdk initAdsPlatform failed: sByteDanceAds is null!");
                        }
                    } else if ("xiaomi".equals(adPlatformInfo.getPlatformType())) {
                        BaseAds sXiaoMiAds = new XiaoMiAds();
                        if (sXiaoMiAds != null) {
                            sAdPlatformIntances.put("xiaomi", sXiaoMiAds);
                            sXiaoMiAds.init(context, adPlatformInfo.getAppId(), adPlatformInfo.getSecret(), adPlatformInfo.getAppName());
                            Map<String, String> para = new HashMap<>();
                            para.put("platform", "xiaomi");
                            para.put("status", "success");
                            HippoReport.sendCustomEvent(context, "hp_sdk_ad_platform_init", para);
                        } else {
                            Map<String, String> para = new HashMap<>();
                            para.put("platform", "xiaomi");
                            para.put("status", "failed");
                            para.put("message", "XiaoMiAds is null");
                            HippoReport.sendCustomEvent(context, "hp_sdk_ad_platform_init", para);
                            Log.e("hippo_sdk", "HippoAdSdk initAdsPlatform failed: sXiaoMiAds is null!");
                        }
                    } else if ("kuaishou".equals(adPlatformInfo.getPlatformType())) {
                        BaseAds sKuaishouAds = new KuaishouAds();
                        if (sKuaishouAds != null) {
                            sAdPlatformIntances.put("kuaishou", sKuaishouAds);
                            sKuaishouAds.init(context, adPlatformInfo.getAppId(), adPlatformInfo.getSecret(), adPlatformInfo.getAppName());
                            Map<String, String> para = new HashMap<>();
                            para.put("platform", "kuaishou");
                            para.put("status", "success");
                            HippoReport.sendCustomEvent(context, "hp_sdk_ad_platform_init", para);
                        } else {
                            Map<String, String> para = new HashMap<>();
                            para.put("platform", "kuaishou");
                            para.put("status", "failed");
                            para.put("message", "KuaishouAds is null");
                            HippoReport.sendCustomEvent(context, "hp_sdk_ad_platform_init", para);
                            Log.e("hippo_sdk", "HippoAdSdk initAdsPlatform failed: sKuaishouAds is null!");
                        }
                    }
                }
            }
            // Sent once after the loop, whatever the individual platform entries did.
            sendAdsInitResult(context, "success", null);
        }
    }

    /**
     * Sends a single hp_sdk_int event. The "message" key is only added when the message is
     * non-empty, so the success call with null yields just {status=success}.
     */
    private static void sendAdsInitResult(Context context, String status, String message) {
        Map<String, String> para = new HashMap<>();
        para.put("status", status);
        if (!TextUtils.isEmpty(message)) {
            para.put("message", message);
        }
        HippoReport.sendCustomEvent(context, "hp_sdk_int", para);
    }

    /**
     * 设置广告接口回调
     * @param listener 广告回调接口
     */
    public static void setAdsListener(IAdsListener listener) {
        // The same listener object is passed to every platform call made after this point.
        sAdsListener = listener;
    }

    /**
     * 加载 Banner 广告
     * @param hippoAdsId 在 HiPPO 申请的广告 ID
     */
    public static void loadBannerAds(final String hippoAdsId) {
        // Works out a banner size, then hands off to the three-argument overload, which sends the
        // load event itself. It picks the first enabled entry with this id and, within it, the
        // first enabled unit, and stops after posting that one unit. Nothing is loaded if that
        // unit's platform is not registered when the posted task runs, even if a later unit's
        // platform is.
        if (sAds != null && !TextUtils.isEmpty(hippoAdsId)) {
            for (int i = 0; i < sAds.size(); i++) {
                AdsInfo adsInfo = sAds.get(i);
                // Entries are matched by exact id. A matching entry that is disabled, or has no
                // enabled unit, lets the scan continue to later entries with the same id.
                if (hippoAdsId.equals(adsInfo.getAdUnitId())) {
                    if (adsInfo.isEnable()) {
                        List<AdsInfo.AdBean> adUnits = adsInfo.getAdUnits();
                        for (int j = 0; j < adUnits.size(); j++) {
                            final AdsInfo.AdBean adBean = adUnits.get(j);
                            // If sContext is not an Activity, no unit is posted and the method
                            // ends without a log.
                            if (adBean.isEnable() && sContext instanceof Activity) {
                                ((Activity) sContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (sAdPlatformIntances != null && sAdPlatformIntances.get(adBean.getPlatformType()) != null) {
                                            PhoneScreenSizeUtil phoneSizeUtil = new PhoneScreenSizeUtil();
                                            // Defaults: for example, on an API level below 23 with
                                            // a unit height of 0, the banner is requested at
                                            // 640x57.
                                            int width = 640;
                                            int height = 57;
                                            // On API 23 and above the width becomes the screen
                                            // width read through PhoneScreenSizeUtil. For example,
                                            // a 1080-wide screen and a unit height of 0 give
                                            // 1080x57, and a unit height of 100 gives 1080x100.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                phoneSizeUtil.screenSize(sContext);
                                                width = phoneSizeUtil.getWidth();
                                            }
                                            if (adBean.getHeight() > 0) {
                                                height = adBean.getHeight();
                                            }
                                            Logger.i("width: " + width + "  height: "+height);
                                            // This runs on the UI thread, so the overload below
                                            // posts a second runnable, and the load happens on a
                                            // later pass of the main loop.
                                            loadBannerAds(hippoAdsId, width, height);
                                        }
                                    }
                                });
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            // This branch is also taken for a null or empty id, although the message only mentions
            // sAds.
            Log.e("hippo_sdk", "HippoAdSdk loadBannerAds sAds is null!");
        }
    }

    /**
     * 加载 Banner 广告
     * @param hippoAdsId 在 Hippo 申请的广告 ID
     * @param width 广告展示宽度
     * @param height 广告展示高度
     */
    public static void loadBannerAds(final String hippoAdsId, final int width, final int height) {
        // The load event is sent before any check, so it is recorded even for an empty id or an
        // unknown id.
        Map<String, String> para = new HashMap<>();
        para.put("adType", "banner");
        para.put("hippoAdId", hippoAdsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toload", para);
        if (sAds != null && !TextUtils.isEmpty(hippoAdsId)) {
            for (int i = 0; i < sAds.size(); i++) {
                AdsInfo adsInfo = sAds.get(i);
                if (hippoAdsId.equals(adsInfo.getAdUnitId())) {
                    if (adsInfo.isEnable()) {
                        List<AdsInfo.AdBean> adUnits = adsInfo.getAdUnits();
                        for (int j = 0; j < adUnits.size(); j++) {
                            final AdsInfo.AdBean adBean = adUnits.get(j);
                            // Only the first enabled unit is tried. If its platform is not
                            // registered when the task runs, no other unit is attempted.
                            if (adBean.isEnable() && sContext instanceof Activity) {
                                ((Activity) sContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (sAdPlatformIntances != null && sAdPlatformIntances.get(adBean.getPlatformType()) != null) {
                                            // Width and height are passed through unchanged in
                                            // whatever units the caller used.
                                            sAdPlatformIntances.get(adBean.getPlatformType()).loadBanner(hippoAdsId, adBean.getPlatformAdUnitId(), width, height, sAdsListener);
                                        }
                                    }
                                });
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk loadBannerAds sAds is null!");
        }
    }

    /**
     * 加载插屏广告
     * @param hippoAdsId 在 HiPPO 申请的广告 ID
     */
    public static void loadInterstitialAds(String hippoAdsId) {
        // Unlike banner and native loads, this runs on the caller's thread. It has no early
        // return, so every enabled unit with a registered platform starts its own load: two
        // enabled units on different platforms trigger two loads.
        Map<String, String> para = new HashMap<>();
        para.put("adType", "interstitial");
        para.put("hippoAdId", hippoAdsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toload", para);
        if (sAds != null && !TextUtils.isEmpty(hippoAdsId)) {
            for (int i = 0; i < sAds.size(); i++) {
                AdsInfo adsInfo = sAds.get(i);
                if (hippoAdsId.equals(adsInfo.getAdUnitId())) {
                    if (adsInfo.isEnable()) {
                        List<AdsInfo.AdBean> adUnits = adsInfo.getAdUnits();
                        for (int j = 0; j < adUnits.size(); j++) {
                            AdsInfo.AdBean adBean = adUnits.get(j);
                            if (adBean.isEnable()) {
                                if (sAdPlatformIntances != null && sAdPlatformIntances.get(adBean.getPlatformType()) != null) {
                                    sAdPlatformIntances.get(adBean.getPlatformType()).loadInterstitial(hippoAdsId, adBean.getPlatformAdUnitId(), sAdsListener);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk loadInterstitialAds sAds is null!");
        }

    }

    /**
     * 展示 Banner 广告
     * @param context 触发展示动作的 Activity
     * @param hippoAdsId 在 HiPPO 申请的广告 ID
     * @param bannerPlace 广告展示位置
     */
    public static void showBannerAds(Activity context, String hippoAdsId, BannerPosition bannerPlace) {
        // Only the unit's enable flag and its platform registration decide here; the entry's own
        // enable flag is not read. The first qualifying unit in config order is shown, and the
        // method then returns.
        Map<String, String> para = new HashMap<>();
        para.put("adType", "banner");
        para.put("hippoAdId", hippoAdsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toshow", para);
        if (sAds != null && !TextUtils.isEmpty(hippoAdsId)) {
            for (int i = 0; i < sAds.size(); i++) {
                AdsInfo adsInfo = sAds.get(i);
                if (hippoAdsId.equals(adsInfo.getAdUnitId())) {
                    List<AdsInfo.AdBean> adUnits = adsInfo.getAdUnits();
                    for (int j = 0; j < adUnits.size(); j++) {
                        AdsInfo.AdBean adBean = adUnits.get(j);
                        if (adBean.isEnable() && sAdPlatformIntances != null && sAdPlatformIntances.get(adBean.getPlatformType()) != null) {
                            // Recorded before showBanner runs, so a hideBanner call made from
                            // inside a listener callback already targets this platform.
                            sShownBannerPlatform = adBean.getPlatformType();
                            sAdPlatformIntances.get(adBean.getPlatformType()).showBanner(context, hippoAdsId, adBean.getPlatformAdUnitId(), bannerPlace, sAdsListener);
                            return;
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk showBannerAds sAds is null!");
        }
    }

    /**
     * 隐藏 Banner 广告
     */
    public static void hideBanner() {
        // Does nothing until a banner has been shown at least once. The platform's hideBanner
        // decides what happens if its banner is already hidden.
        if (sAdPlatformIntances != null && sShownBannerPlatform != null && sAdPlatformIntances.get(sShownBannerPlatform) != null) {
            sAdPlatformIntances.get(sShownBannerPlatform).hideBanner();
        }
    }

    /**
     * 加载原生模板广告
     * @param hippoAdsId —— 在 HiPPO 申请的广告 ID
     * @param height —— 原生模板广告展示高度
     * @param width —— 原生模板广告展示宽度
     * @param style —— 视频播放模式
     */
    public static void loadNativeExpressAd(final String hippoAdsId, final int width, final int height, final NativeExpressStyle style) {
        // Same selection and posting rules as the three-argument banner load: the first enabled
        // unit is posted to the UI thread, and no other unit is tried.
        Map<String, String> para = new HashMap<>();
        para.put("adType", "nativeExpress");
        para.put("hippoAdId", hippoAdsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toload", para);
        if (sAds != null && !TextUtils.isEmpty(hippoAdsId)) {
            for (int i = 0; i < sAds.size(); i++) {
                AdsInfo adsInfo = sAds.get(i);
                if (hippoAdsId.equals(adsInfo.getAdUnitId())) {
                    if (adsInfo.isEnable()) {
                        List<AdsInfo.AdBean> adUnits = adsInfo.getAdUnits();
                        for (int j = 0; j < adUnits.size(); j++) {
                            final AdsInfo.AdBean adBean = adUnits.get(j);
                            if (adBean.isEnable() && sContext instanceof Activity) {
                                ((Activity) sContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (sAdPlatformIntances != null && sAdPlatformIntances.get(adBean.getPlatformType()) != null) {
                                            sAdPlatformIntances.get(adBean.getPlatformType()).loadNativeExpressAd(hippoAdsId, adBean.getPlatformAdUnitId(), width, height, style, sAdsListener);
                                        }
                                    }
                                });
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk loadNativeExpressAds sAds is null!");
        }
    }

    /**
     * 设置 Native Express 广告的显示位置
     * @param hippoAdsId —— 在 HiPPO 申请的广告 ID
     * @param nativeExpressPosX —— 原生模板广告展示 x
     * @param nativeExpressPosY —— 原生模板广告展示 y
     */
    public static void setNativeExpressPosition(final String hippoAdsId, final int nativeExpressPosX, final int nativeExpressPosY) {
        // Sends no tracking event. It posts the new x and y to the first enabled unit's platform,
        // which need not be the platform that last showed a native ad.
        if (sAds != null && !TextUtils.isEmpty(hippoAdsId)) {
            for (int i = 0; i < sAds.size(); i++) {
                AdsInfo adsInfo = sAds.get(i);
                if (hippoAdsId.equals(adsInfo.getAdUnitId())) {
                    if (adsInfo.isEnable()) {
                        List<AdsInfo.AdBean> adUnits = adsInfo.getAdUnits();
                        for (int j = 0; j < adUnits.size(); j++) {
                            final AdsInfo.AdBean adBean = adUnits.get(j);
                            if (adBean.isEnable() && sContext instanceof Activity) {
                                ((Activity) sContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (sAdPlatformIntances != null && sAdPlatformIntances.get(adBean.getPlatformType()) != null) {
                                            sAdPlatformIntances.get(adBean.getPlatformType()).setNativeExpressPosition(hippoAdsId, adBean.getPlatformAdUnitId(), nativeExpressPosX, nativeExpressPosY, sAdsListener);
                                        }
                                    }
                                });
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk setNativeExpressPosition sAds is null!");
        }

    }

    /**
     * 隐藏原生模板广告View
     */
    public static void hideNativeExpressAd() {
        // Uses the platform recorded by the last showNativeExpressAd and does nothing before one
        // has run.
        if (sAdPlatformIntances != null && sShownNativeExpressPlatform != null && sAdPlatformIntances.get(sShownNativeExpressPlatform) != null) {
            sAdPlatformIntances.get(sShownNativeExpressPlatform).hideNativeExpressAd();
        }
    }

    /**
     * 显示原生模板广告View
     * @param context 触发展示动作的 Activity
     * @param hippoAdsId 在 HiPPO 申请的广告 ID
     */
    public static void showNativeExpressAd(String hippoAdsId, Activity context) {
        // Records the chosen platform before showing, so hideNativeExpressAd can reach it later.
        // The entry's own enable flag is not read here either.
        Map<String, String> para = new HashMap<>();
        para.put("adType", "nativeExpress");
        para.put("hippoAdId", hippoAdsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toshow", para);
        if (sAds != null && !TextUtils.isEmpty(hippoAdsId)) {
            for (int i = 0; i < sAds.size(); i++) {
                AdsInfo adsInfo = sAds.get(i);
                if (hippoAdsId.equals(adsInfo.getAdUnitId())) {
                    List<AdsInfo.AdBean> adUnits = adsInfo.getAdUnits();
                    for (int j = 0; j < adUnits.size(); j++) {
                        AdsInfo.AdBean adBean = adUnits.get(j);
                        if (adBean.isEnable() && sAdPlatformIntances != null && sAdPlatformIntances.get(adBean.getPlatformType()) != null) {
                            sShownNativeExpressPlatform = adBean.getPlatformType();
                            sAdPlatformIntances.get(adBean.getPlatformType()).showNativeExpressAd(context, hippoAdsId, adBean.getPlatformAdUnitId(), sAdsListener);
                            return;
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk showNativeExpressAds sAds is null!");
        }

    }

    /**
     * 展示插屏广告
     * @param hippoAdsId —— 在 HiPPO 申请的广告 ID
     * @param context —— 触发展示动作的 Activity
     */
    public static void showInterstitialAds(String hippoAdsId, Activity context) {
        // Shows through the first enabled unit with a registered platform, in config order. Unlike
        // reward and full-screen video, it does not first ask the platform whether that unit is
        // loaded.
        Map<String, String> para = new HashMap<>();
        para.put("adType", "interstitial");
        para.put("hippoAdId", hippoAdsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toshow", para);
        if (sAds != null && !TextUtils.isEmpty(hippoAdsId)) {
            for (int i = 0; i < sAds.size(); i++) {
                AdsInfo adsInfo = sAds.get(i);
                if (hippoAdsId.equals(adsInfo.getAdUnitId())) {
                    List<AdsInfo.AdBean> adUnits = adsInfo.getAdUnits();
                    for (int j = 0; j < adUnits.size(); j++) {
                        AdsInfo.AdBean adBean = adUnits.get(j);
                        if (adBean.isEnable() && sAdPlatformIntances != null && sAdPlatformIntances.get(adBean.getPlatformType()) != null) {
                            sAdPlatformIntances.get(adBean.getPlatformType()).showInterstitial(context, hippoAdsId, adBean.getPlatformAdUnitId(), sAdsListener);
                            return;
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk showInterstitialAds sAds is null!");
        }

    }

    /**
     * 加载激励视频广告
     * @param hippoAdsId 在 HiPPO 申请的广告 ID
     */
    public static void loadRewardVideoAds(String hippoAdsId) {
        // Runs on the caller's thread and starts a load on every enabled unit whose platform is
        // registered, so several networks may end up holding a loaded reward video for the same
        // id.
        Map<String, String> para = new HashMap<>();
        para.put("adType", "rewardVideo");
        para.put("hippoAdId", hippoAdsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toload", para);
        if (sAds != null && !TextUtils.isEmpty(hippoAdsId)) {
            for (int i = 0; i < sAds.size(); i++) {
                AdsInfo adsInfo = sAds.get(i);
                if (hippoAdsId.equals(adsInfo.getAdUnitId())) {
                    if (adsInfo.isEnable()) {
                        List<AdsInfo.AdBean> adUnits = adsInfo.getAdUnits();
                        for (int j = 0; j < adUnits.size(); j++) {
                            AdsInfo.AdBean adBean = adUnits.get(j);
                            if (adBean.isEnable() && sAdPlatformIntances != null && sAdPlatformIntances.get(adBean.getPlatformType()) != null) {
                                sAdPlatformIntances.get(adBean.getPlatformType()).loadRewardVideo(hippoAdsId, adBean.getPlatformAdUnitId(), sAdsListener);
                            }
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk loadRewardVideoAds sAds is null!");
        }
    }

    /**
     * 显示激励视频广告
     * @param hippoAdsId 在 HiPPO 申请的广告 ID
     * @param context 触发展示动作的 Activity
     */
    public static void showRewardVideoAds(String hippoAdsId, Activity context) {
        // Config order is the priority. For example, with units [A on "bytedance", not loaded; B
        // on "kuaishou", loaded], A is skipped and B is shown. If no unit reports loaded, nothing
        // is shown and no callback is sent from here. Only platform registration and isLoaded are
        // tested, not the enable flags.
        Map<String, String> para = new HashMap<>();
        para.put("adType", "rewardVideo");
        para.put("hippoAdId", hippoAdsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toshow", para);
        if (sAds != null && !TextUtils.isEmpty(hippoAdsId)) {
            for (int i = 0; i < sAds.size(); i++) {
                AdsInfo adsInfo = sAds.get(i);
                if (hippoAdsId.equals(adsInfo.getAdUnitId())) {
                    List<AdsInfo.AdBean> adUnits = adsInfo.getAdUnits();
                    for (int j = 0; j < adUnits.size(); j++) {
                        AdsInfo.AdBean adBean = adUnits.get(j);
                        if (sAdPlatformIntances != null && sAdPlatformIntances.get(adBean.getPlatformType()) != null && sAdPlatformIntances.get(adBean.getPlatformType()).isLoaded(adBean.getPlatformAdUnitId())) {
                            Logger.d("HippoAdSdk showRewardVideoAds");
                            sAdPlatformIntances.get(adBean.getPlatformType()).showRewardVideo(context, hippoAdsId, adBean.getPlatformAdUnitId(), sAdsListener);
                            return;
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk showRewardVideoAds sAds is null!");
        }

    }

    /**
     * 加载全屏视频广告
     * @param hippoAdsId 在 HiPPO 申请的广告 ID
     */
    public static void loadFullScreenVideoAds(String hippoAdsId) {
        // Same rule as the reward load: every enabled unit with a registered platform is asked to
        // load, on the caller's thread.
        Map<String, String> para = new HashMap<>();
        para.put("adType", "fullScreenVideo");
        para.put("hippoAdId", hippoAdsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toload", para);
        if (sAds != null && !TextUtils.isEmpty(hippoAdsId)) {
            for (int i = 0; i < sAds.size(); i++) {
                AdsInfo adsInfo = sAds.get(i);
                if (hippoAdsId.equals(adsInfo.getAdUnitId())) {
                    if (adsInfo.isEnable()) {
                        List<AdsInfo.AdBean> adUnits = adsInfo.getAdUnits();
                        for (int j = 0; j < adUnits.size(); j++) {
                            AdsInfo.AdBean adBean = adUnits.get(j);
                            if (adBean.isEnable() && sAdPlatformIntances != null && sAdPlatformIntances.get(adBean.getPlatformType()) != null) {
                                sAdPlatformIntances.get(adBean.getPlatformType()).loadFullScreenVideo(hippoAdsId, adBean.getPlatformAdUnitId(), sAdsListener);
                            }
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk loadFullScreenVideoAds sAds is null!");
        }

    }

    /**
     * 展示全屏视频广告
     * @param hippoAdsId 在 HiPPO 申请的广告 ID
     * @param context 触发展示动作的 Activity
     */
    public static void showFullScreenVideoAds(String hippoAdsId, Activity context) {
        // Picks the first unit, in config order, whose platform reports isLoaded for that unit's
        // platform id, and returns after that one show.
        Map<String, String> para = new HashMap<>();
        para.put("adType", "fullScreenVideo");
        para.put("hippoAdId", hippoAdsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toshow", para);
        if (sAds != null && !TextUtils.isEmpty(hippoAdsId)) {
            for (int i = 0; i < sAds.size(); i++) {
                AdsInfo adsInfo = sAds.get(i);
                if (hippoAdsId.equals(adsInfo.getAdUnitId())) {
                    List<AdsInfo.AdBean> adUnits = adsInfo.getAdUnits();
                    for (int j = 0; j < adUnits.size(); j++) {
                        AdsInfo.AdBean adBean = adUnits.get(j);
                        if (sAdPlatformIntances != null && sAdPlatformIntances.get(adBean.getPlatformType()) != null && sAdPlatformIntances.get(adBean.getPlatformType()).isLoaded(adBean.getPlatformAdUnitId())) {
                            sAdPlatformIntances.get(adBean.getPlatformType()).showFullScreenVideo(context, hippoAdsId, adBean.getPlatformAdUnitId(), sAdsListener);
                            return;
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk showFullScreenVideoAds sAds is null!");
        }
    }

    /**
     * 加载并展示开屏广告
     * @param hippoAdsId 在 HiPPO 申请的广告 ID
     */
    public static void loadAndShowSplashAd(String hippoAdsId) {
        // Loading and showing are a single platform call here. The first enabled unit with a
        // registered platform is used, with that unit's configured timeout, and later units are
        // not tried even if this one fails.
        Map<String, String> para = new HashMap<>();
        para.put("adType", "splash");
        para.put("hippoAdId", hippoAdsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toload", para);
        if (sAds != null && !TextUtils.isEmpty(hippoAdsId)) {
            for (int i = 0; i < sAds.size(); i++) {
                AdsInfo adsInfo = sAds.get(i);
                if (hippoAdsId.equals(adsInfo.getAdUnitId())) {
                    if (adsInfo.isEnable()) {
                        List<AdsInfo.AdBean> adUnits = adsInfo.getAdUnits();
                        for (int j = 0; j < adUnits.size(); j++) {
                            AdsInfo.AdBean adBean = adUnits.get(j);
                            if (adBean.isEnable() && sAdPlatformIntances != null && sAdPlatformIntances.get(adBean.getPlatformType()) != null) {
                                sAdPlatformIntances.get(adBean.getPlatformType()).loadAndShowSplashAd(hippoAdsId, adBean.getPlatformAdUnitId(), adBean.getTimeout(), sAdsListener);
                                return;
                            }
                        }
                    }
                }
            }
        } else {
            Log.e("hippo_sdk", "HippoAdSdk loadSplashAds sAds is null!");
        }
    }

    /**
     * 检查广告是否加载成功
     * @param hippoAdsId 在 HiPPO 申请的广告 ID
     * @return true 表示已加载，false 表示未加载
     */
    public static boolean isLoaded(String hippoAdsId) {
        // Returns true as soon as any unit of the first-matching entries reports loaded, testing
        // units in config order and ignoring the enable flags. Each call sends exactly one
        // hp_sdk_ad_check event with "true" or "false".
        if (sAds != null && !TextUtils.isEmpty(hippoAdsId)) {
            for (int i = 0; i < sAds.size(); i++) {
                AdsInfo adsInfo = sAds.get(i);
                if (hippoAdsId.equals(adsInfo.getAdUnitId())) {
                    List<AdsInfo.AdBean> adUnits = adsInfo.getAdUnits();
                    for (int j = 0; j < adUnits.size(); j++) {
                        AdsInfo.AdBean adBean = adUnits.get(j);
                        if (sAdPlatformIntances != null && sAdPlatformIntances.get(adBean.getPlatformType()) != null && sAdPlatformIntances
                                .get(adBean.getPlatformType())
                                .isLoaded((adBean.getPlatformAdUnitId()))) {
                            sendIsLoadResult(hippoAdsId, String.valueOf(true));
                            Logger.v("HippoAdSdk isLoaded: true");
                            return true;
                        }
                    }
                }
            }
            // Reached when no unit is loaded and also when the id matches no entry, so both cases
            // report "false".
            sendIsLoadResult(hippoAdsId, String.valueOf(false));
            return false;
        } else {
            Log.e("hippo_sdk", "HippoAdSdk isLoaded sAds is null!");
            // A null sAds or an empty id still produces a check event, with the given id and
            // "false".
            sendIsLoadResult(hippoAdsId, String.valueOf(false));
            return false;
        }
    }

    /**
     * The flag arrives already turned into the string "true" or "false" by String.valueOf, since
     * the event parameters are a String-to-String map.
     */
    private static void sendIsLoadResult(String hippoAdId, String isloaded) {
        Map<String, String> para = new HashMap<>();
        para.put("hippoAdId", hippoAdId);
        para.put("isLoaded", isloaded);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_check", para);
    }

    /**
     * 在 App 的 onResume 中调用
     * @param context 所调用的 Activity 上下文
     */
    public static void onAppResume(Context context) {
        // Only forwards to HippoReport; no ad platform is told about the lifecycle change here.
        HippoReport.onAppResume(context);
        Logger.d("HippoAdSdk onAppResume");
    }

    /**
     * 在 App 的 onPause 中调用
     * @param context 所调用的 Activity 上下文
     */
    public static void onAppPause(Context context) {
        HippoReport.onAppPause(context);
        Logger.d("HippoAdSdk onAppPause");
    }

    /**
     * 打印Log到控制台
     */
    public static void openDebugLog() {
        // Must be called before init for the remote analytics debug switch in
        // initAnalyticsPlatform to see it.
        Logger.isDebug = true;
    }

    /**
     * Created on the first DOUYIN share and reused for every later share.
     */
    private static DouYinShare sDouYinShare;
    /**
     * 分享功能
     * @param activity —— Activity
     * @param sharePlatform —— 分享的平台，抖音 DOUYIN
     * @param shareType —— 分享内容的类型
     * @param shareContentInfo —— 具体分享内容
     * @param shareHandler —— 分享结果回调接口
     */
    public static void share(Activity activity, SharePlatform sharePlatform, ShareType shareType, ShareContentInfo shareContentInfo, HPShareHandler shareHandler) {
        // Any exception from creating or running the share is caught and only its message is
        // logged. The handler is not called from this method in that case.
        try {
            // Any other platform value, null included, is ignored without a log.
            if (SharePlatform.DOUYIN.equals(sharePlatform)) {
                if (sDouYinShare == null) {
                    sDouYinShare = new DouYinShare();
                }
                sDouYinShare.share(activity, shareType, shareContentInfo, shareHandler);
            }
        } catch (Exception e) {
            Log.e("hippo_sdk", "share error :" + e.getMessage());
        }

    }

    /**
     * 初始化录屏 SDK
     * @param context 上下文
     * @param listener 回调接口
     */
    public static void initRecorder(Activity context, final IRecordListener listener) {
        // Wraps the caller's listener so that each recorder callback is logged first and then
        // forwarded. A null listener still lets the recorder start, with the callbacks only
        // logged.
        Logger.d("Hippo Recorder initRecorder");
        Everyplay.initEveryplay(new IEveryplayListener() {
            @Override
            public void onEveryplayShown() {
                Logger.d("initRecorder: onEveryplayShown");
                if (listener != null) {
                    listener.onEveryplayShown();
                }
            }

            @Override
            public void onEveryplayHidden() {
                Logger.d("initRecorder: onEveryplayHidden");
                if (listener != null) {
                    listener.onEveryplayHidden();
                }
            }

            @Override
            public void onEveryplayReadyForRecording(int resultCode) {
                Logger.d("initRecorder: onEveryplayReadyForRecording resultCode:" + resultCode);
                if (listener != null) {
                    listener.onEveryplayReadyForRecording(resultCode);
                }
            }

            @Override
            public void onEveryplayRecordingStarted() {
                Logger.d("initRecorder: onEveryplayRecordingStarted");
                if (listener != null) {
                    listener.onEveryplayRecordingStarted();
                }
            }

            @Override
            public void onEveryplayRecordingStopped() {
                Logger.d("initRecorder: onEveryplayRecordingStopped");
                if (listener != null) {
                    listener.onEveryplayRecordingStopped();
                }
            }

            @Override
            public void onEveryplayThumbnailReadyAtTextureId(int textureId, int portraitMode) {
                Logger.d("initRecorder: onEveryplayThumbnailReadyAtTextureId textureId=" + textureId + ", portraitMode=" + portraitMode);
                if (listener != null) {
                    listener.onEveryplayThumbnailReadyAtTextureId(textureId, portraitMode);
                }
            }

            @Override
            public void onFileReady(String filePath) {
                Logger.d("initRecorder: onFileReady filePath:" + filePath);
                if (listener != null) {
                    listener.onFileReady(filePath);
                }
            }
        }, context);
    }

    /**
     * 开始录屏
     */
    public static void startRecorder() {
        Logger.d("HippoAdSdk startRecorder");
        // Assumes initRecorder has already set up the recorder.
        Everyplay.startRecording();
    }

    /**
     * 结束录屏
     */
    public static void stopRecorder() {
        Logger.d("HippoAdSdk stopRecorder");
        // The finished recording is reported to the listener given to initRecorder through
        // onFileReady.
        Everyplay.stopRecording();
        Everyplay.getFilePath();
    }

    /**
     * 判断是否支持录屏功能
     * @return 结果
     */
    public static boolean isRecordingSupported() {
        // Answers directly from the recorder library; initRecorder is not consulted.
        return Everyplay.isRecordingSupported();
    }

    /**
     * 检查分享平台是否可用（抖音需已安装且支持分享）
     * @param context 上下文
     * @param sharePlatform —— 分享的平台，抖音 DOUYIN
     * @return 结果
     */
    public static boolean isSupported(Context context, SharePlatform sharePlatform) {
        // Only DOUYIN can return true. A new API object is built on every call, and both the
        // installed check and the share-support check must pass.
        if (SharePlatform.DOUYIN.equals(sharePlatform)) {
            TTOpenApi douYinOpenApi = TTOpenApiFactory.create(context);
            if (douYinOpenApi.isAppInstalled() && douYinOpenApi.isAppSupportShare()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 发送自定义事件
     * @param eventName —— 自定义业务事件
     */
    public static void sendCustomEvent(String eventName) {
        // Goes through HippoReport with the context saved by init, so it depends on init having
        // been called first.
        Logger.d("Send Umeng Event:" + eventName);
        HippoReport.sendCustomEvent(sContext, eventName);
    }

    /**
     * 发送自定义事件
     * @param eventName —— 自定义业务事件
     * @param jsonMap —— 自定义事件参数，示例：String jsonMap = "{\"key\":\"value\"}"
     */
    public static void sendCustomEvent(String eventName, String jsonMap) {
        Logger.d("Send Umeng Event:" + eventName + ", jsonMap:" + jsonMap);
        // The JSON object text becomes a String map before sending; for example,
        // "{\"key\":\"value\"}" becomes {key=value}.
        Map<String, String> para = JsonUtil.getMapFromJson(jsonMap);
        HippoReport.sendCustomEvent(sContext, eventName, para);
    }
}
