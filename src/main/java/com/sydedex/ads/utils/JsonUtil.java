/*
 * Two static helpers: getJsonFromFile reads an asset into one string, and getMapFromJson flattens
 * the top-level entries of JSON object text into string pairs.
 */
package com.sydedex.ads.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * Lines are joined with no separator because readLine drops line endings; a missing asset or
     * read error is logged, and whatever was read so far, possibly nothing, is returned.
     */
    public static String getJsonFromFile(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = context.getAssets().open(fileName);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }

        } catch (IOException e) {
            Log.e("hippo", "JsonUtil getJsonFromFile error:" + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Each value becomes its text form, so nested objects and arrays stay as JSON text and JSON
     * null becomes "null": {"a":1,"b":{"c":2}} gives a="1" and b="{"c":2}". Invalid JSON returns
     * null, not an empty map.
     */
    public static Map<String, String> getMapFromJson(String jsonString) {
        Map<String, String> map = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keyIter = jsonObject.keys();
            map = new HashMap<String, String>();
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                String value = String.valueOf(jsonObject.get(key));
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            map = null;
        }
        return map;
    }
}
