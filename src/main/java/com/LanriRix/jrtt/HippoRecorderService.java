package com.LanriRix.jrtt;

import android.app.Application;
import android.widget.Toast;

import com.elvario.service.JniService;
import com.sydedex.ads.api.HippoAdSdk;
import com.sydedex.ads.bean.HPShareHandler;
import com.sydedex.ads.bean.ShareContentInfo;
import com.sydedex.ads.bean.SharePlatform;
import com.sydedex.ads.bean.ShareType;
import com.sydedex.ads.listener.IRecordListener;
import com.sydedex.ads.listener.IShareListener;

public class HippoRecorderService {

    private static HippoRecorderService hippoRecorderService = null;
    private UnityPlayerActivity activity;
    private String filePath = "";
    private boolean isError = false;

    public static HippoRecorderService getInstance() {
        if (hippoRecorderService == null) {
            hippoRecorderService = new HippoRecorderService();
        }
        return hippoRecorderService;
    }

    public void initWithApplication(Application app) {
    }

    /**
     * Must run before startRecorder, stopRecorder or shareVideo, because those use activity.
     */
    public void init(UnityPlayerActivity _activity) {
        activity = _activity;
        HippoAdSdk.initRecorder(activity, new IRecordListener() {
            @Override
            public void onEveryplayShown() {
            }

            @Override
            public void onEveryplayHidden() {
            }

            @Override
            public void onEveryplayReadyForRecording(int resultCode) {
            }

            @Override
            public void onEveryplayRecordingStarted() {
            }

            @Override
            public void onEveryplayRecordingStopped() {
            }

            @Override
            public void onEveryplayThumbnailReadyAtTextureId(int textureId, int portraitMode) {
            }

            @Override
            public void onFileReady(String filePath) {
                // Stores the path of the finished recording; it stays empty until the recorder
                // reports a file, and shareVideo will not share anything before then.
                HippoRecorderService.this.filePath = filePath;
            }
        });
    }

    public void startRecorder() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HippoAdSdk.startRecorder();
            }
        });
    }

    public void stopRecorder() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HippoAdSdk.stopRecorder();
            }
        });
    }

    IShareListener shareListener = new IShareListener() {
        @Override
        public void hippoShareSuccess() {
            // Clearing the path on success and on failure means each recording is shared at most
            // once; another share needs a new onFileReady.
            filePath = "";
            // The result is passed to the game through JniService on the GL thread, not on the
            // thread that runs this callback.
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JniService.shareVideoSuccess();
                }
            });
        }

        @Override
        public void hippoShareFailed() {
            filePath = "";
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JniService.shareVideoFail();
                }
            });
        }
    };

    public void shareVideo() {
        // With no recorded file, a toast is shown and the SDK is never called.
        if (filePath.equals("")) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_LONG).show();
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Sharing goes only to Douyin; if it is not supported, a toast is shown
                    // instead.
                    if (HippoAdSdk.isSupported(activity, SharePlatform.DOUYIN)) {
                        ShareContentInfo shareContentInfo = new ShareContentInfo();
                        shareContentInfo.setFilePath(filePath);
                        HPShareHandler hpShareHandler = new HPShareHandler();
                        // Names the activity to return to after sharing.
                        hpShareHandler.setBackClassName("com.LanriRix.jrtt.UnityPlayerActivity");
                        hpShareHandler.setListener(shareListener);
                        HippoAdSdk.share(activity, SharePlatform.DOUYIN, ShareType.VIDEO, shareContentInfo, hpShareHandler);
                    }else {
                        Toast.makeText(activity, "请先安装抖音", Toast.LENGTH_LONG).show();

                    }
                }
            });
        }

    }

}
