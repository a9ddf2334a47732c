package com.vivo.ad.model;

public class AdvancedInfo {
    private String title;
    private String content;
    private int status;
    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

}
