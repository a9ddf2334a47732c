package com.vivo.mobilead.video;

/* What reports an ad view's events; the interstitial view keeps the one it is given and calls nothing on it yet. */
public interface AdEventReporter {
}
