package com.vivo.unionsdk.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Looper;

import com.vivo.plugin.service.GameService;
import com.vivo.sdkplugin.report.PluginRegistry;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.CommandClient;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service path of init and login: the connection binds the game-service stand-in and takes its answers. */
@RunWith(RobolectricTestRunner.class)
public class PluginConnectionTest {

    @Test
    public void bindsTheGameServiceAndTakesItsLoginAnswer() throws Exception {
        GameService.reset();
        Application app = RuntimeEnvironment.getApplication();
        PluginRegistry.getInstance().initContext(app);
        PluginRegistry.getInstance().unregisterPackage(app.getPackageName(), 0);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GameService.class),
                GameService.binder());
        int[] result = {-1};
        PluginConnection connection = new PluginConnection(app, "app-id", 0, 100, code -> result[0] = code);
        connection.startConnection();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, result[0]);
        assertTrue(connection.getService() != null);

        // the service answers only what it was asked: no login or pay command yet (a pay stops before its
        // command where PayLauncher.java:191 looks up the game-service app's version by a hidden name)
        GameService.setAccount("open-1", "name-1", "Shown");
        assertFalse(GameService.answerLogin());
        assertNull(GameService.answerPay());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PluginRegistry.getInstance().findPluginByPackage(app.getPackageName()));

        // the login command as UnionSdkManager sends it; the login page answers with the account
        CommandClient.getInstance().onInvokerChanged(connection);
        CommandClient.getInstance().sendCommandToServer(app.getPackageName(), new ClientLoginCommand());
        assertTrue(GameService.answerLogin());
        assertFalse(GameService.answerLogin());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("open-1", PluginRegistry.getInstance().findPluginByPackage(app.getPackageName()).getSlotId());
    }

    @Test
    public void aCommandHeldOverADisconnectIsSentOnceAfterReconnecting() throws Exception {
        GameService.reset();
        Application app = RuntimeEnvironment.getApplication();
        PluginRegistry.getInstance().initContext(app);
        ComponentName component = new ComponentName(app, GameService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(component, GameService.binder());
        PluginConnection connection = new PluginConnection(app, "app-id", 0, 100, code -> { });
        connection.startConnection();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        CommandClient.getInstance().onInvokerChanged(connection);
        ServiceConnection bound = shadowOf(app).getBoundServiceConnections().get(0);

        // the service goes away; a login sent meanwhile binds again and goes out once connected
        bound.onServiceDisconnected(component);
        CommandClient.getInstance().sendCommandToServer(app.getPackageName(), new ClientLoginCommand());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GameService.answerLogin());

        // a later restart of the service reconnects; the login went out already and is not sent again
        bound.onServiceDisconnected(component);
        bound.onServiceConnected(component, GameService.binder());
        assertFalse(GameService.answerLogin());
    }
}
