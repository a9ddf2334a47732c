/*
 * Thin wrappers over Java reflection; lookup and call failures propagate to the caller.
 */
package com.vivo.mobilead.antifraud.codec;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/* Calls a method or reads a static field found by name. */
public class ReflectInvoker {

    public static Object invoke(Object target, String methodName) throws Exception {
        return invoke(target, methodName, new Class[0], new Object[0]);
    }

    public static Object invoke(Object target, String methodName, Class<?>[] types, Object[] args) throws Exception {
        // getMethod finds only public methods, inherited ones included, on the target's runtime
        // class. setAccessible lets them run even when the declaring class is not public.
        Method method = target.getClass().getMethod(methodName, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    public static Field[] getFields(String className) throws ClassNotFoundException {
        return Class.forName(className).getDeclaredFields();
    }

    public static Object readStaticValue(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        // Passing null as the instance works only for a static field; an instance field throws.
        return field.get(null);
    }
}
