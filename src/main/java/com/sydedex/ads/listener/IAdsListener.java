package com.sydedex.ads.listener;

/**
 * Ad callbacks. placeId is the Hippo ad id, positionId the ad type ("banner", "rewardVideo", ...).
 */
public interface IAdsListener {
    void hippoAdsLoaded(String placeId, String positionId);

    void hippoAdsShown(String placeId, String positionId);

    void hippoAdsClicked(String placeId, String positionId);

    void hippoAdsClosed(String placeId, String positionId, String tips);

    void hippoAdsVideoComplete(String placeId, String positionId, String traceId);

    void hippoAdsError(String placeId, String positionId, int errCode, String errMsg);
}
