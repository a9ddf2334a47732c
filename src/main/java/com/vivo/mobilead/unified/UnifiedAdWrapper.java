package com.vivo.mobilead.unified;

import com.vivo.mobilead.unified.base.BaseAdWrapper;

/**
 * An ad of the unified kinds (interstitial, reward video, banner, splash).
 */
public abstract class UnifiedAdWrapper extends BaseAdWrapper {
}
