// Stand-in for the Kuaishou ad SDK's ProductInfo (not the vendor's code): the app id and name given to KsAdSDK.init.
package com.kwad.sdk;

public class ProductInfo {

    public String appId;
    public String name;
}
