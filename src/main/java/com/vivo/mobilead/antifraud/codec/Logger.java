package com.vivo.mobilead.antifraud.codec;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.util.Log;

/**
 * Logger - Handles all logging within the SDK. Configurable level.
 */
public final class Logger {

    /**
     * Tag for the component.
     */
    public static String TAG = StringCodec.decode(ByteDecoderAlt.decrypt(new byte[] {}, 171));

    /**
     * Whether to log or not (default is false).
     */
    private static boolean enabled = false;

    /**
     * Level of logging to write out.
     */
    private static int logLevel = Log.WARN;

    /**
     * Format a message with the thread ID.
     *
     * @param message The message for logging.
     * @param args    The arguments for the message.
     * @return The message with arguments substituted.
     */
    private static String formatMessage(String message, Object... args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String[]) {
                args[i] = joinArray((String[]) args[i]);
            }
        }

        message = String.format(message, args);

        return StringDecryptor.decrypt(new byte[] {}, 81)
                + Thread.currentThread().getId()
                + ByteDecoderAlt.decrypt(new byte[] {}, 200)
                + message;
    }

    private static String joinArray(String[] array) {
        if (array.length == 0) {
            return StringDecryptor.decrypt(new byte[] {}, 48);
        }

        StringBuilder sb = new StringBuilder(ByteDecoderAlt.decrypt(new byte[] { 7 }, 92));

        int last = array.length - 1;

        for (int i = 0; i < last; ++i) {
            sb.append(array[i]).append(ByteDecoderAlt.decrypt(new byte[] {}, 235));
        }

        return sb.append(array[last]).append(StringDecryptor.decrypt(new byte[] {}, 245)).toString();
    }

    /**
     * Set the level of logging, anything above or equal to this level will be written to the log.
     *
     * @param level The Android Log priority for the level of logging.
     */
    private static void setLevel(int level) {
        logLevel = level;
    }

    /**
     * Write a debug message with the given Android logging tag.
     *
     * @param formatString The message for logging in String.format format.
     * @param args         An optional list of arguments to substitute into the formatString.
     */
    public static void debug(String TAG, String formatString, Object... args) {
        if (enabled && logLevel <= Log.DEBUG) {
            Log.d(TAG, formatMessage(formatString, args));
        }
    }

    /**
     * Print the stack trace of the given throwable when logging is enabled.
     *
     * @param logException The throwable to print.
     */
    public static void logException(Throwable logException) {
        if (enabled) {
            logException.printStackTrace();
        }
    }

    private static void setEnabled(boolean value) {

        enabled = value;
    }

    /**
     * Write an information message with the given Android logging tag.
     *
     * @param formatString The message for logging in String.format format.
     * @param args         An optional list of arguments to substitute into the formatString.
     */
    public static void info(String TAG, String formatString, Object... args) {

        if (enabled && logLevel <= Log.INFO) {
            Log.i(TAG, formatMessage(formatString, args));
        }
    }

    /**
     * Write a warn message with the given Android logging tag.
     *
     * @param formatString The message for logging in String.format format.
     * @param args         An optional list of arguments to substitute into the formatString.
     */
    public static void warn(String TAG, String formatString, Object... args) {
        if (enabled && logLevel <= Log.WARN) {
            Log.w(TAG, formatMessage(formatString, args));
        }
    }

    private static void verbose(String TAG, String formatString, Object... args) {
        if (enabled && logLevel <= Log.VERBOSE) {
            Log.v(TAG, formatMessage(formatString, args));
        }
    }

    /**
     * Write a error message with the given Android logging tag.
     *
     * @param formatString The message for logging in String.format format.
     * @param args         An optional list of arguments to substitute into the formatString.
     */
    public static void error(String TAG, String formatString, Object... args) {
        if (enabled && logLevel <= Log.ERROR) {
            Log.e(TAG, formatMessage(formatString, args));
        }
    }

    private static void errorUnconditional(String TAG, String formatString, Object... args) {
        if (logLevel <= Log.ERROR) {
            Log.e(TAG, formatMessage(formatString, args));
        }
    }

}
