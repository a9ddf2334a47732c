package com.vivo.ad.overlay;

/**
 * Settings an app gives an interstitial ad view; {@link InterstitialAdView} takes them and reads
 * none yet.
 */
public class InterstitialAdConfig {
}
