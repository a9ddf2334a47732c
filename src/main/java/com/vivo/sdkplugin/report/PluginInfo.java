/*
 * Holds a plugin entry's enabled flag and optional extra text on top of the tracking fields
 * inherited from TrackingParams, and converts the entry to and from a string map. parse reads its
 * own two keys and then lets TrackingParams.fromMap fill the inherited fields. toMap writes the
 * flag and the extra, then calls fillMap for the inherited fields. resolveName prefers adId and
 * falls back to slotId.
 */
package com.vivo.sdkplugin.report;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class PluginInfo extends TrackingParams{
    public boolean enabled = false;
    private String extra;

    /**
     * A null or empty map is logged and yields null. An absent or empty flag leaves enabled false,
     * and any value other than "1" (for example "true") also sets it false.
     */
    public static PluginInfo parse(Map<String, String> data){
        if (data != null && data.size() > 0) {

            PluginInfo plugin = new PluginInfo();

            String enable = data.get(StringDecryptor.decrypt(new byte[]{},118));
            if (!TextUtils.isEmpty(enable)){
                plugin.setEnabled(String.valueOf(1).equals(enable));
            }

            String extra = data.get(ByteDecoderAlt.decrypt(new byte[]{},84));
            if (!TextUtils.isEmpty(extra)){
                plugin.setExtra(extra);
            }

            TrackingParams.fromMap(data,plugin);
            return plugin;
        } else{
            LOG.e(ByteDecoderAlt.decrypt(new byte[]{},179),StringDecryptor.decrypt(new byte[]{},37));
            return null;
        }
    }

    /**
     * True only when adId is non-empty; slotId is not considered.
     */
    public boolean hasName(){
        return !TextUtils.isEmpty(adId);
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public Map<String,String> toMap(){
        Map<String,String> data = new HashMap<String, String>();

        // The flag is always written: true becomes "1" and false becomes "0". The extra is written
        // only when it is non-empty.
        String enable = String.valueOf(enabled ? 1: 0);
        data.put(StringDecryptor.decrypt(new byte[]{},197),enable);
        if (!TextUtils.isEmpty(extra)) data.put(StringDecryptor.decrypt(new byte[]{},32), extra);

        fillMap(data);
        return data;
    }

    public String resolveName(){
        return !TextUtils.isEmpty(adId) ? adId : slotId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        // The field dump appears only when LOG.DEBUG is set; otherwise the superclass's toString
        // is used.
        return LOG.DEBUG ? ByteDecoderAlt.decrypt(new byte[]{},61) + slotId + ByteDecoderAlt.decrypt(new byte[]{},17) + adId + ByteDecoderAlt.decrypt(new byte[]{},182) + packageName + StringDecryptor.decrypt(new byte[]{},79) + enabled + StringDecryptor.decrypt(new byte[]{},83) + appName + ByteDecoderAlt.decrypt(new byte[]{},130) : super.toString();
    }
}
