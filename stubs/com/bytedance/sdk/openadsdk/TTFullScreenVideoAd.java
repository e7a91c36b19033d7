// Stand-in for the ByteDance ad SDK's TTFullScreenVideoAd (not the vendor's code): showing plays it through at once,
// onAdShow, onVideoComplete, onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTFullScreenVideoAd {

    private static final String TAG = "TTFullScreenVideoAd";

    private FullScreenVideoAdInteractionListener mListener;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        Log.i(TAG, "setFullScreenVideoAdInteractionListener " + listener);
        mListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        Log.i(TAG, "showFullScreenVideoAd activity=" + activity);
        final FullScreenVideoAdInteractionListener listener = mListener;
        // No video plays here, unlike the SDK: all three callbacks come in one posted task, and
        // bar-click and skip never fire.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }
}
