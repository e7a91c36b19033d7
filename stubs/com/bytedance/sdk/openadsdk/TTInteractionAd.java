// Stand-in for the ByteDance ad SDK's TTInteractionAd (not the vendor's code): showing plays it through at once,
// onAdShow then onAdDismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTInteractionAd {

    private static final String TAG = "TTInteractionAd";

    private AdInteractionListener mListener;

    TTInteractionAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        Log.i(TAG, "setAdInteractionListener " + listener);
        mListener = listener;
    }

    public void showInteractionAd(Activity activity) {
        Log.i(TAG, "showInteractionAd activity=" + activity);
        final AdInteractionListener listener = mListener;
        // Nothing is displayed, unlike the SDK: both callbacks come in one posted task, and
        // onAdClicked never fires.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.onAdDismiss();
            }
        });
    }
}
