/*
 * Stores numeric tuning values: timing limits, radii and slops for each axis, a distance cap,
 * velocity bounds, a mode and a scale factor. The field initialisers are the defaults the empty
 * constructor keeps. The JSON constructor reads most values from an object, each with its own
 * fallback, while mode and scale are set only through setters. The scaled radius getters multiply
 * by scale once it reaches 0.01, so setScale must come before reading them for the scaling to
 * apply.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class SwipeConfig implements Serializable {

    private float threshold = 15f;
    private long timeoutMs = 500L;
    private long intervalMs = 100L;

    private float radiusX = 10f;
    private float radiusY = 10f;
    private float slopX = 5f;
    private float slopY = 5f;
    /**
     * Defaults to 0 here, but the JSON constructor's fallback is 30, so the two constructors give
     * different values when it is absent.
     */
    private float maxDistance = 0f;
    /**
     * 0 here, yet -1 is the JSON fallback for both velocity bounds.
     */
    private float minVelocity = 0f;
    private float maxVelocity = 0f;
    /**
     * Below 0.01, including the default 0, the scaled getters return the raw radius; with scale
     * 1.5 and radiusX 10, getScaledRadiusX returns 15.
     */
    private float scale = 0f; // 放大比例
    /**
     * No JSON value sets mode; it stays 1 unless setMode is called.
     */
    private int mode = 1;

    public SwipeConfig() {
    }

    /* 根据Json对象初始化 */
    public SwipeConfig(JSONObject object) {

        // The fallbacks for the timing values, threshold, radii and slops repeat the field
        // defaults, so a sparse object leaves them as the empty constructor would.
        timeoutMs = JsonParserUtil.getLong(StringDecryptor.decode(new byte[]{}, 54),
                object, 500);
        intervalMs = JsonParserUtil.getLong(StringDecryptor.decode(new byte[]{}, 166),
                object, 100);
        threshold = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 238),
                object, 15);
        radiusX = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 61), object,
                10);
        radiusY = JsonParserUtil.getFloat(ByteDecoderAlt.decode(new byte[]{}, 64), object, 10);
        slopX = JsonParserUtil.getFloat(ByteDecoderAlt.decode(new byte[]{}, 69), object, 5);
        slopY = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 22), object, 5);
        maxDistance = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 152),
                object, 30);
        minVelocity = JsonParserUtil.getFloat(ByteDecoderAlt.decode(new byte[]{}, 96), object, -1);
        maxVelocity = JsonParserUtil.getFloat(ByteDecoderAlt.decode(new byte[]{}, 75), object, -1);
    }

    public float getThreshold() {
        return threshold;
    }

    public void setIntervalMs(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScaledRadiusX() {
        // scale < 0.01时，不使用scale
        return scale < 0.01 ? radiusX : scale * radiusX;
    }

    public float getRadiusY() {
        return radiusY;
    }

    public int getMode() {
        return mode;
    }

    public float getMinVelocity() {
        return minVelocity;
    }

    public float getMaxVelocity() {
        return maxVelocity;
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    public float getRadiusX() {
        return radiusX;
    }

    public float getSlopY() {
        return slopY;
    }

    public long getIntervalMs() {
        return intervalMs;
    }

    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setSlopX(float slopX) {
        this.slopX = slopX;
    }

    public void setRadiusY(float radiusY) {
        this.radiusY = radiusY;
    }

    public float getScaledRadiusY() {
        // scale < 0.01时，不使用scale
        return scale < 0.01 ? radiusY : scale * radiusY;
    }

    public void setSlopY(float slopY) {
        this.slopY = slopY;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public float getSlopX() {
        return slopX;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRadiusX(float radiusX) {
        this.radiusX = radiusX;
    }
}
