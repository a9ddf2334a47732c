package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickable;

import java.io.File;

/**
 * Rounded ad image (icon or picture; the int is the corner radius in px) that takes clicks and
 * keeps where the touch was lifted.
 */
public abstract class BaseIndexedClickView extends RoundGifImageView implements View.OnClickListener, WidgetClickable {

    protected WidgetClickListener adClickListener;
    protected int rawX;
    protected int rawY;
    protected int localX;
    protected int localY;

    public BaseIndexedClickView(Context context, int radius) {
        super(context, radius);
        setOnClickListener(this);
    }

    @Override
    public void setOnADWidgetClickListener(WidgetClickListener listener) {
        this.adClickListener = listener;
    }

    /** Shows still image data (bytes, else the file). */
    public void setImageData(byte[] data, File file) {
        Bitmap bitmap = decode(data, file);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            localX = (int) event.getX();
            localY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }
}
