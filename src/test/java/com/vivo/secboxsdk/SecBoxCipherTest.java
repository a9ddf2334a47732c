/*
 * Checks the cipher's round trip and the error codes it raises for malformed packets and
 * arguments. The two helpers let lambdas carry the checked SecBoxCipherException: decrypt wraps it
 * in a RuntimeException, and errorOf unwraps that cause to read its code.
 */
package com.vivo.secboxsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecBoxCipherTest {

    /**
     * Returns the code of the SecBoxCipherException wrapped by the thrown RuntimeException. A call
     * that returns normally fails the test, and a RuntimeException with another cause makes the
     * cast or the unwrap throw instead.
     */
    private static int errorOf(Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            return ((SecBoxCipherException) e.getCause()).getErrorCode();
        }
        fail("no error");
        // This line is never reached, because fail throws, but the compiler still needs a return.
        return 0;
    }

    private static void decrypt(byte[] packet, byte[] key) {
        try {
            SecBoxCipher.getInstance().aesDecrypt(packet, key);
        } catch (SecBoxCipherException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void encryptsAndDecryptsBack() throws Exception {
        SecBoxCipher cipher = SecBoxCipher.getInstance();
        byte[] key = cipher.generateAdvRandomKey();
        byte[] plain = "order=42&amount=100".getBytes(StandardCharsets.UTF_8);
        byte[] packet = cipher.aesEncrypt(plain, key);
        assertArrayEquals(plain, cipher.aesDecrypt(packet, key));
        // a fresh IV each time
        assertNotEquals(Arrays.toString(packet), Arrays.toString(cipher.aesEncrypt(plain, key)));
    }

    @Test
    public void rejectsBadInputAndPackets() throws Exception {
        byte[] key = SecBoxCipher.getInstance().generateAdvRandomKey();
        byte[] packet = SecBoxCipher.getInstance().aesEncrypt(new byte[]{1, 2, 3}, key);
        assertEquals(-1, errorOf(() -> decrypt(new byte[0], key)));
        // A packet cut to 11 bytes gives -20, while a full packet with byte 11 changed gives -21.
        // The cipher therefore tells a short packet apart from a wrong byte at that position.
        assertEquals(-20, errorOf(() -> decrypt(Arrays.copyOf(packet, 11), key)));
        byte[] badMark = packet.clone();
        badMark[11]++;
        assertEquals(-21, errorOf(() -> decrypt(badMark, key)));
        // Dropping only the last byte gives -23, and an intact packet decrypted under a different
        // fresh key gives -1000.
        assertEquals(-23, errorOf(() -> decrypt(Arrays.copyOf(packet, packet.length - 1), key)));
        byte[] otherKey = SecBoxCipher.getInstance().generateAdvRandomKey();
        assertEquals(-1000, errorOf(() -> decrypt(packet, otherKey)));
        // generateRandom also throws the checked exception, so this lambda wraps it the same way
        // decrypt does; a length of 0 gives -2.
        assertEquals(-2, errorOf(() -> {
            try {
                SecBoxCipher.getInstance().generateRandom(0);
            } catch (SecBoxCipherException e) {
                throw new RuntimeException(e);
            }
        }));
    }
}
