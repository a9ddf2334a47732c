/*
 * Holds one ad content item parsed from a JSON object. The constructor keeps the object's text and
 * reads the title, summary, web and app URLs and deeplinks, duration, tagline, type, package name
 * and display seconds. The style field then decides whether the web or the app URL and deeplink
 * are returned as active. The visible and selected flags change only through their setters.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

/* 广告内容 */
public class AdInteractInfo implements Serializable {
    // what the event reports send of the item (AdReportUtils)
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private String name;
    private String description;
    private String source;
    private String target;
    private int amount;
    private int level;
    private int styleId;
    private boolean active;
    private boolean checked;
    private boolean enabled;
    private boolean ready;
    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public int getAmount() {
        return amount;
    }

    public int getLevel() {
        return level;
    }

    public int getStyleId() {
        return styleId;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReady() {
        return ready;
    }


	private String title;
	private String summary;
	private String appUrl;
	private String webUrl;
	private String webDeeplink;
	private String appDeeplink;
	private String pkgName;
	private String tagline; // 标签
	private String rawJson; // Json字符串数据
	private long duration;	 // 时长
	/**
	 * These defaults hold until a setter changes them, since the constructor does not touch them.
	 */
	private boolean visible = true;
	private boolean selected = false;
	/**
	 * Any value other than 1 or 2 makes both active getters return an empty string.
	 */
	private int style = 1;  // 1: 使用web链接; 2: 使用app链接
	private int type; //广告类型
	private int displaySeconds;
	
	/* 构造方法 */
	public AdInteractInfo(JSONObject object) {
		// The object must not be null, because toString is called on it before any field is read.
		rawJson = object.toString();
		title = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 170), object);
		summary = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 230), object);
		webUrl = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 202), object);
		appUrl = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 232), object);
		// 0 is passed as the fallback for duration, and 0 is passed for type below.
		duration = JsonParserUtil.getLong(StringDecryptor.decode(new byte[]{}, 216), object, 0);
		appDeeplink = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 38), object);
		webDeeplink = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 208), object);
		tagline = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 26), object);
		type = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 161), object, 0);
		pkgName = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 80), object);
		// 5 is passed as the fallback for displaySeconds.
		displaySeconds = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 85), object, 5);
	}

	public String getTagline() {
		return tagline;
	}
	
	public String getPkgName() {
		return pkgName;
	}	

	public String getAppUrl() {
		return appUrl;
	}

	public String getWebUrl() {
		return webUrl;
	}

	/**
	 * Discards the parsed type, sets it to 1 and returns 1.
	 */
	public int resetType() {
		type = 1;
		return type;
	}


	public String getRawJson() {
		return rawJson;
	}

	public int getStyle() {
		return style;
	}

	public String getTitle() {
		return title;
	}
	
	public String getSummary() {
		return summary;
	}
	
	/**
	 * For example, with style 2 this returns appUrl; with style 3 it returns "".
	 */
	public String getActiveUrl() {
		return style == 1 ? webUrl : (style == 2 ? appUrl : "");
	}

	/**
	 * Uses the same style pairing as getActiveUrl, but for the deeplinks.
	 */
	public String getActiveDeeplink() {
		return style == 1 ? webDeeplink : (style == 2 ? appDeeplink : "");
	}
	
	public long getDuration() {
		return duration;
	}

	public int getDisplaySeconds() {
		return displaySeconds;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public boolean isSelected() {
		return selected;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
