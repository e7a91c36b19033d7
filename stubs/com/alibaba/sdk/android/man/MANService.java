// Stand-in for the Alibaba mobile analytics (MAN) SDK's MANService (not the vendor's code): gives
// access to its one MANAnalytics.
package com.alibaba.sdk.android.man;

public class MANService {

    private final MANAnalytics analytics = new MANAnalytics();

    public MANAnalytics getMANAnalytics() {
        return analytics;
    }
}
