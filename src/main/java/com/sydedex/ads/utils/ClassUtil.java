/*
 * Checks whether a named class can be loaded, returning false on ClassNotFoundException.
 */
package com.sydedex.ads.utils;

public class ClassUtil {
    public static boolean classExist(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {

        }
        return clazz != null;
    }
}
