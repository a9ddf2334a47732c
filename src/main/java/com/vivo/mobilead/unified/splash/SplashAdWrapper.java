package com.vivo.mobilead.unified.splash;

import com.vivo.mobilead.unified.UnifiedAdWrapper;

/**
 * A splash ad.
 */
public class SplashAdWrapper extends UnifiedAdWrapper {
}
