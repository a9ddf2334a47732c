package com.vivo.ad.model;

/* One entry of an ad's material list: its type, its text and a second code (area or content type). */
public class AdMaterial {

    private int type;
    private String text;
    private int area;
    private String content;
    private int contentType;
    // the report count the reports carry; nothing fills it: its key in the answer is hidden text, so it keeps
    // its default
    private int reportCount;

    public AdMaterial(int type, String text, int area) {
        this.type = type;
        this.text = text;
        this.area = area;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getArea() {
        return area;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }

    public int getReportCount() {
        return reportCount;
    }
}
