// Stand-in for the Kuaishou ad SDK's IInteractionAd (not the vendor's code): showing plays it through at once,
// onVideoPlayStart, onVideoPlayEnd, onPageDismiss.
package com.kwad.sdk.export.i;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kwad.sdk.protocol.model.AdScene;

public class IInteractionAd {

    private static final String TAG = "IInteractionAd";

    private final AdScene mScene;
    private AdInteractionListener mListener;

    IInteractionAd(AdScene scene) {
        mScene = scene;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayEnd();

        void onVideoPlayStart();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        Log.i(TAG, "setAdInteractionListener " + listener);
        mListener = listener;
    }

    public void showInteractionAd(Activity activity, boolean isPortrait) {
        Log.i(TAG, "showInteractionAd activity=" + activity + ", isPortrait=" + isPortrait + ", scene=" + mScene);
        final AdInteractionListener listener = mListener;
        // No video plays, unlike the SDK: the three callbacks come in one posted task, and
        // onAdClicked never fires.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            }
        });
    }
}
