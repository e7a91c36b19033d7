package com.elvotix.jrtt;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sydedex.ads.api.HippoAdSdk;
import com.sydedex.ads.listener.IAdsListener;
import com.sydedex.ads.listener.IHippoSDKInitListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowLog;

/** Shared helpers for the Robolectric tests. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under tag so far. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Whether a message under tag contains text. */
    public static boolean logged(String tag, String text) {
        for (String message : logs(tag)) {
            if (message.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Idles the main looper until a message under tag contains text, for work that passes through
     * a background thread (the config request, the GL thread). Gives up after 10 s.
     */
    public static boolean awaitLog(String tag, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (logged(tag, text)) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Idles the main looper until list holds count entries, for the ad retries that a
     * java.util.Timer runs in real time. Gives up after 10 s.
     */
    public static void awaitSize(List<?> list, int count) throws InterruptedException {
        for (int i = 0; i < 200 && list.size() < count; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /**
     * Starts HippoAdSdk from a config string, as init does once the config is fetched (keeping
     * the context and listener as init does), and runs the platform setup it posts to the UI thread.
     */
    public static void initSdk(Context activity, String json, IHippoSDKInitListener listener) throws Exception {
        HippoAdSdk.setHippoSDKInitListener(listener);
        Field context = HippoAdSdk.class.getDeclaredField("sContext");
        context.setAccessible(true);
        context.set(null, activity);
        Method method = HippoAdSdk.class.getDeclaredMethod("initPlatformInfo", Context.class, String.class, IHippoSDKInitListener.class);
        method.setAccessible(true);
        method.invoke(null, activity, json, listener);
        idle();
    }

    /** An ad config with one ad of adType whose units are (platformType, platformAdUnitId) pairs. */
    public static String adConfig(String platformType, String adUnitId, String adType, String... units) {
        StringBuilder adUnits = new StringBuilder();
        for (int i = 0; i < units.length; i += 2) {
            adUnits.append(i == 0 ? "" : ",").append("{\"platformType\":\"").append(units[i])
                    .append("\",\"platformAdUnitId\":\"").append(units[i + 1]).append("\",\"enable\":true,\"height\":100}");
        }
        return "{\"version\":\"2.0\",\"systems\":{\"android\":{"
                + "\"platform\":[{\"platformType\":\"" + platformType + "\",\"appId\":\"1\",\"secret\":\"s\",\"appName\":\"jrtt\",\"enable\":true}],"
                + "\"ads\":[{\"adUnitId\":\"" + adUnitId + "\",\"adType\":\"" + adType + "\",\"enable\":true,\"adUnits\":[" + adUnits + "]}]}}}";
    }

    /** Records every ad callback as "name:placeId:positionId[:more]". */
    public static class AdsEvents implements IAdsListener {
        public final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void hippoAdsLoaded(String placeId, String positionId) {
            events.add("loaded:" + placeId + ":" + positionId);
        }

        @Override
        public void hippoAdsShown(String placeId, String positionId) {
            events.add("shown:" + placeId + ":" + positionId);
        }

        @Override
        public void hippoAdsClicked(String placeId, String positionId) {
            events.add("clicked:" + placeId + ":" + positionId);
        }

        @Override
        public void hippoAdsClosed(String placeId, String positionId, String tips) {
            events.add("closed:" + placeId + ":" + positionId + ":" + tips);
        }

        @Override
        public void hippoAdsVideoComplete(String placeId, String positionId, String traceId) {
            events.add("complete:" + placeId + ":" + positionId);
        }

        @Override
        public void hippoAdsError(String placeId, String positionId, int errCode, String errMsg) {
            events.add("error:" + placeId + ":" + positionId + ":" + errCode);
        }
    }
}
