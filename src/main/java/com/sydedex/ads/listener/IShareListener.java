package com.sydedex.ads.listener;

/**
 * The result of a share.
 */
public interface IShareListener {
    void hippoShareSuccess();

    void hippoShareFailed();
}
