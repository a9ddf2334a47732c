/*
 * Holds whether a rule is shown and with which label, ratio and mode, taken either from an
 * AdInfo's type and SwipeConfig or passed in whole. Callers set the start and end values
 * afterwards, and isVisible combines them with the flag and the mode.
 */
package com.vivo.ad.model;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

public class AdDisplayRule {
    // what the event reports send of the rule (AdReportUtils)
    // nothing fills them: their keys in the answer are hidden text, so they keep their defaults
    private String title;
    private String content;
    private int duration;
    private boolean checked;
    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isChecked() {
        return checked;
    }

    private boolean enabled;
    private String label;
    private double ratio;
    private double startValue;
    private double endValue;
    private int mode;

    /**
     * A null AdInfo leaves every field at its default, so enabled is false and isVisible returns
     * false.
     */
    public AdDisplayRule(AdInfo adInfo) {
        if (adInfo == null) {
            return;
        }

        // The flag follows AdInfo.isGroupB, so only types 3, 4, 7 and 15 to 21 enable it.
        enabled = adInfo.isGroupB();
        SwipeConfig extInfo = adInfo.getExtInfo();
        if (extInfo != null) {
            // The label defaults to the threshold as text. It is replaced by the min velocity, a
            // separator and the max velocity only when both velocities are positive. Without a
            // SwipeConfig, label stays null and ratio and mode stay 0.
            String str = String.valueOf(extInfo.getThreshold());
            if (extInfo.getMinVelocity() > 0 && extInfo.getMaxVelocity() > 0) {
                str = extInfo.getMinVelocity() + ByteDecoderAlt.registry(new byte[]{-112}, 236) + extInfo.getMaxVelocity();
            }
            this.label = str;
            this.ratio = extInfo.getRadiusX();
            this.mode = extInfo.getMode();
        }
    }

    public void setStartValue(double startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(double endValue) {
        this.endValue = endValue;
    }

    /**
     * A negative value is written back as 0 before returning, so a later isVisible or toString
     * sees 0 too.
     */
    public double getStartValue() {
        if (this.startValue < 0) {
            this.startValue = 0;
        }
        return startValue;
    }

    public double getEndValue() {
        if (this.endValue < 0) {
            this.endValue = 0;
        }
        return endValue;
    }

    public boolean isVisible() {
        if (mode == 1) {
            // Mode 1 needs both values positive; any other mode needs just one. For example, start
            // 2 and end 0 give false in mode 1 and true in mode 0.
            return enabled && (startValue > 0 && endValue > 0);
        } else {
            return enabled && ((startValue > 0) || (endValue > 0));
        }
    }

    public AdDisplayRule(boolean enabled, String label, double ratio, double startValue, double endValue, int mode) {
        this.enabled = enabled;
        this.label = label;
        this.ratio = ratio;
        this.startValue = startValue;
        this.endValue = endValue;
        this.mode = mode;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt2(new byte[0], 154) + enabled +
                StringDecryptor.decrypt2(new byte[0], 191) + startValue +
                StringDecryptor.decrypt2(new byte[0], 30) + endValue +
                StringDecryptor.decrypt2(new byte[0], 247) + label +
                StringDecryptor.decrypt2(new byte[0], 28) + ratio +
                StringDecryptor.decrypt2(new byte[0], 87) + mode +
                '}';
    }

    public String getLabel() {
        return label;
    }

    public double getRatio() {
        return ratio;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // the skip priority AdDisplayUtils reads
    // nothing fills it: its key in the answer is hidden text, so it keeps its default
    private int priority;

    public int getPriority() {
        return priority;
    }
}
