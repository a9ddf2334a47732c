package com.vivo.mobilead.unified.base.view.overlay.listener;

import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.unified.base.view.overlay.event.OverlayEvent;

/**
 * What the user chose on an ad's overlay: 501 close, 502 go on, 503 the video, 504 skip,
 * 505 the ad.
 */
public interface OverlayListener {
    void onOverlayAction(int action, OverlayEvent event, ApiConstants.ClickSource clickSource);
}
