package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdClickParams;

/* Receives a click on an ad widget with what the click carried. Click views call either name and each
   listener overrides one of the two, so each hands on to the other. */
public interface WidgetClickListener {

    default void onWidgetClick(View view, AdClickParams adParams) {
        onClick(view, adParams);
    }

    default void onClick(View view, AdClickParams adParams) {
        onWidgetClick(view, adParams);
    }
}
