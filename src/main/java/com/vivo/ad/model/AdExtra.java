package com.vivo.ad.model;

/* What the library notes about one ad while it is shown: whether its exposure and count were
   reported, and the ids and codes the reports carry. */
public class AdExtra {

    private boolean counted;
    private boolean exposed;
    private String requestId;
    // the ids and codes the reports carry; nothing fills them: their keys in the answer are hidden text, so they
    // keep their defaults
    private String text;
    private String value;
    private int id;
    private int code;
    private int type;
    private int typeId;
    private int sourceType;

    // the count is reported once
    public boolean isLimitReached() {
        return counted;
    }

    public void setCounted(boolean counted) {
        this.counted = counted;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public int getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public boolean isTypeValid() {
        return type > 0;
    }
}
