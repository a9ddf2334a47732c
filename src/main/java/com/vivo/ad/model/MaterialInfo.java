package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

/*
 * 素材信息
 */
public class MaterialInfo implements Serializable {
    // what the event reports send of the material (AdReportUtils); its id is the material id (the reports
    // pair it with the image info's id, as they pair getMaterialId); for the others nothing fills them:
    // their keys in the answer are hidden text, so they keep their defaults
    private String value;
    private String cacheKey;
    private String prefetchKey;
    private String token;
    private String url;
    public String getId() {
        return materialId;
    }

    public String getValue() {
        return value;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getPrefetchKey() {
        return prefetchKey;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }


    private String materialId;
    private String materialName;
    private int width;
    private int height;
    private int fileSize;
    private String md5;
    private String fileUrl;
    private String coverUrl;
    private int bitrate;
    
    /*
     * 构造方法, 根据json数据初始化
     */
    public MaterialInfo(JSONObject object) {
    	    	
    	materialId = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 201), object);
    	materialName = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 211), object);

    	width = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 98), object);
    	// 以下两个字段被读取，但结果未使用
    	JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 139), object);
    	JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 108), object);
    	
    	height = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 219), object);
    	fileSize = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 154), object);
    	md5 = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 159), object);
    	fileUrl = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 240), object);
    	coverUrl = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 50), object);
    	bitrate = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 14), object, 0);
    }
    
    public String getFileUrl() {
        return fileUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getFileSize() {
        return fileSize;
    }   

    public String getCoverUrl() {
        return coverUrl;
    }
    
    public String getMd5() {
        return md5;
    }
    
    public int getBitrate() {
        return bitrate;
    }
    
    public String getMaterialId() {
    	return materialId;
    }
    
    public String getMaterialName() {
    	return materialName;
    }

    // the material's title (AdInfoView) is its name
    public String getTitle() {
        return materialName;
    }

    public int getHeight() {
        return height;
    }

    // Members the util classes read that the answer's fields above don't hold.
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private String sourceUrl;
    private String linkUrl;
    private String iconTag;
    private String text;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getIconTag() {
        return iconTag;
    }

    public String getText() {
        return text;
    }

    // the file size under the name AdDisplayUtils reads it by
    public int getSize() {
        return fileSize;
    }
}
