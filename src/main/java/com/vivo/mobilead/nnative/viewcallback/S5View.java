package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks a view of click style 5, so the click capture knows which kind of ad view it is.
 */
public interface S5View {
}
