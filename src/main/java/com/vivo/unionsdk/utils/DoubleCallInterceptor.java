package com.vivo.unionsdk.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Lets each once-only method through the first time and intercepts every later call.
 */
public class DoubleCallInterceptor {

    private static final Set<String> called = new HashSet<>();

    public static synchronized boolean intercept(String method) {
        return !called.add(method);
    }
}
