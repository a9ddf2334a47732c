package com.vivo.mobilead.nnative;

/**
 * Readies the native click handling (NativeManager) once an ad view has been shown.
 */
public class NativeBridge {

    public static void initialize() {
        NativeManager.getInstance();
    }
}
