// Stand-in for the Douyin open API's SendAuth (not the vendor's code): Response is the result of
// an auth request (type 2) with the permissions granted.
package com.bytedance.sdk.account.common.model;

public class SendAuth {

    public static class Response extends BaseResp {

        public String grantedPermissions;

        @Override
        public int getType() {
            return 2;
        }
    }
}
