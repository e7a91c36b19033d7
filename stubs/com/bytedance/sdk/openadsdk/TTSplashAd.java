// Stand-in for the ByteDance ad SDK's TTSplashAd (not the vendor's code): a dark placeholder view that, once it has
// a listener and is attached to a window, calls onAdShow then onAdTimeOver, once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class TTSplashAd {

    private static final String TAG = "TTSplashAd";

    private final View mView;
    private AdInteractionListener mListener;
    private boolean mPlayed;

    TTSplashAd(Context context) {
        mView = new View(context);
        mView.setBackgroundColor(Color.DKGRAY);
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                playWhenReady();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        Log.i(TAG, "getSplashView");
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        Log.i(TAG, "setSplashInteractionListener " + listener);
        mListener = listener;
        playWhenReady();
    }

    private void playWhenReady() {
        if (mPlayed || mListener == null || !mView.isAttachedToWindow()) {
            return;
        }
        mPlayed = true;
        final AdInteractionListener listener = mListener;
        // The splash ends at once with onAdTimeOver, and onAdSkip and onAdClicked never fire,
        // while the SDK's splash counts down before it times out.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(mView, 0);
                listener.onAdTimeOver();
            }
        });
    }
}
