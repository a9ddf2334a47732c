package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdParams2;

/* Receives a click on an ad widget with what the click carried; listeners take it under either name. */
public interface WidgetClickListener {

    default void onWidgetClick(View view, AdParams2 adParams) {
    }

    default void onClick(View view, AdParams2 adParams) {
        onWidgetClick(view, adParams);
    }
}
