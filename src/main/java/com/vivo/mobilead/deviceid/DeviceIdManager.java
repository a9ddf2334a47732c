/*
 * Lazily gathers the device's advertising identifiers (OAID and VAID) and a vendor support code,
 * caching them in one process-wide instance. startLoad runs at most once and tries its sources in
 * turn: a brand-specific lookup through DeviceInfoHelper, then the MdidSdkHelper SDK with a
 * listener built as a dynamic proxy, then OaidRegistry with a callback. The getters return cached
 * values and, when those are empty, either query DeviceInfoHelper directly on matching
 * manufacturers or fall back to startLoad. The getters pass on the context stored by setContext,
 * so it should be set before they are called.
 */
package com.vivo.mobilead.deviceid;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.mobilead.util.Logger;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.device.util.OaidCallback;
import com.vivo.mobilead.device.util.OaidRegistry;
import com.vivo.mobilead.provider.DeviceInfoHelper;


import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class DeviceIdManager {
    /**
     * Volatile so that the double-checked lock in getInstance publishes the new instance to other
     * threads.
     */
    private static volatile DeviceIdManager instance;
    private Context context;
    private String oaid;
    private String vaid;
    private boolean loaded;
    /**
     * -1 means not yet queried; getVendorType replaces it with 0, 1 or 2.
     */
    private int vendorType = -1;
    /**
     * Set as soon as startLoad begins and never reset, so later calls return at once even if every
     * source failed.
     */
    private volatile boolean started = false;

    private DeviceIdManager() {
    }

    /**
     * Null contexts and contexts without an application context are ignored and the previous value
     * is kept; the given context itself is stored, not its application context.
     */
    public void setContext(Context context) {
        if (context != null && context.getApplicationContext() != null) {
            this.context = context;
        }
    }

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Receives the OaidRegistry result: success overwrites oaid and sets loaded, while failure
     * only clears loaded and keeps any oaid found by earlier sources.
     */
    private OaidCallback listener = new OaidCallback() {
        @Override
        public void onSuccess(String oaid) {
            loaded = true;
            DeviceIdManager.this.oaid = oaid;
        }

        @Override
        public void onFailure(Exception e) {
            loaded = false;
        }

    };

    /**
     * Does nothing on SDK level 23. On a matching brand, a non-empty OAID from DeviceInfoHelper
     * ends the load early; otherwise both the SDK and the registry are tried.
     */
    public void startLoad(Context ctx) {

        // 避免多次执行
        if (started) return;

        try {
            started = true;

            // 加载异步oaid
            if (Build.VERSION.SDK_INT != 23) {

                if (isTargetBrand()) {
                    try {
                        // Class.forName throws if the class is absent; the throwable is swallowed,
                        // so the provider lookup is skipped and the later sources still run.
                        Class.forName(ByteDecoderAlt.decode(new byte[]{}, 177));
                        oaid = DeviceInfoHelper.getOaid(ctx);
                    } catch (Throwable ignored) {
                    }

                    if (!TextUtils.isEmpty(oaid)) {
                        return;
                    }
                }

                /**
                 * MSA OAID
                 */
                try {
                    // These probes confirm the SDK classes exist before InitSdk is called; a
                    // missing one lands in the catch, is logged, and the registry request below
                    // still runs.
                    Class.forName(ByteDecoderAlt.decode(new byte[]{}, 191));
                    Class.forName(ByteDecoderAlt.decode(new byte[]{}, 142));
                    Class.forName(StringDecryptor.decrypt2(new byte[]{}, 5));

                    // The proxy implements IIdentifierListener at runtime, so every callback
                    // method of the interface is routed to invoke.
                    MdidSdkHelper.InitSdk(ctx, true, (IIdentifierListener) Proxy.newProxyInstance(IIdentifierListener.class.getClassLoader(), new Class[]{
                            IIdentifierListener.class
                    }, new InvocationHandler() {

                        private void handleSupplier(Object supplierObj) {
                            if (!(supplierObj instanceof IdSupplier)) {
                                return;
                            }
                            IdSupplier supplier = (IdSupplier) supplierObj;
                            try {
                                oaid = supplier.getOAID();
                                vaid = supplier.getVAID();
                            } catch (Throwable ignored) {
                            }
                        }

                        @Override
                        public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
                            // The supplier is taken from the only argument of a one-argument
                            // callback or the second of a two-argument one; other argument counts
                            // and non-IdSupplier values are ignored, and null is returned as the
                            // callback result.
                            if (objects != null) {
                                if (objects.length == 1) {
                                    handleSupplier(objects[0]);
                                } else if (objects.length == 2) {
                                    handleSupplier(objects[1]);
                                }
                            }
                            return null;
                        }
                    }));
                } catch (Throwable t) {
                    Logger.logError(ByteDecoderAlt.decode(new byte[]{}, 190), ByteDecoderAlt.decode(new byte[]{}, 116));
                }

                // Runs whatever the SDK outcome; the SDK callback and this listener can both write
                // oaid, and whichever arrives last wins.
                OaidRegistry.requestOaid(ctx, listener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * When no OAID is cached, matching manufacturers read it synchronously, while others trigger
     * startLoad, whose callbacks fill oaid later, so this call can still return null or empty.
     */
    public String getOaid() {
        if(TextUtils.isEmpty(oaid)){//先取SDK获取的OAID
            if (isTargetManufacturer()) {
                oaid = DeviceInfoHelper.getOaid(context);
            } else {
                startLoad(context);
            }
        }
        return oaid;
    }

    /**
     * Same pattern as getOaid, but in startLoad only the SDK callback sets vaid.
     */
    public String getVaid() {
        if (TextUtils.isEmpty(vaid)) {
            if (isTargetManufacturer()) {
                vaid = DeviceInfoHelper.getVaid(context);
            } else {
                startLoad(context);
            }
        }

        return vaid;
    }

    /**
     * Cached only for matching manufacturers; on any other device -1 is returned every time.
     */
    public int getVendorType() {
        if (vendorType == -1 && isTargetManufacturer()) {
            vendorType = queryVendorType(context);
        }
        return vendorType;
    }

    /**
     * One support-state string maps to 1 and another to 0; any other value, null, or an exception
     * gives 2.
     */
    private int queryVendorType(Context context) {
        try {
            String state = DeviceInfoHelper.getSupportState(context);
            if (ByteDecoderAlt.decode(new byte[]{}, 147).equals(state)) {
                return 1;
            }
            if (StringDecryptor.decrypt2(new byte[]{}, 240).equals(state)) {
                return 0;
            }
        } catch (Exception e) {
        }
        return 2;
    }

    private static boolean isTargetBrand() {
        String brand = Build.BRAND;
        // Case-insensitive exact match against Build.BRAND.
        return ByteDecoderAlt.decode(new byte[]{}, 215).equalsIgnoreCase(brand);
    }

    private static boolean isTargetManufacturer() {
        String manu = Build.MANUFACTURER;
        // An empty manufacturer never matches; otherwise the lowercased name matches if it
        // contains one decoded string or starts with another.
        if (TextUtils.isEmpty(manu)) {
            return false;
        } else {
            return manu.toLowerCase().contains(ByteDecoderAlt.decode(new byte[]{}, 61)) ||
                    manu.toLowerCase().startsWith(StringDecryptor.decrypt2(new byte[]{}, 197));
        }
    }

}
