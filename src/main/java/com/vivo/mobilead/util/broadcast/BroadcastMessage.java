/*
 * Carries an integer state code and a data string. BroadcastManager uses the data as the listener
 * tag and the code to choose the replay order. The intent constructor reads both values from
 * extras.
 */
package com.vivo.mobilead.util.broadcast;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Intent;

public class BroadcastMessage {

    public int code;

    public String data;

    public BroadcastMessage(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    /**
     * A null intent leaves the code at 0 and the data null. Missing extras give the same defaults.
     */
    public BroadcastMessage(Intent intent) {
        if (intent != null) {
            code = intent.getIntExtra(ByteDecoderAlt.decode(new byte[]{}, 32), 0);
            data = intent.getStringExtra(StringDecryptor.decrypt(new byte[]{}, 40));
        }
    }
}
