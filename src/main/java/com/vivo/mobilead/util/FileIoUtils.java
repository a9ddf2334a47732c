/*
 * Reads the whole file into memory; an IOException goes to the caller.
 */
package com.vivo.mobilead.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/* Reads a whole text file (UTF-8). */
public class FileIoUtils {

    public static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
