/*
 * Robolectric tests of recording and sharing through the JniService bridge. Each test launches
 * UnityPlayerActivity and waits for the ad service to log a successful init. It then records one
 * clip into the cache directory and shares it. Results are checked through logged messages and the
 * latest toast.
 */
package com.LanriRix.jrtt;

import static com.elvotix.jrtt.TestSupport.awaitLog;
import static com.elvotix.jrtt.TestSupport.idle;
import static com.elvotix.jrtt.TestSupport.logged;
import static com.elvotix.jrtt.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.elvario.service.JniService;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HippoRecorderServiceTest {

    private UnityPlayerActivity activity;

    @Before
    public void startApp() throws Exception {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Fails setup unless the ad service logs its init success, so each test begins with the
        // services from onCreate already set up.
        assertTrue(awaitLog("HippoAdService", "Init Hippo AD onSuccess"));
    }

    /** Records through the bridge as the game does; returns the recording the recorder wrote. */
    private File record() {
        JniService.startReCorder();
        idle();
        JniService.stopReCorder();
        idle();
        // Only .mp4 files count, and exactly one is required, so a missing recording or a leftover
        // second one fails the test here.
        File[] files = activity.getCacheDir().listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void recordingIsSharedToDouyinOnce() throws Exception {
        PackageInfo douyin = new PackageInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        // Installs the package that the share looks for; withoutDouyinShowsAToast skips this step
        // and gets a different result.
        shadowOf(activity.getPackageManager()).installPackage(douyin);
        File recording = record();

        JniService.shareReCorder();
        idle();
        assertTrue(awaitLog("JniService", "shareVideoSuccess"));
        // The logged path must match the recorded file, so the share is shown to use this exact
        // recording.
        assertTrue(logged("SsGameApi", "douYinShare type=VIDEO, backClassName=com.LanriRix.jrtt.UnityPlayerActivity, pathList=["
                + recording.getPath() + "]"));

        JniService.shareReCorder();   // the recording was used up
        idle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // Exactly one douYinShare log after two share calls shows that the second call never
        // reached the share step.
        assertEquals(1, logs("SsGameApi").stream().filter(m -> m.startsWith("douYinShare")).count());
    }

    @Test
    public void withoutDouyinShowsAToast() throws Exception {
        record();

        JniService.shareReCorder();
        idle();
        assertEquals("请先安装抖音", ShadowToast.getTextOfLatestToast());
        // With no package installed, the toast is the only result, and no share call is logged.
        assertFalse(logged("SsGameApi", "douYinShare"));
    }
}
