/*
 * Holds a native express ad's corner radius, 0 by default; the static radius(int) factory builds a
 * style with the given value.
 */
package com.sydedex.ads.style;

public class NativeExpressStyle {
    private int radius = 0;

    public NativeExpressStyle() {

    }

    public int getRadius() {
        return radius;
    }

    public static NativeExpressStyle radius(int radius) {
        NativeExpressStyle mNativeExpressStyle = new NativeExpressStyle();
        mNativeExpressStyle.setRadius(radius);
        return mNativeExpressStyle;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
