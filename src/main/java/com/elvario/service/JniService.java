/*
 * Static methods here link the native game code, declared through the native methods, to Android
 * services. Most calls hop to the UI thread to reach analytics, sharing, screen recording and ads,
 * and results go back to native code on the GL thread. initWithActivity must run first: it stores
 * the activity that almost every other method uses. It also splits the comma-separated pay_price,
 * iapID and coins properties into arrays. Many methods are empty, and some return fixed values.
 */
package com.elvario.service;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.LanriRix.jrtt.HippoRecorderService;
import com.LanriRix.jrtt.UnityPlayerActivity;
import com.elvario.ad.HippoAdService;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.common.lib.EventUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JniService {

    /**
     * Created lazily by getInstance; all work is done through static members, so the instance
     * itself holds no state.
     */
    private static JniService jniService;

    public static UnityPlayerActivity activity;

    public static Activity at;

    /**
     * Returned by queryDeviceToken, and stays the literal text "null" because nothing in this
     * class assigns it.
     */
    public static String deviceToken = "null";

    public static boolean isShowExit = false;

    /**
     * payPrice, iapId and coins are parallel arrays: entry n-1 of each belongs to pay id n, which
     * is how paySucJni reads them.
     */
    public static String[] payPrice;

    public static String[] iapId;

    public static String[] coins;

    /**
     * Set by toPay and read by paySucJni, so toPay must come before the success report for the
     * same purchase.
     */
    private static int payId;

    public static JniService getInstance() {
        if (jniService == null) {
            jniService = new JniService();
        }
        return jniService;
    }

    public static void initWithActivity(UnityPlayerActivity _activity) {
        activity = _activity;
        // activity and at hold the same object; at is typed as a plain Activity.
        at = _activity;
        // Each property is a comma list, so "6,12,30" becomes {"6","12","30"}.
        payPrice = PropertyService.getInstance().getPropertie("pay_price").split(",");
        iapId = PropertyService.getInstance().getPropertie("iapID").split(",");
        coins = PropertyService.getInstance().getPropertie("coins").split(",");
    }

    public static void initService() {

    }

    public static void signInSilently() {

    }

    public static String queryDeviceToken() {
        return deviceToken;
    }

    public static void noticeCloseLogo() {

    }

    public static void rate() {

    }

    /**
     * id 1 saves an image to the gallery; any other id shares title, content and parameter.
     */
    public static void share(final int id, final String title, final String content, final String parameter) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (id == 1) {
                    ShareService.getInstance().saveImageToGallery();
                } else {
                    ShareService.getInstance().toShare(title, content, parameter);
                }
            }
        });
    }

    public static native void shareVideoSuccess();

    public static native void shareVideoFail();

    public static void login() {

    }

    public static void logout() {

    }

    public static void launchFacebookEvaluate() {

    }

    public static void queryInventory() {

    }

    public static void vibrate(int holdTime) {

    }

    public static void Vibrate(int holdTime) {

    }

    /**
     * Reports the share result to native code on the GL thread, where the native callbacks run.
     */
    public static void pushSuccess() {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                shareSuccess();
            }
        });
    }

    /**
     * Mirrors pushSuccess, reporting shareFail to native code.
     */
    public static void pushFail() {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                shareFail();
            }
        });
    }

    /**
     * Only records the id; the purchase is reported later through paySucJni.
     */
    public static void toPay(int id) {
        payId = id;
    }

    public static void moreGame() {

    }

    public static void exitGame() {

    }

    // 发送事件有参
    public static void onEvent(final int id, final String num, final int type) {

        // An empty num drops the event entirely, before any thread hop.
        if (!"".equals(num)) {
            Log.e("onEvent", id + " value:" + num +"-- type:" +type);
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        //发送普通的事件
                        if (type == 0) {
                            // Type 0 with any id other than 1003, 1004 or 1005 sends nothing.
                            switch (id) {
                                case 1003://level start
                                    UMGameAgent.startLevel(num);
                                    break;
                                case 1004://level fail
                                    UMGameAgent.failLevel(num);
                                    break;
                                case 1005://level finish
                                    UMGameAgent.finishLevel(num);
                                    break;
                            }
                        } else if (type == 1) {//虚拟币获得
                            Log.e("虚拟币获得", "id=" + id + " --- num=" + num);
                            // Type 1 passes id as the first pay argument and num as the amount. A
                            // num such as "abc" throws NumberFormatException, which is caught
                            // below, so the event is dropped.
                            UMGameAgent.pay(id, Double.parseDouble(num), 2);
                        } else if (type == 2) {//额外奖励
                            Log.e("额外奖励", "id=" + id + " --- num=" + num);
                            // Type 2 sends num as the bonus amount, with id as the second
                            // argument.
                            double dNum = Double.parseDouble(num);
                            UMGameAgent.bonus(dNum, id);
                        } else if (type == 3) {//虚拟币消耗
                            Log.e("虚拟币消耗", "id=" + id + " --- num=" + num);
                            // Type 3 reports one unit of item id bought at num each.
                            UMGameAgent.buy(id + "", 1, Double.parseDouble(num));
                        } else if (type == 4) {//道具购买
                            Log.e("道具购买", "id=" + id + " --- num=" + num);

                        } else if (type == 5) {
                            // Type 5 sets the player level in both analytics libraries. num must
                            // be an integer string, so "3.5" is dropped by the catch.
                            UMGameAgent.setPlayerLevel(Integer.parseInt(num));
                            EventUtils.setUpdateLevel(Integer.parseInt(num));
                        }
                    } catch (Exception ex) {
                        // Every parse failure ends here, so a bad num never throws back to the
                        // caller.
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    // 发送事件有多参
    public static void onEventNew(final int id, final String value) {
        // value is "k1,v1" or "k1,v1,k2,v2", so "level,3,mode,hard" gives {level=3, mode=hard}.
        // Pairs after the second are ignored, and so is a lone key without a value.
        Log.e("onEventNew", id + " value:" + value);
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Bundle params = new Bundle();
                HashMap<String, String> map = new HashMap<>();
                // split drops trailing empty strings, so "a,1," yields two parts and only the
                // first pair is used.
                String[] temp = value.split(",");
                //必须为第一个参数
                if (temp.length >= 2 && !temp[0].isEmpty()) {
                    map.put(temp[0], temp[1]);
                    params.putString(temp[0], temp[1]);
                }
                // The second pair is read only when four parts exist, so "a,1,b" yields just
                // {a=1}.
                if (temp.length >= 4 && !temp[2].isEmpty()) {
                    map.put(temp[2], temp[3]);
                    params.putString(temp[2], temp[3]);
                }
                // The event name is the numeric id as text, so id 12 sends event "12".
                UMGameAgent.onEvent(activity, id + "", map);
            }
        });
    }

    /**
     * Parses value the same way onEventNew does, and sends count as the event's numeric value.
     */
    public static void onEventNewValue(final int id, final int count, final String value) {
        Log.e("onEventNewValue", id + "value:" + value);
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                String[] temp = value.split(",");
                if (temp.length >= 2 && !temp[0].isEmpty()) {
                    map.put(temp[0], temp[1]);
                }
                if (temp.length >= 4 && !temp[2].isEmpty()) {
                    map.put(temp[2], temp[3]);
                }
                MobclickAgent.onEventValue(activity, id + "", map, count);
            }
        });
    }

    /**
     * Runs on the calling thread, unlike onPageStart and onPageEnd below, which post to the UI
     * thread.
     */
    public static void onUMPage(boolean isEnter, String pageName) {
        if (isEnter)
            MobclickAgent.onPageStart(pageName);
        else
            MobclickAgent.onPageEnd(pageName);
    }

    
    public static void httpUrl(String url) {
    }

    public static void paySucJni() {
        // The native success callback and the analytics record go to different threads, so their
        // relative order is not fixed.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                paySuccess();
            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // payId 2 reads entry 1 of payPrice and coins, the second configured product; both
                // values must parse as doubles.
                UMGameAgent.pay(Double.parseDouble(payPrice[payId - 1]), Double.parseDouble(coins[payId - 1]), 21);
            }
        });
    }

    public static void showAD(final int type, final String cpPlaceId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Types 1 to 3 do nothing. Types 4 and 5 both request the reward video, passing
                // the type as the place id and cpPlaceId as the scene id.
                if (type == 1 || type == 2 || type == 3) {

                } else if(type == 4) {
                    HippoAdService.getInstance().showVideo("4", cpPlaceId);
                } else if(type == 5){
                    HippoAdService.getInstance().showVideo("5", cpPlaceId);
                }
            }
        });
    }

    public static void closeAD(final int type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {

                } else if (type == 2) {

                }
            }
        });
    }

    public static void openGPLeaderboards() {

    }

    public static void submitScoreToGP(int rType, int score) {

    }

    public static void openGoogleAchievement() {

    }

    public static void unlockAchievement(int type) {

    }

    public static String getRemoteConfigStringValue(String content) {
        // Always returns "0", whatever key is passed.
        return "0";
    }

    public static String queryChannelId() {
        // Stays the text "null" if the lookup throws, for example when the application has no
        // meta-data bundle and metaData is null.
        String data = "null";
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA);
            // UMENG_CHANNEL is read from the application's manifest meta-data.
            data = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        return data;
    }

    public static int getVersionCode() {
        // Always returns 1; the package's version code is not consulted.
        return 1;
    }

    public static native String signData(Context con);

    public static native void paySuccess();

    public static native void payFail();

    public static native void postScoreByGPSocre(int rType, int score);

    public static native void shareSuccess();

    public static native void shareFail();

    public static native void loginSuccess();

    public static native void loginFail();

    public static native void sendSkuDetails(String skuDeatils);

    public static native void sendPushData(String payload);

    public static native void initServiceEnd();

    public static native void httpResponseMsg(String response);

    public static native void sendDeviceToken(String token);

    public static native void pauseGame();

    public static native void resumeGame();

    public static native void sendFacebookUserData(String jsonData);

    /**
     * HippoAdService calls this after a completed reward video, with arguments 1, 4 and "video".
     */
    public static native void onVideoAdReward(int adType, int adNumber, String adTips);

    public static String getMyDeviceId() {
        // Reads devideId from the activity set by initWithActivity.
        return activity.devideId;
    }

    public static String getSDKVersion() {
        // Appending to an empty string turns sdkVersion into text whatever its type.
        return activity.sdkVersion + "";
    }

    //appLogSdk
    public static void appLogOnEventJni(final String mainName, final String key1, final String value1,final String key2, final String value2,final String key3, final String value3,final String key4, final String value4,final String key5, final String value5) {
        // key1 is always put, and keys 2 to 5 are skipped when empty. "score", "kill_num",
        // "award_amount" and "award_total_amount" are sent as integers. A non-integer value for
        // them ends the parameters there, and the event goes with those put before it.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A key repeated in a later pair overwrites the earlier value, because
                // JSONObject.put replaces it.
                JSONObject uploadParam = new JSONObject();
                // 加入业务侧的报表参数
                try {
                    uploadParam.put(key1, value1);
                    if (!key2.isEmpty()) {
                        if (key2.equals("score")) {
                            // With key2 "score" and value2 "120", the JSON holds the number 120,
                            // not the string "120".
                            uploadParam.put(key2, Integer.parseInt(value2));
                        } else {
                            uploadParam.put(key2, value2);
                        }
                    }
                    if (!key3.isEmpty()) {
                        if (key3.equals("kill_num")) {
                            uploadParam.put(key3, Integer.parseInt(value3));
                        } else {
                            uploadParam.put(key3, value3);
                        }
                    }
                    if (!key4.isEmpty()) {
                        if (key4.equals("award_amount")) {
                            uploadParam.put(key4, Integer.parseInt(value4));
                        } else {
                            uploadParam.put(key4, value4);
                        }
                    }
                    if (!key5.isEmpty()) {
                        if (key5.equals("award_total_amount")) {
                            uploadParam.put(key5, Integer.parseInt(value5));
                        } else {
                            uploadParam.put(key5, value5);
                        }
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                AppLogNewUtils.onEventV3(mainName, uploadParam);

            }
        });

    }

    public static void appLogOnEvent(final String mainName, final String key1, final String value1,final String key2, final String value2) {
        // Works like appLogOnEventJni with two pairs, but runs on the calling thread and sends
        // every value as a string.
        JSONObject uploadParam = new JSONObject();
        // 加入业务侧的报表参数
        try {
            uploadParam.put(key1, value1);
            if (!key2.isEmpty()) {
                uploadParam.put(key2, value2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLogNewUtils.onEventV3(mainName, uploadParam);
    }

   

    //录屏
    public  static  void startReCorder() {
        // The recording calls hop to the UI thread before they reach HippoRecorderService.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                HippoRecorderService.getInstance().startRecorder();
            }
        });
    }
    public  static  void stopReCorder() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                HippoRecorderService.getInstance().stopRecorder();
            }
        });
    }
    public  static  void  shareReCorder() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                HippoRecorderService.getInstance().shareVideo();
            }
        });
    }

    //AB测试
    public static String findTeaABTestStringValue(String param, String defaultValue){
        // Looks up the AB-test value for param on the calling thread, with defaultValue as the
        // fallback.
        return TeaAgent.getAbTestConfig(param,defaultValue, String.class);
    }

    public static void onPageStart(final String startPage) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                MobclickAgent.onPageStart(startPage);
            }
        });
    }

    public static void onPageEnd(final String endPage) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                MobclickAgent.onPageEnd(endPage);
            }
        });
    }

}
