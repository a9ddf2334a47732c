/*
 * Checks which implementation each ServiceLocator static field holds once the class is loaded:
 * three fields hold implementations of other packages' service classes and two stay null.
 */
package app.image.registry;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ad.vivo.bridge.service.AdServiceImpl;
import app.dialog.config.PayServiceImpl;
import app.sdk.core.LifecycleServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {

    @Test
    public void fieldsHoldTheRegisteredServiceOfTheirType() {
        assertTrue(ServiceLocator.fileService instanceof PayServiceImpl);
        assertTrue(ServiceLocator.logService instanceof LifecycleServiceImpl);
        assertTrue(ServiceLocator.dbService instanceof AdServiceImpl);
        // No implementation is registered for the GPS or image cache fields.
        assertNull(ServiceLocator.gpsService);
        assertNull(ServiceLocator.imageCacheService);
        // The services' bodies are native.
        assertThrows(UnsatisfiedLinkError.class, () -> ServiceLocator.fileService.onBackground());
    }
}
