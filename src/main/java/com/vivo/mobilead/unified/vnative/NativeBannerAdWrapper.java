package com.vivo.mobilead.unified.vnative;

import com.vivo.mobilead.unified.base.BaseAdWrapper;

/**
 * A native banner ad.
 */
public class NativeBannerAdWrapper extends BaseAdWrapper {
}
