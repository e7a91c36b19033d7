package com.sydedex.ads.platform.base;

import android.content.Context;

/**
 * Shared base for game platforms.
 */
public abstract class BaseGame {

    public abstract void init(Context context, String appId, String shareAppId, String adAppId);
}
