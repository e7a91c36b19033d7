/*
 * Robolectric tests of how HPShareRespActivity reads a result intent. A subclass records the
 * success flag and message passed to onHPShareResponse. Each case creates it with type, error_code
 * and error_msg extras, then checks the recorded text and that the activity is already finishing
 * after onCreate.
 */
package com.sydedex.ads.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HPShareRespActivityTest {

    public static class RespActivity extends HPShareRespActivity {
        String response;

        @Override
        protected void onHPShareResponse(boolean isSuccess, String message) {
            response = isSuccess + " " + message;
        }
    }

    private static Intent result(int type, int errorCode, String errorMsg) {
        return new Intent().putExtra("type", type).putExtra("error_code", errorCode).putExtra("error_msg", errorMsg);
    }

    private static void assertResponse(String expected, Intent intent) {
        // Only create() is run, so the response and the finish must both happen during onCreate.
        RespActivity activity = Robolectric.buildActivity(RespActivity.class, intent).create().get();
        assertEquals(expected, activity.response);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareResponse() {
        // Type 4 with code 0 counts as success, and a nonzero code appends error_msg to the
        // failure text.
        assertResponse("true 分享成功", result(4, 0, null));
        assertResponse("false 分享失败：cancelled", result(4, -2, "cancelled"));
        assertResponse("false 分享失败：no network", result(4, -1, "no network"));
    }

    @Test
    public void authResponseIsReportedWithTheDefaultFailure() {
        // A type 2 result with granted permissions still produces the plain failure text, without
        // any suffix.
        assertResponse("false 分享失败", result(2, 0, null).putExtra("granted_permissions", "user_info"));
    }

    @Test
    public void badIntent() {
        // An intent without extras gives its own fixed failure message.
        assertResponse("false 授权失败，Intent出错", new Intent());
    }
}
