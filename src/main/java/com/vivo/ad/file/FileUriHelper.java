package com.vivo.ad.file;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/* The content:// address under which the app's file provider hands a file to another app. */
public class FileUriHelper {

    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }
}
