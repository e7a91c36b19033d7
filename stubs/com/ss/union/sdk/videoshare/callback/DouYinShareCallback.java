// Stand-in for the Douyin game SDK's DouYinShareCallback (not the vendor's code): the result of
// SsGameApi.douYinShare.
package com.ss.union.sdk.videoshare.callback;

import com.ss.union.sdk.videoshare.result.DouYinShareResult;

public interface DouYinShareCallback {

    void onSuc(DouYinShareResult result);

    void onFail(DouYinShareResult result);
}
