// Stand-in for the ByteDance ad SDK's TTAdNative (not the vendor's code): a slot with an empty or "0" code id fails
// with onError, any other loads its ads; every answer is posted to the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    /** The error code given when a slot has no code id. */
    public static final int ERROR_NO_CODE_ID = -1;

    private static final String TAG = "TTAdNative";

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        Log.i(TAG, "loadBannerExpressAd slot=" + slot);
        loadExpressAds(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        Log.i(TAG, "loadNativeExpressAd slot=" + slot);
        loadExpressAds(slot, listener);
    }

    public void loadInteractionAd(final AdSlot slot, final InteractionAdListener listener) {
        Log.i(TAG, "loadInteractionAd slot=" + slot);
        post(new Runnable() {
            @Override
            public void run() {
                String error = loadError(slot);
                if (error != null) {
                    listener.onError(ERROR_NO_CODE_ID, error);
                    return;
                }
                listener.onInteractionAdLoad(new TTInteractionAd());
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        Log.i(TAG, "loadRewardVideoAd slot=" + slot);
        post(new Runnable() {
            @Override
            public void run() {
                String error = loadError(slot);
                if (error != null) {
                    listener.onError(ERROR_NO_CODE_ID, error);
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        Log.i(TAG, "loadFullScreenVideoAd slot=" + slot);
        post(new Runnable() {
            @Override
            public void run() {
                String error = loadError(slot);
                if (error != null) {
                    listener.onError(ERROR_NO_CODE_ID, error);
                    return;
                }
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        Log.i(TAG, "loadSplashAd slot=" + slot + ", timeout=" + timeout);
        post(new Runnable() {
            @Override
            public void run() {
                String error = loadError(slot);
                if (error != null) {
                    listener.onError(ERROR_NO_CODE_ID, error);
                    return;
                }
                listener.onSplashAdLoad(new TTSplashAd(mContext));
            }
        });
    }

    // Loads as many express ads as the slot asks for, at least one.
    private void loadExpressAds(final AdSlot slot, final NativeExpressAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                String error = loadError(slot);
                if (error != null) {
                    listener.onError(ERROR_NO_CODE_ID, error);
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                    ads.add(new TTNativeExpressAd(mContext, slot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    // Why the slot cannot load, or null when it can.
    private static String loadError(AdSlot slot) {
        String codeId = slot.getCodeId();
        if (TextUtils.isEmpty(codeId) || "0".equals(codeId)) {
            return "no ad code id: '" + codeId + "'";
        }
        return null;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
