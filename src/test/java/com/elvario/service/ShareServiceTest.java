/*
 * Robolectric tests of saving the game's screenshot through JniService.share(1, ...). The saved
 * scene PNG in the files dir is decoded and written again as a JPEG into the gunhero/pic folder,
 * inserted into MediaStore and announced with a media scan broadcast. Separate toasts cover
 * success, a missing storage permission and an unreadable image. External storage is marked
 * removed in setup, so every test's folder lies under the activity's internal files dir.
 */
package com.elvario.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.LanriRix.jrtt.UnityPlayerActivity;
import com.elvotix.jrtt.TestSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {

    private UnityPlayerActivity activity;

    private File picDir;

    @Before
    public void startApp() throws Exception {
        // Not "mounted": the picture goes to the internal files dir, never to /sdcard here.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertTrue(TestSupport.awaitLog("HippoAdService", "Init Hippo AD onSuccess"));
        // Where a saved JPEG is expected; its absence shows that a failed save wrote nothing.
        picDir = new File(activity.getFilesDir(), "gunhero/pic");
    }

    /**
     * Writes MyCurScene.png as either a valid 8x4 PNG or plain text bytes, then asks for share
     * type 1 and idles so the posted save runs before the assertions.
     */
    private void saveScene(boolean png) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "MyCurScene.png"))) {
            if (png) {
                Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write("not a picture".getBytes("UTF-8"));
            }
        }
        JniService.share(1, "", "", "");
        TestSupport.idle();
    }

    @Test
    public void savesTheSceneAsJpegInThePictureFolder() throws Exception {
        saveScene(true);   // Robolectric's PackageManager grants the manifest's permissions

        String[] names = picDir.list();
        assertEquals(1, names.length);
        // The file name is all digits followed by .jpg, for example 1700000000123.jpg.
        assertTrue(names[0].matches("\\d+\\.jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(new File(picDir, names[0]))) {
            in.read(head);
        }
        // FF D8 is the JPEG start-of-image marker, which shows that the PNG was re-encoded, not
        // copied.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);
        assertEquals("保存成功，快去分享给小伙伴吧！", ShadowToast.getTextOfLatestToast());
        // The first insert into the content resolver targets the external images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The scan broadcast points at the same file that was found in the folder.
        assertEquals(Uri.fromFile(new File(picDir, names[0])), scan.getData());
    }

    @Test
    public void withoutPermissionShowsAToastAndRequestsIt() throws Exception {
        // Robolectric grants every permission the manifest requests, so take the request away.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.elvotix.jrtt").requestedPermissions = new String[0];
        saveScene(true);

        assertEquals("没有存储图片权限", ShadowToast.getTextOfLatestToast());
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request uses code 9100 and asks for both read and write storage permission.
        assertEquals(9100, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        // Without the permission the folder is not even created.
        assertFalse(picDir.exists());
    }

    @Test
    public void unreadablePictureGivesTheFailureToast() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);   // decode bad data as Android does: null
        saveScene(false);

        assertEquals("保存截图失败", ShadowToast.getTextOfLatestToast());
        assertFalse(picDir.exists());
    }
}
