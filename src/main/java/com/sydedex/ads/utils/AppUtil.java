package com.sydedex.ads.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sydedex.remoteanalytics.util.Logger;

public class AppUtil {
    /**
     * The PackageInfo of the running app, or null if the package manager cannot find it.
     */
    public static PackageInfo getAppPkgInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("AppUtil getAppPkgInfo error:" + e.getMessage());
            return null;
        }
    }
}
