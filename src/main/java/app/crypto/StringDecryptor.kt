@file:JvmName("StringDecryptor")

package app.crypto

// Base64-decodes the data, then decrypts it with the given key.
fun decrypt(src: ByteArray, encryptionKey: Int): String {
    // StringCipher gets the Base64-decoded bytes; the key passes through unchanged.
    return StringCipher.decrypt(Base64Codec.decode(src, 0), encryptionKey)
}

// The second form the callers use; same decryption as decrypt.
fun decrypt2(src: ByteArray, encryptionKey: Int): String {
    return StringCipher.decrypt(Base64Codec.decode(src, 0), encryptionKey)
}

// The third form the callers use; same decryption as decrypt.
fun decode(src: ByteArray, encryptionKey: Int): String {
    return StringCipher.decrypt(Base64Codec.decode(src, 0), encryptionKey)
}
