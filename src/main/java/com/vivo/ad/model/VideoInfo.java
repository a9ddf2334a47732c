package com.vivo.ad.model;

import org.json.JSONObject;

/* The video of an ad: the video file (VideoMaterial) and how it is played. The play settings are
   named by hidden keys of the answer and keep their defaults here. */
public class VideoInfo extends VideoMaterial {

    private int autoPlay;
    private int orientation;
    private String coverUrl;
    private boolean muted;
    private boolean muteSet;

    public VideoInfo(JSONObject obj) {
        super(obj);
    }

    public int getAutoPlay() {
        return autoPlay;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isMuteSet() {
        return muteSet;
    }
}
