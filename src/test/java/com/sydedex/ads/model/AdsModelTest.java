/*
 * Checks how AdsModel turns a JSON config string into an AndroidAdsConfig, and how it falls back
 * when fetching over the network fails. Parsing goes through the static getJsonConfig, and the
 * results are read back through the bean getters. The version string lands in the static
 * AdsModel.HippoSDKConfigVersion rather than in the returned object. The network test waits up to
 * 30 seconds on a queue for the listener's answer.
 */
package com.sydedex.ads.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.sydedex.ads.bean.AdPlatformInfo;
import com.sydedex.ads.bean.AdsInfo;
import com.sydedex.ads.bean.AnalyticPlatformInfo;
import com.sydedex.ads.bean.AndroidAdsConfig;
import com.sydedex.ads.bean.GameInfo;
import com.sydedex.ads.listener.IRequestJsonConfigListener;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsModelTest {

    @Test
    public void everySectionIsParsed() {
        // Every field of each of the four sections under systems.android gets a distinct value, so
        // a swapped or dropped field shows up in the joined strings below.
        AndroidAdsConfig config = AdsModel.getJsonConfig("{\"version\":\"2.1\",\"systems\":{\"android\":{"
                + "\"platform\":[{\"platformType\":\"xiaomi\",\"appId\":\"a1\",\"secret\":\"s1\",\"appName\":\"n1\",\"enable\":true}],"
                + "\"ads\":[{\"adUnitId\":\"r1\",\"adType\":\"rewardVideo\",\"enable\":true,\"adUnits\":["
                + "{\"platformType\":\"bytedance\",\"platformAdUnitId\":\"p1\",\"enable\":true,\"height\":90,\"timeout\":3000}]}],"
                + "\"analytics\":[{\"platformType\":\"umeng\",\"appId\":\"u1\",\"appName\":\"n2\",\"appSecret\":\"x1\",\"channel\":\"HYKB\",\"enable\":true}],"
                + "\"games\":[{\"platformType\":\"ssgame\",\"appId\":\"g1\",\"shareAppId\":\"sh1\",\"adAppId\":\"ad1\",\"enable\":true}]}}}");

        // The version is read from a static field that parsing sets as a side effect, not from the
        // returned config.
        assertEquals("2.1", AdsModel.HippoSDKConfigVersion);
        AdPlatformInfo platform = config.getPlatform().get(0);
        // Fields are joined with spaces so one assertion checks all five at once, and a failure
        // message shows which ones differ.
        assertEquals("xiaomi a1 s1 n1 true", platform.getPlatformType() + " " + platform.getAppId() + " "
                + platform.getSecret() + " " + platform.getAppName() + " " + platform.isEnable());
        AdsInfo ad = config.getAds().get(0);
        assertEquals("r1 rewardVideo true", ad.getAdUnitId() + " " + ad.getAdType() + " " + ad.isEnable());
        // Units nest inside each ad entry; height and timeout come back as the numbers 90 and
        // 3000.
        AdsInfo.AdBean unit = ad.getAdUnits().get(0);
        assertEquals("bytedance p1 true 90 3000", unit.getPlatformType() + " " + unit.getPlatformAdUnitId() + " "
                + unit.isEnable() + " " + unit.getHeight() + " " + unit.getTimeout());
        AnalyticPlatformInfo analytic = config.getAnalytics().get(0);
        assertEquals("umeng u1 n2 x1 HYKB true", analytic.getPlatformType() + " " + analytic.getAppId() + " "
                + analytic.getAppName() + " " + analytic.getAppSecret() + " " + analytic.getChannel() + " " + analytic.isEnable());
        GameInfo game = config.getGames().get(0);
        // GameInfo's getter for the type is spelled getPlatformtype, unlike the other beans.
        assertEquals("ssgame g1 sh1 ad1 true", game.getPlatformtype() + " " + game.getAppId() + " "
                + game.getShareAppId() + " " + game.getAdAppId() + " " + game.isEnable());
    }

    @Test
    public void emptyGivesNullAndABadSectionEmptiesOnlyItsOwnList() {
        // Both an empty and a null string give null rather than an empty config, so callers must
        // check the result.
        assertNull(AdsModel.getJsonConfig(""));
        assertNull(AdsModel.getJsonConfig(null));

        // The second ad has no adUnits: it is kept without units. A non-object platform entry
        // stays as an empty entry; a non-object game ends the games list.
        AndroidAdsConfig config = AdsModel.getJsonConfig("{\"systems\":{\"android\":{"
                + "\"platform\":[\"x\",{\"platformType\":\"kuaishou\"}],"
                + "\"ads\":[{\"adUnitId\":\"a\",\"adUnits\":[]},{\"adUnitId\":\"b\"},{\"adUnitId\":\"c\",\"adUnits\":[]}],"
                + "\"analytics\":[{\"platformType\":\"umeng\"}],"
                + "\"games\":[7]}}}");
        // The string "x" still takes a slot, so the list has two entries and the first one has no
        // type.
        assertEquals(2, config.getPlatform().size());
        assertNull(config.getPlatform().get(0).getPlatformType());
        assertEquals("kuaishou", config.getPlatform().get(1).getPlatformType());
        // An entry without an enable key reads as false.
        assertFalse(config.getPlatform().get(1).isEnable());
        // All three ads are kept; getAdUnits on the middle one returns an empty list, not null, so
        // callers can iterate it directly.
        assertEquals(3, config.getAds().size());
        assertEquals("b", config.getAds().get(1).getAdUnitId());
        assertTrue(config.getAds().get(1).getAdUnits().isEmpty());
        assertEquals("umeng", config.getAnalytics().get(0).getPlatformType());
        // The only entry, 7, is a number, and the games list comes back empty.
        assertTrue(config.getGames().isEmpty());

        // Without "systems" every list is empty, not null.
        config = AdsModel.getJsonConfig("{}");
        // A null list would throw here rather than fail the assertion.
        assertTrue(config.getPlatform().isEmpty() && config.getAds().isEmpty()
                && config.getAnalytics().isEmpty() && config.getGames().isEmpty());
    }

    @Test
    public void anAppWithoutVersionNameStillGetsItsConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's package info for the app is changed so that its versionName is null, which
        // is the case this test covers.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = null;
        // A blocking queue lets the test thread wait for whichever callback arrives; a failure is
        // recorded as text, so it never equals the local config.
        final BlockingQueue<String> results = new LinkedBlockingQueue<>();
        AdsModel.getJsonConfigFromNetwork(context, new IRequestJsonConfigListener() {
            @Override
            public void onSuccess(String json) {
                results.add(json);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                results.add("failure " + errCode);
            }
        });
        // The request fails here, so the local config comes back.
        assertEquals(AdsModel.getJsonConfigFromLocal(context), results.poll(30, TimeUnit.SECONDS));
    }
}
