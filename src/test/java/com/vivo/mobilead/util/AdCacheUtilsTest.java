/*
 * Checks that AdCacheUtils.readCachedContent returns an empty string for an app and page with no
 * cached file. This holds even when a file for another element sits in a folder under the app's
 * cache directory.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.crypto.StringDecryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class AdCacheUtilsTest {

    @Test
    public void anElementWithoutACacheFileReadsNothingFromAnotherElementsFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File otherFolder = new File(context.getCacheDir(), StringDecryptor.decrypt2(new byte[]{}, 0xf9));
        // mkdirs makes the folder exist so the FileWriter can create the file inside it.
        otherFolder.mkdirs();
        try (FileWriter writer = new FileWriter(new File(otherFolder, "other-element"))) {
            writer.write("other();");
        }
        // The result is empty, not "other();", so a lookup for "app" and "page" never falls back
        // to a different element's file.
        assertEquals("", AdCacheUtils.readCachedContent(context, "app", "page"));
    }
}
