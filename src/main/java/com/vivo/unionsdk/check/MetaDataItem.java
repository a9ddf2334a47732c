package com.vivo.unionsdk.check;

/**
 * A meta-data entry: its name and the value it must have (none when any value will do).
 */
public class MetaDataItem extends ComponentEntry {

    private final String value;

    public MetaDataItem(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
