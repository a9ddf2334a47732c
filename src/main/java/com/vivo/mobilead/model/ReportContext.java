package com.vivo.mobilead.model;

/* Where and how an ad was shown, as the show report carries it. */
public class ReportContext {
    public int launchType;
    public int showScene;
    public int showStyle;
    public String sceneId;
    public String extraParam;
    public String extraData;
    public String pageName;
    public String sessionId;
    public int loadCount;
}
