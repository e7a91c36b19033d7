/*
 * Shared base for ad network adapters: subclasses implement init and the per-format load, show,
 * hide and isLoaded methods, while the base prepares the views those formats are drawn into. Every
 * field except the banner size is static, so all adapters share one context, the banner and splash
 * containers, and one CardView and attribute map per native express placement. loadNativeExpressAd
 * records a placement's size and radius and then calls setNativeExpressPosition at (0, 0), which
 * creates, moves and styles that card on the UI thread. Each helper works only when sContext holds
 * an Activity and otherwise logs an error.
 */
package com.sydedex.ads.platform.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sydedex.ads.bean.BannerPosition;
import com.sydedex.ads.listener.IAdsListener;
import com.sydedex.ads.style.NativeExpressStyle;
import com.sydedex.remoteanalytics.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseAds {
    /**
     * Read by every helper here; anything other than an Activity makes them log an error and
     * return without touching views.
     */
    protected static Context sContext;
    /**
     * Banner container: the decor view and the FrameLayout added to it are created on the first
     * loadBanner and kept statically, so later calls reuse the first Activity's window.
     */
    protected static ViewGroup mViewGroup;
    protected static FrameLayout mRootView;
    /**
     * Native express attributes per placementId, holding Integer "width", "height" and "radius";
     * written by loadNativeExpressAd and read on the UI thread by setNativeExpressPosition, with a
     * second load for a placement replacing its entry.
     */
    protected static Map<String, Map<String, Object>> mLoadNativeExpressAd = new HashMap<>();
    protected int mWidth = 640;
    protected int mHeight = 100;
    protected static ViewGroup mExpressViewGroup;
    /**
     * The card last handled by setNativeExpressPosition; mExpressViewMap, created lazily on the UI
     * thread, keeps one CardView per placementId so a placement's card is built once and moved
     * afterwards.
     */
    protected static CardView mExpressView;
    protected static Map<String, CardView> mExpressViewMap;
    /**
     * Splash container, built like the banner one but kept in separate fields.
     */
    protected static ViewGroup mSplashViewGroup;
    protected static FrameLayout mSplashView;

    public abstract void init(Context context, String appId, String appSecret, String appName);

    public abstract void loadInterstitial(String hippoAdsId, String placementId, IAdsListener listener);

    /**
     * The size is stored first, so it changes even when the context is not an Activity; the null
     * checks attach the root FrameLayout only once, since adding a view that already has a parent
     * would throw.
     */
    public void loadBanner(String hippoAdsId, String placementId, int width, int height, IAdsListener listener) {
        mWidth = width;
        mHeight = height;

        Logger.d("BaseAds Load Banner sContext is null:" + (sContext == null));
        if (sContext instanceof Activity) {
            Activity activity = (Activity) sContext;
            if (mViewGroup == null) {
                mViewGroup = (ViewGroup) activity.getWindow().getDecorView();
            }
            if (mRootView == null) {
                mRootView = new FrameLayout(activity);
                mViewGroup.addView(mRootView);
            }
        } else {
            Log.e("hippo_sdk", "BaseAds Load Banner failed: Context is not Activity");
        }
    }

    public abstract void loadRewardVideo(String hippoAdsId, String placementId, IAdsListener listener);

    public abstract void loadFullScreenVideo(String hippoAdsId, String placementId, IAdsListener listener);

    public void loadNativeExpressAd(String hippoAdsId, String placementId, int width, int height, NativeExpressStyle style, final IAdsListener listener) {
        final Map<String, Object> mExpressAttribute = new HashMap<>();
        // A zero width selects the 375 by 270 default and ignores height; any other width is kept
        // with the given height, e.g. (0, 500) stores 375x270 while (300, 0) stores 300x0.
        if (width != 0) {
            mExpressAttribute.put("width", width);
            mExpressAttribute.put("height", height);
        } else {
            mExpressAttribute.put("width", 375);
            mExpressAttribute.put("height", 270);
        }
        if (style != null) {
            mExpressAttribute.put("radius", style.getRadius());
        } else {
            mExpressAttribute.put("radius", 0);
        }
        mLoadNativeExpressAd.put(placementId, mExpressAttribute);
        // Position (0, 0) never moves an existing card, so this call only creates the placement's
        // card if missing and reapplies the stored radius.
        setNativeExpressPosition(hippoAdsId, placementId, 0, 0, listener);
    }

    /**
     * Mirrors loadBanner for the splash container: the decor view and FrameLayout are fetched and
     * attached once, then reused by every later call.
     */
    public void loadAndShowSplashAd(String hippoAdsId, String placementId, int timeout, IAdsListener listener) {
        Logger.d("BaseAds Load SplashAd sContext is null: " + (sContext == null));
        if (sContext instanceof Activity) {
            Activity activity = (Activity) sContext;
            if (mSplashViewGroup == null) {
                mSplashViewGroup = (ViewGroup) activity.getWindow().getDecorView();
            }
            if (mSplashView == null) {
                mSplashView = new FrameLayout(activity);
                mSplashViewGroup.addView(mSplashView);
            }
        } else {
            Logger.e("BaseAds Load SplashAd failed: Context is not Activity");
        }
    }

    public abstract void showNativeExpressAd(Activity activity, String hippoAdsId, String placementId, IAdsListener listener);

    public abstract void showBanner(Activity activity, String hippoAdsId, String placementId, BannerPosition bannerPosition, IAdsListener listener);

    public abstract void showInterstitial(Activity activity, String hippoAdsId, String placementId, IAdsListener listener);

    public abstract void showRewardVideo(Activity activity, String hippoAdsId, String placementId, IAdsListener listener);

    public abstract void showFullScreenVideo(Activity activity, String hippoAdsId, String placementId, final IAdsListener listener);

    public abstract boolean isLoaded(String placementId);

    public abstract void hideNativeExpressAd();

    public abstract void hideBanner();

    /**
     * Three steps run in order on the UI thread: move an existing card when a coordinate is
     * positive, create and add a card when none exists, then style the placement's card. A first
     * call at (0, 0) creates the card at the top left; a later (50, 120) re-adds it with left
     * margin 50 and top margin 120; a later (0, 0) only restyles it.
     */
    public void setNativeExpressPosition(final String hippoAdsId, final String placementId, final int x, final int y, IAdsListener listener) {
        Logger.d("BaseAds set nativeExpressPosition sContext is null:" + (sContext == null));
        if (sContext instanceof Activity) {
            ((Activity) sContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Activity activity = (Activity) sContext;
                    if (mExpressViewGroup == null) {
                        mExpressViewGroup = (ViewGroup) activity.getWindow().getDecorView();
                    }

                    if (mExpressViewMap == null) {
                        mExpressViewMap = new ConcurrentHashMap<String, CardView>();
                    }

                    FrameLayout.LayoutParams mExpressParm = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);

                    // Only a positive x or y moves a card, so (0, 0) and all-negative coordinates
                    // leave an existing card where it is.
                    if (mExpressViewMap.get(placementId) != null && (x > 0 || y > 0)) {
                        mExpressView = mExpressViewMap.get(placementId);
                        Logger.i("BaseAds set nativeExpressPosition. x: " + x + " , y: " + y);
                        mExpressParm.setMargins(x, y, 0, 0);
                        mExpressViewGroup.setAlpha(1);
                        // Removing before adding lets the same card be attached again with new
                        // margins instead of failing because it still has a parent; it is added
                        // invisible, so positioning alone never shows the ad.
                        mExpressViewGroup.removeView(mExpressView);
                        mExpressViewGroup.addView(mExpressView, mExpressParm);
                        mExpressView.setVisibility(View.INVISIBLE);
                    }

                    // True only on the first call for a placement; the new card is registered in
                    // the map before being attached, so later calls take the move path.
                    if (mExpressViewMap.get(placementId) == null) {
                        CardView mExpressViewDefault = new CardView(activity);
                        mExpressViewMap.put(placementId, mExpressViewDefault);
                        mExpressView = mExpressViewMap.get(placementId);
                        Logger.i("BaseAds set nativeExpressPosition. x: " + x + " , y: " + y);
                        mExpressParm.setMargins(x, y, 0, 0);
                        mExpressViewGroup.setAlpha(1);
                        mExpressViewGroup.removeView(mExpressView);
                        mExpressViewGroup.addView(mExpressView, mExpressParm);
                        mExpressView.setVisibility(View.INVISIBLE);
                    }

                    if (mExpressViewMap.get(placementId) != null) {
                        mExpressView = mExpressViewMap.get(placementId);
                        // Attributes exist only after loadNativeExpressAd for this placement;
                        // without them the radius is left unchanged.
                        Map<String, Object> mExpressAttribute = mLoadNativeExpressAd.get(placementId);
                        if (mExpressAttribute != null) {
                            try {
                                // The radius is parsed from the stored value's text; a positive
                                // value is applied as is, e.g. 12 gives a 12 radius, and zero or
                                // negative gives square corners.
                                if (Integer.valueOf(mExpressAttribute.get("radius").toString()) > 0) {
                                    Logger.i("mExpressView" + mExpressView + "radius: " + Integer.valueOf(mExpressAttribute.get("radius").toString()));
                                    mExpressView.setRadius(Integer.valueOf(mExpressAttribute.get("radius").toString()));
                                } else {
                                    Logger.i("mExpressView" + mExpressView + "radius: 0");
                                    mExpressView.setRadius(0);
                                }
                            } catch (Exception e) {
                                Logger.e("error: The radius of NativeExpressAds is " + Integer.valueOf(mExpressAttribute.get("radius").toString()));
                            }
                        }
                        // Transparent background and zero elevation keep the card from drawing its
                        // own fill or shadow around the ad.
                        mExpressView.setCardBackgroundColor(Color.TRANSPARENT);
                        mExpressView.setCardElevation(0);
                    }
                }
            });
        } else {
            Logger.e("BaseAds set nativeExpressPosition failed: Context is not Activity");
        }
    }
}
