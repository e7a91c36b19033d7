// Stand-in for the Xiaomi ad SDK's ad worker (not the vendor's code): loads one interstitial or
// video ad for a placement id and shows it, reporting to the listener given to load; every answer
// is posted to the main Looper. An empty or "0" placement fails to load; a shown ad plays through
// to its close.
package com.xiaomi.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdWorker {
    public static final int TYPE_INTERSTITIAL = 1;
    public static final int TYPE_REWARD_VIDEO = 2;
    public static final int TYPE_FULL_SCREEN_VIDEO = 3;

    public static final int ERROR_INVALID_PLACEMENT = 10001;

    private static final String TAG = "AdWorker";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final int adType;
    private AdListener listener;

    public AdWorker(Context context, String placementId, int adType) {
        Log.i(TAG, "AdWorker context=" + context + ", placementId=" + placementId + ", adType=" + adType);
        this.placementId = placementId;
        this.adType = adType;
    }

    /**
     * The listener also gets the show events of this ad.
     */
    public void load(AdListener adListener) {
        Log.i(TAG, "load placementId=" + placementId + ", adType=" + adType + ", listener=" + adListener);
        listener = adListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty() || "0".equals(placementId)) {
                    listener.onAdFailed(ERROR_INVALID_PLACEMENT, "invalid placement id: \"" + placementId + "\"");
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show(Activity activity) {
        Log.i(TAG, "show activity=" + activity + ", placementId=" + placementId + ", adType=" + adType);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShown();
                if (adType != TYPE_INTERSTITIAL) {
                    listener.onVideoComplete();
                }
                listener.onAdDismissed();
            }
        });
    }
}
