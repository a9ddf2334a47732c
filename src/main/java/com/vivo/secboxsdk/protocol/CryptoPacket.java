/*
 * Serialises an encrypted message into the byte layout given in the class comment, using
 * DataOutputStream so every number is big-endian. The key fields, body, IV and encrypted key are
 * fixed in the constructor. Version (1 by default), flags and reserved can be changed with setters
 * before toBytes() runs. PacketParser reads the same layout back.
 */
package com.vivo.secboxsdk.protocol;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * An encrypted message. Layout (big-endian): version u16, flags u16, reserved u32, header length u16,
 * protocol mark u16 (500), then the header (key version u16, encrypt type u16, key token u16-prefixed),
 * the IV and the encrypted key (each u16-prefixed) and the body (u32-prefixed).
 */
public class CryptoPacket {

    public static final int PROTOCOL_MARK = 500;

    private final String keyToken;
    private final int keyVersion;
    private final int encryptType;
    private final byte[] body;
    private final byte[] iv;
    private final byte[] encryptedKey;
    private int version = 1;
    private int flags;
    private int reserved;

    public CryptoPacket(String keyToken, int keyVersion, int encryptType, byte[] body, byte[] iv,
                        byte[] encryptedKey) {
        this.keyToken = keyToken;
        this.keyVersion = keyVersion;
        this.encryptType = encryptType;
        this.body = body;
        this.iv = iv;
        this.encryptedKey = encryptedKey;
    }

    public byte[] toBytes() {
        try {
            byte[] token = keyToken.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // writeShort keeps only the low 16 bits, so a version above 65535 is written modulo
            // 65536; the same holds for flags and the other u16 fields.
            out.writeShort(version);
            out.writeShort(flags);
            out.writeInt(reserved);
            // The header length counts the key version, the encrypt type and the token's length
            // prefix (2 bytes each, so 6) plus the token bytes. A 10-byte token gives 16. The
            // protocol mark follows this length and is not counted in it.
            out.writeShort(6 + token.length);
            out.writeShort(PROTOCOL_MARK);
            out.writeShort(keyVersion);
            out.writeShort(encryptType);
            writeShortPrefixed(out, token);
            writeShortPrefixed(out, iv);
            writeShortPrefixed(out, encryptedKey);
            // The body gets a 4-byte length, while the token, IV and key have 2-byte prefixes,
            // which limit each of them to 65535 bytes.
            out.writeInt(body.length);
            out.write(body);
            return bytes.toByteArray();
        } catch (IOException e) {
            // ByteArrayOutputStream does not fail on write; this only wraps the IOException that
            // the stream methods declare.
            throw new IllegalStateException(e);
        }
    }

    private static void writeShortPrefixed(DataOutputStream out, byte[] value) throws IOException {
        out.writeShort(value.length);
        out.write(value);
    }

    public byte[] getBody() {
        return body;
    }

    public byte[] getIv() {
        return iv;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }
}
