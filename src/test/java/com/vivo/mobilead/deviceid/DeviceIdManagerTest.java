package com.vivo.mobilead.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.common.crypto.strings.decode.Logger2;
import app.crypto.StringDecryptor;

import java.lang.reflect.Field;

import com.oaid.provider.OaidProviderBinder;
import com.vivo.mobilead.antifraud.deviceid.provider.ContentProviderIdProvider;
import com.vivo.mobilead.antifraud.deviceid.provider.DeviceIdReader;
import com.vivo.mobilead.antifraud.deviceid.provider.ServiceBinderIdReader;
import com.vivo.mobilead.antifraud.deviceid.provider.ServiceIdProvider;
import com.vivo.mobilead.device.util.OaidRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {

    // Job: DeviceIdManager asks OaidRegistry.requestOaid, which binds the makers' OAID services with the
    // intents their id readers build and asks the first that connects. Those intents name the services
    // by hidden text (ServiceBinderIdReader.serviceIntent, ServiceIdProvider.serviceIntent), so on a
    // device the bind stops there; here a maker's service stand-in answers the reader's intent. The SDK
    // route and the maker's own provider need hidden class names and addresses (DeviceIdManager.startLoad,
    // ContentUriClient.queryValue), so the VAID, which only they give, stays unknown.
    @Test
    public void oaidComesFromTheServiceThatRequestOaidBinds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new ServiceBinderIdReader(app).serviceIntent();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                new OaidProviderBinder("oaid-1234"));
        // a fresh manager: other tests of this JVM may have started the shared one already
        Field instance = DeviceIdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        DeviceIdManager manager = DeviceIdManager.getInstance();
        manager.setContext(app);
        manager.startLoad(app);
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(OaidRegistry.getInstance()));
        String oaid = null;
        for (int i = 0; i < 100 && oaid == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            oaid = manager.getOaid();
        }
        assertEquals("oaid-1234", oaid);
        assertNull(manager.getVaid());
    }

    // The anti-fraud fingerprint's maker id (DeviceIdCollector) read from the maker's service: once read,
    // the service is let go.
    @Test
    public void serviceIsUnboundAfterTheIdIsRead() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceBinderIdReader reader = new ServiceBinderIdReader(app);
        Intent intent = reader.serviceIntent();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                new OaidProviderBinder("oem-2"));
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        assertEquals("oem-2", reader.getDeviceId(1000));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    // A maker's service that does not connect within the collector's wait is let go when the wait ends,
    // by either reader.
    @Test
    public void serviceThatNeverConnectsIsUnboundWhenTheWaitEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (DeviceIdReader reader : new DeviceIdReader[]{new ServiceBinderIdReader(app), new ServiceIdProvider(app)}) {
            assertEquals("", reader.getDeviceId(150));
            for (int i = 0; i < 20 && !shadowOf(app).getBoundServiceConnections().isEmpty(); i++) {
                Thread.sleep(50);
            }
            assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        }
    }

    // The anti-fraud fingerprint's maker id (DeviceIdCollector) read from the maker's provider, whose
    // answer has the id in its first (only) column.
    @Test
    public void providerIdInTheFirstColumnIsRead() {
        Application app = RuntimeEnvironment.getApplication();
        final String column = StringDecryptor.decrypt2(new byte[]{}, 100);
        Uri uri = Uri.parse(Logger2.registry(new byte[]{}, 109));
        shadowOf(app.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String name) {
                return column.equals(name) ? 0 : -1;
            }

            @Override
            public String getString(int index) {
                return index == 0 ? "oem-1" : null;
            }

            @Override
            public void close() {
            }
        });
        assertEquals("oem-1", new ContentProviderIdProvider(app).getDeviceId(1000));
    }
}
