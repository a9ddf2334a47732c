package com.vivo.ad.model;

public class AdVideo {
    private String videoId;
    public String getVideoId() {
        return videoId;
    }

}
