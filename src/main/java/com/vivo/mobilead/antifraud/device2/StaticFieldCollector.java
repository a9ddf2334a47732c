/*
 * Reflectively reads the static fields of one class whose name is decoded at runtime, and returns
 * the selected values as strings keyed by lower-cased field name. The boolean picks one of two
 * decoded filter strings; when it is true, one extra static value is first added under its own
 * decoded key. An exception ends collection and returns whatever was gathered so far.
 */
package com.vivo.mobilead.antifraud.device2;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.mobilead.antifraud.codec.ReflectInvoker;
import com.vivo.mobilead.antifraud.codec.StringCodec;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class StaticFieldCollector {
    public static HashMap<String, String> collectStaticFields(boolean mode) {
        HashMap<String, String> values = new HashMap<>();
        try {
            byte[] class_encoded = {78, 43, 18, 35, 26, 120, 64, 36, 29, 45, 20, 34, 27, 121, 29, 44, 21, 37, 29, 126, 26, 43, 73, 45, 21, 116, 77, 123, 66, 113, 72, 42};

            String className = StringCodec.decode(ByteDecoderAlt.registry(class_encoded, 119));

            Field[] classFields = ReflectInvoker.getFields(className);
            String filterEncoded;
            if (mode) {
                try {
                    // This read is caught on its own, so a failure here does not stop the field
                    // loop below; a null result adds nothing.
                    Object patch = ReflectInvoker.readStaticValue(className, StringCodec.decode(StringDecryptor.decrypt2(new byte[]{}, 252)));
                    if (patch != null) {
                        values.put(StringCodec.decode(ByteDecoderAlt.registry(new byte[]{}, 222)), patch.toString());
                    }
                } catch (Throwable ignored) {
                }
                filterEncoded = ByteDecoderAlt.registry(new byte[]{}, 205);
            } else {
                filterEncoded = ByteDecoderAlt.registry(new byte[]{}, 248);
            }
            String filter = StringCodec.decode(filterEncoded);
            // Copy the static fields whose lower-case names appear in the filter string.
            for (Field field : classFields) {
                field.setAccessible(true);
                String name = field.getName().toLowerCase();
                // Matching is substring containment, so a short name also matches inside a longer
                // filter entry, as a field "id" would match a filter holding "android".
                if (filter.contains(name)) {
                    // Passing null as the receiver reads a static value. Names that differ only in
                    // case share one key, and the later field wins. A throw here, such as from a
                    // null value, ends the loop through the outer catch and keeps the entries
                    // already added.
                    values.put(name, field.get(null).toString());
                }
            }
        } catch (Exception ignored) {
        }
        return values;
    }
}
