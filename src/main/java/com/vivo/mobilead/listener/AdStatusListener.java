package com.vivo.mobilead.listener;

/* Listener of an ad wrapper's state; AdUtils clears it with a null of this type. */
public interface AdStatusListener {
}
