/*
 * Shortens an account string for display by keeping some characters and inserting fixed strings
 * between them. The format depends on the input: split parts for values isValidFormat accepts, a
 * fixed window for values isWellFormed accepts, and otherwise a length-based rule. Empty or null
 * input returns an empty string.
 */
package com.vivo.sdkplugin.report;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.sdkplugin.store.validation.InputValidator;

public class NumberMasker {
    public static String maskPhone(String accountNum) {
        String replacement = "";
        if (TextUtils.isEmpty(accountNum)) {
            return replacement;
        } else {
            String sPhone;
            if (InputValidator.isValidFormat(accountNum)) {
                // String.split treats its argument as a regular expression, and arrPhone[1] is
                // read below, so at least two parts are expected.
                String[] arrPhone = accountNum.split(ByteDecoderAlt.decode(new byte[]{42},106));
                int originalLength = arrPhone[0].length();
                if (originalLength > 3) {
                    // Leading characters kept: length minus 3, capped at 4. Example: an
                    // 8-character first part keeps its first 4 characters and its last one.
                    int middleAsteriskLength = originalLength - 3;
                    if (middleAsteriskLength > 4) {
                        middleAsteriskLength = 4;
                    }

                    String start;
                    start = arrPhone[0].substring(0, middleAsteriskLength);
                    String prefix = StringDecryptor.decrypt(new byte[]{},86);
                    String middle = arrPhone[0].substring(arrPhone[0].length() - 1);
                    String postfix = ByteDecoderAlt.decode(new byte[]{-64},128);
                    String end = arrPhone[1];
                    sPhone = start + prefix + middle + postfix + end;
                } else {
                    sPhone = accountNum;
                }

                return sPhone;
            } else if (InputValidator.isWellFormed(accountNum)) {
                // Requires at least 7 characters; keeps indices 0–2 and everything from index 7,
                // replacing indices 3–6.
                return accountNum.substring(0, 3) + StringDecryptor.decrypt(new byte[]{},214) + accountNum.substring(7);
            } else {
                int originalLength = accountNum.length();
                if (originalLength > 3) {
                    // The same cap applies: 6 characters keep the first 3 plus the last one, and
                    // 10 keep the first 4 plus the last one.
                    int middleAsteriskLength = originalLength - 3;
                    if (middleAsteriskLength > 4) {
                        middleAsteriskLength = 4;
                    }

                    replacement = accountNum.substring(0, middleAsteriskLength) + ByteDecoderAlt.decode(new byte[]{-128, -86},170) + accountNum.substring(accountNum.length() - 1);
                } else if (originalLength == 3) {
                    replacement = accountNum.substring(0, 1) + ByteDecoderAlt.decode(new byte[]{115},89) + accountNum.substring(accountNum.length() - 1);
                } else if (originalLength == 2) {
                    replacement = accountNum.substring(0, 1) + StringDecryptor.decrypt(new byte[]{},19);
                } else {
                    replacement = accountNum;
                }

                return replacement;
            }
        }
    }
}
