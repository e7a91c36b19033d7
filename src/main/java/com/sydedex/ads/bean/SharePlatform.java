package com.sydedex.ads.bean;

/**
 * Platforms a share can go to.
 */
public enum SharePlatform {
    DOUYIN
}
