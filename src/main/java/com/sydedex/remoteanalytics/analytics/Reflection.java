/*
 * Each of the three static methods loads the manager class by name, makes an instance with its
 * no-argument constructor, calls getInstance() on it, then calls one getter on the result. Any
 * failure along the way (class absent, no accessible constructor, missing method, or an exception
 * thrown inside an invoked method) is caught and yields null. The warning is printed only while
 * Logger.isDebug is true. Nothing is cached, so every call repeats the whole lookup.
 */
package com.sydedex.remoteanalytics.analytics;

import com.sydedex.remoteanalytics.util.Logger;

import java.lang.reflect.Method;

// Reads analytics settings from the optional remote config module through reflection,
// so this SDK works without a compile-time dependency on it.
public class Reflection {
    /**
     * Returns the constants object as it comes back, without conversion; null if the getter
     * returns null or any step fails.
     */
    public static Object reflectConstants() {
        Object analyticsConstants = null;
        try {
            Class<?> hippoRemoteConfigManager = Class.forName("com.sydedex.remoteconfigs.config.HippoRemoteConfigManager");
            // Requires an accessible no-argument constructor; if getInstance is static,
            // Method.invoke ignores this receiver.
            Object hippoRemoteHippoRemoteConfigManagerInstance = hippoRemoteConfigManager.newInstance();
            Method getInstance = hippoRemoteConfigManager.getMethod("getInstance");
            getInstance.setAccessible(true);
            Object hippoRemoteConfigManagerInstance = getInstance.invoke(hippoRemoteHippoRemoteConfigManagerInstance);

            Method getAnalyticsConstants = hippoRemoteConfigManager.getMethod("getAnalyticsConstants");
            getAnalyticsConstants.setAccessible(true);

            // The getter runs twice, once for the null test and once for the value, so any work it
            // does happens twice.
            if (getAnalyticsConstants.invoke(hippoRemoteConfigManagerInstance) != null) {
                analyticsConstants = getAnalyticsConstants.invoke(hippoRemoteConfigManagerInstance);
            }
        } catch (Exception exception) {
            Logger.w("HippoConfigAnalyticsSdk: reflectConstants invalid. " + exception.getMessage());
        }

        return analyticsConstants;
    }

    public static String reflectVariates() {
        String analyticsVariates = null;

        try {
            Class<?> hippoRemoteConfigManager = Class.forName("com.sydedex.remoteconfigs.config.HippoRemoteConfigManager");
            Object hippoRemoteHippoRemoteConfigManagerInstance = hippoRemoteConfigManager.newInstance();

            Method getInstance = hippoRemoteConfigManager.getMethod("getInstance");
            Object hippoRemoteConfigManagerInstance = getInstance.invoke(hippoRemoteHippoRemoteConfigManagerInstance);

            Method getAnalyticsVariates = hippoRemoteConfigManager.getMethod("getAnalyticsVariates");
            // This setAccessible on getInstance comes after getInstance has already been invoked
            // above, so it does not affect that call.
            getInstance.setAccessible(true);
            getAnalyticsVariates.setAccessible(true);

            if (getAnalyticsVariates.invoke(hippoRemoteConfigManagerInstance) != null) {
                // String.valueOf stores the result's toString form, so a non-string result arrives
                // as its text form.
                analyticsVariates = String.valueOf(getAnalyticsVariates.invoke(hippoRemoteConfigManagerInstance));
            }
        } catch (Exception exception) {
            Logger.w("HippoConfigAnalyticsSdk: reflectVariates invalid. " + exception.getMessage());
        }

        return analyticsVariates;
    }

    public static String reflectFilters() {
        String analyticsFilters = null;

        try {
            Class<?> hippoRemoteConfigManager = Class.forName("com.sydedex.remoteconfigs.config.HippoRemoteConfigManager");
            Object hippoRemoteHippoRemoteConfigManagerInstance = hippoRemoteConfigManager.newInstance();

            Method getInstance = hippoRemoteConfigManager.getMethod("getInstance");
            getInstance.setAccessible(true);
            Object hippoRemoteConfigManagerInstance = getInstance.invoke(hippoRemoteHippoRemoteConfigManagerInstance);

            Method getAnalyticsFilters = hippoRemoteConfigManager.getMethod("getAnalyticsFilters");
            getAnalyticsFilters.setAccessible(true);

            if (getAnalyticsFilters.invoke(hippoRemoteConfigManagerInstance) != null) {
                analyticsFilters = String.valueOf(getAnalyticsFilters.invoke(hippoRemoteConfigManagerInstance));
            }
        } catch (Exception exception) {
            Logger.w("HippoConfigAnalyticsSdk: reflectFilters invalid. " + exception.getMessage());
        }

        return analyticsFilters;
    }
}
