/*
 * Computes a message digest of a string's default-charset bytes and returns it as lowercase hex,
 * two characters per digest byte. The algorithm name comes from StringDecryptor.decrypt2 at each
 * call, and any failure is rethrown to the caller, including NoSuchAlgorithmException and the
 * exception from a null value.
 */
package com.vivo.mobilead.request;

import app.crypto.StringDecryptor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    public static final String digestHex(String value) throws NoSuchAlgorithmException {
        char[] digitArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] buffer = value.getBytes();
            // 生成消息摘要实例
            byte[] algTag = new byte[]{0x63, 0x54, 0x55, 0x41, 0xa};
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptor.decrypt2(algTag, 0x3c));
            // 使用指定的byte数组，对消息摘要进行最后的更新，然后完成消息摘要的计算，得出字节摘要信息
            messageDigest.update(buffer);

            byte[] digestBytes = messageDigest.digest();
            char[] digestChars = new char[(digestBytes.length * 2)];
            int index = 0;
            for (byte digestByte : digestBytes) {
                // The & 0xf mask keeps the index in 0..15 even for negative bytes: byte -16 (0xF0)
                // gives 'F' then '0', lowercased later to "f0".
                digestChars[index++] = digitArray[(digestByte >>> 4) & 0xf];
                digestChars[index++] = digitArray[digestByte & 0xf];
            }
            return new String(digestChars).toLowerCase();
        } catch (Exception e) {
            throw e;
        }
    }

}
