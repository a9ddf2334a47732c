package com.vivo.mobilead.unified.vnative;

import com.vivo.mobilead.unified.base.BaseAdWrapper;

/**
 * A native express ad.
 */
public class NativeExpressAdWrapper extends BaseAdWrapper {
}
