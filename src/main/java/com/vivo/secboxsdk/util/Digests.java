/*
 * Computes upper-case hex digests of files and byte arrays, and parses class path entries out of a
 * class loader's string form. Both digest methods feed data into a MessageDigest whose algorithm
 * name is decoded at run time, then pass the result to toHex. Failures are logged through SecLog
 * and come back to the caller as an empty string.
 */
package com.vivo.secboxsdk.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digests {

    /**
     * Returns null when the class has no loader or the loader's text lacks the decoded marker.
     * Otherwise it keeps the text from the marker on, removes one decoded substring literally and
     * every match of a decoded regex, then splits on another decoded regex.
     */
    public static String[] getClassPathEntries() {
        ClassLoader cl = Digests.class.getClassLoader();
        if (cl == null) {
            return null;
        }

        final String cpStr = cl.toString();
        int index = cpStr.indexOf(StringDecryptor.decrypt2(new byte[]{}, 211));
        if (index != -1) {
            return cpStr.substring(index).replace(StringDecryptor.decrypt2(new byte[]{}, 143), "").replaceAll(StringDecryptor.decrypt2(new byte[]{}, 110), "").split(StringDecryptor.decrypt2(new byte[]{}, 4));
        }
        return null;
    }

    public static boolean isEmptyBytes(byte[] data) {
        return (data == null || data.length == 0);
    }

    /**
     * 将字节数组转换成16进制字符串
     *
     * @param data 原数据
     * @return 字符串
     */
    private static String toHex(byte[] data) {
        StringBuffer hexBuff = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255, so byte -1 gives "ff" rather
            // than a sign-extended "ffffffff".
            String hex = Integer.toHexString(0xFF & data[i]);
            // Values below 16 give a single digit, for example 10 gives "a", and a decoded string
            // is appended ahead of it.
            if (hex.length() == 1) {
                hexBuff.append(StringDecryptor.decrypt2(new byte[]{}, 230));
            }
            hexBuff.append(hex);
        }
        return hexBuff.toString().toUpperCase();
    }


    /**
     * digest one file.
     *
     * @return hex str.
     */
    public static String digestFile(File file) {
        // not a regular file.
        if (!file.isFile()) {
            return "";
        }

        // Reads in 20 KB chunks (20 * 1024 = 20480 bytes), so memory use stays fixed whatever the
        // file size.
        int bufferLen = 20 * 1024;
        MessageDigest messageDigest = null;
        byte[] buffer = new byte[bufferLen];
        FileInputStream in = null;
        boolean failed = false;
        try {
            // The inner handler catches every Exception, including an unknown algorithm name or an
            // unreadable file. Only Errors reach the outer Throwable handler, which closes the
            // stream before rethrowing.
            try {
                messageDigest = MessageDigest.getInstance(StringDecryptor.decrypt2(new byte[]{}, 21));
                in = new FileInputStream(file);
                int len = 0;
                // read returns -1 at end of stream. Only the first len bytes are hashed, because
                // the last chunk may not fill the buffer.
                while ((len = in.read(buffer)) != -1) {
                    messageDigest.update(buffer, 0, len);
                }
            } catch (Exception e) {
                failed = true;
                SecLog.logException(StringDecryptor.decrypt2(new byte[]{}, 255), new StringBuilder(StringDecryptor.decrypt2(new byte[]{}, 120)).append(e.getMessage()).toString(), e);
            }
        } catch (Throwable t) {
            // close the stream before rethrowing
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    SecLog.logException(ByteDecoderAlt.decrypt(new byte[]{}, 254), new StringBuilder(StringDecryptor.decrypt2(new byte[]{}, 93)).append(e.getMessage()).toString(), e);
                }
            }
            throw t;
        }
        if (failed) {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    SecLog.logException(ByteDecoderAlt.decrypt(new byte[]{}, 199), new StringBuilder(StringDecryptor.decrypt2(new byte[]{}, 32)).append(e.getMessage()).toString(), e);
                }
            }
            return "";
        }
        // Reaching this line means the read loop completed, so in is open. A failure to close is
        // only logged, and the digest is still returned.
        try {
            in.close();
        } catch (IOException e) {
            SecLog.logException(ByteDecoderAlt.decrypt(new byte[]{}, 7), new StringBuilder(ByteDecoderAlt.decrypt(new byte[]{}, 124)).append(e.getMessage()).toString(), e);
        }
        return toHex(messageDigest.digest());
    }

    /**
     * Hashes the whole array in one update call. Any exception is logged and yields an empty
     * string.
     */
    public static String digest(byte[] data) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance(StringDecryptor.decrypt2(new byte[]{}, 54));
            messageDigest.update(data);
            return toHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            SecLog.logException(ByteDecoderAlt.decrypt(new byte[]{}, 33), new StringBuilder(ByteDecoderAlt.decrypt(new byte[]{}, 50)).append(e.getMessage()).toString(), e);
        } catch (Exception e) {
            SecLog.logException(StringDecryptor.decrypt2(new byte[]{}, 160), new StringBuilder(ByteDecoderAlt.decrypt(new byte[]{}, 87)).append(e.getMessage()).toString(), e);
        }
        return "";
    }

    public static boolean isEmptyString(String str) {
        return (str == null || str.length() == 0);
    }

}
