/*
 * Wraps a single path string, set and returned unchanged.
 */
package com.sydedex.ads.bean;

/**
 * The local file to share.
 */
public class ShareContentInfo {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
