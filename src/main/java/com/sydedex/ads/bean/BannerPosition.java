package com.sydedex.ads.bean;

/**
 * Where a banner is anchored on the screen.
 */
public enum BannerPosition {
    TOP,
    BOTTOM
}
