package com.sydedex.ads.listener;

/**
 * The result of HippoAdSdk.init.
 */
public interface IHippoSDKInitListener {
    void onSuccess();

    void onFailure(int code, String msg);
}
