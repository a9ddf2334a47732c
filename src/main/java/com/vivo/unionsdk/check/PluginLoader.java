/*
 * Builds a ManifestInfo for the running app by reflectively creating the platform package parser,
 * parsing the app's own installed archive, and copying component lists and meta-data out of the
 * parsed package object. readManifestInfo drives the whole flow; each add or set helper takes one
 * raw field value and ignores it when null, while the reflection helpers open non-public
 * constructors, methods and fields. A reflection or parsing failure ends the read with null rather
 * than a partial result.
 */
package com.vivo.unionsdk.check;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.ManifestInfo;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class PluginLoader {
    public static ManifestInfo readManifestInfo(Context context) {
        try {
            // Flags 0 asks for the plain ApplicationInfo; only sourceDir is used below, as the
            // archive path to parse.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            if (appInfo == null) {
                return null;
            }
            try {
                ManifestInfo manifestInfo = new ManifestInfo();
                int sdkVersion = Build.VERSION.SDK_INT;
                // Below API 21 the parser takes the archive path in its constructor and parses with four arguments.
                boolean oldSdk = sdkVersion < Build.VERSION_CODES.LOLLIPOP;
                // With null parameter types and values, newInstanceOf falls back to the
                // no-argument constructor, so the newer parser is built empty.
                Object pkgParse = newInstanceOf(StringDecryptor.decrypt2(new byte[]{}, 250), oldSdk ? new Class[]{String.class} : null, oldSdk ? new Object[]{appInfo.sourceDir} : null);
                Method method = oldSdk ? getDeclaredMethodOf(pkgParse, ByteDecoderAlt.decode(new byte[]{}, 208), File.class, String.class, DisplayMetrics.class, Integer.TYPE) : getDeclaredMethodOf(pkgParse, ByteDecoderAlt.decode(new byte[]{}, 71), File.class, Integer.TYPE);
                DisplayMetrics dm = new DisplayMetrics();
                dm.setToDefaults();
                // DisplayMetrics set to defaults fills the metrics argument of the older form; the
                // trailing 0 is the parse flags value in both forms.
                Object packageObj = oldSdk ? method.invoke(pkgParse, new File(appInfo.sourceDir), appInfo.sourceDir, dm, 0) : method.invoke(pkgParse, new File(appInfo.sourceDir), 0);
                // The first component list read here is recorded through addComponent and the
                // second through addExportedComponent.
                addActivities(manifestInfo, getDeclaredFieldOf(packageObj, StringDecryptor.decrypt2(new byte[]{}, 184)).get(packageObj), Boolean.FALSE);
                addActivities(manifestInfo, getDeclaredFieldOf(packageObj, StringDecryptor.decrypt2(new byte[]{}, 194)).get(packageObj), Boolean.TRUE);
                // Services, a plain name list and the meta-data Bundle follow; each field is
                // looked up by name on the parsed package's own class.
                addServices(manifestInfo, getDeclaredFieldOf(packageObj, StringDecryptor.decrypt2(new byte[]{}, 79)).get(packageObj));
                addComponentNames(manifestInfo, (ArrayList) getDeclaredFieldOf(packageObj, ByteDecoderAlt.decode(new byte[]{}, 150)).get(packageObj));
                setMetaData(manifestInfo, (Bundle) getDeclaredFieldOf(packageObj, ByteDecoderAlt.decode(new byte[]{}, 185)).get(packageObj));
                return manifestInfo;
            } catch (Exception e) {
                // Any reflective failure, including a field or method absent on this platform
                // version, is logged and gives null.
                LOG.e(StringDecryptor.decrypt2(new byte[]{}, 102), StringDecryptor.decrypt2(new byte[]{}, 181), e);
                return null;
            }
        } catch (PackageManager.NameNotFoundException e2) {
            // If the app's own package is not found, the method also gives null, but without
            // logging.
            return null;
        }
    }

    /**
     * getField searches public fields of the class and its supertypes, unlike getDeclaredFieldOf,
     * which sees only fields declared on the runtime class itself.
     */
    private static Field findPublicField(Object obj, String name) throws NoSuchFieldException {
        Field field = obj.getClass().getField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Each list element wraps an ActivityInfo in a field; the name and theme are copied, the
     * intent filters are added in list order, and isExported decides which ManifestInfo list
     * receives the entry.
     */
    private static void addActivities(ManifestInfo manifest, Object activityObj, Boolean isExported) throws IllegalAccessException, NoSuchFieldException {
        ArrayList<Object> activities = (ArrayList) activityObj;
        if (activities == null) {
            return;
        }
        for (Object obj : activities) {
            ActivityInfo ai = (ActivityInfo) getDeclaredFieldOf(obj, StringDecryptor.decrypt2(new byte[]{}, 237)).get(obj);
            ActivityEntry component = new ActivityEntry(ai.name);
            component.setTheme(ai.theme);
            Field intentFiltersField = findPublicField(obj, ByteDecoderAlt.decode(new byte[]{}, 39));
            ArrayList<Object> intentFilters = (ArrayList) intentFiltersField.get(obj);
            // A null filter list leaves the entry without filters, but the entry is still
            // recorded.
            if (intentFilters != null) {
                for (Object intentFilterObj : intentFilters) {
                    component.addIntentFilter((IntentFilter) intentFilterObj);
                }
            }
            if (isExported.booleanValue()) {
                manifest.addExportedComponent(component);
            } else {
                manifest.addComponent(component);
            }
        }
    }

    private static void addServices(ManifestInfo manifest, Object serviceObj) throws IllegalAccessException, NoSuchFieldException {
        ArrayList<Object> services = (ArrayList) serviceObj;
        if (services == null) {
            return;
        }
        for (Object obj : services) {
            ServiceInfo si = (ServiceInfo) getDeclaredFieldOf(obj, ByteDecoderAlt.decode(new byte[]{}, 44)).get(obj);
            // Every service is recorded as exported and keeps only its name.
            manifest.addExportedComponent(new ComponentEntry(si.name));
        }
    }

    private static void addComponentNames(ManifestInfo manifest, ArrayList<String> names) {
        if (names == null) {
            return;
        }
        for (String name : names) {
            manifest.addComponent(new ComponentEntry(name));
        }
    }

    private static void setMetaData(ManifestInfo manifest, Bundle metaData) {
        if (metaData == null) {
            return;
        }
        manifest.setMetaData(metaData);
    }

    /**
     * A null paramTypes selects the no-argument constructor and a null values array calls it with
     * no arguments; the shown caller passes both null or both set.
     */
    private static Object newInstanceOf(String className, Class<?>[] paramTypes, Object[] values) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(className);
        Constructor<?> constructor = paramTypes == null ? clazz.getDeclaredConstructor(new Class[0]) : clazz.getDeclaredConstructor(paramTypes);
        if (values == null) {
            return constructor.newInstance(new Object[0]);
        }
        return constructor.newInstance(values);
    }

    /**
     * getDeclaredMethod finds only methods declared on the runtime class, not inherited ones;
     * setAccessible lets non-public ones be invoked.
     */
    private static Method getDeclaredMethodOf(Object bean, String methodName, Class<?>... paramTypes) throws NoSuchMethodException {
        Method method = bean.getClass().getDeclaredMethod(methodName, paramTypes);
        method.setAccessible(true);
        return method;
    }

    private static Field getDeclaredFieldOf(Object bean, String fieldName) throws NoSuchFieldException {
        Field field = bean.getClass().getDeclaredField(fieldName);
        if (field == null) {
            field = bean.getClass().getField(fieldName);
        }
        field.setAccessible(true);
        return field;
    }
}
