package com.vivo.mobilead.unified.vnative;

import com.vivo.mobilead.unified.base.BaseAdWrapper;

/**
 * A native icon ad.
 */
public class NativeIconAdWrapper extends BaseAdWrapper {
}
