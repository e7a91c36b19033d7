// Stand-in for the Kuaishou ad SDK's AdScene (not the vendor's code): which ad position to load, and how many ads.
package com.kwad.sdk.protocol.model;

public class AdScene {

    public final long id;
    public int adNum;

    public AdScene(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "{id=" + id + ", adNum=" + adNum + "}";
    }
}
