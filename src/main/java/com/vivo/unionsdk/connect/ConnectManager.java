/*
 * Picks and drives the SDK's service connection and publishes each state change. connect() marks
 * the manager busy (state 2) and calls startConnection, which chooses a PluginConnection or
 * LegacyConnection from the mode and an installed app's version code, then starts it. The
 * connection reports back through onConnectionResult, which feeds setState. setState forwards the
 * state to UnionSdkManager, may show a toast, and sends a report through PayReporter.
 */
package com.vivo.unionsdk.connect;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.widget.Toast;

import com.vivo.unionsdk.ApiConfig;
import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.check.ClientVerifier;
import com.vivo.unionsdk.info.PayReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class ConnectManager implements Connection.ConnectionListener {
    private Connection connection;
    private Context context;

    private String appId;

    private int mode;
    /**
     * Starts at 1; connect moves it to 2, and later values come from setState.
     */
    private int state = 1;

    private boolean useModern = false;

    public ConnectManager(Context context, String appId, int mode) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.mode = mode;
    }

    public int getState() {
        return this.state;
    }

    public Connection getConnection() {
        return this.connection;
    }

    /**
     * A second call while state is 2 only logs a warning, so the same connection is never started
     * twice at once.
     */
    public void connect() {
        if (this.state == 2) {
            LOG.w(StringDecryptor.decrypt2(new byte[0], 152), StringDecryptor.decrypt2(new byte[0], 55));
            return;
        }
        this.state = 2;
        startConnection(true);
    }

    /**
     * Every state change reaches UnionSdkManager and PayReporter, including the 0 that a
     * successful connection passes in.
     */
    private void setState(int state) {
        this.state = state;
        UnionSdkManager.getInstance().onConnectResult(this.state);

        if (state == 3 || state == 4) {
            if (!Helpers.isVivoMobile()) {
                Toast.makeText(this.context, ApiConfig.getValue(ByteDecoderAlt.decode(new byte[0], 150)), Toast.LENGTH_SHORT).show();
            }
        }

        HashMap hashMap = new HashMap();
        hashMap.put(StringDecryptor.decrypt2(new byte[0], 151), StringDecryptor.decrypt2(new byte[0], 221));
        hashMap.put(ByteDecoderAlt.decode(new byte[0], 175), String.valueOf(this.state));
        PayReporter.reportWithSource(hashMap, this.context, this.mode, this.context.getPackageName(), null);
    }

    /**
     * Passing false skips connecting and sets state 5.
     */
    public void startConnection(boolean z) {
        LOG.i(StringDecryptor.decrypt2(new byte[0], 13), StringDecryptor.decrypt2(new byte[0], 55) + z);
        if (!z) {
            setState(5);
            return;
        }
        // Any earlier connection is disconnected before its field is replaced.
        if (this.connection != null) {
            this.connection.disconnect();
        }
        // The plugin connection is used only when the installed app's version supports it
        int appVersionCode = Helpers.getAppVersionCode(this.context, ByteDecoderAlt.decode(new byte[0], 64));
        // A negative version code always selects the legacy connection. Otherwise, mode 0 needs
        // version 9 or more and mode 2 needs 600 or more. For example, mode 2 with version 500
        // gives legacy, and mode 1 with version 5 gives plugin.
        if (appVersionCode < 0) {
            this.useModern = false;
        } else {
            if (this.mode != 0 || appVersionCode >= 9) {
                if (this.mode != 2 || appVersionCode >= 600) {
                    this.useModern = true;
                } else {
                    this.useModern = false;
                }
            } else {
                this.useModern = false;
            }
        }
        // For one host package name, a version below 600 forces legacy whatever the mode.
        if (this.context.getPackageName().equals(StringDecryptor.decrypt2(new byte[0], 254)) && appVersionCode < 600) {
            this.useModern = false;
        }
        if (this.useModern) {
            this.connection = new PluginConnection(this.context, this.appId, this.mode, appVersionCode, this);
            ClientVerifier.startDynamicCheck(this.context);
        } else {
            this.connection = new LegacyConnection(this.context, this.appId, this.mode, this);
            ClientVerifier.startDynamicCheck(this.context);
        }
        this.connection.connect();
    }

    @Override
    public void onConnectionResult(int result) {
        // On any nonzero result the connection is dropped and SdkInitializer.startSdk runs before
        // the state is published.
        if (result != 0) {
            this.connection = null;
            SdkInitializer.getInstance().startSdk();
        }
        setState(result);
    }
}
