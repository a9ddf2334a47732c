package com.vivo.mobilead.nnative;

import android.view.View;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.nnative.viewcallback.S6View;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.nnative.viewcallback.S9View;

/* Tells, from the click-style marker a view carries, which area of the ad was clicked and whether that view hands on a jump. */
public class NativeManager {

    private static final NativeManager INSTANCE = new NativeManager();

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    // The click style number of the view's marker, 0 for an unmarked view
    public int getArea(View view) {
        if (view instanceof S1View) {
            return 1;
        } else if (view instanceof S2View) {
            return 2;
        } else if (view instanceof S3View) {
            return 3;
        } else if (view instanceof S5View) {
            return 5;
        } else if (view instanceof S6View) {
            return 6;
        } else if (view instanceof S7View) {
            return 7;
        } else if (view instanceof S8View) {
            return 8;
        } else if (view instanceof S9View) {
            return 9;
        } else if (view instanceof S14View) {
            return 14;
        } else if (view instanceof S15View) {
            return 15;
        }
        return 0;
    }

    public boolean handlerJump(View view) {
        return getArea(view) != 0;
    }
}
