package com.vivo.mobilead.unified.banner;

import com.vivo.mobilead.unified.UnifiedAdWrapper;

/**
 * A banner ad.
 */
public class BannerAdWrapper extends UnifiedAdWrapper {
}
