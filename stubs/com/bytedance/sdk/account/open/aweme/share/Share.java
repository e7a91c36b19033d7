// Stand-in for the Douyin open API's Share (not the vendor's code): Response is the result of a
// share request (type 4).
package com.bytedance.sdk.account.open.aweme.share;

import com.bytedance.sdk.account.common.model.BaseResp;

public class Share {

    public static class Response extends BaseResp {

        @Override
        public int getType() {
            return 4;
        }
    }
}
