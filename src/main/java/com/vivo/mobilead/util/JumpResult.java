package com.vivo.mobilead.util;

/* Outcome of opening an ad's link: whether it opened, with a code and message when it did not. */
public class JumpResult {

    public boolean success;

    public int code;

    public String message;
}
