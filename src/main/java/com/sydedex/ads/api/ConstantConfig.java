/*
 * Shared constants and a few mutable globals for the ad SDK: key names for the JSON configuration,
 * analytics event names, status, platform and ad-type identifiers, the config request endpoint and
 * the SDK version. Most fields are final. isGetJsonConfigFromLocal, userId and
 * shouldVerifyRewarded are plain static fields that any code can reassign at runtime, so their
 * values depend on what ran before they are read.
 */
package com.sydedex.ads.api;

/**
 * 常量类，常用值，网络请求api
 * Constant
 */
public class ConstantConfig {
    /**
     * Not final, so code elsewhere can change it; it starts as false.
     */
    public static boolean isGetJsonConfigFromLocal = false;//是否是从本地获取的配置信息
    /**
     * Delay in milliseconds between ad load retries: 5 * 1000 = 5000 ms.
     */
    public static final int RETRY_LOAD_AD_INTERVAL = 5 * 1000; // 5 seconds
    /**
     * Starts empty and stays empty until some caller assigns the player id.
     */
    public static String userId = ""; //游戏的玩家id

    /**
     * File name of the JSON config; the JSON_ constants that follow are field names looked up
     * inside that document.
     */
    public static final String JSON_FILENAME = "hippo-ads-config.json";
    public static final String JSON_VERSION = "version";
    public static final String JSON_GAMES = "games";
    public static final String JSON_APPNAME = "appName";
    public static final String JSON_APPID = "appId";
    public static final String JSON_SECRET = "secret";
    public static final String JSON_CHANNEL = "channel";
    public static final String JSON_ADS = "ads";
    public static final String JSON_ENABLE = "enable";
    public static final String JSON_SYSTEMS = "systems";
    public static final String JSON_ANDROID = "android";
    public static final String JSON_PLATFORM = "platform";
    public static final String JSON_ADUNITS = "adUnits";
    public static final String JSON_ADTYPE = "adType";
    public static final String JSON_PLATFORMADUNITID = "platformAdUnitId";
    public static final String JSON_HEIGHT = "height";
    public static final String JSON_APPSECRET = "appSecret";
    public static final String JSON_ADUNITID = "adUnitId";
    public static final String JSON_PLATFOMTYPE = "platformType";
    public static final String JSON_ADAPPID = "adAppId";
    public static final String JSON_ANALYTICS = "analytics";
    public static final String JSON_TIMEOUT = "timeout";
    public static final String JSON_SHAREAPPID = "shareAppId";

    /**
     * Each event constant is the literal name sent to analytics, so changing its value changes the
     * reported event name and not just this Java constant.
     */
    public static final String EVENT_HP_SDK_AD_PLATFORM_INIT = "hp_sdk_ad_platform_init"; //初始化广告平台
    public static final String EVENT_HP_SDK_AD_CLICKED = "hp_sdk_ad_clicked"; //广告被点击
    public static final String EVENT_HP_SDK_AD_TOLOAD = "hp_sdk_ad_toload"; //开始要加载广告
    public static final String EVENT_HP_SDK_AD_PLATFORM_LOAD = "hp_sdk_ad_platform_load"; //广告平台要加载广告
    public static final String EVENT_HP_SDK_AD_RETRY_TOLOAD = "hp_sdk_ad_retry_toload"; //重试加载广告
    public static final String EVENT_HP_SDK_AD_LOAD = "hp_sdk_ad_load";
    public static final String EVENT_HP_SDK_AD_CHECK = "hp_sdk_ad_check";//广告校验
    public static final String EVENT_HP_SDK_AD_TOSHOW = "hp_sdk_ad_toshow";
    public static final String EVENT_HP_SDK_AD_SHOW = "hp_sdk_ad_show";
    public static final String EVENT_HP_SDK_AD_CLOSED = "hp_sdk_ad_closed";
    public static final String EVENT_HP_SDK_AD_REPORT = "hp_sdk_ad_report";
    public static final String EVENT_HP_SDK_CONFIG_REQUEST_START = "hp_sdk_config_request_start";
    public static final String EVENT_HP_SDK_CONFIG_REQUEST_RESULT = "hp_sdk_config_request_result";
    public static final String EVENT_HP_SDK_INIT = "hp_sdk_int";//SDK初始化

    /**
     * Status values that go with ad load results.
     */
    public static final String ADS_STATUS_FAILED = "failed"; //广告加载失败
    public static final String ADS_STATUS_SUCCESS = "success"; //广告加载成功

    /**
     * ANALYTICS_PLATFORM_KUAISHOU and ADS_PLATFORM_KUAISHOU hold the same string "kuaishou", so
     * the value alone does not show which group it came from.
     */
    public static final String ANALYTICS_PLATFORM_UMENG = "umeng"; //友盟统计
    public static final String ANALYTICS_PLATFORM_TTTRACHER = "tttracker"; //头条统计
    public static final String ANALYTICS_PLATFORM_KUAISHOU = "kuaishou"; //快手统计
    public static final String ANALYTICS_PLATFORM_RECLOUD = "recloud";
    public static final String ANALYTICS_PLATFORM_HIPPOANALYTICS = "hippoanalytics"; //hippo统计

    public static final String ADS_PLATFORM_BYTEDANCE = "bytedance"; //字节跳动广告
    public static final String ADS_PLATFORM_XIAOMI = "xiaomi"; //小米广告
    public static final String ADS_PLATFORM_KUAISHOU = "kuaishou"; //快手广告

    /**
     * Ad type identifiers are case-sensitive strings, so "rewardVideo" and "rewardvideo" are
     * different values.
     */
    public static final String ADS_TYPE_REWARDVIDEO = "rewardVideo"; //激励视频广告
    public static final String ADS_TYPE_SPLASH = "splash"; //开屏广告
    public static final String ADS_TYPE_INTERSTITIAL = "interstitial"; //插屏广告
    public static final String ADS_TYPE_BANNER = "banner"; //banner广告
    public static final String ADS_TYPE_FULLSCREENVIDEO = "fullScreenVideo"; //全屏视频广告
    public static final String ADS_TYPE_NATIVEEXPRESS = "nativeExpress"; //信息流广告

    /**
     * Game platform identifier, kept apart from the ad and analytics platform values above.
     */
    public static final String GAMES_PLATFORM_SSGAME = "ssgame"; //SS游戏平台

    //网络请求路径
    public static final String REQUEST_JSONCONFIG_URL = "https://sdk-config.example/api/v2/getConfig";

    /**
     * The code and the name of one SDK release, sent with each config request. Keep both in step
     * when bumping.
     */
    public static final int HIPPO_SDK_VERSION_CODE = 27;
    public static final String HIPPO_SDK_VERSION_NAME = "1.2.7";

    //是否需要服务器进行激励视频广告发奖校验
    public static boolean shouldVerifyRewarded = false;
}
