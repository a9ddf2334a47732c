/*
 * Fallback for calls that no handler matches: it logs an error naming the call and returns without
 * invoking the call's callback, so a waiting caller receives no result.
 */
package com.vivo.unionsdk.call.handler;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.LOG;

/**
 * 如果在当前SDK版本中找不到相应的调用时执行的兜底方案
 */
public class UnsupportedCallHandler implements SdkCallHandler {

    @Override
    public void handle(ISdkClient sdkClient, final SdkCall sdkCall) {
        String msg = StringDecryptor.decrypt2(new byte[]{}, 105) +
                sdkCall.getCall();
        LOG.e(ByteDecoderAlt.decode(new byte[]{}, 223), msg);
    }
}
