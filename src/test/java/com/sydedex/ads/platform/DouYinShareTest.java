/*
 * Checks Douyin sharing and screen recording through HippoAdSdk. Support follows whether the
 * Douyin package is installed in Robolectric's package manager. Sharing fails until initSdk, given
 * a config with a games entry, starts SsGameApi; after that, shares succeed and are logged.
 * share() builds the content and handler for each call and appends the listener's result to
 * results, so assertions compare the whole list in order. Static state of SsGameApi and Everyplay
 * is reset by reflection where a test needs the uninitialised case.
 */
package com.sydedex.ads.platform;

import static com.elvotix.jrtt.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.elvotix.jrtt.TestSupport;
import com.everyplay.Everyplay.Everyplay;
import com.sydedex.ads.api.HippoAdSdk;
import com.sydedex.ads.bean.HPShareHandler;
import com.sydedex.ads.bean.ShareContentInfo;
import com.sydedex.ads.bean.SharePlatform;
import com.sydedex.ads.bean.ShareType;
import com.sydedex.ads.listener.IRecordListener;
import com.sydedex.ads.listener.IShareListener;
import com.ss.union.game.sdk.SsGameApi;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DouYinShareTest {

    /**
     * Only the games section is filled in.
     */
    private static final String GAME_CONFIG = "{\"version\":\"2.0\",\"systems\":{\"android\":{\"games\":[{\"platformType\":"
            + "\"ssgame\",\"appId\":\"1\",\"shareAppId\":\"2\",\"adAppId\":\"\",\"enable\":true}]}}}";

    /**
     * JUnit creates a new instance for each test, so each test gets its own activity and result
     * list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> results = new ArrayList<>();

    /**
     * Sets a private static field; statics take null as the target.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private void share(ShareType type, String path, String backClassName) {
        ShareContentInfo content = new ShareContentInfo();
        content.setFilePath(path);
        HPShareHandler handler = new HPShareHandler();
        handler.setBackClassName(backClassName);
        handler.setListener(new IShareListener() {
            @Override
            public void hippoShareSuccess() {
                results.add("success");
            }

            @Override
            public void hippoShareFailed() {
                results.add("failed");
            }
        });
        HippoAdSdk.share(activity, SharePlatform.DOUYIN, type, content, handler);
    }

    private String file(String name) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        // Creates an empty file so that the path exists; only the path is passed to the share.
        new FileOutputStream(file).close();
        return file.getPath();
    }

    @Test
    public void supportedOnlyWithTheDouyinApp() {
        assertFalse(HippoAdSdk.isSupported(activity, SharePlatform.DOUYIN));
        PackageInfo douyin = new PackageInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        douyin.applicationInfo = new ApplicationInfo();
        douyin.applicationInfo.packageName = douyin.packageName;
        shadowOf(activity.getPackageManager()).installPackage(douyin);
        assertTrue(HippoAdSdk.isSupported(activity, SharePlatform.DOUYIN));
    }

    @Test
    public void shareVideoAndPictureOnceTheGamePlatformStarted() throws Exception {
        // Clearing SsGameApi's config gives the not-yet-started state, in which a share reports
        // failed.
        setStatic(SsGameApi.class, "config", null);
        String video = file("clip.mp4");
        share(ShareType.VIDEO, video, "com.example.Back");
        assertEquals("[failed]", results.toString());

        TestSupport.initSdk(activity, GAME_CONFIG, null);
        assertTrue(logged("SsGameApi", "init"));
        share(ShareType.VIDEO, video, "com.example.Back");
        share(ShareType.PICTURE, file("shot.png"), "com.example.Back");
        assertEquals("[failed, success, success]", results.toString());
        // The log shows the type, the back class and the file path as the first item of the path
        // list.
        assertTrue(logged("SsGameApi", "douYinShare type=VIDEO, backClassName=com.example.Back, pathList=[" + video));
        assertTrue(logged("SsGameApi", "douYinShare type=PICTURE"));
    }

    @Test
    public void badShareInputGivesNoResult() throws Exception {
        // A path to a file that was never created, a null back class name and a null path each end
        // without calling the listener or SsGameApi.
        share(ShareType.VIDEO, new File(activity.getFilesDir(), "none.mp4").getPath(), "com.example.Back");
        share(ShareType.VIDEO, file("clip.mp4"), null);
        share(ShareType.VIDEO, null, "com.example.Back");
        assertTrue(results.isEmpty());
        assertFalse(logged("SsGameApi", "douYinShare"));
    }

    @Test
    public void recorderGivesTheRecordedFile() throws Exception {
        // With Everyplay's activity cleared, recording is not supported until initRecorder runs.
        setStatic(Everyplay.class, "activity", null);
        assertFalse(HippoAdSdk.isRecordingSupported());
        final List<String> events = new ArrayList<>();
        HippoAdSdk.initRecorder(activity, new IRecordListener() {
            public void onEveryplayShown() {
            }

            public void onEveryplayHidden() {
            }

            public void onEveryplayReadyForRecording(int resultCode) {
            }

            public void onEveryplayRecordingStarted() {
                events.add("started");
            }

            public void onEveryplayRecordingStopped() {
                events.add("stopped");
            }

            public void onEveryplayThumbnailReadyAtTextureId(int textureId, int portraitMode) {
            }

            public void onFileReady(String filePath) {
                events.add(filePath);
            }
        });
        assertTrue(HippoAdSdk.isRecordingSupported());
        HippoAdSdk.startRecorder();
        HippoAdSdk.stopRecorder();
        // All three callbacks have fired by the time stopRecorder returns: started, then stopped,
        // then the file path.
        assertEquals(3, events.size());
        assertEquals("started", events.get(0));
        assertEquals("stopped", events.get(1));
        File recording = new File(events.get(2));
        assertTrue(recording.isFile());
        // The recorded file is written to the activity's cache directory.
        assertEquals(activity.getCacheDir(), recording.getParentFile());
    }
}
