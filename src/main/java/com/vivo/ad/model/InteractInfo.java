package com.vivo.ad.model;

public class InteractInfo {
    private String id;
    private String name;
    private int type;
    private boolean enabled;
    private boolean supported;
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSupported() {
        return supported;
    }

}
