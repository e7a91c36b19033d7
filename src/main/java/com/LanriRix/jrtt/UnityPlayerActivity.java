package com.LanriRix.jrtt;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.elvario.ad.HippoAdService;
import com.elvario.notice.LocalPushService;
import com.elvario.service.JniService;
import com.elvario.service.ShareService;
import com.sydedex.ads.api.HippoAdSdk;
import com.sydedex.unique_id.HippoUniqueId;

/**
 * The launcher activity: hands itself to every service the game's native code reaches through
 * JniService. A notice tap ("tap_notice") simply opens it. The engine's own view and loop are
 * the host's part; runOnGLThread runs on a thread of this activity's that stands for the GL thread.
 */
public class UnityPlayerActivity extends Activity {

    public String devideId;

    public int sdkVersion = Build.VERSION.SDK_INT;

    private HandlerThread glThread;

    private Handler glHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glThread = new HandlerThread("GLThread");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
        devideId = HippoUniqueId.uniqueId(this);

        JniService.initWithActivity(this);
        ShareService.getInstance().init(this);
        HippoAdService.getInstance().init(this);
        HippoRecorderService.getInstance().init(this);
        LocalPushService.getInstance().init(this);
        LocalPushService.getInstance().dailyPush();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HippoAdSdk.onAppResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HippoAdSdk.onAppPause(this);
    }

    @Override
    protected void onDestroy() {
        glThread.quitSafely();
        super.onDestroy();
    }

    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
