package com.vivo.mobilead.video;

/* The name the video player logs under (VideoPlayerView's TAG). */
public class VideoPlayerHolder {
}
