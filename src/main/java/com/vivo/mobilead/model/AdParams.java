package com.vivo.mobilead.model;

/* What the app asked an ad load for, as the action report carries it. */
public class AdParams {
    public int screenType;
    public int orientation;
    public int fetchType;
    public String mediaId;
    public String mediaName;
    public String pageId;
    public String pageName;
    public String extra;
    public int adCount;
}
