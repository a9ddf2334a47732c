package com.vivo.mobilead.device.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.vivo.mobilead.oaid.aidl.legacy.IOaidBasicService;
import com.vivo.mobilead.oaid.aidl.legacy.IOaidFullService;
import com.vivo.mobilead.oaid.aidl.primary.IOaidService;
import com.vivo.mobilead.oaid.aidl.secondary.IOaidSupportService;
import com.vivo.mobilead.util.AsyncExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/* The OAID services of the device makers that the app is bound to (it is the ServiceConnection
   they are bound with), and the question for the OAID put to each in turn through its interface. */
public class OaidRegistry implements ServiceConnection {

    private static final OaidRegistry INSTANCE = new OaidRegistry();

    private final List<IBinder> services = new CopyOnWriteArrayList<>();

    public static OaidRegistry getInstance() {
        return INSTANCE;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service != null) {
            services.add(service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        services.clear();
    }

    public static void requestOaid(Context context, final OaidCallback callback) {
        AsyncExecutor.executeOnPool(new Runnable() {
            @Override
            public void run() {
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
