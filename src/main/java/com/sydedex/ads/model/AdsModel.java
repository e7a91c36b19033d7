/*
 * Fetches the SDK's JSON configuration and turns it into an AndroidAdsConfig.
 * getJsonConfigFromNetwork posts the app's and the SDK's version fields to the config endpoint. If
 * that request fails, it falls back to the bundled file read by getJsonConfigFromLocal, and it
 * reports failure only when that file is empty too. getJsonConfig then runs four parsers over the
 * same string. Each one reparses the whole text through getAndroidConfig, reads one array under
 * systems.android, and returns whatever it collected instead of throwing. Every getAndroidConfig
 * call also overwrites the static HippoSDKConfigVersion, so that field holds the value seen by the
 * last parse.
 */
package com.sydedex.ads.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.sydedex.ads.api.ConstantConfig;
import com.sydedex.ads.bean.AdPlatformInfo;
import com.sydedex.ads.bean.AdsInfo;
import com.sydedex.ads.bean.AnalyticPlatformInfo;
import com.sydedex.ads.bean.AndroidAdsConfig;
import com.sydedex.ads.bean.GameInfo;
import com.sydedex.ads.listener.IRequestJsonConfigListener;
import com.sydedex.ads.network.HippoRequest;
import com.sydedex.ads.network.IRequestListener;
import com.sydedex.ads.utils.AppUtil;
import com.sydedex.ads.utils.JsonUtil;
import com.sydedex.remoteanalytics.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsModel {

    /**
     * Starts as "1.0" and is replaced on each parse by the config's top-level "version" value,
     * which becomes an empty string when that key is absent.
     */
    public static String HippoSDKConfigVersion = "1.0";

    /**
     * 从本地或者云端获取json配置，优先从网络请求，网络请求失败再从本地获取
     */
    public static void getJsonConfigFromNetwork(Context context, final IRequestJsonConfigListener listener) {
        PackageInfo packageInfo = AppUtil.getAppPkgInfo(context);
        Map<String, Object> map = new ConcurrentHashMap<>();
        map.put("type", "ad");
        map.put("pkg_name", packageInfo.packageName);
        map.put("ver_code", packageInfo.versionCode);
        // ConcurrentHashMap throws NullPointerException on a null value, so a missing versionName
        // is sent as an empty string.
        map.put("ver_name", packageInfo.versionName == null ? "" : packageInfo.versionName);
        // The SDK's own version goes with every request, separate from the app's own version
        // fields.
        map.put("sdk_ver_code", ConstantConfig.HIPPO_SDK_VERSION_CODE);
        map.put("sdk_ver_name", ConstantConfig.HIPPO_SDK_VERSION_NAME);
        map.put("os", "android");
        // The response body is handed on as-is; neither branch parses it, so turning it into
        // objects is left to getJsonConfig.
        HippoRequest.sendPostRequest("https://sdk-config.example/api/v2/getConfig", map, new IRequestListener() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Logger.e("AdsModel getJsonConfigFromNetwork failure, will getJsonConfigFromLocal ! errorCode:" + errorCode + ", errorMessage:" + errorMessage);
                // A non-empty local file is reported through onSuccess exactly like a network
                // result, so the caller cannot tell which source it got except from the logs.
                String jsonConfig = getJsonConfigFromLocal(context);
                if (!TextUtils.isEmpty(jsonConfig)) {
                    listener.onSuccess(jsonConfig);
                    return;
                }
                // The network's error code and message reach the caller only when the local file
                // also yields nothing.
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(String result) {
                Log.v("hippo_sdk", "hippo_json_config get form network !");
                listener.onSuccess(result);
            }
        });
    }

    /**
     * 从本地获取json配置
     */
    public static String getJsonConfigFromLocal(Context context) {
        Log.v("hippo_sdk", "hippo_json_config get form local !");
        // Callers test the result with TextUtils.isEmpty, which treats a null return and an empty
        // file the same way.
        return JsonUtil.getJsonFromFile("hippo-ads-config.json", context);
    }

    /**
     * 解析json配置文件，转化为Java对象
     */
    public static AndroidAdsConfig getJsonConfig(String jsonFileStr) {
        Logger.i("hippo-sdk config:" + jsonFileStr);
        //解析初始化配置
        if (TextUtils.isEmpty(jsonFileStr)) {
            Log.e("hippo_sdk", "HippoAdSdk init failed: no get json config!");
            return null;
        }
        // The parsers are independent: if, say, "ads" is missing or malformed, adsInfo is an empty
        // list while the other three still fill, and a non-null config is returned.
        List<AdPlatformInfo> adsPlatformsInfo = getAdsPlatformsInfo(jsonFileStr);
        List<AdsInfo> adsInfo = getAdsInfo(jsonFileStr);
        List<AnalyticPlatformInfo> analyticsInfo = getAnalyticsInfo(jsonFileStr);
        List<GameInfo> gameInfo = getGameInfo(jsonFileStr);
        AndroidAdsConfig adsConfig = new AndroidAdsConfig();
        adsConfig.setAds(adsInfo);
        adsConfig.setAnalytics(analyticsInfo);
        adsConfig.setPlatform(adsPlatformsInfo);
        adsConfig.setGames(gameInfo);
        return adsConfig;
    }


    /**
     * Maps each element of systems.android.games to a GameInfo; missing string keys become "" and
     * a missing enable becomes false, per the org.json opt defaults.
     */
    private static List<GameInfo> getGameInfo(String jsonFileStr) {
        List<GameInfo> gamesInfo = new ArrayList<>();
        try {
            JSONObject androidConfig = getAndroidConfig(jsonFileStr);
            JSONArray gamesArray = androidConfig.optJSONArray("games");
            // An empty or absent array only logs a warning and yields an empty list.
            if (null != gamesArray && gamesArray.length() >= 1) {
                for (int i = 0; i < gamesArray.length(); i++) {
                    GameInfo info = new GameInfo();
                    // A non-object element gives null here, and the next line throws; the catch
                    // then ends the loop, so for [{...}, 5, {...}] only the first game is
                    // returned.
                    JSONObject jsonObject = gamesArray.optJSONObject(i);
                    String platformType = jsonObject.optString("platformType");
                    String appId = jsonObject.optString("appId");
                    String shareAppId = jsonObject.optString("shareAppId");
                    String adAppId = jsonObject.optString("adAppId");
                    boolean enable = jsonObject.optBoolean("enable");
                    info.setPlatformtype(platformType);
                    info.setAppId(appId);
                    info.setShareAppId(shareAppId);
                    info.setAdAppId(adAppId);
                    info.setEnable(enable);
                    gamesInfo.add(info);
                }
            } else {
                Logger.w("json config games is empty");
            }
        } catch (Exception e) {
            Log.e("hippo_sdk", "getGameInfo error:" + e.getMessage());
        }
        return gamesInfo;
    }


    /**
     * Same pattern as getGameInfo, applied to systems.android.analytics, with appName, appSecret
     * and channel also copied onto each entry.
     */
    private static List<AnalyticPlatformInfo> getAnalyticsInfo(String jsonFileStr) {
        List<AnalyticPlatformInfo> analyticsInfos = new ArrayList<>();
        try {
            JSONObject androidConfig = getAndroidConfig(jsonFileStr);
            JSONArray analyticsArray = androidConfig.optJSONArray("analytics");
            if (null != analyticsArray && analyticsArray.length() >= 1) {
                for (int i = 0; i < analyticsArray.length(); i++) {
                    AnalyticPlatformInfo analyticPlatformInfo = new AnalyticPlatformInfo();
                    JSONObject jsonObject = analyticsArray.optJSONObject(i);
                    String platformType = jsonObject.optString("platformType");
                    String appId = jsonObject.optString("appId");
                    String appName = jsonObject.optString("appName");
                    String appSecret = jsonObject.optString("appSecret");
                    String channel = jsonObject.optString("channel");
                    boolean enable = jsonObject.optBoolean("enable");
                    analyticPlatformInfo.setAppId(appId);
                    analyticPlatformInfo.setAppName(appName);
                    analyticPlatformInfo.setAppSecret(appSecret);
                    analyticPlatformInfo.setPlatformType(platformType);
                    analyticPlatformInfo.setChannel(channel);
                    analyticPlatformInfo.setEnable(enable);
                    analyticsInfos.add(analyticPlatformInfo);
                }
            } else {
                Logger.w("json config analytics is empty");
            }
        } catch (Exception e) {
            Log.e("hippo_sdk", "HippoAdSdk init parse Analytic json failed:" + e.getMessage());
            e.printStackTrace();
        }
        return analyticsInfos;
    }

    /**
     * Builds one AdsInfo per element of systems.android.ads, each holding a list of per-platform
     * AdBean units read from its "adUnits" array.
     */
    private static List<AdsInfo> getAdsInfo(String jsonFileStr) {
        List<AdsInfo> adsInfos = new ArrayList<>();
        try {
            JSONObject androidConfig = getAndroidConfig(jsonFileStr);
            JSONArray adsArray = androidConfig.optJSONArray("ads");
            if (null != adsArray && adsArray.length() >= 1) {
                for (int i = 0; i < adsArray.length(); i++) {
                    AdsInfo adsInfo = new AdsInfo();
                    JSONObject adsJson = adsArray.optJSONObject(i);
                    String adUnitId = adsJson.optString("adUnitId");
                    String adType = adsJson.optString("adType");
                    // Without "adUnits" this is null, and the ad is kept with no units.
                    JSONArray adUnits = adsJson.optJSONArray("adUnits");
                    boolean adsJsonEnable = adsJson.optBoolean("enable");
                    List<AdsInfo.AdBean> adBeans = new ArrayList<>();
                    for (int j = 0; adUnits != null && j < adUnits.length(); j++) {
                        AdsInfo.AdBean adBean = new AdsInfo.AdBean();
                        // A non-object unit throws on the next line and aborts the whole ads
                        // parse, so this ad and every later one are dropped, not just the bad
                        // unit.
                        JSONObject jsonObject = adUnits.optJSONObject(j);
                        String platformType = jsonObject.optString("platformType");
                        String platformAdUnitId = jsonObject.optString("platformAdUnitId");
                        boolean enable = jsonObject.optBoolean("enable");
                        // optInt returns 0 when height or timeout is missing or not numeric.
                        int height = jsonObject.optInt("height");
                        int timeout = jsonObject.optInt("timeout");
                        adBean.setHeight(height);
                        adBean.setTimeout(timeout);
                        adBean.setEnable(enable);
                        adBean.setPlatformAdUnitId(platformAdUnitId);
                        adBean.setPlatformType(platformType);
                        adBeans.add(adBean);
                    }
                    // The ad's own fields are set only after all of its units are parsed, so an
                    // exception mid-units leaves this AdsInfo out of the list entirely.
                    adsInfo.setAdUnits(adBeans);
                    adsInfo.setAdType(adType);
                    adsInfo.setAdUnitId(adUnitId);
                    adsInfo.setEnable(adsJsonEnable);
                    adsInfos.add(adsInfo);
                }
            } else {
                Logger.w("json config ads is empty");
            }
        } catch (Exception e) {
            Log.e("hippo_sdk", "HippoAdSdk init parse Ads json failed:" + e.getMessage());
            e.printStackTrace();
        }
        return adsInfos;
    }

    private static List<AdPlatformInfo> getAdsPlatformsInfo(String jsonFileStr) {
        List<AdPlatformInfo> adPlatformInfos = new ArrayList<>();
        try {
            JSONObject adsPlatformJson = getAndroidConfig(jsonFileStr);
            JSONArray platformArray = adsPlatformJson.optJSONArray("platform");
            if (null != platformArray && platformArray.length() >= 1) {
                for (int j = 0; j < platformArray.length(); j++) {
                    AdPlatformInfo adPlatformInfo = new AdPlatformInfo();
                    JSONObject adPlatformJson = platformArray.optJSONObject(j);
                    // Unlike the other parsers, a non-object element is tolerated: an
                    // AdPlatformInfo with no fields set is still added, so the list length matches
                    // the array length.
                    if (null != adPlatformJson) {
                        String platformType = adPlatformJson.optString("platformType");
                        String appId = adPlatformJson.optString("appId");
                        String secret = adPlatformJson.optString("secret");
                        String appName = adPlatformJson.optString("appName");
                        boolean enable = adPlatformJson.optBoolean("enable");
                        adPlatformInfo.setPlatformType(platformType);
                        adPlatformInfo.setAppId(appId);
                        adPlatformInfo.setSecret(secret);
                        adPlatformInfo.setAppName(appName);
                        adPlatformInfo.setEnable(enable);
                    }
                    adPlatformInfos.add(adPlatformInfo);
                }
            } else {
                Logger.w("json config platform is empty");
            }
        } catch (Exception e) {
            Log.e("hippo_sdk", "HippoAdSdk init parse Ads platform json failed:" + e.getMessage());
            e.printStackTrace();
        }
        return adPlatformInfos;
    }

    private static JSONObject getAndroidConfig(String jsonFileStr) throws JSONException {
        // Throws JSONException on malformed text, which each caller catches.
        JSONObject jsonObject = new JSONObject(jsonFileStr);
        JSONObject systems = jsonObject.optJSONObject("systems");
        // This runs once per parser, four times per getJsonConfig call, and before the "systems"
        // lookup is used, so the version is updated even when "systems" is absent and the next
        // line throws.
        HippoSDKConfigVersion = jsonObject.optString("version");
        // Returns null when there is no "android" object, which makes the caller's optJSONArray
        // throw inside its catch.
        return systems.optJSONObject("android");
    }

}
