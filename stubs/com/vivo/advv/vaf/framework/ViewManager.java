// Stand-in for the template renderer's view manager (outside code): converts template units to pixels.
package com.vivo.advv.vaf.framework;

import android.content.Context;

public class ViewManager {
    private final float density;

    public ViewManager(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public int rp2px(double value) {
        return (int) (value * density + 0.5);
    }
}
