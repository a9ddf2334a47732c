/*
 * Picks a handler by comparing the call's name with one decoded name: a match gives
 * RealNameHandler, and any other name gives UnsupportedCallHandler.
 */
package com.vivo.unionsdk.call.handler;

import app.crypto.StringDecryptor;

import com.vivo.unionsdk.open.template.SdkCall;

/**
 *  用于选择对应的{@link SdkCallHandler}实现
 */
public class SdkCallHandlerFactory {

    public static SdkCallHandler create(SdkCall call) {
        String name = call.getCall();
        if (name.equals(StringDecryptor.decrypt2(new byte[]{}, 9))) {
            return new RealNameHandler();
        }

        return new UnsupportedCallHandler();
    }
}
