// Stand-in for the Kuaishou Turbo analytics SDK's TurboConfig (not the vendor's code): holds the
// settings TurboAgent.init logs, built with TurboConfigBuilder.
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {

    private String appId;
    private String appName;
    private String appChannel;
    private boolean enableDebug;

    @Override
    public String toString() {
        return "appId=" + appId + ", appName=" + appName + ", appChannel=" + appChannel + ", enableDebug=" + enableDebug;
    }

    public static class TurboConfigBuilder {

        private final TurboConfig config = new TurboConfig();

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            config.enableDebug = enableDebug;
            return this;
        }

        public TurboConfig build() {
            return config;
        }
    }
}
