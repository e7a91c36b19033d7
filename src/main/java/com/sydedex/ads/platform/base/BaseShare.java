/*
 * Abstract contract for a share platform: init takes its keys once, and share then sends one typed
 * file on behalf of an activity.
 */
package com.sydedex.ads.platform.base;

import android.app.Activity;
import android.content.Context;

import com.sydedex.ads.bean.HPShareHandler;
import com.sydedex.ads.bean.ShareContentInfo;
import com.sydedex.ads.bean.ShareType;

/**
 * Shared base for share platforms.
 */
public abstract class BaseShare {

    /**
     * The two keys and the extra id are passed through as given; how they are used is left to each
     * subclass.
     */
    public abstract void init(Context context, String appkey, String clientKey, String extraId);

    public abstract void share(Activity activity, ShareType type, ShareContentInfo shareContentInfo, HPShareHandler hpShareHandler);
}
