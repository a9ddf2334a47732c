package com.vivo.mobilead.info.constant;

/* Page types an ad load names. */
public class AdConfig {
    public static final Integer TYPE_DEFAULT = 0;
    public static final Integer TYPE_PAGE_ONE = 1;
    public static final Integer TYPE_PAGE_TWO = 2;
    public static final Integer TYPE_PAGE_THREE = 3;
}
