package com.vivo.mobilead.unified.base.callback;

/**
 * A view that hands its clicks, with where they landed, to a {@link WidgetClickListener}.
 */
public interface WidgetClickable {
    void setOnADWidgetClickListener(WidgetClickListener listener);
}
