package com.vivo.mobilead.record;

/* How the preload of one source went: how many loads, the last state, and a note. */
public class PreloadRecord {
    public int loadCount;
    public int loadStatus;
    public String extra;
}
