/*
 * Holds a manifest component's name, fixed at construction, and an int mode read through getMode;
 * MetaDataItem extends it.
 */
package com.vivo.unionsdk.check;

/**
 * A component named in a manifest.
 */
public class ComponentEntry {

    private final String name;
    private int mode;

    public ComponentEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getMode() {
        return mode;
    }
}
