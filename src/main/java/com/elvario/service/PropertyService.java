/*
 * Builds one shared Properties table from the asset config.properties on the first getPropertie
 * call and answers every later lookup from that table without reading the file again.
 */
package com.elvario.service;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads config.properties from the app's assets through JniService.activity, so it is used after
 * initWithActivity has set the activity.
 */
public class PropertyService {

    private static PropertyService instance;

    private Properties properties;

    public static PropertyService getInstance() {
        if (instance == null) {
            instance = new PropertyService();
        }
        return instance;
    }

    public String getPropertie(String key) {
        // The table is assigned before loading, so a failed read leaves it empty but non-null: the
        // file is never retried and every key then returns "".
        if (properties == null) {
            properties = new Properties();
            try (InputStream in = JniService.activity.getAssets().open("config.properties")) {
                properties.load(in);
            } catch (IOException e) {
                Log.e("PropertyService", "config.properties not readable", e);
            }
        }
        // A key absent from the file gives "" rather than null, so getPropertie("missing") returns
        // "" even when the file loaded.
        return properties.getProperty(key, "");
    }
}
