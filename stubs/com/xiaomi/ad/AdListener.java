// Stand-in for the Xiaomi ad SDK's ad listener (not the vendor's code): the callbacks AdWorker
// makes for one load and its show.
package com.xiaomi.ad;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode, String errorMsg);

    void onAdShown();

    void onAdClicked();

    void onVideoComplete();

    void onAdDismissed();
}
