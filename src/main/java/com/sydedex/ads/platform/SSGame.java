/*
 * Initialises a game SDK from an app id, a share app id and an optional ad app id, always with the
 * channel "jrtt".
 */
package com.sydedex.ads.platform;

import android.content.Context;
import android.text.TextUtils;

import com.sydedex.ads.platform.base.BaseGame;
import com.sydedex.remoteanalytics.util.Logger;
import com.ss.union.game.sdk.SsGameApi;
import com.ss.union.game.sdk.TTGameConfig;

public class SSGame extends BaseGame {
    @Override
    public void init(Context context, String appId, String shareAppId, String adAppId) {
        // A null or empty adAppId is passed to the builder as null rather than as an empty string.
        TTGameConfig.Builder builder = new TTGameConfig.Builder(appId, shareAppId,
                TextUtils.isEmpty(adAppId) ? null : adAppId);
        TTGameConfig config = builder.channel("jrtt").build();
        SsGameApi.init(context, config);
        Logger.i("SSGame init success: appId=" + appId + ", shareAppId=" + shareAppId + ", adAppId=" + adAppId);
    }
}
