/*
 * Builds a dialog with the given theme and layout whose window is centred and sized from the width
 * and height arguments. Width always passes through DialogBridge.oooOo0; height passes through it
 * only when it is not negative.
 */
package app.bridge.dialog;

import app.bridge2.DialogBridge;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class SizedDialog extends Dialog {

    public SizedDialog(Context context, float width, float height, int layoutId, int themeId) {
        super(context, themeId);
        setContentView(layoutId);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DialogBridge.oooOo0(context, width);
        // A negative height is used unchanged as a layout constant, so -1 gives MATCH_PARENT and
        // -2 gives WRAP_CONTENT; 0 and above go through oooOo0.
        if (height < 0) {
            layoutParams.height = (int) height;
        } else {
            layoutParams.height = DialogBridge.oooOo0(context, height);
        }
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }
}
