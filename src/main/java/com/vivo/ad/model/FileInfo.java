/*
 * Holds a file's URL and integer size, both read once from a JSON object in the constructor; with
 * no setters, they keep those values afterwards.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

/* 文件信息 */
public class FileInfo implements Serializable {

	private String url;
	private int size;
	
	/* 根据Json对象初始化 */
	public FileInfo(JSONObject object) {
		url = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 142), object);
		size = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 96), object);
	}

	public int getSize() {
		return size;
	}

	public String getUrl() {
		return url;
	}
}
