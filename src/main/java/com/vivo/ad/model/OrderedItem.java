/*
 * Holds an order, a rank and a label read from a JSON object, and compares items by order alone,
 * so a list of them sorts by that one value.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

/* 有序列表元素 */
public class OrderedItem implements Comparable<OrderedItem>, Serializable {
	
	private int order;
	private int rank;
	private String label; //元素名称

	/* 根据Json对象初始化 */
	public OrderedItem(JSONObject object) {	
		rank = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 158), object);
		order = JsonParserUtil.getInt(ByteDecoderAlt.decode(new byte[]{}, 31), object);
		label = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 125), object);
	}

	public int getOrder() {
		return order;
	}
	
	public int getRank() {
		return rank;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return StringDecryptor.decode(new byte[]{}, 74) + rank + StringDecryptor.decode(new byte[]{}, 156) + order + '\'' + StringDecryptor.decode(new byte[]{}, 254) + label + '\'' + '}';
	}

	@Override
	public int compareTo(OrderedItem other) {
		// Subtracting the orders gives ascending order: 3 against 7 gives -4, so the first item
		// sorts before the second. Rank and label are ignored, so items with equal order compare
		// as 0.
		return this.getOrder() - other.getOrder();
	}
}
