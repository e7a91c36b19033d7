// Stand-in for the Douyin open API's TTOpenApiFactory (not the vendor's code): makes a TTOpenApi
// for a context.
package com.bytedance.sdk.account.open.aweme.impl;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.account.open.aweme.api.TTOpenApi;

public class TTOpenApiFactory {

    public static TTOpenApi create(Context context) {
        Log.i("TTOpenApiFactory", "create " + context);
        return new TTOpenApi(context);
    }
}
