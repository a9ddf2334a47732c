package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.model.VCustomController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    @Test
    public void mediaControllerDecidesUnlessTheServerMaskDoes() {
        AdContextHolder.getInstance().init(RuntimeEnvironment.getApplication(), "app");
        DeviceIdentity identity = DeviceIdentity.getInstance();
        identity.setCustomController(new VCustomController() {
            @Override
            public boolean isCanUseMac() {
                return false;
            }

            @Override
            public boolean isCanUseApplist() {
                return false;
            }
        });
        // the media forbids the MAC: it is not read
        assertFalse(identity.canUseMac());
        assertEquals("", identity.getMacAddress());
        assertTrue(identity.canUseIp());

        // the server's mask for this mode covers the MAC (bit 1): its allow mask decides, whatever the media says
        identity.setTertiaryValues(1, 1);
        assertTrue(identity.canUseMac());
        identity.setTertiaryValues(0, 1);
        assertFalse(identity.canUseMac());

        // not covered: the media decides again; in the limited mode the other mask pair is used
        identity.setTertiaryValues(1, 0);
        assertFalse(identity.canUseMac());
        AdContextHolder.getInstance().setLimitMode(1);
        identity.setPrimaryValues(1, 1);
        assertTrue(identity.canUseMac());
        AdContextHolder.getInstance().setLimitMode(0);

        // the installed-apps report follows the same rule; the package lookup answers 1 installed, 0 missing
        assertFalse(AppStateUtils.isFeatureEnabled());
        String own = RuntimeEnvironment.getApplication().getPackageName();
        assertEquals(1, AppStateUtils.checkPackageInstalled(RuntimeEnvironment.getApplication(), own));
        assertEquals(0, AppStateUtils.checkPackageInstalled(RuntimeEnvironment.getApplication(), "com.example.none"));
        AppStateUtils.setCacheTime(System.currentTimeMillis());
        assertFalse(AppStateUtils.isCacheExpired());
    }
}
