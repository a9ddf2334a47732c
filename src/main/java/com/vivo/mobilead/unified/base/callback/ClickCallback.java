package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.ClickData;

/**
 * A click on part of an app-card dialog, with what the click carried.
 */
public interface ClickCallback {
    void onClick(View view, ClickData clickData);
}
