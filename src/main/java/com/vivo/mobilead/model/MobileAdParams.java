package com.vivo.mobilead.model;

/* Settings the media gives with an ad request; a click radius limit of -1 means none. */
public class MobileAdParams {

    public int clickRadiusLimit = -1;
}
