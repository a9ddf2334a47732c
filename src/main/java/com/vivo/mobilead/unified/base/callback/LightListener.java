package com.vivo.mobilead.unified.base.callback;

/**
 * The landing-page light-components host under the name the view helpers use.
 */
public interface LightListener extends LightComponentsListener {
}
