/*
 * Singleton that lets the game activity start share actions and save a screenshot. init stores the
 * activity, and every public method afterwards uses it for intents, toasts or system services, so
 * init must be called first. Three methods build ACTION_SEND text intents: one sends fixed text in
 * a chooser after queueing a native callback, one sends the caller's text plus a stream URI in a
 * chooser, and one is aimed at a single package with no chooser. saveImageToGallery checks storage
 * permission, reads a PNG from the app's files directory, writes it out as a timestamped JPEG and
 * registers it with the media store.
 */
package com.elvario.service;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.LanriRix.jrtt.UnityPlayerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareService {
    /**
     * Set only by init; it is the activity used as context for intents, toasts and the package
     * manager.
     */
    private UnityPlayerActivity appActivity;

    private static ShareService instance;
    //图片的本地存放路径
    private static final String SD_PATH = "/sdcard/gunhero/pic/";
    //内存中存放路径
    private static final String IN_PATH = "/gunhero/pic/";
    private ShareService(){}
    /**
     * Returns the one shared instance, creating it on the first call; the private constructor
     * keeps other code from making more.
     */
    public static ShareService getInstance(){
        if(instance == null){
            instance = new ShareService();
        }
        return instance;
    }
    public void init(UnityPlayerActivity context){
        appActivity=context;
    }
    /**
     * None of the three arguments is read; the subject and body are fixed values.
     */
    public void toShare(String contentTitle,String content,String parameter){
        // The callback is handed to the activity's runOnGLThread instead of running here, and it
        // is posted before the chooser opens, whatever the user then picks.
        appActivity.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                JniService.shareSuccess();
            }
        });

        String shareContent = "各路恶霸四处埋伏，别担心，火枪英雄来了！\n" +
                "作为射击游戏的狂热粉丝，你怎么能错过呢？快来下载“火枪英雄”一起开战吧！ \n"+
                "【商店链接】： \n"+"https://ic.snssdk.com/game_channel/detail/94345951081";
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_SUBJECT,  "火枪英雄");//添加分享内容标题
        share_intent.putExtra(Intent.EXTRA_TEXT, shareContent);//添加分享内容
        //创建分享的Dialog
        share_intent = Intent.createChooser(share_intent, "分享");
        appActivity.startActivity(share_intent);
    }
    /**
     * Unlike toShare, this method sends the caller's content as the body; contentTitle is not read
     * and the subject is fixed.
     */
    public void shareText(String contentTitle,String content,String parameter){
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_SUBJECT,  "test");//添加分享内容标题
        share_intent.putExtra(Intent.EXTRA_TEXT, content);//添加分享内容
        // parameter must be a URI string; Uri.parse does not validate it, so a malformed value
        // only shows up in the receiving app.
        share_intent.putExtra(Intent.EXTRA_STREAM,Uri.parse(parameter));
        //创建分享的Dialog
        share_intent = Intent.createChooser(share_intent, "Share");
        appActivity.startActivity(share_intent);
    }
    /**
     * Only parameter is sent, as the text body, and setPackage restricts the intent to one app, so
     * no chooser is shown.
     */
    public void shareWhatsapp(String contentTitle,String content,String parameter){
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, parameter);
        appActivity.startActivity(whatsappIntent);
    }
    /**
     * Returns the current millisecond timestamp as text, so a clock value of 1500 gives "1500";
     * two saves in the same millisecond get the same name.
     */
    private static String generateFileName() {
        return System.currentTimeMillis() + "";
    }
    /**
     * Proceeds only when read-storage permission is granted; otherwise it asks for read and write
     * permission and returns, so the caller must invoke it again after the user agrees.
     */
    public void saveImageToGallery(){
        int permissionCheck = appActivity.getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "com.elvotix.jrtt");
        boolean canShare = false;
        if (PackageManager.PERMISSION_GRANTED == permissionCheck) {
            canShare = true;
        }

        if(!canShare){
            //没有相册存储读写权限
            Toast.makeText(appActivity, "没有存储图片权限", Toast.LENGTH_SHORT).show();
            // Request code 9100 identifies this request in the activity's permission-result
            // callback.
            ActivityCompat.requestPermissions(appActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9100);
            return;
        }

        // Expects a PNG already written to the app's internal files directory under this fixed
        // name.
        String picOutInternalPath = appActivity.getFilesDir() + "/MyCurScene.png";

        Bitmap b = BitmapFactory.decodeFile(picOutInternalPath);
        FileInputStream fi = null;
        try {
            fi = new FileInputStream(picOutInternalPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // decodeStream returns null when the stream is null, for example a missing file, or when
        // the bytes are not an image; the check below catches both cases.
        Bitmap b1 = BitmapFactory.decodeStream(fi);
        // Closing right after decoding releases the file handle before the slower write below.
        if (fi != null) {
            try {
                fi.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (b1 == null)
        {
            Toast.makeText(appActivity, "保存截图失败", Toast.LENGTH_SHORT).show();
            return;
        }

        String savePath;
        //判断一下是否插SD卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            savePath = SD_PATH;
        }
        else
        {
            savePath = appActivity.getApplicationContext().getFilesDir().getAbsolutePath() + IN_PATH;
        }

        try
        {
            // Example: a timestamp of 1500 gives savePath + "1500.jpg".
            File filePic = new File(savePath + generateFileName() + ".jpg");
            if (!filePic.exists())
            {
                // The folder chain is created first, because createNewFile throws IOException when
                // the parent directory is missing.
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }

            // try-with-resources closes the stream even if compress or flush throws; quality 100
            // is the highest JPEG setting.
            try (FileOutputStream fos = new FileOutputStream(filePic)) {
                b1.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                fos.flush();
            }

            //保存一份至图库
            MediaStore.Images.Media.insertImage(appActivity.getContentResolver(), b1, "gunhero", "gunhero");


            // 通知系统扫描保存的图片
            appActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(filePic)));
            // Reached only when the file write, the media store insert and the scan broadcast all
            // finish without an IOException.
            Toast.makeText(appActivity, "保存成功，快去分享给小伙伴吧！", Toast.LENGTH_SHORT).show();


        }
        catch (IOException e)
        {
            // Any IOException from creating or writing the file ends up here and shows the same
            // failure toast as a missing screenshot.
            Log.e("share",e+"");
            e.printStackTrace();
            Toast.makeText(appActivity, "保存截图失败", Toast.LENGTH_SHORT).show();
        }
    }
}
