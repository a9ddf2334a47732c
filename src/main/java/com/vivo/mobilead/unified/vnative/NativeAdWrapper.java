package com.vivo.mobilead.unified.vnative;

import com.vivo.mobilead.unified.base.BaseAdWrapper;

/**
 * A native ad.
 */
public class NativeAdWrapper extends BaseAdWrapper {
}
