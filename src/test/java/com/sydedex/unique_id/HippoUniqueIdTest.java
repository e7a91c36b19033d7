/*
 * A Robolectric test of HippoUniqueId: the id is generated once, kept in a static field, and
 * stored in the "hippo_uniqueid_info" preferences under "uniqueIdKey". Clearing the static field
 * by reflection forces the next call to read the preferences back, and an empty stored id makes
 * the code generate a new one.
 */
package com.sydedex.unique_id;

import static com.elvotix.jrtt.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HippoUniqueIdTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("hippo_uniqueid_info", Context.MODE_PRIVATE);

    /**
     * Clears only the in-memory copy; the preferences keep the stored id.
     */
    private static void forgetInMemoryId() throws Exception {
        Field field = HippoUniqueId.class.getDeclaredField("uniqueId");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void generatedOnceThenReadBackFromPreferences() throws Exception {
        forgetInMemoryId();
        String id = HippoUniqueId.uniqueId(context);
        // A new id is logged together with its value when it is generated.
        assertTrue(logged("hippo_sdk", "generate unique id:" + id));
        assertEquals(id, prefs.getString("uniqueIdKey", null));
        assertEquals(id, HippoUniqueId.uniqueId(context));

        // The log is cleared so the next assertFalse only sees what the reload logs.
        ShadowLog.clear();
        forgetInMemoryId();
        assertEquals(id, HippoUniqueId.uniqueId(context));
        assertFalse(logged("hippo_sdk", "generate unique id"));

        // An empty stored id counts as missing.
        prefs.edit().putString("uniqueIdKey", "").commit();
        forgetInMemoryId();
        String fresh = HippoUniqueId.uniqueId(context);
        assertFalse(fresh.isEmpty());
        // The new id must differ from the earlier one and replace it in the preferences.
        assertNotEquals(id, fresh);
        assertEquals(fresh, prefs.getString("uniqueIdKey", null));
    }
}
