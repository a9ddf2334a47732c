package com.vivo.mobilead.unified.banner;

/**
 * A banner ad as the app holds it.
 */
public class UnifiedVivoBannerAd extends BannerAdWrapper {
}
