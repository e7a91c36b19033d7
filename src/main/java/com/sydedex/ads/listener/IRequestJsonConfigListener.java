package com.sydedex.ads.listener;

/**
 * The result of fetching the SDK's JSON config.
 */
public interface IRequestJsonConfigListener {
    void onSuccess(String json);

    void onFailure(int errCode, String errMessage);
}
