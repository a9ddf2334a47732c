/*
 * Extends AdInfo with a crop type, image width and height, and a second EdgeInsets read from a
 * nested JSON object. isSizeValid checks that second inset set against the inherited main
 * EdgeInsets.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class ImageAdMaterial extends AdInfo {

    private EdgeInsets size;
    private int cropType;
    private int imageWidth;
    private int imageHeight;

    public ImageAdMaterial(JSONObject obj) {
        super(obj);
        // With a null object, only the superclass reads anything, and size stays null.
        if (obj != null) {
            // 读取但不保存
            JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 128), obj);
            this.cropType = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 2), obj);
            imageWidth = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 233), obj);
            imageHeight = JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 242), obj);
            // 读取但不保存
            JsonParserUtil.getInt(StringDecryptor.decrypt2(new byte[]{}, 34), obj);
            JSONObject sizeObj = JsonParserUtil.getObject(ByteDecoderAlt.decode(new byte[]{}, 56), obj);
            final EdgeInsets mainInfo = getMainInfo();
            // The size is built only when the inherited main info exists, so without it size stays
            // null even if the nested object is present. sizeObj itself may be null here.
            if (mainInfo != null) {
                size = new EdgeInsets(sizeObj);
            }
        }
    }

    @Override
    public boolean isGroupC() {
        // Only types 1, 2 and 9 qualify.
        return getType() == 1
                || getType() == 2
                || getType() == 9;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public EdgeInsets getSize() {
        return size;
    }

    public int getCropType() {
        return cropType;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public boolean isSizeValid() {
        final EdgeInsets mainInfo = getMainInfo();
        final EdgeInsets size = getSize();
        // Both inset sets must exist and pass isValid, and the main bottom and left must not
        // exceed those of size. For example, main bottom 10 against size bottom 12 passes that
        // part of the check.
        return mainInfo != null && mainInfo.isValid()
                && size != null && size.isValid()
                && mainInfo.getBottom() <= size.getBottom() && mainInfo.getLeft() <= size.getLeft();
    }
}
