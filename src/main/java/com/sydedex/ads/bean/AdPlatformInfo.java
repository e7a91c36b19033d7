/*
 * Plain holder for one ad platform's credentials, filled through setters and read back through
 * matching getters, with no checks on any value.
 */
package com.sydedex.ads.bean;

/**
 * An ad platform entry of the config. Every field stays null or false for a non-object entry.
 */
public class AdPlatformInfo {
    private String platformType;
    private String appId;
    private String secret;
    private String appName;
    /**
     * A primitive, so it reads false until setEnable(true) is called, unlike the String fields,
     * which read null.
     */
    private boolean enable;

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
