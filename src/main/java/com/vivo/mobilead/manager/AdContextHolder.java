/*
 * One shared instance holds what init and the setters store; each getter returns the stored value
 * unchecked, so reads before init give a null context and app id, zero modes and state, and both
 * allow switches true.
 */
package com.vivo.mobilead.manager;

import android.content.Context;

/* Holds what the ad library was started with: the application context, the app id and the switches. */
public class AdContextHolder {

    private static volatile AdContextHolder instance;

    private Context context;
    private String appId;
    private Config config = new Config();
    private int collectMode;
    private int limitMode;
    private int state;
    /**
     * Both allow switches start true and stay so until a setter turns them off.
     */
    private boolean collectAllowed = true;
    private boolean permissionAllowed = true;

    public static AdContextHolder getInstance() {
        if (instance == null) {
            synchronized (AdContextHolder.class) {
                if (instance == null) {
                    instance = new AdContextHolder();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String appId) {
        // Only the application context is kept, so the static instance never holds an activity; a
        // null context leaves the stored one null.
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * The same Config object is returned every time, so switches set through it are seen by every
     * caller.
     */
    public Config getConfig() {
        return config;
    }

    public int getCollectMode() {
        return collectMode;
    }

    public void setCollectMode(int collectMode) {
        this.collectMode = collectMode;
    }

    public int getLimitMode() {
        return limitMode;
    }

    public void setLimitMode(int limitMode) {
        this.limitMode = limitMode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isCollectAllowed() {
        return collectAllowed;
    }

    public void setCollectAllowed(boolean collectAllowed) {
        this.collectAllowed = collectAllowed;
    }

    public boolean isPermissionAllowed() {
        return permissionAllowed;
    }

    public void setPermissionAllowed(boolean permissionAllowed) {
        this.permissionAllowed = permissionAllowed;
    }

    /* Which other ad networks the app lets the library use. */
    public static class Config {
        /**
         * All four network switches start false until set is called.
         */
        private boolean third;
        private boolean tt;
        private boolean gdt;
        private boolean ks;

        public boolean isThird() {
            return third;
        }

        public boolean isTt() {
            return tt;
        }

        public boolean isGdt() {
            return gdt;
        }

        public boolean isKs() {
            return ks;
        }

        /**
         * Replaces all four switches at once; none can be set alone.
         */
        public void set(boolean third, boolean tt, boolean gdt, boolean ks) {
            this.third = third;
            this.tt = tt;
            this.gdt = gdt;
            this.ks = ks;
        }
    }
}
