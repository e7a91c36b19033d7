package com.sydedex.ads.bean;

/**
 * The kind of file being shared.
 */
public enum ShareType {
    VIDEO,
    PICTURE
}
