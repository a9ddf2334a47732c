package com.vivo.ad.model;

public class AdvancedInfo {
    // nothing parses this part: its key in the answer is hidden text, so its values keep their defaults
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
