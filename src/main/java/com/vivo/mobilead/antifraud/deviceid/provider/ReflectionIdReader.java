/*
 * Loads a class by name and creates it through its no-argument constructor, then calls its method
 * that takes a Context to get the ID.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import app.crypto.StringDecryptor;

import android.content.Context;

import java.lang.reflect.Method;

public final class ReflectionIdReader extends DeviceIdReader {

    private Context context;

    public ReflectionIdReader(Context context) {
        this.context = context;
    }

    @Override
    public final String getDeviceId() {
        Object obj;
        try {
            String className = StringDecryptor.decrypt2(new byte[]{}, 253);
            Class<?> clazz = Class.forName(className);
            obj = clazz.newInstance();
            Method method = clazz.getMethod(StringDecryptor.decrypt2(new byte[]{}, 191), Context.class);

            // Any failure, such as a missing class or method or a result that is not a String, is
            // caught and becomes an empty string; a null returned by the method is passed through.
            return (String) method.invoke(obj, context);
        } catch (Exception e) {
            // 反射失败时返回空字符串
        }
        return "";
    }
}
