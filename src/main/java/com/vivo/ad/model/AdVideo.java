package com.vivo.ad.model;

public class AdVideo {
    // nothing parses this part: its key in the answer is hidden text, so its values keep their defaults
    private String videoId;
    public String getVideoId() {
        return videoId;
    }

}
