/*
 * Static checks that match strings against regular expressions compiled on each call.
 */
package com.vivo.sdkplugin.store.validation;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class InputValidator {

    public static boolean isValidFormat(String value) {
        // Null, empty, or values lacking the required substring fail before the pattern runs.
        if (TextUtils.isEmpty(value) || !value.contains(StringDecryptor.decrypt(new byte[]{},60))) {
            return false;
        }

        Pattern p = Pattern.compile(StringDecryptor.decrypt(new byte[]{},162));
        return p.matcher(value).matches();
    }

    public static boolean isWellFormed(String value) {
        // value must be non-null, because Pattern.matcher throws NullPointerException on null.
        Pattern p = Pattern.compile(ByteDecoderAlt.decrypt(new byte[]{},91));
        return p.matcher(value).matches();
    }
}
