package com.vivo.mobilead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.vivo.ic.dm.DownloadManager;
import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.io.DiskCache;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    // Job: the library's start (README's example). AdManager.init alone opens the disk cache, sets up
    // the downloader and the anti-fraud option; a second init registers no second network receiver.
    @Test
    public void initStartsTheLibrarysPartsOnce() throws Exception {
        // parts that other tests of this JVM may have started already are closed first
        Field mainCache = DiskCache.class.getDeclaredField("mainCache");
        mainCache.setAccessible(true);
        mainCache.set(DiskCache.getInstance(), null);
        DownloadManager.getInstance().init(null);
        VivoAntiFraud.option = null;
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(DiskCache.getInstance().saveToMainCache("http://127.0.0.1/a.png", new ByteArrayInputStream(new byte[]{1})));

        AdManager.getInstance().init(app, "app-1");
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        AdManager.getInstance().init(app, "app-1");
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
        assertTrue(DiskCache.getInstance().saveToMainCache("http://127.0.0.1/a.png", new ByteArrayInputStream(new byte[]{1})));
        assertTrue(DownloadManager.getInstance().isInit());
        assertTrue(VivoAntiFraud.option.isEnabled());
    }
}
