/*
 * Reads four fixed system property values through reflection and returns the non-empty ones, keyed
 * by property name. The class name, the lookup method name and the keys are all decoded at call
 * time. Any failure ends the read and returns whatever was collected up to that point.
 */
package com.vivo.mobilead.antifraud.device2;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;
import com.vivo.mobilead.antifraud.codec.StringCodec;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 系统属性读取器：
 * <p>通过反射加载类并调用其静态查询方法读取属性值。</p>
 * <p>类名、方法名与属性键名均以编码形式存储，运行时解码。</p>
 */
public final class BuildPropsReader {

    /**
     * 读取系统属性集合
     *
     * @return 属性 name→value map，键为解码后的属性名，值为属性值。
     *         仅包含值非空的条目；失败时返回已读取的部分。
     */
    public static HashMap<String, String> getSystemProps() {
        HashMap<String, String> result = new HashMap<>();
        try {
            Class<?> loadedClass = Context.class.getClassLoader()
                    .loadClass(StringCodec.decode(StringDecryptor.decode(new byte[]{}, 250)));
            // The method is found by name with one String parameter and is invoked with the class
            // object as receiver, so the call works only if the method is static.
            Method lookupMethod = loadedClass.getMethod(StringCodec.decode(StringDecryptor.decode(new byte[]{}, 17)), String.class);
            lookupMethod.setAccessible(true);
            List<String> keys = new ArrayList<>();
            keys.add(StringCodec.decode(StringDecryptor.decode(new byte[]{}, 227)));
            keys.add(StringCodec.decode(StringDecryptor.decode(new byte[]{}, 128)));
            keys.add(StringCodec.decode(StringDecryptor.decode(new byte[]{}, 80)));
            keys.add(StringCodec.decode(ByteDecoderAlt.decode(new byte[]{}, 183)));

            for (String prop : keys) {
                String val = (String) lookupMethod.invoke(loadedClass, prop);
                // Null or empty values are skipped, so a key missing from the map may be unset,
                // empty, or never reached because of an earlier failure.
                if (val == null || val.isEmpty()) {
                    continue;
                }
                result.put(prop, val);
            }
        } catch (Exception e) {
        }
        return result;
    }
}
