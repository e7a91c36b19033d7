/*
 * Robolectric tests for the small helpers: JSON-to-map and string-to-list conversion, the session
 * timestamp file, reading JSON from a file, and checking whether a class exists. Each helper is
 * tried with normal input and with empty, null or invalid input.
 */
package com.sydedex.remoteanalytics.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sydedex.ads.utils.ClassUtil;
import com.sydedex.ads.utils.JsonUtil;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void dataTypeConversion() throws Exception {
        // Numbers become their text ("1"), and a nested object becomes its JSON text.
        Map<String, String> map = DataTypeConversionUtil.jsonObjectToHashMap(new JSONObject("{\"a\":1,\"b\":{\"c\":true}}"));
        assertEquals("1", map.get("a"));
        assertEquals("{\"c\":true}", map.get("b"));
        // An empty object gives null, the same as null input, not an empty map.
        assertNull(DataTypeConversionUtil.jsonObjectToHashMap(new JSONObject()));
        assertNull(DataTypeConversionUtil.jsonObjectToHashMap(null));

        // Splitting "a, b," keeps the space in " b" and drops the empty piece after the last
        // comma.
        assertEquals(Arrays.asList("a", " b"), DataTypeConversionUtil.stringToArrayList("a, b,"));
        // The literal text "null" is treated like a null string.
        assertNull(DataTypeConversionUtil.stringToArrayList("null"));
        assertNull(DataTypeConversionUtil.stringToArrayList(null));
    }

    @Test
    public void sessionTimeStampFile() {
        Context context = RuntimeEnvironment.getApplication();
        // Each Robolectric test starts with fresh app data, so no file has been written yet.
        assertNull(SessionTimeStampHelper.read(context));
        SessionTimeStampUtil stamp = new SessionTimeStampUtil();
        stamp.setLastSessionTimeStamp(1700000000L);
        SessionTimeStampHelper.write(context, stamp);
        assertEquals(1700000000L, SessionTimeStampHelper.read(context).getLastSessionTimeStamp());
        // Something else in the file reads as no session.
        SessionTimeStampHelper.write(context, "not a stamp");
        assertNull(SessionTimeStampHelper.read(context));
    }

    @Test
    public void jsonUtil() {
        String config = JsonUtil.getJsonFromFile("hippo-ads-config.json", RuntimeEnvironment.getApplication());
        // The file's lines are joined into one string with no newlines. A missing file gives ""
        // rather than null.
        assertTrue(config.startsWith("{") && config.contains("\"games\"") && !config.contains("\n"));
        assertEquals("", JsonUtil.getJsonFromFile("missing.json", RuntimeEnvironment.getApplication()));

        Map<String, String> map = JsonUtil.getMapFromJson("{\"level\":3,\"n\":null,\"o\":{\"k\":\"v\"}}");
        assertEquals("3", map.get("level"));
        // JSON null becomes the string "null", and a nested object becomes its JSON text.
        assertEquals("null", map.get("n"));
        assertEquals("{\"k\":\"v\"}", map.get("o"));
        assertTrue(JsonUtil.getMapFromJson("{}").isEmpty());
        // Text that can't be parsed gives null, while "{}" gives an empty map, unlike
        // jsonObjectToHashMap, which gives null for an empty object.
        assertNull(JsonUtil.getMapFromJson("not json"));
    }

    @Test
    public void classUtil() {
        // The check uses the fully qualified name against the test classpath.
        assertTrue(ClassUtil.classExist("com.sydedex.ads.api.HippoAdSdk"));
        assertFalse(ClassUtil.classExist("com.sydedex.ads.api.Missing"));
    }
}
