package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notes over a playing ad (e.g. how long until the reward), shown one at a time.
 */
public class TipView {

    private final Context context;
    private Toast toast;

    public TipView(Context context) {
        this.context = context;
    }

    public void showText(String text) {
        hide();
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void hide() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
