/*
 * Parses a CryptoPacket byte array in its constructor, reading the fields in order from a
 * big-endian ByteBuffer; the getters then return what was read. Reading stops at the first field
 * that runs past the end of the array. That field and every later one stay null, or 0 for the
 * ints, so callers must null-check the header, IV, key and body.
 */
package com.vivo.secboxsdk.protocol;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads the fields of a {@link CryptoPacket}; a field that can't be read stays null.
 */
public class PacketParser {

    private int version;
    private int flags;
    private int reserved;
    private CryptoHeader header;
    private byte[] iv;
    private byte[] encryptedKey;
    private byte[] body;

    public PacketParser(byte[] packet) {
        try {
            ByteBuffer in = ByteBuffer.wrap(packet);
            // Masking with 0xffff maps the signed short into 0..65535: bytes FF FF read as -1
            // become 65535.
            version = in.getShort() & 0xffff;
            flags = in.getShort() & 0xffff;
            reserved = in.getInt();
            // The header length and the protocol mark are read past without being checked.
            in.getShort();
            in.getShort();
            int keyVersion = in.getShort() & 0xffff;
            int encryptType = in.getShort() & 0xffff;
            String keyToken = new String(shortPrefixed(in), StandardCharsets.UTF_8);
            header = new CryptoHeader(keyToken, keyVersion, encryptType);
            iv = shortPrefixed(in);
            encryptedKey = shortPrefixed(in);
            // The body length is a signed int, so a prefix with its top bit set gives a negative
            // size, which the catch treats like a short buffer.
            byte[] value = new byte[in.getInt()];
            in.get(value);
            body = value;
        } catch (BufferUnderflowException | NegativeArraySizeException e) {
            // a truncated packet: the fields after the break stay null
        }
    }

    /**
     * Reads a 2-byte unsigned length and then that many bytes; it throws BufferUnderflowException
     * when fewer bytes remain.
     */
    private static byte[] shortPrefixed(ByteBuffer in) {
        byte[] value = new byte[in.getShort() & 0xffff];
        in.get(value);
        return value;
    }

    public CryptoHeader getHeader() {
        return header;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getEncryptedKey() {
        return encryptedKey;
    }

    public byte[] getBody() {
        return body;
    }

    public int getVersion() {
        return version;
    }

    public int getFlags() {
        return flags;
    }

    public int getReserved() {
        return reserved;
    }
}
