package com.sydedex.ads.bean;

/**
 * HippoAdSdk init status: UNINIT, then INITIALIZING, then SUCCESS or FAILURE.
 */
public enum InitSdkStatus {
    UNINIT,
    INITIALIZING,
    SUCCESS,
    FAILURE
}
