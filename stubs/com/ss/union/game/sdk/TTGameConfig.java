// Stand-in for the Douyin game SDK's TTGameConfig (not the vendor's code): holds the ids and
// channel SsGameApi.init is given, built with Builder.
package com.ss.union.game.sdk;

public class TTGameConfig {

    private String appId;
    private String shareAppId;
    private String adAppId;
    private String channel;

    @Override
    public String toString() {
        return "appId=" + appId + ", shareAppId=" + shareAppId + ", adAppId=" + adAppId + ", channel=" + channel;
    }

    public static class Builder {

        private final TTGameConfig config = new TTGameConfig();

        public Builder(String appId, String shareAppId, String adAppId) {
            config.appId = appId;
            config.shareAppId = shareAppId;
            config.adAppId = adAppId;
        }

        public Builder channel(String channel) {
            config.channel = channel;
            return this;
        }

        public TTGameConfig build() {
            return config;
        }
    }
}
