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

    /** What every load listener has: the failed load's code and message. */
    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener extends ErrorListener {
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
        load(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onInteractionAdLoad(new TTInteractionAd());
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        Log.i(TAG, "loadRewardVideoAd slot=" + slot);
        load(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        Log.i(TAG, "loadFullScreenVideoAd slot=" + slot);
        load(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    /**
     * The timeout is only logged: this stub never calls onTimeout, whereas the real SDK reports
     * onTimeout when the splash ad doesn't load in time.
     */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        Log.i(TAG, "loadSplashAd slot=" + slot + ", timeout=" + timeout);
        load(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new TTSplashAd(mContext));
            }
        });
    }

    // Loads as many express ads as the slot asks for, at least one.
    private void loadExpressAds(final AdSlot slot, final NativeExpressAdListener listener) {
        load(slot, listener, new Runnable() {
            @Override
            public void run() {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
                    ads.add(new TTNativeExpressAd(mContext, slot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    // On the main thread: a slot with an empty or "0" code id fails, any other runs onLoaded.
    private static void load(final AdSlot slot, final ErrorListener listener, final Runnable onLoaded) {
        post(new Runnable() {
            @Override
            public void run() {
                String codeId = slot.getCodeId();
                if (TextUtils.isEmpty(codeId) || "0".equals(codeId)) {
                    listener.onError(ERROR_NO_CODE_ID, "no ad code id: '" + codeId + "'");
                    return;
                }
                onLoaded.run();
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
