// Stand-in for the native request-signing library (its Java entry Wave; the native code is not in the tree):
// init loads nothing, and waveStringNet gives a CRC32 of the text in place of the native signature, which no
// server here checks.
package com.vivo.unionsdk;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public class Wave {

    public static void init() {
    }

    public static long waveStringNet(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }
}
