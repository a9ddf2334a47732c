/*
 * Wraps native AES and RSA routines behind one shared instance that encrypts strings, byte arrays,
 * parameter maps, URLs and JSON text, and decrypts framed packets. Encryption runs through
 * aesEncryptImpl, which draws a fresh 16-byte IV, has SecBoxNative encrypt the data and
 * RSA-encrypt the key, and packs both into a CryptoPacket byte frame. The map, URL and JSON
 * helpers then Base64 that frame into a single value. Decryption reverses this: aesDecryptImpl
 * checks the frame length and marker, lets PacketParser split header, IV and body, and hands body,
 * caller key and IV to the native decrypt. The instance holds no fields, so calls need no order,
 * and most failures reach the caller as SecBoxCipherException with a negative code after being
 * logged through SecLog.
 */
package com.vivo.secboxsdk;

import guard.runtime.strings.codec.core.StringCipher;
import guard.runtime.strings.codec.core.StringDecoder;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.secboxsdk.util.UrlCodec;
import com.vivo.secboxsdk.util.Digests;
import com.vivo.secboxsdk.jni.SecBoxNative;
import com.vivo.secboxsdk.protocol.CryptoHeader;
import com.vivo.secboxsdk.protocol.PacketParser;
import com.vivo.secboxsdk.protocol.CryptoPacket;
import com.vivo.secboxsdk.util.SecLog;
import com.vivo.secboxsdk.protocol.ProtocolUtils;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SecBoxCipher {
    public static final String TAG = StringDecoder.decrypt2(new byte[0], 73);
    /**
     * 11 is Base64.URL_SAFE (8) | NO_WRAP (2) | NO_PADDING (1): output uses '-' and '_' in place
     * of '+' and '/', has no line breaks and no trailing '=' padding. Decoding uses the same
     * flags, so the encode and decode helpers accept each other's output.
     */
    public static final int BASE64_FLAG = 11;
    private static SecBoxCipher secBoxCipher = null;

    /**
     * Creates the instance lazily with double-checked locking on the class object; the second null
     * test inside the lock stops two threads that both saw null from each constructing one.
     */
    public static SecBoxCipher getInstance() {
        if (secBoxCipher == null) {
            synchronized (SecBoxCipher.class) {
                if (secBoxCipher == null) {
                    secBoxCipher = new SecBoxCipher();
                }
            }
        }
        return secBoxCipher;
    }

    public static String getSdkName() {
        return StringDecoder.decrypt2(new byte[0], 149);
    }

    public static int getSdkVersion() {
        return 1;
    }

    /**
     * Text judged empty by Digests.isEmptyString gives code -1. Any other failure from
     * Base64.decode, such as characters outside the alphabet (which Android reports as
     * IllegalArgumentException), is logged and replaced by code -17, whose exception does not
     * carry the original cause.
     */
    public byte[] base64URLSafeDecode(String text) throws SecBoxCipherException {
        try {
            if (Digests.isEmptyString(text)) {
                throw new SecBoxCipherException(StringCipher.decrypt(new byte[0], 242), -1);
            }
            return Base64.decode(text, BASE64_FLAG);
        } catch (SecBoxCipherException e) {
            SecLog.logError(StringDecoder.decrypt2(new byte[0], 138), StringDecoder.decrypt2(new byte[0], 161) + e.getMessage());
            throw e;
        } catch (Throwable e2) {
            SecLog.logError(StringCipher.decrypt(new byte[0], 60), StringDecoder.decrypt2(new byte[0], 137) + e2.getMessage());
            throw new SecBoxCipherException(StringCipher.decrypt(new byte[0], 47), -17);
        }
    }

    /**
     * Bytes judged empty give code -1; anything else thrown while encoding is wrapped together
     * with its cause under code -1000.
     */
    public String base64URLSafeEncode(byte[] data) throws SecBoxCipherException {
        try {
            if (Digests.isEmptyBytes(data)) {
                throw new SecBoxCipherException(StringDecoder.decrypt2(new byte[0], 132), -1);
            }
            return Base64.encodeToString(data, BASE64_FLAG);
        } catch (SecBoxCipherException e) {
            SecLog.logError(StringCipher.decrypt(new byte[0], 53), StringCipher.decrypt(new byte[0], 111) + e.getMessage());
            throw e;
        } catch (Throwable e2) {
            SecLog.logError(StringDecoder.decrypt2(new byte[0], 36), StringCipher.decrypt(new byte[0], 94) + e2.getMessage());
            throw new SecBoxCipherException(e2.getMessage(), e2, -1000);
        }
    }

    /**
     * A length of zero or less, e.g. generateRandom(0), fails with code -2 and the rejected length
     * appended to the message; this path is not logged. A new SecureRandom is created on every
     * call.
     */
    public byte[] generateRandom(int length) throws SecBoxCipherException {
        if (length <= 0) {
            throw new SecBoxCipherException(StringDecoder.decrypt2(new byte[0], 136) + String.valueOf(length), -2);
        }
        SecureRandom secureRandom = new SecureRandom();
        byte[] random = new byte[length];
        secureRandom.nextBytes(random);
        return random;
    }

    /**
     * Emptiness is checked inside sha256Impl, so an empty input arrives here as code -1, is logged
     * and rethrown.
     */
    public String sha256(byte[] data) throws SecBoxCipherException {
        try {
            return sha256Impl(data);
        } catch (SecBoxCipherException e) {
            SecLog.logError(StringDecoder.decrypt2(new byte[0], 126), StringCipher.decrypt(new byte[0], 207) + e.getMessage());
            throw e;
        } catch (Throwable e2) {
            SecLog.logError(StringCipher.decrypt(new byte[0], 35), StringCipher.decrypt(new byte[0], 148) + e2.getMessage());
            throw new SecBoxCipherException(e2.getMessage(), e2, -1000);
        }
    }

    public byte[] aesEncrypt(byte[] data, byte[] key) throws SecBoxCipherException {
        // This check sits outside the try, so a code -1 raised here reaches the caller without
        // being logged, unlike aesDecrypt, where the same check inside aesDecryptImpl is logged by
        // the catch.
        if (Digests.isEmptyBytes(data) || Digests.isEmptyBytes(key)) {
            throw new SecBoxCipherException(StringCipher.decrypt(new byte[0], 41), -1);
        }
        try {
            return aesEncryptImpl(data, key);
        } catch (SecBoxCipherException e) {
            SecLog.logError(StringCipher.decrypt(new byte[0], 131), StringDecoder.decrypt2(new byte[0], 142) + e.getMessage());
            throw e;
        } catch (Throwable e2) {
            SecLog.logError(StringCipher.decrypt(new byte[0], 170), StringCipher.decrypt(new byte[0], 222) + e2.getMessage());
            throw new SecBoxCipherException(e2.getMessage(), e2, -1000);
        }
    }

    /**
     * No validation happens here: the -1, -20, -21 and -23 failures raised by aesDecryptImpl pass
     * through unchanged after one log line.
     */
    public byte[] aesDecrypt(byte[] data, byte[] key) throws SecBoxCipherException {
        try {
            return aesDecryptImpl(data, key);
        } catch (SecBoxCipherException e) {
            SecLog.logError(StringDecoder.decrypt2(new byte[0], 103), StringCipher.decrypt(new byte[0], 19) + e.getMessage());
            throw e;
        } catch (Throwable e2) {
            SecLog.logError(StringCipher.decrypt(new byte[0], 198), StringCipher.decrypt(new byte[0], 51) + e2.getMessage());
            throw new SecBoxCipherException(e2.getMessage(), e2, -1000);
        }
    }

    public String aesEncryptToString(String text, byte[] key) throws SecBoxCipherException {
        try {
            // text.getBytes() uses the platform default charset, as does new String(...) in
            // aesDecryptFromString, so the pair round-trips when both sides share that default. A
            // failure inside aesEncrypt or base64URLSafeEncode is logged there and again here, one
            // line per layer.
            return base64URLSafeEncode(aesEncrypt(text.getBytes(), key));
        } catch (SecBoxCipherException e) {
            SecLog.logError(StringCipher.decrypt(new byte[0], 238), StringDecoder.decrypt2(new byte[0], 26) + e.getMessage());
            throw e;
        } catch (Throwable e2) {
            SecLog.logError(StringCipher.decrypt(new byte[0], 68), StringDecoder.decrypt2(new byte[0], 245) + e2.getMessage());
            throw new SecBoxCipherException(e2.getMessage(), e2, -1000);
        }
    }

    public String aesDecryptFromString(String text, byte[] key) throws SecBoxCipherException {
        try {
            // Decoding runs before decryption, so empty text fails with -1 and malformed Base64
            // with -17 before any packet check is reached.
            return new String(aesDecrypt(base64URLSafeDecode(text), key));
        } catch (SecBoxCipherException e) {
            SecLog.logError(StringDecoder.decrypt2(new byte[0], 94), StringCipher.decrypt(new byte[0], 47) + e.getMessage());
            throw e;
        } catch (Throwable e2) {
            SecLog.logError(StringDecoder.decrypt2(new byte[0], 111), StringDecoder.decrypt2(new byte[0], 201) + e2.getMessage());
            throw new SecBoxCipherException(e2.getMessage(), e2, -1000);
        }
    }

    /**
     * The returned map holds a single entry carrying the whole encrypted input, or is null when
     * encryption produced no bytes.
     */
    public Map<String, String> toSecurityMap(Map<String, String> map, byte[] key) throws SecBoxCipherException {
        return toSecurityMapImpl(map, key);
    }

    public byte[] toSecurityBytes(Map<String, String> map, byte[] key) throws SecBoxCipherException {
        // A null or empty map is rejected with -19 here, before toSecurityMap repeats the same
        // test.
        if (map == null || map.size() == 0) {
            throw new SecBoxCipherException(StringDecoder.decrypt2(new byte[0], 101), -19);
        }
        try {
            Map<String, String> security = toSecurityMap(map, key);
            ArrayList names = new ArrayList(security.keySet());
            StringBuilder sb = new StringBuilder();
            // Joins each name and value in the map's key order. Entries before the last are
            // followed by a trailing delimiter, and the last uses its own separator with nothing
            // after it. Since toSecurityMap yields one entry, only the last-entry branch runs,
            // producing that name, the separator and the Base64 frame.
            for (int i = 0; i < names.size(); i++) {
                String name = (String) names.get(i);
                String value = security.get(name);
                if (i == names.size() - 1) {
                    sb.append(name);
                    sb.append(StringDecoder.decrypt2(new byte[0], 146));
                    sb.append(value);
                } else {
                    sb.append(name);
                    sb.append(StringDecoder.decrypt2(new byte[0], 228));
                    sb.append(value);
                    sb.append(StringDecoder.decrypt2(new byte[0], 249));
                }
            }
            // Converts the joined text with the platform default charset.
            return sb.toString().getBytes();
        } catch (SecBoxCipherException e) {
            SecLog.logError(StringCipher.decrypt(new byte[0], 159), StringCipher.decrypt(new byte[0], 231) + e.getMessage());
            throw e;
        } catch (Throwable e2) {
            SecLog.logError(StringCipher.decrypt(new byte[0], 72), StringDecoder.decrypt2(new byte[0], 44) + e2.getMessage());
            throw new SecBoxCipherException(e2.getMessage(), e2, -1000);
        }
    }

    public String toSecurityUrl(String url, byte[] key) throws SecBoxCipherException {
        return toSecurityUrlImpl(url, key);
    }

    public String toSecurityJson(String json, byte[] key) throws SecBoxCipherException {
        // A null map, which happens only when encryption returned no bytes, is logged and turned
        // into a null return instead of an exception. Sorting is off, but the single entry makes
        // key order irrelevant.
        Map json2SecurityMap = json2SecurityMap(json, key);
        if (json2SecurityMap != null) {
            return map2Json(json2SecurityMap, false);
        }
        SecLog.logError(StringDecoder.decrypt2(new byte[0], 160), StringCipher.decrypt(new byte[0], 230));
        return null;
    }

    /**
     * 16 random bytes form a 128-bit key, the same length as the IV drawn in aesEncryptImpl.
     */
    public byte[] generateAdvRandomKey() throws SecBoxCipherException {
        return generateRandom(16);
    }

    private String sha256Impl(byte[] data) throws SecBoxCipherException {
        if (Digests.isEmptyBytes(data)) {
            throw new SecBoxCipherException(StringDecoder.decrypt2(new byte[0], 211), -1);
        }
        return Digests.digest(data);
    }

    /**
     * Serialises the whole map with UrlCodec.encodeParams, converts it with a named charset (an
     * UnsupportedEncodingException becomes -26), encrypts it into a frame, and stores the frame's
     * Base64 under one fixed key. An empty encryption result gives null rather than an exception.
     */
    private Map<String, String> toSecurityMapImpl(Map<String, String> map, byte[] key) throws SecBoxCipherException {
        Map<String, String> securityMap;
        if (map == null || map.size() == 0) {
            throw new SecBoxCipherException(StringCipher.decrypt(new byte[0], 165), -19);
        }
        try {
            byte[] aesEncrypt = aesEncrypt(UrlCodec.encodeParams(map).getBytes(StringCipher.decrypt(new byte[0], 159)), key);
            if (aesEncrypt == null || aesEncrypt.length == 0) {
                securityMap = null;
            } else {
                securityMap = new HashMap();
                securityMap.put(StringDecoder.decrypt2(new byte[0], 129), Base64.encodeToString(aesEncrypt, BASE64_FLAG));
            }
            return securityMap;
        } catch (UnsupportedEncodingException e3) {
            SecLog.logError(StringDecoder.decrypt2(new byte[0], 8), StringDecoder.decrypt2(new byte[0], 140) + e3.getMessage());
            throw new SecBoxCipherException(e3.getMessage(), e3, -26);
        } catch (SecBoxCipherException e4) {
            SecLog.logError(StringDecoder.decrypt2(new byte[0], 129), StringCipher.decrypt(new byte[0], 141) + e4.getMessage());
            throw e4;
        } catch (Throwable th2) {
            SecLog.logError(StringCipher.decrypt(new byte[0], 144), StringDecoder.decrypt2(new byte[0], 252) + th2.getMessage());
            throw new SecBoxCipherException(th2.getMessage(), th2, -1000);
        }
    }

    /**
     * Empty url gives -1; a url without the marker substring, or with nothing before the split
     * point, gives -19; a url whose parameters parse to nothing also gives -19. If encryption
     * returns no bytes, the empty string set here is returned instead of a URL.
     */
    private String toSecurityUrlImpl(String url, byte[] key) throws SecBoxCipherException {
        String securityUrl = "";
        if (TextUtils.isEmpty(url)) {
            throw new SecBoxCipherException(StringDecoder.decrypt2(new byte[0], 147), -1);
        }
        String baseUrl;
        if (TextUtils.isEmpty(url) || !url.contains(StringCipher.decrypt(new byte[0], 97))) {
            baseUrl = null;
        } else {
            // With limit 2 only the first occurrence splits the url, and element 0 keeps
            // everything before it as the base; the remainder is discarded here.
            baseUrl = url.split(StringDecoder.decrypt2(new byte[0], 111), 2)[0];
        }
        if (TextUtils.isEmpty(baseUrl)) {
            throw new SecBoxCipherException(StringCipher.decrypt(new byte[0], 119), -19);
        }
        // Parameters are parsed from the full url, not from the split remainder, then re-encoded
        // as one string before encryption.
        Map parseParams = UrlCodec.parseParams(url);
        if (parseParams == null || parseParams.size() == 0) {
            throw new SecBoxCipherException(StringCipher.decrypt(new byte[0], 197), -19);
        }
        try {
            byte[] aesEncrypt = aesEncrypt(UrlCodec.encodeParams(parseParams).getBytes(StringCipher.decrypt(new byte[0], 82)), key);
            if (!(aesEncrypt == null || aesEncrypt.length == 0)) {
                // The format string combines the base url with the Base64 frame, so the result
                // carries all parameters as one encrypted value.
                securityUrl = String.format(StringDecoder.decrypt2(new byte[0], 148), baseUrl, Base64.encodeToString(aesEncrypt, BASE64_FLAG));
            }
            return securityUrl;
        } catch (UnsupportedEncodingException e) {
            SecLog.logError(StringCipher.decrypt(new byte[0], 110), StringDecoder.decrypt2(new byte[0], 152) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException e2) {
            SecLog.logError(StringDecoder.decrypt2(new byte[0], 66), StringCipher.decrypt(new byte[0], 129) + e2.getMessage());
            throw e2;
        } catch (Throwable th) {
            SecLog.logError(StringDecoder.decrypt2(new byte[0], 34), StringCipher.decrypt(new byte[0], 135) + th.getMessage());
            throw new SecBoxCipherException(th.getMessage(), th, -1000);
        }
    }

    /**
     * A fresh IV per call makes two encryptions of the same data produce different frames. The
     * arguments are, in order, key token, key version 1, encrypt type 19, native ciphertext, IV
     * and RSA-encrypted key, the same order aesDecryptImpl rebuilds from the parsed header.
     */
    private byte[] aesEncryptImpl(byte[] data, byte[] key) throws SecBoxCipherException {
        byte[] iv = generateRandom(16);
        return new CryptoPacket(StringCipher.decrypt(new byte[0], 204), 1, 19, SecBoxNative.aesEncrypt(data, key, iv), iv, SecBoxNative.rsaEncrypt(key)).toBytes();
    }

    private byte[] aesDecryptImpl(byte[] data, byte[] key) throws SecBoxCipherException {
        if (Digests.isEmptyBytes(data) || Digests.isEmptyBytes(key)) {
            throw new SecBoxCipherException(StringCipher.decrypt(new byte[0], 117), -1);
        } else if (data.length < 12) {
            throw new SecBoxCipherException(StringCipher.decrypt(new byte[0], 237), -20);
        } else {
            // The two-byte field at offset 10 must hold 500
            byte[] markBytes = new byte[2];
            System.arraycopy(data, 10, markBytes, 0, 2);
            int mark = ProtocolUtils.readUnsignedShort(markBytes);
            // A mismatch fails with -21, and the value actually read is embedded in the message.
            if (mark != CryptoPacket.PROTOCOL_MARK) {
                throw new SecBoxCipherException(StringCipher.decrypt(new byte[0], 128) + mark + StringCipher.decrypt(new byte[0], 4), -21);
            }
            // The parser splits the frame; a missing header or an empty key token fails with -20,
            // and a missing body with -23.
            PacketParser packetParser = new PacketParser(data);
            CryptoHeader header = packetParser.getHeader();
            if (header == null) {
                SecLog.logError(StringCipher.decrypt(new byte[0], 57), StringDecoder.decrypt2(new byte[0], 245));
                throw new SecBoxCipherException(StringCipher.decrypt(new byte[0], 58), -20);
            }
            String keyToken = header.getKeyToken();
            if (TextUtils.isEmpty(keyToken)) {
                SecLog.logError(StringCipher.decrypt(new byte[0], 174), StringCipher.decrypt(new byte[0], 223));
                throw new SecBoxCipherException(StringCipher.decrypt(new byte[0], 190), -20);
            }
            byte[] body = packetParser.getBody();
            if (body == null) {
                SecLog.logError(StringDecoder.decrypt2(new byte[0], 134), StringCipher.decrypt(new byte[0], 3));
                throw new SecBoxCipherException(StringCipher.decrypt(new byte[0], 100), -23);
            }
            // The rebuilt packet copies version, flags and reserved fields, but decryption uses
            // only its body and IV together with the caller's key; the frame's encrypted key is
            // not used here.
            CryptoPacket cryptoPacket = new CryptoPacket(keyToken, header.getKeyVersion(), header.getEncryptType(), body, packetParser.getIv(), packetParser.getEncryptedKey());
            cryptoPacket.setVersion(packetParser.getVersion());
            cryptoPacket.setFlags(packetParser.getFlags());
            cryptoPacket.setReserved(packetParser.getReserved());
            return SecBoxNative.aesDecrypt(cryptoPacket.getBody(), key, cryptoPacket.getIv());
        }
    }

    /**
     * Accepts the Base64 text of a frame, as produced by aesEncryptToString, and returns the
     * decrypted text in the default charset.
     */
    public String decryptResponse(String response, byte[] key) throws SecBoxCipherException {
        return aesDecryptFromString(response, key);
    }

    /**
     * Follows toSecurityMapImpl but encrypts the raw JSON text instead of encoded parameters:
     * empty json gives -19, an unsupported charset -26, any other non-SDK failure -1000, and an
     * empty encryption result a null map.
     */
    private Map<String, String> json2SecurityMap(String json, byte[] key) throws SecBoxCipherException {
        Map<String, String> map;
        if (TextUtils.isEmpty(json)) {
            throw new SecBoxCipherException(StringCipher.decrypt(new byte[0], 181), -19);
        }
        try {
            byte[] aesEncrypt = aesEncrypt(json.getBytes(StringCipher.decrypt(new byte[0], 148)), key);
            if (aesEncrypt == null || aesEncrypt.length == 0) {
                map = null;
            } else {
                map = new HashMap();
                map.put(StringDecoder.decrypt2(new byte[0], 194), Base64.encodeToString(aesEncrypt, BASE64_FLAG));
            }
        } catch (UnsupportedEncodingException e3) {
            SecLog.logError(StringDecoder.decrypt2(new byte[0], 173), StringDecoder.decrypt2(new byte[0], 43) + e3.getMessage());
            throw new SecBoxCipherException(e3.getMessage(), e3, -26);
        } catch (SecBoxCipherException e4) {
            SecLog.logError(StringCipher.decrypt(new byte[0], 242), StringDecoder.decrypt2(new byte[0], 60) + e4.getMessage());
            throw e4;
        } catch (Throwable th2) {
            SecLog.logError(StringDecoder.decrypt2(new byte[0], 245), StringDecoder.decrypt2(new byte[0], 248) + th2.getMessage());
            throw new SecBoxCipherException(th2.getMessage(), th2, -1000);
        }
        return map;
    }

    /**
     * With sort true, keys are ordered by String.compareTo before insertion; otherwise they follow
     * the map's keySet order. A JSONException is logged and yields the empty string, not an
     * exception.
     */
    private String map2Json(Map<String, String> map, boolean sort) {
        try {
            List<String> arrayList = new ArrayList(map.keySet());
            if (sort) {
                Collections.sort(arrayList);
            }
            JSONObject jSONObject = new JSONObject();
            for (String name : arrayList) {
                jSONObject.put(name, map.get(name));
            }
            return jSONObject.toString();
        } catch (JSONException e) {
            SecLog.logException(StringCipher.decrypt(new byte[0], 247), StringDecoder.decrypt2(new byte[0], 15) + e.getMessage(), e);
            return "";
        }
    }
}
