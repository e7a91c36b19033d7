// Stand-in for the ByteDance ad SDK's AdSlot (not the vendor's code): holds what the Builder was given for one load.
package com.bytedance.sdk.openadsdk;

import android.util.Log;

public class AdSlot {

    private String codeId;
    private boolean supportDeepLink;
    private int adCount;
    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;
    private int imageAcceptedWidth;
    private int imageAcceptedHeight;
    private int orientation;
    private String userID;
    private String mediaExtra;

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    /** In dp. */
    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    /** In dp. */
    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    @Override
    public String toString() {
        return "{codeId=" + codeId + ", supportDeepLink=" + supportDeepLink + ", adCount=" + adCount
                + ", expressViewAcceptedSize=" + expressViewAcceptedWidth + "x" + expressViewAcceptedHeight
                + ", imageAcceptedSize=" + imageAcceptedWidth + "x" + imageAcceptedHeight
                + ", orientation=" + orientation + ", userID=" + userID + ", mediaExtra=" + mediaExtra + "}";
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewAcceptedWidth = width;
            slot.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageAcceptedWidth = width;
            slot.imageAcceptedHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public AdSlot build() {
            Log.i("AdSlot", "build " + slot);
            return slot;
        }
    }
}
