package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

/* 广告动作信息 */
public class ActionInfo implements Serializable {

	private String deeplink;
	private String packageName;
	private String clickUrl;
	private String buttonText;
	
	/* 根据Json对象初始化 */
	public ActionInfo(JSONObject object) {		
		deeplink = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 137), object);
		packageName = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 23), object);
		clickUrl = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 32), object);
		buttonText = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 251), object);
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public String getButtonText() {
		return buttonText;
	}

	public String getDeeplink() {
		return deeplink;
	}

	public String getPackageName() {
		return packageName;
	}

	// Members AdUtils reads that the answer's fields above don't hold.
	// nothing fills them: their keys in the answer are hidden text, so they keep their defaults
	private int type;
	private String desc;
	private String id;
	private String name;

	public int getType() {
		return type;
	}

	public String getDesc() {
		return desc;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
