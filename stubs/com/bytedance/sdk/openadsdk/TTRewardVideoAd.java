// Stand-in for the ByteDance ad SDK's TTRewardVideoAd (not the vendor's code): showing plays it through at once and
// verifies the reward, with the slot's ad count as amount and its code id as name.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTRewardVideoAd {

    private static final String TAG = "TTRewardVideoAd";

    private final AdSlot mSlot;
    private RewardAdInteractionListener mListener;

    TTRewardVideoAd(AdSlot slot) {
        mSlot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        Log.i(TAG, "setRewardAdInteractionListener " + listener);
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Log.i(TAG, "showRewardVideoAd activity=" + activity + ", slot=" + mSlot);
        final RewardAdInteractionListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(true, mSlot.getAdCount(), mSlot.getCodeId());
                listener.onAdClose();
            }
        });
    }
}
