// Stand-in for the ByteDance ad SDK's TTNativeExpressAd (not the vendor's code): render() makes a grey placeholder
// view of the slot's accepted size; the ad counts as shown when that view is attached to a window.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {

    private static final String TAG = "TTNativeExpressAd";

    private final Context mContext;
    private final AdSlot mSlot;
    private ExpressAdInteractionListener mListener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        mContext = context;
        mSlot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        /** width and height are in dp. */
        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * Only logs: no carousel runs here, unlike the SDK's banner ad, which rotates ads at this
     * interval.
     */
    public void setSlideIntervalTime(int intervalTime) {
        Log.i(TAG, "setSlideIntervalTime " + intervalTime);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        Log.i(TAG, "setExpressInteractionListener " + listener);
        mListener = listener;
    }

    public void render() {
        Log.i(TAG, "render slot=" + mSlot);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                float width = mSlot.getExpressViewAcceptedWidth();
                float height = mSlot.getExpressViewAcceptedHeight();
                float density = mContext.getResources().getDisplayMetrics().density;
                View view = new View(mContext);
                view.setBackgroundColor(Color.LTGRAY);
                view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(width * density), Math.round(height * density)));
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(final View v) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onAdShow(v, 0);
                            }
                        });
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                // Rendering always succeeds here with a blank grey view, while the SDK draws the
                // real ad and can report onRenderFail.
                mListener.onRenderSuccess(view, width, height);
            }
        });
    }
}
