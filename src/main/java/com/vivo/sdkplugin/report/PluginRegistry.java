/*
 * Process-wide registry that maps slot ids to PluginInfo and package names to the slot id of their
 * latest plugin. getInstance lazily creates the single instance. initContext must run before
 * registerPlugin, which dereferences context. Lookups by package go from the package name to a
 * slot id and then to the PluginInfo.
 */
package com.vivo.sdkplugin.report;

import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class PluginRegistry {

    private static PluginRegistry instance = null;
    private HashMap<String,String> packageMap = new HashMap<>();
    /** key = slotId */
    private HashMap<String,PluginInfo> pluginMap = new HashMap<>();

    private Context context;
    private String sourcePackage;

    private PluginRegistry() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized PluginRegistry getInstance(){
        if (instance == null) instance = new PluginRegistry();
        return instance;
    }

    /**
     * pluginMap的key是slotId
     * */
    public PluginInfo getPlugin(String name){
        return pluginMap.get(name);
    }

    public void setSourcePackage(String packageName){
        this.sourcePackage = packageName;
    }

    public String getSourcePackage(){
        return sourcePackage;
    }

    /**
     * Only the first context is kept and later calls are ignored. Storing the application context
     * avoids holding a shorter-lived one.
     */
    public void initContext(Context context) {
        if (this.context != null) return;
        this.context = context.getApplicationContext();
    }

    /**
     * Registers only when targetPackage equals this app's package. Each info is stored under its
     * own slot id, replacing any earlier entry, and because oldbie is put second it wins when both
     * share a slot id. The package then maps to newbie's slot id.
     */
    public void registerPlugin(String targetPackage, PluginInfo newbie, PluginInfo oldbie) {
        String msg = StringDecryptor.decrypt(new byte[]{},179) + targetPackage + StringDecryptor.decrypt(new byte[]{},200) + context.getPackageName();

        LOG.i(StringDecryptor.decrypt(new byte[]{},111),msg);
        if (context.getPackageName().equals(targetPackage)) {
            synchronized (pluginMap) {
                pluginMap.put(newbie.getSlotId(), newbie);
                if (oldbie != null) {
                    pluginMap.put(oldbie.getSlotId(), oldbie);
                }
            }
            packageMap.put(targetPackage, newbie.getSlotId());
        }
    }


    public void unregisterPackage(String targetPackage, int pid) {
        // Only the package mapping is dropped; the PluginInfo stays in pluginMap and remains
        // reachable through getPlugin.
        packageMap.remove(targetPackage);
    }

    public PluginInfo findPluginByPackage(String packageName) {
        // Returns null for an empty name, an empty package map, or a package with no mapped slot
        // id.
        if (!TextUtils.isEmpty(packageName) && packageMap.size()>0) {
            String slotId = packageMap.get(packageName);
            if (TextUtils.isEmpty(slotId)) {
                return null;
            } else {
                return pluginMap.get(slotId);
            }
        }
        return null;
    }
}
