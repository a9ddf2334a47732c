/*
 * Holds four edge distances that start at -1, meaning unset, plus three multipliers that start at
 * 0. The edges come from a JSON object in the first constructor, or from setters after the empty
 * one. The multipliers are set only through setters. Getters return either the raw edge or, once
 * the multiplier they use passes a cutoff near 0.01, the edge times that multiplier, so a
 * multiplier left at 0 gives back the raw value.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

/* 边距信息 */
public class EdgeInsets implements Serializable {
	
	/**
	 * -1 marks an edge as absent; isValid and hasRightAndBottom treat any negative edge as
	 * missing.
	 */
	private float left = -1;
	private float top = -1;
	private float right = -1;
	private float bottom = -1;
	/**
	 * At 0 the scaled getters return the raw edges; with scale 2 and left 10, getScaledLeft
	 * returns 20.
	 */
	private float scale = 0;
	private float leftScale = 0;	//左边比例
	private float bottomScale = 0;	//下底边比例

	/* 根据Json对象初始化 */
	public EdgeInsets(JSONObject object) {		
		// -1 is passed as the fallback, matching the field defaults, so an edge the parser cannot
		// supply stays marked unset.
		left = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 205), object, -1f);
		top = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 182), object, -1f);
		right = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 16), object, -1f);
		bottom = JsonParserUtil.getFloat(ByteDecoderAlt.decode(new byte[]{}, 227), object, -1f);
	}

	public EdgeInsets() {}

	public void setBottom(float bottom) {
		this.bottom = bottom;

	}

	/* 带缩放比例的左边坐标 */
	public float getScaledLeft() {
		// scale <= 0.01时，不使用scale
		return scale <= 0.01 ? left : scale * left;
	}  

	/* 带缩放比例的上边坐标 */
	public float getScaledTop() {
		// scale <= 0.01时，不使用scale
		return scale <= 0.01 ? top : scale * top;
	}  

	/* 带缩放比例的右边坐标 */
	public float getScaledRight() {
		// scale <= 0.01时，不使用scale
		return scale <= 0.01 ? right : scale * right;
	}  

	/* 带缩放比例的下边坐标 */
	public float getScaledBottom() {
		// scale < 0.01时，不使用scale
		return scale < 0.01 ? bottom : scale * bottom;
	}

	public void setLeft(float left) {
		this.left = left;
	}
	
	public void setTop(float top) {
		this.top = top;
	}
	
	public void setRight(float right) {
		this.right = right;
	}

	/* 是否有效 */
	public boolean isValid() {
		// 任何一个边界小于0，则无效
		return !(left < 0) && !(top < 0) && !(bottom < 0) && !(right < 0);
	}
		
	/* 下底边缩放比例 */
	public void setBottomScale(float bottomScale) {
		this.bottomScale = bottomScale;
	}
	
	/* 左边缩放比例 */
	public void setLeftScale(float leftScale) {
		this.leftScale = leftScale;
	}
	
	public float getLeft() {
		return left;
	}
	
	public float getTop() {
		return top;
	}
	
	/* 带缩放后的上边距 */
	public float getAdjustedTop() {
		// bottomScale > 0.01时，使用bottomScale
		return bottomScale <= 0.01 ? top : bottomScale * top;
	}

	/* 带缩放后的左边距 */
	public float getAdjustedLeft() {
		// leftScale > 0.01时，使用leftScale
		return leftScale <= 0.01 ? left : leftScale * left;
	}
	
	/* 带放大比例后的下边边距 */
    public float getAdjustedBottom() {
        // bottomScale >= 0.01时，使用bottomScale
        return bottomScale < 0.01 ? bottom : bottomScale * bottom;
	}	

	/* 带放大比例后的右边边距 */
    public float getAdjustedRight() {
        // leftScale >= 0.01时，使用leftScale
        return leftScale < 0.01 ? right : right * leftScale;
	}

	public float getBottom() {
		return bottom;
	}
	
	public float getRight() {
		return right;
	}
	
	/* 是否有右下边距 */
	public boolean hasRightAndBottom() {
		// Only the right and bottom edges are checked, so this can be true while isValid is false,
		// e.g. left -1, right 5, bottom 3.
		return !(bottom < 0) && !(right < 0);
	}
		
	/* 缩放比例 */
	public void setScale(float scale) {
		this.scale = scale;
	}

}
