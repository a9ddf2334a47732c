/*
 * Custom View whose constructor reads six styled attributes into colors, a stroke width, a label
 * and a text size, falling back to the DEFAULT_ constants when an attribute is absent, and then
 * calls the native O0oOo. Measuring, drawing and the methods taking a listener, text or times are
 * native. The static getLabel, getListener, getDuration, setLabel and setProgress let other
 * classes, such as TickTimer holding a view, reach this view's private state, and each setter
 * returns the value it stored.
 */
package com.renmetec;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.util.i6vv;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.yh.xckpjm.vivo.R;

public class CountdownView extends View {
    private static final String TAG;

    private static final float DEFAULT_STROKE_WIDTH = 5f;
    private static final int DEFAULT_PRIMARY_COLOR = 0x50555555;
    private static final int DEFAULT_SECONDARY_COLOR = 0xFF6ADBFE;
    private static final float DEFAULT_TEXT_SIZE = 50f;
    private static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;

    private int primaryColor;
    private int secondaryColor;
    private String label;
    private float textSize;
    private int textColor;
    private CountdownListener listener;

    private Paint backgroundPaint;
    private Paint paint;
    private TextPaint textPaint;
    private StaticLayout layout;

    private float strokeWidth;
    private float progress = 0f;
    private String text = "";
    private long duration = 5000;
    public CountDownTimer timer = null;

    static {
        i6vv.classes2Init0(326);
        TAG = CountdownView.class.getSimpleName();
    }

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // TypedArray indices follow this array's order: 0 primary color, 1 secondary color, 2
        // stroke width, 3 label, 4 text color, 5 text size.
        int[] attrsArray = new int[] {
                R.attr.gi2,
                R.attr.veq,
                R.attr.a93,
                R.attr.zxn,
                R.attr.kr5,
                R.attr.zc4
        };

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, attrsArray);
        primaryColor = typedArray.getColor(0, DEFAULT_PRIMARY_COLOR);
        // getDimension returns pixels and hands back the default unchanged, so a missing attribute
        // gives 5 px with no density scaling.
        strokeWidth = typedArray.getDimension(2, DEFAULT_STROKE_WIDTH);
        secondaryColor = typedArray.getColor(1, DEFAULT_SECONDARY_COLOR);
        label = typedArray.getString(3);
        if (label == null) {
            // The text field still holds its initial empty string here, so a missing label
            // attribute leaves label empty rather than null.
            label = text;
        }
        textSize = typedArray.getDimension(5, DEFAULT_TEXT_SIZE);
        textColor = typedArray.getColor(4, DEFAULT_TEXT_COLOR);

        // Every attribute read must come before recycle, because the array is released for reuse.
        typedArray.recycle();
        O0oOo();
    }

    public static String getLabel(CountdownView view) {
        return view.label;
    }

    public static CountdownListener getListener(CountdownView view) {
        return view.listener;
    }

    public static String setLabel(CountdownView view, String label) {
        view.label = label;
        return label;
    }

    public static long getDuration(CountdownView view) {
        return view.duration;
    }

    public static float setProgress(CountdownView view, float progress) {
        view.progress = progress;
        return progress;
    }

    private native void O0oOo();

    @Override
    public native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    public native void O0o0oOO(CountdownListener countdownListener);

    public native void ooOO0o0(String text);

    public native void OOooO0o0(long millis);

    public native void OOooOo(long millis);

    public native void OOO0OOO();

    @Override
    public native void onDraw(Canvas canvas);

    /**
     * Callback for the countdown's start and end; the listener field has this type and getListener
     * returns it.
     */
    public interface CountdownListener {
        void onStart();
        void onFinish();
    }
}
