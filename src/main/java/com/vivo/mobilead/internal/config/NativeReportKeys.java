package com.vivo.mobilead.internal.config;

/* Keys of the report addresses of the native ad kinds. */
public class NativeReportKeys {
    public static final int NATIVE = 1;
    public static final int NATIVE_EXPRESS = 2;
    public static final int NATIVE_BANNER = 3;
    public static final int NATIVE_ICON = 4;
}
