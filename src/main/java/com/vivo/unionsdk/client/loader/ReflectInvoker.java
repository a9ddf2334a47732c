/*
 * Calls one reflected method on a target with arguments fixed at construction and logs the outcome
 * with the method name. Any Throwable is caught, including the InvocationTargetException that
 * Method.invoke wraps around an exception thrown by the callee.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

/**
 * 反射调用
 */
public class ReflectInvoker {
    private Object[] args;
    private Method method;

    public ReflectInvoker(Method m, Object[] args) {
        this.method = m;
        this.args = args;
    }

    public void invoke(Object target) {
        try {
            method.invoke(target, args);
            LOG.d(StringDecryptor.decrypt2(new byte[0], 0x83), ByteDecoderAlt.decode(new byte[0], 198) + method.getName());
        } catch (Throwable th) {
            LOG.d(StringDecryptor.decrypt2(new byte[0], 0x29), ByteDecoderAlt.decode(new byte[0], 22) + method.getName());
            // A failure of the one method whose name equals this decrypted string is only logged;
            // a failure of any other method also goes to onCrash.
            if (!StringDecryptor.decrypt2(new byte[0], 0x09).equals(method.getName())) {
                SdkManager.getInstance().getProxyClient().onCrash(th);
            }
        }
    }
}
