/*
 * Singleton that holds the app context, app id and config set by init, which must run before
 * startSdk. startSdk marks the SDK initialized, hands the stored values to SdkManager and reports
 * a start event. isAvailable reads a config flag chosen by device type and forces false for type
 * 2. isEnabled then lets non-vivo devices fall back to whether startSdk has run.
 */
package com.vivo.unionsdk.account;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.info.PayReporter;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

/**
 * sdk初始化类
 *
 */
public class SdkInitializer {
    private String appId;
    private android.content.Context appContext;
    private VivoConfigInfo configInfo;
    private boolean initialized = false;

    public static class SingletonHolder {
        public static SdkInitializer instance = new SdkInitializer();
    }

    public static SdkInitializer getInstance() {
        return SingletonHolder.instance;
    }

    private SdkInitializer() {

    }

    public void init(android.content.Context context, String appId, VivoConfigInfo info) {
        this.appContext = context.getApplicationContext();
        this.appId = appId;
        this.configInfo = info;
    }

    /**
     * Uses appContext directly, so calling it before init fails on the getPackageName call.
     */
    public void startSdk() {
        initialized = true;
        LOG.d(StringDecryptor.decode(new byte[]{}, 207), ByteDecoderAlt.decode(new byte[]{}, 191));
        SdkManager.getInstance().startInit(appContext, appId, configInfo);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptor.decode(new byte[]{}, 236), ByteDecoderAlt.decode(new byte[]{}, 229));
        PayReporter.reportWithSource(params, appContext, 1, appContext.getPackageName(), null);

    }

    /**
     * On vivo devices the input is returned unchanged; on other devices a true input stays true
     * and a false input becomes the initialized flag. For example, a non-vivo device passing false
     * after startSdk gets true.
     */
    public boolean isEnabled(boolean isAvailable) {
        if (!Helpers.isVivoMobile() && !isAvailable) {
            isAvailable = initialized;
        }
        return isAvailable;
    }

    public boolean isAvailable(android.content.Context context, int type) {
        boolean val;
        if (Helpers.isVivoMobile()) {
            val = ConfigStore.getInstance(context).getBoolean(ByteDecoderAlt.decode(new byte[]{}, 221));
        } else { //第三方手机
            // On other devices the result is the negation of a different stored flag.
            val = !ConfigStore.getInstance(context).getBoolean
                    (ByteDecoderAlt.decode(new byte[]{}, 45));
        }
        String msg = StringDecryptor.decode(new byte[]{}, 7) + Helpers.isVivoMobile()
                + ByteDecoderAlt.decode(new byte[]{}, 33) + val;
        LOG.d(ByteDecoderAlt.decode(new byte[]{}, 157), msg);
        boolean flag = val;
        // Type 2 forces false, so on vivo devices the result is false and elsewhere it equals the
        // initialized flag.
        if (type == 2) {
            flag = false;
        }
        return getInstance().isEnabled(flag);
    }



}
