package com.vivo.mobilead.model;

import android.graphics.Bitmap;

import java.io.File;

/* What an image load produced: a bitmap, or a gif's bytes and cached file, or the error. */
public class AdImageResult {

    public Bitmap bitmap;
    public byte[] bytes;
    public File file;
    public VivoAdError error;
}
