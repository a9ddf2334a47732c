package com.vivo.mobilead.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ComponentName;
import android.content.Context;

import java.lang.reflect.Field;

import com.oaid.provider.OaidProviderBinder;
import com.vivo.mobilead.device.util.OaidRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {

    // Job: the OAID is read from the maker's OAID service the app is bound to. The SDK route and the
    // maker's own provider need hidden class names and addresses (DeviceIdManager.startLoad,
    // ContentUriClient.queryValue), so the VAID, which only they give, stays unknown.
    @Test
    public void oaidComesFromTheBoundService() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a fresh manager: other tests of this JVM may have started the shared one already
        Field instance = DeviceIdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        OaidRegistry.getInstance().onServiceConnected(new ComponentName("oaid.provider", "OaidService"),
                new OaidProviderBinder("oaid-1234"));
        DeviceIdManager manager = DeviceIdManager.getInstance();
        manager.setContext(context);
        manager.startLoad(context);
        String oaid = null;
        for (int i = 0; i < 100 && oaid == null; i++) {
            Thread.sleep(50);
            oaid = manager.getOaid();
        }
        assertEquals("oaid-1234", oaid);
        assertNull(manager.getVaid());
    }
}
