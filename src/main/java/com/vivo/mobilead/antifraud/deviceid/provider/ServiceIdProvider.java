/*
 * Binds to a fixed service and performs one Binder transaction to read an identifier string.
 * getDeviceId starts the bind, then blocks on a one-slot queue until the ServiceConnection
 * callback hands over the IBinder, so that queue is the only state shared between the callback and
 * the reading thread. The reply string is returned, or an empty string if binding is refused or a
 * step throws; after a successful bind the service is unbound on both the success and failure
 * paths.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import app.common.crypto.strings.decode.Logger2;
import app.crypto.StringDecryptor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 绑定服务后通过 Binder 调用获取标识
 */
public final class ServiceIdProvider extends DeviceIdReader {
    /**
     * Capacity 1 holds just the binder delivered by onServiceConnected; take() in getDeviceId
     * waits until it arrives.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private Context context;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                binderQueue.put(iBinder);
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public ServiceIdProvider(Context context) {
        this.context = context;
    }

    // The maker's OAID service this reader binds (also bound by OaidRegistry.requestOaid).
    public Intent serviceIntent() {
        Intent intent = new Intent();
        intent.setAction(Logger2.registry(new byte[]{}, 98));
        intent.setComponent(new ComponentName(Logger2.registry(new byte[]{}, 193), StringDecryptor.decrypt2(new byte[]{}, 72)));
        return intent;
    }

    @Override
    public final String getDeviceId() {
        String str = "";
        Intent intent = serviceIntent();
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not running; when
        // bindService returns false nothing is unbound and "" is returned.
        if (this.context.bindService(intent, this.connection, 1)) {
            try {
                IBinder binder = this.binderQueue.take();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The request carries only the interface token; transaction code 3 selects the
                    // remote method, and flags 0 make it a two-way call that waits for the reply.
                    data.writeInterfaceToken(StringDecryptor.decrypt2(new byte[]{}, 147));
                    binder.transact(3, data, reply, 0);
                    // readException rethrows any exception the service wrote into the reply, and
                    // the catch then unbinds and leaves str as "".
                    reply.readException();
                    str = reply.readString();
                    this.context.unbindService(this.connection);
                } catch (Throwable ignored) {
                    this.context.unbindService(this.connection);
                }
                // Both parcels are recycled whether the transaction succeeded or threw.
                data.recycle();
                reply.recycle();
            } catch (Exception ignored) {
                this.context.unbindService(this.connection);
            }
        }
        return str;
    }
}
