package com.vivo.mobilead.request;

/* Base of the library's network helpers. */
public class BaseNetUtil {
}
