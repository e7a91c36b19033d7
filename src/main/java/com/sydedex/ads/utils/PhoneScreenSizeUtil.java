package com.sydedex.ads.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Measures the screen in pixels. Width and height are 0 until screenSize has run.
 */
public class PhoneScreenSizeUtil {
    private int width;
    private int height;

    public void screenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
