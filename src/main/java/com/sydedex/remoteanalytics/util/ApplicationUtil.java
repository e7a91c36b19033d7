package com.sydedex.remoteanalytics.util;

import android.app.Application;

public class ApplicationUtil {
    /**
     * The running Application, read through reflection from ActivityThread.currentApplication().
     * Returns null if that lookup fails.
     */
    public static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
        } catch (Exception e) {
            Logger.e("ApplicationUtil application error: " + e.getMessage());
            return null;
        }
    }
}
