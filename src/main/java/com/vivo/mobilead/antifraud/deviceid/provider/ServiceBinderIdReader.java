/*
 * Binds a service, waits for its binder and makes one raw Binder transaction that returns the ID
 * as a string. The connection callback hands the binder to getDeviceId through a one-slot queue.
 * After the call, or after any failure once binding has succeeded, the service is unbound. An
 * empty string stands for failure.
 */
package com.vivo.mobilead.antifraud.deviceid.provider;

import app.crypto.StringDecryptor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceBinderIdReader extends DeviceIdReader {

    private final Context context;
    /**
     * With capacity one, the queue carries the single binder from onServiceConnected, which runs
     * on the main thread, to the thread blocked in take.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder binder) {
            try {
                binderQueue.put(binder);
                return;
            } catch (InterruptedException interruptedException) {
                return;
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public ServiceBinderIdReader(Context context) {
        this.context = context;
    }

    // The maker's OAID service this reader binds (also bound by OaidRegistry.requestOaid).
    public Intent serviceIntent() {
        Intent intent = new Intent();
        intent.setClassName(StringDecryptor.decrypt2(new byte[]{}, 2),
                StringDecryptor.decrypt2(new byte[]{}, 91));
        intent.setAction(StringDecryptor.decrypt2(new byte[]{}, 34));

        // The caller's own package name is sent with the request as an extra.
        String str = context.getPackageName();
        intent.putExtra(StringDecryptor.decrypt2(new byte[]{}, 20), str);
        return intent;
    }

    @Override
    public final String getDeviceId() {
        Intent intent = serviceIntent();

        // BIND_AUTO_CREATE starts the service if needed. A false return means the bind did not
        // succeed, so the method returns before any unbind.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return "";
        }
        try {
            IBinder iBinder = binderQueue.take();
            Parcel parcel = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            String result;

            try {
                // The interface token must match the descriptor the service checks, and code 3
                // selects the remote method. readException rethrows any error the service wrote
                // ahead of the string reply.
                parcel.writeInterfaceToken(StringDecryptor.decrypt2(new byte[]{}, 155));
                iBinder.transact(3, parcel, parcel2, 0);
                parcel2.readException();

                result = parcel2.readString();
            } catch (Throwable th) {
                parcel.recycle();
                parcel2.recycle();
                context.unbindService(connection);
                return "";
            }
            parcel.recycle();
            parcel2.recycle();
            context.unbindService(connection);
            return result;
        } catch (Exception e) {
            context.unbindService(connection);
            return "";
        }
    }
}
