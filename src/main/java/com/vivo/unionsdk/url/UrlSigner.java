/*
 * Builds a signature string from a parameter map. sign hands the map to collectValues, which keeps
 * only the values, turns null into "" and URL-decodes each one. signSorted sorts the values, and
 * signValues joins them, each after a fixed decoded string. It filters the joined text through
 * stripFourByteChars, hashes it with Wave.waveStringNet into a long, and URL-encodes that number
 * after a decoded prefix. A null map, an empty value list and errors inside signValues all end in
 * an empty string.
 */
package com.vivo.unionsdk.url;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.LOG;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UrlSigner {

    public static String sign(Context context, HashMap<String, String> params) {
        // A null map is logged together with a new Throwable, which records the caller's stack,
        // and gives "".
        if (params == null) {
            LOG.e(ByteDecoderAlt.decode(new byte[]{}, 74), ByteDecoderAlt.decode(new byte[]{}, 55), new Throwable());
            return "";
        }
        return signSorted(context, collectValues(params, true));
    }

    /**
     * Keys never enter the signature. Only the values take part, in the map's iteration order
     * until signSorted sorts them.
     */
    private static ArrayList<String> collectValues(HashMap<String, String> params, boolean decode) {
        ArrayList<String> list = new ArrayList<>();
        if (params != null && !params.isEmpty()) {
            Set<Map.Entry<String, String>> entries = params.entrySet();
            Iterator<Map.Entry<String, String>> it = entries.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }
                if (decode) {
                    try {
                        value = URLDecoder.decode(value, ByteDecoderAlt.decode(new byte[]{}, 123));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                list.add(value);
            }
        }
        return list;
    }

    private static String signSorted(Context context, ArrayList<String> list) {
        String buildQuery = "";
        if (list != null && list.size() > 0) {
            // Sorting makes the result independent of map order: values "b" and "a" are joined as
            // "a" then "b", whichever came first. An empty list skips signing and returns "".
            Collections.sort(list);
            String[] array = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                array[i] = list.get(i);
            }
            buildQuery = signValues(context, (Object[]) array);
        }
        return buildQuery;
    }


    private static String signValues(Context context, Object... params) {
        // The context is only checked for null and plays no other part in the signature.
        if (context == null || params == null) {
            LOG.e(ByteDecoderAlt.decode(new byte[]{}, 11), StringDecryptor.decrypt2(new byte[]{}, 238));
            return "";
        }
        try {
            StringBuffer sBuffer = new StringBuffer();
            for (Object param : params) {
                if (param == null) {
                    param = "";
                }
                sBuffer.append(ByteDecoderAlt.decode(new byte[]{}, 23)).append(param.toString());
            }
            // stripFourByteChars runs on the joined text before hashing, so the bytes it drops
            // never reach the hash.
            long signature = Wave.waveStringNet(stripFourByteChars(sBuffer.toString()));
            return URLEncoder.encode(ByteDecoderAlt.decode(new byte[]{}, 255) + signature, ByteDecoderAlt.decode(new byte[]{}, 101));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    // Drops every byte with the 0xF0 lead pattern together with the three bytes after it.
    private static String stripFourByteChars(String s) {
        try {
            List<Byte> list = new ArrayList();
            byte[] bytes = s.getBytes(ByteDecoderAlt.decode(new byte[]{}, 222));
            int length = bytes.length;
            int i = 0;
            while (i < length) {
                byte b = bytes[i];
                // The mask 248 keeps the top five bits, so the test matches bytes 0xF0 to 0xF7.
                // Such a byte with fewer than three bytes after it is kept: in a 6-byte array, one
                // at index 3 leaves length - i = 3 and stays.
                if ((b & 248) == 240 && length - i >= 4) {
                    // Together with the i++ below, this skips the matched byte and the three after
                    // it, four bytes in all.
                    i += 3;
                } else {
                    list.add(b);
                }
                i++;
            }
            byte[] resultBytes = new byte[list.size()];
            for (int i2 = 0; i2 < resultBytes.length; i2++) {
                resultBytes[i2] = list.get(i2).byteValue();
            }
            return new String(resultBytes, StringDecryptor.decrypt2(new byte[]{}, 35));
        } catch (Exception e) {
            LOG.e(ByteDecoderAlt.decode(new byte[]{}, 87), e.getMessage(), e);
            return "";
        }
    }
}
