package com.vivo.mobilead.video;

import android.content.Context;

import com.vivo.ad.model.AdItem;

/* What the play-state report of a video carries. */
public class PlayStats {
    public Context context;
    public AdItem adItem;
    public String sourceAppend;
    public int sceneType;
    public int status;
    public int playPosition;
    public int duration;
    public String extra;
    public String token;
}
