// Stand-in for the Douyin open API's BaseReq (not the vendor's code): a request from the Douyin
// app; none is ever made here.
package com.bytedance.sdk.account.common.model;

public abstract class BaseReq {
}
