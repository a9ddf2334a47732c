/*
 * Turns a count of seconds into a clock-style string. An hours part is added only when there is at
 * least one full hour; the minutes part and the seconds part are always added, each from either a
 * number or a fixed decoded text. Numbers below 10 get a one-character decoded prefix, and decoded
 * separators follow the hours and minutes numbers. Zero, negative input or any exception gives an
 * empty string.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

public final class DurationFormatter {

    public static String formatDuration(long duration) {
        if (duration <= 0L) {
            return "";
        }

        try {
            StringBuilder builder = new StringBuilder();
            // The cast applies before the division, so hours is computed from the int value of
            // duration; for example, 3725 gives 1 hour.
            int hours = (int) duration / 3600;
            if (hours >= 1) {
                if (hours < 10) {
                    builder.append(ByteDecoderAlt.decrypt(new byte[]{70}, 118));
                }
                builder.append(hours);
                builder.append(ByteDecoderAlt.decrypt(new byte[]{108}, 86));
            }
            // For 3725 this leaves a remainder of 125, so minutes is 2 and seconds is 5.
            long remainder = duration - (hours * 3600);
            int minutes = (int) remainder / 60;
            if (minutes >= 1) {
                if (minutes < 10) {
                    builder.append(ByteDecoderAlt.decrypt(new byte[]{15}, 63));
                }
                builder.append(minutes);
                builder.append(StringDecryptor.decrypt2(new byte[]{}, 214));
            } else {
                // At zero minutes a decoded text is appended in place of a number, so the minutes
                // part is never left out.
                builder.append(StringDecryptor.decrypt2(new byte[]{}, 127));
            }

            int seconds = (int) (remainder - (long) (minutes * 60));
            if (seconds >= 1) {
                if (seconds < 10) {
                    builder.append(ByteDecoderAlt.decrypt(new byte[]{33}, 17));
                }
                builder.append(seconds);
            } else {
                // At zero seconds a fixed two-byte decoded text is appended instead of a number.
                builder.append(
                        ByteDecoderAlt.decrypt(new byte[]{24, 40}, 40)
                );
            }

            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
