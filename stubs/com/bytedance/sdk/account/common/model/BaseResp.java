// Stand-in for the Douyin open API's BaseResp (not the vendor's code): a result the Douyin app
// sent back, as TTOpenApi.handleIntent reads it; errorCode 0 is success.
package com.bytedance.sdk.account.common.model;

public abstract class BaseResp {

    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
