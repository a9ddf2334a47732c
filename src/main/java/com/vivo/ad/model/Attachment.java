package com.vivo.ad.model;

public class Attachment {
    // nothing parses this part: its key in the answer is hidden text, so its values keep their defaults
    private String text;
    public String getText() {
        return text;
    }

    public boolean isValid() {
        return text != null && text.length() > 0;
    }

}
