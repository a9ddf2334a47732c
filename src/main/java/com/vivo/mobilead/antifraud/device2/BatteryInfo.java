/*
 * Reads a snapshot of battery state from the last sticky broadcast matching a filter built from a
 * decoded action string, and returns five integer extras from it in a map under separately decoded
 * keys. A missing context or intent gives an empty map, and an exception partway through gives a
 * partly filled one; the result is never null.
 */
package com.vivo.mobilead.antifraud.device2;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

public final class BatteryInfo {
    public static Map<String, Integer> getBatteryInfo() {
        Map<String, Integer> hashMap = new HashMap<>();
        Context context = AppContextHolder.context;
        if (context == null) {
            return hashMap;
        }
        try {
            // Sticky broadcast: registering a null receiver returns the last intent.
            Intent registerReceiver = context.registerReceiver(null, new IntentFilter(StringDecryptor.decrypt2(new byte[]{}, 93)));
            if (registerReceiver == null) {
                return hashMap;
            }
            // An extra absent from the intent reads as 0, except the third, which reads as 100, so
            // a missing value cannot be told apart from a real 0 or 100.
            int intExtra = registerReceiver.getIntExtra(ByteDecoderAlt.registry(new byte[]{}, 53), 0);
            int intExtra2 = registerReceiver.getIntExtra(ByteDecoderAlt.registry(new byte[]{}, 241), 0);
            int intExtra3 = registerReceiver.getIntExtra(StringDecryptor.decrypt2(new byte[]{}, 140), 100);
            int intExtra4 = registerReceiver.getIntExtra(StringDecryptor.decrypt2(new byte[]{}, 252), 0);
            int intExtra5 = registerReceiver.getIntExtra(ByteDecoderAlt.registry(new byte[]{}, 69), 0);
            // Each key is decoded on its own call, separate from the extra name read above, and
            // receives the value read at the matching position.
            hashMap.put(StringDecryptor.decrypt2(new byte[]{}, 130), intExtra);
            hashMap.put(ByteDecoderAlt.registry(new byte[]{}, 51), intExtra2);
            hashMap.put(ByteDecoderAlt.registry(new byte[]{}, 225), intExtra3);
            hashMap.put(StringDecryptor.decrypt2(new byte[]{}, 15), intExtra4);
            hashMap.put(StringDecryptor.decrypt2(new byte[]{}, 40), intExtra5);
        } catch (Exception unused) {
        }
        return hashMap;
    }
}
