// Stand-in for the Douyin game SDK's DouYinShareResult (not the vendor's code): the error number
// (0 on success) and message SsGameApi.douYinShare answers with.
package com.ss.union.sdk.videoshare.result;

public class DouYinShareResult {

    private final int errNo;
    private final String errMsg;

    public DouYinShareResult(int errNo, String errMsg) {
        this.errNo = errNo;
        this.errMsg = errMsg;
    }

    public int getErrNo() {
        return errNo;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
