// Stand-in for the Kuaishou ad SDK's IAdRequestManager (not the vendor's code): a scene with id 0 fails with
// ERROR_NO_SCENE_ID, any other loads adNum ads (at least one) with code 1; answers are posted to the main thread.
package com.kwad.sdk.export.i;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kwad.sdk.protocol.model.AdScene;

import java.util.ArrayList;
import java.util.List;

public class IAdRequestManager {

    /** The code for a successful load. */
    public static final int SUCCESS = 1;
    /** The error code given when a scene has no id. */
    public static final int ERROR_NO_SCENE_ID = -1;

    public interface InteractionAdListener {
        void onInteractionAdLoad(int errorCode, String message, List<IInteractionAd> ads);
    }

    public void loadInteractionAd(final AdScene scene, final InteractionAdListener listener) {
        Log.i("IAdRequestManager", "loadInteractionAd scene=" + scene);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (scene.id == 0) {
                    listener.onInteractionAdLoad(ERROR_NO_SCENE_ID, "no scene id: " + scene.id, null);
                    return;
                }
                List<IInteractionAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                    ads.add(new IInteractionAd(scene));
                }
                listener.onInteractionAdLoad(SUCCESS, "ok", ads);
            }
        });
    }
}
