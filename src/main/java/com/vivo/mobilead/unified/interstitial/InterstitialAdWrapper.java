package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.UnifiedAdWrapper;

/**
 * A interstitial ad.
 */
public class InterstitialAdWrapper extends UnifiedAdWrapper {
}
