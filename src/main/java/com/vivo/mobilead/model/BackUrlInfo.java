package com.vivo.mobilead.model;

/**
 * Where a landing page or deep link should send the user back to: the back link and the name of
 * the button that leads there.
 */
public class BackUrlInfo implements java.io.Serializable {
    private final String backUrl;
    private final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getBtnName() {
        return btnName;
    }
}
