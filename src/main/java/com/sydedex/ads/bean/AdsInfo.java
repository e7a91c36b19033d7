/*
 * Data holder for one configured ad and its per-platform units. It is filled through setters and
 * read back unchanged. The nested AdBean carries each platform's own unit id, size and timeout.
 */
package com.sydedex.ads.bean;

import java.util.List;

/**
 * One ad unit of the config: the Hippo ad id, its type, and the platform units that serve it.
 */
public class AdsInfo {
    private String adUnitId;
    private String adType;
    private boolean enable;
    /**
     * Null until setAdUnits runs. One AdsInfo can hold several AdBean entries, one per platform
     * that can serve the same Hippo ad id.
     */
    private List<AdBean> adUnits;

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object.
     */
    public List<AdBean> getAdUnits() {
        return adUnits;
    }

    public void setAdUnits(List<AdBean> adUnits) {
        this.adUnits = adUnits;
    }

    /**
     * One platform's unit for an ad. Height and timeout are 0 when the config leaves them out.
     */
    public static class AdBean {
        private String platformType;
        private String platformAdUnitId;
        private boolean enable;
        private int height;
        /**
         * No unit is implied by this class; the value is stored and returned exactly as set.
         */
        private int timeout;

        public String getPlatformType() {
            return platformType;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public String getPlatformAdUnitId() {
            return platformAdUnitId;
        }

        public void setPlatformAdUnitId(String platformAdUnitId) {
            this.platformAdUnitId = platformAdUnitId;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }
    }
}
