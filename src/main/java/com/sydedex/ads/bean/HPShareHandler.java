/*
 * Holds the back class name and listener for one share request; DouYinShare refuses a handler
 * whose class name is empty or whose listener is null.
 */
package com.sydedex.ads.bean;

import com.sydedex.ads.listener.IShareListener;

public class HPShareHandler {
    String backClassName;
    IShareListener mListener;


    public String getBackClassName() {
        return backClassName;
    }

    public void setBackClassName(String backClassName) {
        this.backClassName = backClassName;
    }

    public IShareListener getListener() {
        return mListener;
    }

    public void setListener(IShareListener listener) {
        mListener = listener;
    }
}
