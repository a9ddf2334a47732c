package com.vivo.mobilead.device.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.deviceid.provider.ServiceBinderIdReader;
import com.vivo.mobilead.antifraud.deviceid.provider.ServiceIdProvider;
import com.vivo.mobilead.oaid.aidl.legacy.IOaidBasicService;
import com.vivo.mobilead.oaid.aidl.legacy.IOaidFullService;
import com.vivo.mobilead.oaid.aidl.primary.IOaidService;
import com.vivo.mobilead.oaid.aidl.secondary.IOaidSupportService;
import com.vivo.mobilead.util.AsyncExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/* The OAID services of the device makers that the app binds (it is the ServiceConnection they are
   bound with), and the question for the OAID put to each in turn through its interface. */
public class OaidRegistry implements ServiceConnection {

    private static final OaidRegistry INSTANCE = new OaidRegistry();

    private final List<IBinder> services = new CopyOnWriteArrayList<>();

    public static OaidRegistry getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder service) {
        if (service != null) {
            services.add(service);
            notifyAll();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        for (IBinder binder : services) {
            if (!binder.isBinderAlive()) {
                services.remove(binder);
            }
        }
    }

    // Binds the makers' OAID services with the intents their id readers build (their names are hidden
    // text), then asks the first that connects within a few seconds.
    public static void requestOaid(Context context, final OaidCallback callback) {
        Context app = context.getApplicationContext();
        if (INSTANCE.services.isEmpty()) {
            for (Intent intent : new Intent[]{new ServiceIdProvider(app).serviceIntent(), new ServiceBinderIdReader(app).serviceIntent()}) {
                try {
                    app.bindService(intent, INSTANCE, Context.BIND_AUTO_CREATE);
                } catch (Exception e) {
                    // a service that may not be bound is skipped
                }
            }
        }
        AsyncExecutor.executeOnPool(new Runnable() {
            @Override
            public void run() {
                INSTANCE.awaitService();
                Exception last = null;
                for (IBinder binder : INSTANCE.services) {
                    try {
                        String oaid = readOaid(binder);
                        if (!TextUtils.isEmpty(oaid)) {
                            callback.onSuccess(oaid);
                            return;
                        }
                    } catch (Exception e) {
                        last = e;
                    }
                }
                callback.onFailure(last != null ? last : new IllegalStateException("no OAID service answered"));
            }
        });
    }

    private synchronized void awaitService() {
        long end = System.currentTimeMillis() + 3000;
        while (services.isEmpty() && System.currentTimeMillis() < end) {
            try {
                wait(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // Each maker's service speaks one of the four interfaces; the first that answers is used.
    private static String readOaid(IBinder binder) throws Exception {
        Exception last = null;
        try {
            String oaid = IOaidService.OaidStub.asInterface(binder).getOAID();
            if (!TextUtils.isEmpty(oaid)) {
                return oaid;
            }
        } catch (Exception e) {
            last = e;
        }
        try {
            String oaid = IOaidSupportService.OaidSupportStub.asInterface(binder).getOaid();
            if (!TextUtils.isEmpty(oaid)) {
                return oaid;
            }
        } catch (Exception e) {
            last = e;
        }
        try {
            String oaid = IOaidFullService.OaidFullStub.asInterface(binder).getOAID();
            if (!TextUtils.isEmpty(oaid)) {
                return oaid;
            }
        } catch (Exception e) {
            last = e;
        }
        try {
            return IOaidBasicService.OaidBasicStub.asInterface(binder).getOAID();
        } catch (Exception e) {
            throw last != null ? last : e;
        }
    }
}
