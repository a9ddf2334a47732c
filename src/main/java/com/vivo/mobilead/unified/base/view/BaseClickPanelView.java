package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.callback.WidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickable;
import com.vivo.mobilead.util.AdDisplayUtils;

/**
 * Action button of an ad (download / open / view): shows the action that fits the ad's install
 * state, with the ad's icon left of the text, and keeps where the touch that clicked it was lifted.
 */
public abstract class BaseClickPanelView extends TextView implements View.OnClickListener, WidgetClickable, AdIconView {

    protected WidgetClickListener adClickListener;
    protected int rawX;
    protected int rawY;
    protected int localX;
    protected int localY;
    /** The ad whose action the button shows. */
    protected AdItem clickInfo;

    public BaseClickPanelView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public void setOnAWClickListener(WidgetClickListener listener) {
        this.adClickListener = listener;
    }

    @Override
    public void setOnADWidgetClickListener(WidgetClickListener listener) {
        this.adClickListener = listener;
    }

    public void applyDefaultStyle() {
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextColor(Color.WHITE);
    }

    public void setText(AdItem adItem) {
        this.clickInfo = adItem;
        setText(AdDisplayUtils.getActionText(getContext(), adItem));
    }

    @Override
    public void setIcon(int style, Bitmap icon) {
        setCompoundDrawablesWithIntrinsicBounds(icon == null ? null : new BitmapDrawable(getResources(), icon),
                null, null, null);
    }

    /** Brings the button text up to the ad's current state before the click is handed on. */
    protected void handlePreClick(AdItem adItem) {
        if (adItem != null) {
            setText(adItem);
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
