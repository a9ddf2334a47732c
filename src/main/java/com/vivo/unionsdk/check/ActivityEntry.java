/*
 * Holds one activity's class name together with its theme resource id and the intent filters
 * declared for it. The manifest reader fills the filters in one at a time, and toString prints the
 * name and the filter list.
 */
package com.vivo.unionsdk.check;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.IntentFilter;

import java.util.ArrayList;

public class ActivityEntry extends ComponentEntry {
    private ArrayList<IntentFilter> intentFilters = new ArrayList<>();
    private int theme;

    public ActivityEntry(String className) {
        super(className);
    }

    public void setTheme(int theme2) {
        this.theme = theme2;
    }

    public ArrayList<IntentFilter> getIntentFilters() {
        return this.intentFilters;
    }

    public int getTheme() {
        return this.theme;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt2(new byte[]{}, 136) + getName() + ByteDecoderAlt.decode(new byte[]{}, 215) + this.intentFilters + ByteDecoderAlt.decode(new byte[]{}, 216);
    }

    /**
     * Null filters are dropped, so the list only ever holds non-null entries.
     */
    public void addIntentFilter(IntentFilter filter) {
        if (filter != null) {
            this.intentFilters.add(filter);
        }
    }
}
