package com.adsdk;

/**
 * Data of one ad shown by the app layer's ad views.
 */
public class AdData {
}
