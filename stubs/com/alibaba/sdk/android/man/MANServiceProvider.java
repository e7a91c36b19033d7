// Stand-in for the Alibaba mobile analytics (MAN) SDK's MANServiceProvider (not the vendor's
// code): hands out the one MANService of the process.
package com.alibaba.sdk.android.man;

import android.util.Log;

public class MANServiceProvider {

    private static final MANService service = new MANService();

    public static MANService getService() {
        Log.i("MANServiceProvider", "getService");
        return service;
    }
}
