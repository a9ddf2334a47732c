package com.vivo.mobilead.video;

/* What a video player tells the view that shows it. */
public interface VideoMediaCallback {

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompletion();

    default void onPrepared() {
    }

    default void onVideoReady() {
    }

    default void onVideoError(int what, int extra, String message) {
    }

    default void onVideoProgress(int position, int duration) {
    }

    // the forms the reward-video template and the H5 ad page listen under
    default void onProgress(long position, long duration) {
    }

    default void onBuffering(int percent) {
    }

    default void onPlayInterrupted() {
    }

    default void onMediaPrepared() {
    }

    default void onMediaProgress(long position, long duration) {
    }

    default void onMediaBuffering(int percent) {
    }

    default void onMediaIdle() {
    }

    default void onMediaError(int what, int extra, String message) {
    }
}
