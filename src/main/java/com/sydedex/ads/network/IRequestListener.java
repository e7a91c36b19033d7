package com.sydedex.ads.network;

/**
 * The result of an HTTP request. Both callbacks run on the request's background thread.
 */
public interface IRequestListener {
    void onSuccess(String result);

    void onFailure(int errorCode, String errorMessage);
}
