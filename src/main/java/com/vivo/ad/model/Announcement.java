package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.Html;
import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

/* 公告 */
public class Announcement implements Serializable {
    // what the event reports send of the topic (AdReportUtils)
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private String extra;
    private String text;
    private int id;
    private int status;
    public String getExtra() {
        return extra;
    }

    public String getText() {
        return text;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }


	private String source;		// 来源
	private String author;		// 作者
	private int level;			// 级别
	private long timestamp;		// 时间戳
	private String title;		// 标题
	private String htmlContent;	// 富内容
	
	/* 构造方法，根据Json对象初始化 */
	public Announcement(JSONObject object) {
		timestamp = JsonParserUtil.getLong(ByteDecoderAlt.decode(new byte[]{}, 19), object);
		title = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 248), object);
		author = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 215), object);
		source = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 177), object);
		level = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 223), object);
		htmlContent = JsonParserUtil.getString(ByteDecoderAlt.decode(new byte[]{}, 48), object);
	}

	public String getAuthor() {
		return author;
	}
	
	public String getContent() {
        String text = "";
        if( !TextUtils.isEmpty(htmlContent) ) {
            text = Html.fromHtml(htmlContent).toString();
        }
        return text;
	}
	
	public String getSource() {
		return source;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public String getTitle() {
		return title;
	}
	
	@Override
	public String toString() {
		return ByteDecoderAlt.decode(new byte[]{}, 22) + timestamp + ByteDecoderAlt.decode(new byte[]{}, 239) + title + '\'' + StringDecryptor.decode(new byte[]{}, 23) + author + '\'' + StringDecryptor.decode(new byte[]{}, 241) + source + '\'' + ByteDecoderAlt.decode(new byte[]{}, 234) + level + StringDecryptor.decode(new byte[]{}, 199) + htmlContent + '}';
	}

	// Member the util classes read that the answer's fields above don't hold.
	// nothing fills it: its key in the answer is hidden text, so it keeps its default
	private String deepLink;

	public String getDeepLink() {
		return deepLink;
	}
}
