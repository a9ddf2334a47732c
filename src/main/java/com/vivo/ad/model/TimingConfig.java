package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class TimingConfig implements Serializable {

    public int startDelay;
    public int endDelay;
    public int repeatCount;
    // the id the settings are kept under (AdConfig); nothing fills it: its key in the answer is hidden text, so
    // it keeps its default
    public int id;

    public TimingConfig(JSONObject object) {
        try {
            startDelay = JsonParserUtil.getInt(
                    StringDecryptor.decode(new byte[]{}, 148), object);
            endDelay = JsonParserUtil
                    .getInt(ByteDecoderAlt.decode(new byte[]{}, 114), object);
            repeatCount = JsonParserUtil
                    .getInt(ByteDecoderAlt.decode(new byte[]{}, 15), object);
        } catch (Exception e) {
            // 解析失败时保留已读取的值
        }
    }
}
