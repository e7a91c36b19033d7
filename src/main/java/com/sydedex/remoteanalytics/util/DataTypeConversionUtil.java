/*
 * Two static converters from JSON and comma-separated text into Java collections, each returning
 * null rather than an empty collection for absent input.
 */
package com.sydedex.remoteanalytics.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class DataTypeConversionUtil {
    public static HashMap<String, String> jsonObjectToHashMap(JSONObject jsonObject) {
        HashMap<String, String> result;
        // A null or key-less object gives null, not an empty map.
        if (jsonObject != null && jsonObject.length() > 0) {
            result = new HashMap<>();
            Iterator<?> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                String value = null;
                try {
                    // Nested values become their toString text, e.g. {"a":1,"b":{"c":2}} maps "b"
                    // to "{\"c\":2}".
                    value = jsonObject.get(key).toString();
                } catch (Exception e) {
                    Logger.e("jsonObjectToHashMap error :" + e.getMessage());
                }
                result.put(key, value);
            }
        } else {
            result = null;
        }
        return result;
    }

    public static List<String> stringToArrayList(String s) {
        // The literal text "null" counts as absent; the list is fixed-size, and "a,b," yields [a,
        // b].
        return s != null && !s.equals("null") ? Arrays.asList(s.split(",")) : null;
    }
}
