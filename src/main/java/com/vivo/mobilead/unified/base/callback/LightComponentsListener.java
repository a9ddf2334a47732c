package com.vivo.mobilead.unified.base.callback;

/**
 * Host of a landing page's light components (the bar the page script drives). The page script
 * calls no host method yet.
 */
public interface LightComponentsListener {
}
