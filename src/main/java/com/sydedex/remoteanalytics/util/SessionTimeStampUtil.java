package com.sydedex.remoteanalytics.util;

import java.io.Serializable;

/**
 * Holds the last session's start time in seconds. SessionTimeStampHelper serializes it to a file
 * that is read back on the next launch, so the class must stay serial-compatible.
 */
public class SessionTimeStampUtil implements Serializable {
    private static final long serialVersionUID = 1L;

    private long lastSessionTimeStamp;

    public long getLastSessionTimeStamp() {
        return lastSessionTimeStamp;
    }

    public void setLastSessionTimeStamp(long lastSessionTimeStamp) {
        this.lastSessionTimeStamp = lastSessionTimeStamp;
    }
}
