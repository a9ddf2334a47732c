package com.vivo.mobilead.antifraud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.vivo.mobilead.antifraud.device.IdentifierManager;
import com.vivo.mobilead.util.AntiFraudManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class AntiFraudTest {

    // Job: the anti-fraud part starts with its options (util.AntiFraudManager.init), takes the id the
    // server gives, and keeps a device id and hands it back from its id source. Starting all id
    // sources stops at hidden text (IdentifierManager.LegacyFileSource); the upload of the fingerprint
    // is tested in device/AntiFraudManagerTest.
    @Test
    public void deviceIdIsKeptAndHandedBack() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(VivoAntiFraud.create(app, null));
        AntiFraudManager manager = AntiFraudManager.getInstance();
        manager.init(app);
        assertTrue(VivoAntiFraud.option.isEnabled());
        VivoAntiFraud.getServerIdCallback().onSuccess("smid-7");
        assertEquals("smid-7", manager.getSmid());

        IdentifierManager.IdSource source = new IdentifierManager.PackageHashSource("seed-1");
        source.setId("dev-42");
        assertEquals("dev-42", source.getId());
        assertEquals("dev-42", new IdentifierManager.PackageHashSource("seed-1").getId());
        assertEquals("", new IdentifierManager.PackageHashSource("seed-2").getId());

        // The file sources' names are hex-coded hidden text (IdentifierManager.LegacyFileSource).
        try {
            IdentifierManager.getInstance().init("af", "seed-1");
            fail();
        } catch (ExceptionInInitializerError expected) {
            assertTrue(expected.getCause() instanceof NumberFormatException);
        }
    }
}
