package com.vivo.mobilead.antifraud.device2;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import com.vivo.mobilead.antifraud.codec.ReflectInvoker;
import com.vivo.mobilead.antifraud.codec.StringCodec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public final class CellInfoCollector {

    /**
     * Object obtained reflectively from the context; used as a fallback source of the cell location.
     */
    private Object serviceObject = null;

    private Context context = null;

    public CellInfoCollector() {
        try {
            Context appContext = AppContextHolder.context;
            if (appContext != null) {
                context = appContext;
                serviceObject = ReflectInvoker.invoke(appContext,
                        StringCodec.decode(StringDecryptor.decrypt2(new byte[0], 223)), new Class[]{String.class}, new Object[]{});
            }
        } catch (Exception e) {
        }
    }

    private static int invokeIntMethod(Object target, String methodName, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method declaredMethod = target.getClass().getDeclaredMethod(methodName, new Class[0]);
        if (!declaredMethod.isAccessible()) {
            declaredMethod.setAccessible(true);
        }
        return ((Integer) declaredMethod.invoke(target, args)).intValue();
    }

    private CellLocation buildCellLocation(List<?> list) {
        if (list != null && !list.isEmpty()) {
            ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
            GsmCellLocation gsmCellLocation = null;
            CdmaCellLocation cdmaCellLocation = null;
            // Kind of the last inspected entry: 1-3 give a GSM-style location, 4 a CDMA one, 0 none
            int type = 0;
            for (int index = 0; index < list.size(); index++) {
                final Object obj = list.get(index);
                if (obj != null) {
                    try {
                        Class<?> loadClass = systemClassLoader.loadClass(StringCodec.decode(StringDecryptor.decrypt2(new byte[0], 154)));
                        Class<?> loadClass2 = systemClassLoader.loadClass(StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 138)));
                        Class<?> loadClass3 = systemClassLoader.loadClass(StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 5)));
                        Class<?> loadClass4 = systemClassLoader.loadClass(StringCodec.decode(StringDecryptor.decrypt2(new byte[0], 250)));
                        if (loadClass.isInstance(obj)) {
                            type = 1;
                        } else if (loadClass2.isInstance(obj)) {
                            type = 2;
                        } else if (loadClass3.isInstance(obj)) {
                            type = 3;
                        } else {
                            type = loadClass4.isInstance(obj) ? 4 : 0;
                        }
                        if (type > 0) {
                            Object invoke = invokeMethod(type == 1 ? loadClass.cast(obj) : type == 2 ? loadClass2.cast(obj) : type == 3 ? loadClass3.cast(obj) : loadClass4.cast(obj), StringCodec.decode(StringDecryptor.decrypt2(new byte[0], 207)), new Object[0]);
                            if (invoke != null) {
                                if (type == 4) {
                                    cdmaCellLocation = new CdmaCellLocation();
                                    int systemId = invokeIntMethod(invoke, StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 43)), new Object[0]);
                                    int networkId = invokeIntMethod(invoke, StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 16)), new Object[0]);
                                    int baseStationId = invokeIntMethod(invoke, StringCodec.decode(StringDecryptor.decrypt2(new byte[0], 144)), new Object[0]);
                                    int baseStationLongitude = invokeIntMethod(invoke, StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 243)), new Object[0]);
                                    cdmaCellLocation.setCellLocationData(baseStationId, invokeIntMethod(invoke, StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 37)), new Object[0]), baseStationLongitude, systemId, networkId);
                                    break;
                                }
                                int lac;
                                int cid;
                                if (type == 3) {
                                    lac = invokeIntMethod(invoke, StringCodec.decode(StringDecryptor.decrypt2(new byte[0], 119)), new Object[0]);
                                    cid = invokeIntMethod(invoke, StringCodec.decode(StringDecryptor.decrypt2(new byte[0], 189)), new Object[0]);
                                    gsmCellLocation = new GsmCellLocation();
                                } else {
                                    lac = invokeIntMethod(invoke, StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 124)), new Object[0]);
                                    cid = invokeIntMethod(invoke, StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 77)), new Object[0]);
                                    gsmCellLocation = new GsmCellLocation();
                                }
                                gsmCellLocation.setLacAndCid(lac, cid);
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if (type == 4) {
                return cdmaCellLocation;
            }
            return gsmCellLocation;
        }
        return null;
    }

    private Object getSystemServiceByName(String name) {
        try {
            if (context == null) {
                return null;
            }
            return ReflectInvoker.invoke(context.getApplicationContext(),
                    StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 1)), new Class[]{String.class}, new Object[]{name});
        } catch (Exception e) {
            return null;
        }
    }

    private Object getTelephonyService() {
        String decode;
        switch (detectPlatformType()) {
            case 0:
                decode = ByteDecoderAlt.decrypt(new byte[0], 140);
                break;
            case 1:
                decode = StringDecryptor.decrypt2(new byte[0], 9);
                break;
            case 2:
                decode = ByteDecoderAlt.decrypt(new byte[0], 95);
                break;
            default:
                return null;
        }
        return getSystemServiceByName(StringCodec.decode(decode));
    }

    private Class<?> getTelephonyClass() {
        String decode;
        ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
        switch (detectPlatformType()) {
            case 0:
                decode = StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 126));
                break;
            case 1:
                decode = StringCodec.decode(StringDecryptor.decrypt2(new byte[0], 145));
                break;
            case 2:
                decode = StringCodec.decode(StringDecryptor.decrypt2(new byte[0], 117));
                break;
            default:
                decode = null;
                break;
        }
        try {
            return systemClassLoader.loadClass(decode);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns 1 or 2 depending on which marker class can be found, 0 if neither, -1001 if the lookup is denied.
     */
    private static int detectPlatformType() {
        try {
            Class.forName(StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 98)));
            return 1;
        } catch (Exception e) {
            try {
                Class.forName(StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 133)));
                return 2;
            } catch (SecurityException e2) {
                return -1001;
            } catch (Exception e3) {
                return 0;
            }
        }
    }

    private static Object invokeMethod(Object target, String methodName, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> cls = target.getClass();
        Class[] clsArr = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            clsArr[i] = args[i].getClass();
            if (clsArr[i] == Integer.class) {
                clsArr[i] = Integer.TYPE;
            }
        }
        Method declaredMethod = cls.getDeclaredMethod(methodName, clsArr);
        if (!declaredMethod.isAccessible()) {
            declaredMethod.setAccessible(true);
        }
        return declaredMethod.invoke(target, args);
    }

    private CellLocation getCellLocation() {
        String decode;
        try {
            Object systemServiceByName;
            switch (detectPlatformType()) {
                case 0:
                    decode = StringDecryptor.decrypt2(new byte[0], 119);
                    systemServiceByName = getSystemServiceByName(StringCodec.decode(decode));
                    break;
                case 1:
                    decode = ByteDecoderAlt.decrypt(new byte[0], 214);
                    systemServiceByName = getSystemServiceByName(StringCodec.decode(decode));
                    break;
                case 2:
                    decode = ByteDecoderAlt.decrypt(new byte[0], 237);
                    systemServiceByName = getSystemServiceByName(StringCodec.decode(decode));
                    break;
                default:
                    systemServiceByName = null;
                    break;
            }
            if (systemServiceByName == null) {
                return null;
            }
            final Class<?> telephonyClass = getTelephonyClass();
            Object result;
            if (telephonyClass.isInstance(systemServiceByName)) {
                final Object cast = telephonyClass.cast(systemServiceByName);
                String decode2 = StringCodec.decode(StringDecryptor.decrypt2(new byte[0], 192));
                result = null;
                try {
                    result = invokeMethod(cast, decode2, new Object[0]);
                } catch (Exception e) {
                }
                if (result == null) {
                    try {
                        result = invokeMethod(cast, decode2, 0);
                        if (result == null) {
                            result = invokeMethod(cast, decode2, 1);
                        }
                    } catch (Exception e2) {
                    }
                }
                if (result == null) {
                    String decode3 = StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 32));
                    try {
                        result = invokeMethod(cast, decode3, 1);
                    } catch (Exception e2) {
                    }
                }
                if (result == null) {
                    String decode3 = StringCodec.decode(StringDecryptor.decrypt2(new byte[0], 124));
                    List list = null;
                    try {
                        list = (List) invokeMethod(cast, decode3, new Object[0]);
                    } catch (Exception e2) {
                    }
                    result = buildCellLocation(list);
                }
            } else {
                result = null;
            }
            if (result != null) {
                return (CellLocation) result;
            }
        } catch (Exception e3) {
        }
        return null;
    }

    public final HashMap<String, String> getCellInfo() {
        String decode;
        String s;
        int lastValue;
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            PackageManager packageManager = context.getPackageManager();
            String str = ByteDecoderAlt.decrypt(new byte[0], 190);
            int checkPermission = packageManager.checkPermission(str, context.getPackageName());
            int checkPermission2 = packageManager.checkPermission(StringDecryptor.decrypt2(new byte[0], 10), context.getPackageName());
            if (checkPermission != 0 && checkPermission2 != 0) {
                return hashMap;
            }
            s = StringCodec.decode(StringDecryptor.decrypt2(new byte[0], 105));
        } catch (Exception e) {
            hashMap.put(ByteDecoderAlt.decrypt(new byte[0], 255), "");
            return hashMap;
        }
        try {
            CellLocation cellLocation = getCellLocation();
            if (cellLocation == null && serviceObject != null) {
                cellLocation = (CellLocation) ReflectInvoker.invoke(serviceObject,
                        StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 100)));
            }
            if (cellLocation == null) {
                return hashMap;
            }
            if (cellLocation instanceof GsmCellLocation) {
                String str3 = ByteDecoderAlt.decrypt(new byte[0], 6);
                hashMap.put(str3, StringCodec.decode(StringDecryptor.decrypt2(new byte[0], 245)));
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                hashMap.put(StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 38)),
                        String.valueOf(gsmCellLocation.getCid()));
                decode = StringCodec.decode(StringDecryptor.decrypt2(new byte[0], 23));
                lastValue = gsmCellLocation.getLac();
            } else if (cellLocation instanceof CdmaCellLocation) {
                String str3 = ByteDecoderAlt.decrypt(new byte[0], 93);
                hashMap.put(str3, StringCodec.decode(StringDecryptor.decrypt2(new byte[0], 106)));
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                hashMap.put(StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 186)),
                        String.valueOf(cdmaCellLocation.getBaseStationId()));
                hashMap.put(StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 192)),
                        String.valueOf(cdmaCellLocation.getNetworkId()));
                hashMap.put(StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 147)),
                        String.valueOf(cdmaCellLocation.getSystemId()));
                hashMap.put(StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 233)),
                        String.valueOf(cdmaCellLocation.getBaseStationLatitude()));
                decode = StringCodec.decode(ByteDecoderAlt.decrypt(new byte[0], 73));
                lastValue = cdmaCellLocation.getBaseStationLongitude();
            } else {
                return hashMap;
            }
            hashMap.put(decode, String.valueOf(lastValue));
            return hashMap;
        } catch (Exception e2) {
            hashMap.put(ByteDecoderAlt.decrypt(new byte[0], 255), s);
            return hashMap;
        }
    }
}
