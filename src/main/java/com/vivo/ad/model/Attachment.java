package com.vivo.ad.model;

public class Attachment {
    private String text;
    public String getText() {
        return text;
    }

    public boolean isValid() {
        return text != null && text.length() > 0;
    }

}
