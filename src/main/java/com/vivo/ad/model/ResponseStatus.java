package com.vivo.ad.model;

import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

/* 响应状态 */
public class ResponseStatus implements Serializable {
    // the style the views read; nothing fills it: its key in the answer is hidden text, so it keeps its default
    private int style;
    public int getStyle() {
        return style;
    }


    private int code;	// 状态码
    private String message; // 状态描述

    /* 根据Json对象初始化 */
    public ResponseStatus(JSONObject object) {
        code = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 84), object, -1);
        message = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 98), object);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
