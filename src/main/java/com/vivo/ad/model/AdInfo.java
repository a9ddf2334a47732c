/*
 * Parses one ad entry from JSON into a title, an integer type, three optional EdgeInsets parts and
 * an optional SwipeConfig, then answers questions about it. Most checks test sets of type codes,
 * either on the instance's type or, in the static forms, on any code passed in. isValid combines
 * the type with which parts are present and valid. hasValidSize tests the extra part's right and
 * bottom values.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdInfo implements Serializable {
    // what the event reports send of the item (AdReportUtils)
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private String content;
    private String text;
    private boolean enabled;
    public String getContent() {
        return content;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private int type = -1;
    private String title;
    private EdgeInsets mainInfo;
    private EdgeInsets subInfo;
    // 宽高为 -1 时也视为有效，见 hasValidSize()
    private EdgeInsets extraInfo;
    private SwipeConfig extInfo;

    private int count;

    private int mode;

    public void setTitle(String title) {
        this.title = title;
    }

    public EdgeInsets getMainInfo() {
        return mainInfo;
    }

    public EdgeInsets getSubInfo() {
        return subInfo;
    }

    public int getCount() {
        return count;
    }

    public int getMode() {
        return mode;
    }

    public EdgeInsets getExtraInfo() {
        return extraInfo;
    }

    public SwipeConfig getExtInfo() {
        return extInfo;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Leaves type at -1 and every part null. Every isValid case needs mainInfo, which only the
     * JSON constructor sets, so isValid on such an object returns false.
     */
    public AdInfo() {

    }

    public AdInfo(JSONObject jsonObject) {
        title = JsonParserUtil.getString(StringDecryptor.decrypt2(new byte[0], 254), jsonObject);
        // Type falls back to -1 when missing, which no type check accepts; mode falls back to 1.
        type = JsonParserUtil.getInt(ByteDecoderAlt.registry(new byte[0], 54), jsonObject, -1);

        // Each part is built only when its object is present, so a missing one stays null, and
        // every check on a part tests for null first.
        JSONObject mainData = JsonParserUtil.getObject(ByteDecoderAlt.registry(new byte[0], 217), jsonObject);
        if (mainData != null) {
            mainInfo = new EdgeInsets(mainData);
        }

        JSONObject subData = JsonParserUtil.getObject(StringDecryptor.decrypt2(new byte[0], 126), jsonObject);
        if (subData != null) {
            subInfo = new EdgeInsets(subData);
        }
        JSONObject extraData = JsonParserUtil.getObject(StringDecryptor.decrypt2(new byte[0], 91), jsonObject);
        if (extraData != null) {
            extraInfo = new EdgeInsets(extraData);
        }

        JSONObject extData = JsonParserUtil.getObject(ByteDecoderAlt.registry(new byte[0], 156), jsonObject);
        if (extData != null) {
            extInfo = new SwipeConfig(extData);
        }

        count = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[0], 27), jsonObject);
        mode = JsonParserUtil.getInt(ByteDecoderAlt.registry(new byte[0], 205), jsonObject, 1);
    }

    /**
     * True for type 5, through isCardTypeCode, and for type 11.
     */
    public boolean isInteractive() {
        return isCardType() || type == 11;
    }

    public boolean isFormTypeA() {
        return type == 2 || type == 20 || type == 16 || type == 13;
    }

    public boolean isFormTypeB() {
        return type == 1 || type == 19 || type == 15 || type == 12;
    }

    public boolean isCardType() {
        return isCardTypeCode(type);
    }

    public boolean isGroupA() {
        return isGroupA(type);
    }

    public boolean isGroupB() {
        return isGroupB(type);
    }

    /**
     * Right and bottom must both be positive, or both exactly -1. For example, 320 and 50 pass, as
     * do -1 and -1; -1 and 50 fail, as do 0 and 50, and so does a missing extra part.
     */
    public boolean hasValidSize() {
        return extraInfo != null &&
                ((extraInfo.getRight() > 0 && extraInfo.getBottom() > 0) || (extraInfo.getRight() == -1 && extraInfo.getBottom() == -1));
    }

    public boolean isGroupC() {
        return isGroupC(type);
    }

    /**
     * Tests the argument, not this object's type; its set is isGroupC's set without 9.
     */
    public boolean isGroupE(int i) {
        return i == 1 || i == 2 || i == 13 || i == 12 || i == 20 || i == 19 || i == 16 || i == 15;
    }

    public boolean isSpecialType() {
        return type == 11;
    }

    /**
     * An empty title fails first. After that, each type needs a valid main part, plus, depending
     * on the type, a valid sub part, a valid size or both; unknown types fail. Type 13 needs all
     * three, while type 3 needs only the main part.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(title)) return false;
        switch (type) {
            case 0:
            case 4:
            case 7:
                return mainInfo != null && mainInfo.isValid() && subInfo != null && subInfo.isValid();
            case 1:
            case 2:
                return mainInfo != null && mainInfo.isValid() && hasValidSize();
            case 3:
            case 5:
                return mainInfo != null && mainInfo.isValid();
            case 6:
                return mainInfo != null && mainInfo.isValid() && hasValidSize();
            case 9:
                return mainInfo != null && mainInfo.isValid();
            case 12:
            case 13:
            case 14:
                return mainInfo != null && mainInfo.isValid() && subInfo != null && subInfo.isValid() && hasValidSize();
            case 15:
            case 16:
                return mainInfo != null && mainInfo.isValid() && hasValidSize();
            case 17:
                return mainInfo != null && mainInfo.isValid() && hasValidSize();
            case 18:
                return mainInfo != null && mainInfo.isValid() && subInfo != null && subInfo.isValid();
            case 19:
            case 20:
            case 21:
                return mainInfo != null && mainInfo.isValid() && subInfo != null && subInfo.isValid() && hasValidSize();
            default:
                return false;
        }
    }

    public boolean isGroupD() {
        return type == 6 || type == 14 || type == 21 || type == 17;
    }

    public void setSubInfo(EdgeInsets subInfo) {
        this.subInfo = subInfo;
    }

    /**
     * Only changes an existing SwipeConfig; with none it does nothing.
     */
    public void updateExtInfo(int i) {
        SwipeConfig swipeConfig = this.extInfo;
        if (swipeConfig != null) {
            swipeConfig.setMode(i);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExtInfo(SwipeConfig swipeConfig) {
        this.extInfo = swipeConfig;
    }

    public boolean isTypeValid() {
        return isValidType(this.type);
    }

    /**
     * Accepts 0, 4, 7, 9 and the group A codes 12, 13, 14, 18, 19, 20 and 21. This is a narrower
     * set than isValid's switch, so type 3, for example, can pass isValid yet fail this check.
     */
    public static boolean isValidType(int adType) {
        return adType == 0 || adType == 4 || adType == 7 || adType == 9 || isGroupA(adType);
    }

    public static boolean isCardTypeCode(int code) {
        return code == 5;
    }

    public static boolean isGroupA(int code) {
        return code == 13 || code == 18 || code == 12 || code == 14 || code == 21 || code == 19 || code == 20;
    }

    public static boolean isGroupB(int code) {
        return code == 3 || code == 4 || code == 7 || code == 15 || code == 16 || code == 17 || code == 18 || code == 19 || code == 20 || code == 21;
    }

    public static boolean isGroupC(int code) {
        return code == 1 || code == 2 || code == 9 || code == 13 || code == 12 || code == 20 || code == 19 || code == 16 || code == 15;
    }

}
