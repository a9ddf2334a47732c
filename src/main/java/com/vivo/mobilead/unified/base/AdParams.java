/*
 * Holds an ad slot's request settings, filled by Builder: the builder makes one instance when
 * created, each setter writes straight into it and build returns that same instance. Setters
 * called after build therefore still change the object already handed out, and calling build twice
 * gives the same object.
 */
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/**
 * What the app asks of an ad slot: the slot id and how the ad should load and show. Made with
 * {@link Builder}.
 */
public class AdParams {
    /**
     * The only field fixed at creation; the slot id is taken as given, null included.
     */
    private final String positionId;
    private String wxAppId;
    private BackUrlInfo backUrlInfo;
    private String sourceAppend;
    private int fetchTimeout;
    private int splashOrientation;
    private int refreshIntervalSeconds;
    private int videoPolicy;
    /**
     * Width, height and floor price start at -1 instead of 0, so a getter answering -1 means the
     * builder never set them, unless -1 was set on purpose.
     */
    private int nativeExpressWidth = -1;
    private int nativeExpressHegiht = -1;
    private boolean autoNativeExpressHegiht;
    private int floorPrice = -1;
    private boolean videoPlayMute;
    /**
     * Boxed so that it is null when never set; a caller unboxing getAudioFocus into a boolean
     * without a null check throws NullPointerException.
     */
    private Boolean audioFocus;
    /**
     * Starts at 1; setAdCount takes any int, 0 and negatives included, without a check.
     */
    private int adCount = 1;

    /**
     * Private, so Builder is the only way to get an instance.
     */
    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public BackUrlInfo getBackUrlInfo() {
        return backUrlInfo;
    }

    /**
     * Holds the id given to Builder.setGameId; no other setter writes it.
     */
    public String getSourceAppend() {
        return sourceAppend;
    }

    public int getFetchTimeout() {
        return fetchTimeout;
    }

    public int getSplashOrientation() {
        return splashOrientation;
    }

    public int getRefreshIntervalSeconds() {
        return refreshIntervalSeconds;
    }

    public int getVideoPolicy() {
        return videoPolicy;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    public int getNativeExpressHegiht() {
        return nativeExpressHegiht;
    }

    public boolean getAutoNativeExpressHegiht() {
        return autoNativeExpressHegiht;
    }

    public int getFloorPrice() {
        return floorPrice;
    }

    public boolean getVideoPlayMute() {
        return videoPlayMute;
    }

    public Boolean getAudioFocus() {
        return audioFocus;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final AdParams params;

        public Builder(String positionId) {
            params = new AdParams(positionId);
        }

        public Builder setWxAppid(String wxAppId) {
            params.wxAppId = wxAppId;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            params.backUrlInfo = backUrlInfo;
            return this;
        }

        /** The game the ad shows in; sent with the ad's reports. */
        public Builder setGameId(String gameId) {
            params.sourceAppend = gameId;
            return this;
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            params.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setSplashOrientation(int splashOrientation) {
            params.splashOrientation = splashOrientation;
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            params.refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            params.videoPolicy = videoPolicy;
            return this;
        }

        public Builder setNativeExpressWidth(int width) {
            params.nativeExpressWidth = width;
            return this;
        }

        public Builder setNativeExpressHegiht(int height) {
            params.nativeExpressHegiht = height;
            return this;
        }

        /**
         * Only ever sets the flag to true, so once called it can't be turned back off on this
         * builder.
         */
        public Builder autoNativeExpressHegiht() {
            params.autoNativeExpressHegiht = true;
            return this;
        }

        public Builder setFloorPrice(int floorPrice) {
            params.floorPrice = floorPrice;
            return this;
        }

        public Builder setVideoPlayMute(boolean mute) {
            params.videoPlayMute = mute;
            return this;
        }

        public Builder setAudioFocus(Boolean audioFocus) {
            params.audioFocus = audioFocus;
            return this;
        }

        public Builder setAdCount(int adCount) {
            params.adCount = adCount;
            return this;
        }

        /**
         * No copy is made: every call returns the one instance the constructor built.
         */
        public AdParams build() {
            return params;
        }
    }
}
