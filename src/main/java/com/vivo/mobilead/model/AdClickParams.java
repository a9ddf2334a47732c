/*
 * Carries one ad click from the view that saw it to the jump and reporting code as a bag of public
 * fields. create starts it from the touch point and slot key, and the setters, each storing one
 * value and returning this, fill in more in a chain. Fields without a setter can only be assigned
 * directly. Nothing is checked or derived here: each field keeps what was last set, and unset ones
 * stay 0, false or null, except shieldPercent.
 */
package com.vivo.mobilead.model;

import android.view.View;

import org.json.JSONArray;

/* What a click on an ad carried (touch points, the clicked part, its look on screen) and how the jump that follows is to be made. */
public class AdClickParams {
    // what the event reports carry of the request and the shown ad (AdReportUtils)
    public int adCount;
    public int adSource;
    public int cacheType;
    public int canSkip;
    public int clientVersion;
    public int closeType;
    public int deepLinkType;
    public int displayMode;
    public int duration;
    public int extendType;
    public int extraMode;
    public int fillType;
    public int fullType;
    public int height;
    public int width;
    public int interType;
    public int loadMode;
    public int loadType;
    public int msgId;
    public int pageIndex;
    public int platformType;
    public int requestCount;
    public int retryCount;
    public int showMode;
    public int showPosition;
    public int showSource;
    public int slotKey;
    public int splashShowSeq;
    public int splashType;
    public int templateType;
    public int timeout;
    public int videoType;
    public String appKey;
    public String appSign;
    public String debug;
    public String description;
    public String detailTemplateId;
    public String deviceId;
    public String encToken;
    public String eventType;
    public String extraInfo;
    public String iconUrl;
    public String imageInfo;
    public String packageName;
    public String requestToken;
    public String title;
    public String userBrowse;
    public String videoAction;
    /**
     * fromCache, isPreload and preload are three separate flags, none with a setter.
     */
    public boolean fromCache;
    public boolean isPreload;
    public boolean preload;
    public JSONArray adArray;
    public JSONArray cacheArray;
    public JSONArray preloadArray;
    public JSONArray clickArray;
    public JSONArray eventArray;
    public JSONArray exposeArray;

    // where the finger went down and up, and the clicked view
    public int rawX;
    public int rawY;
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    /**
     * localX and localY are what create takes as x and y; downX, downY, upX and upY are separate
     * and set only by their own setters.
     */
    public int localX;
    public int localY;
    /**
     * The offsets, scales and ratio are doubles that stay 0.0 until their setters run.
     */
    public double offsetX;
    public double offsetY;
    public double widthScale;
    public double heightScale;
    public double ratio;
    public boolean isTouch;
    /**
     * view is set by setView and withView, while adView below is a separate field set only by
     * setAdView.
     */
    public View view;
    /**
     * Holds the AdSlotKey given to create or to setSlotKey(AdSlotKey).
     */
    public ApiConstants.AdSlotKey extraParam;
    /**
     * Set by the setSlotKey overload that takes a ClickSource.
     */
    public ApiConstants.ClickSource clickSource;
    public int area;
    public boolean jump;
    public boolean handlerJump;
    public int areaType;
    public int clickScene;
    public int clickMode;
    public int index;
    public boolean autoDownload;
    public boolean autoTrigger;
    public boolean clickFlag;

    // how the clicked parts looked, filled from the view (AdUtils)
    public String adAlpha;
    public String btnAlpha;
    public String closeAlpha;
    // alpha (percent) and bounds of the clicked view, filled by the model-chain click view
    public int alphaPercent;
    /**
     * Stored apart from alphaPercent; neither is worked out from the other here.
     */
    public String alphaPercentText;
    public String viewBounds;
    public String reportBounds;
    /**
     * The only number starting at -1 rather than 0, so an unset value stays apart from a stated 0.
     */
    public int shieldPercent = -1;
    public String adCoordinate;
    public String btnCoordinate;
    public String viewCoordinate;
    public String closeCoordinate;
    public String adAreaCover;
    public String closeAreaCover;
    public int visibilityState;
    public long touchTime;
    public int clicked;
    public int touchable;
    public JSONArray adComponentInfos;
    public JSONArray btnComponentInfos;
    public JSONArray closeComponentInfos;

    // how the jump is made and reported (AdJumpHelper)
    public String positionId;
    public String posId;
    public int requestCode;
    public int requestType;
    public int adType;
    public int actionType;
    public int clickArea;
    public String reportExtra;
    public int defaultResult;
    public int fallbackType;
    public int mode;
    public boolean allowDeepLink;
    public boolean skipCheck;
    /**
     * Holds the very object passed to setBackUrlInfo, so later changes to that object show here.
     */
    public BackUrlInfo backUrlInfo;
    public int resultCode;
    public String sourceId;
    public String requestId;
    public int channel;
    public String clickId;
    public int source;
    public int position;
    public View adView;
    public int actionStatus;
    public boolean installed;
    public boolean enabled;
    public String appId;
    public int jumpType;
    public double startValue;
    public double endValue;
    public int sourceType;
    public boolean showClose;

    /**
     * Fills only the raw point, the local point from x and y, the touch flag and the slot key.
     * Example: create(500, 900, 20, 40, true, key) gives rawX 500, rawY 900, localX 20, localY 40,
     * while downX and upX stay 0.
     */
    public static AdClickParams create(int rawX, int rawY, int x, int y, boolean isTouch, ApiConstants.AdSlotKey slotKey) {
        AdClickParams params = new AdClickParams();
        params.rawX = rawX;
        params.rawY = rawY;
        params.localX = x;
        params.localY = y;
        params.isTouch = isTouch;
        params.extraParam = slotKey;
        return params;
    }

    public AdClickParams setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * Same as setView; both names set the single field view.
     */
    public AdClickParams withView(View view) {
        return setView(view);
    }

    public AdClickParams setArea(int area) {
        this.area = area;
        return this;
    }

    /**
     * jump and handlerJump are separate flags, each changed only by its own setter.
     */
    public AdClickParams setJump(boolean jump) {
        this.jump = jump;
        return this;
    }

    public AdClickParams setHandlerJump(boolean handlerJump) {
        this.handlerJump = handlerJump;
        return this;
    }

    /**
     * Stored as given; no ratio is worked out from the scales or written into ratio.
     */
    public AdClickParams setWidthScale(double widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    public AdClickParams setHeightScale(double heightScale) {
        this.heightScale = heightScale;
        return this;
    }

    public AdClickParams setRatio(double ratio) {
        this.ratio = ratio;
        return this;
    }

    /**
     * Overwrites the rawX given to create; the last call wins.
     */
    public AdClickParams setRawX(int rawX) {
        this.rawX = rawX;
        return this;
    }

    public AdClickParams setRawY(int rawY) {
        this.rawY = rawY;
        return this;
    }

    /**
     * Down and up points are stored as given, with no link to the raw or local points.
     */
    public AdClickParams setDownX(int downX) {
        this.downX = downX;
        return this;
    }

    public AdClickParams setDownY(int downY) {
        this.downY = downY;
        return this;
    }

    public AdClickParams setUpX(int upX) {
        this.upX = upX;
        return this;
    }

    public AdClickParams setUpY(int upY) {
        this.upY = upY;
        return this;
    }

    public AdClickParams setLocalX(int localX) {
        this.localX = localX;
        return this;
    }

    public AdClickParams setLocalY(int localY) {
        this.localY = localY;
        return this;
    }

    public AdClickParams setOffsetX(double offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public AdClickParams setOffsetY(double offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /**
     * areaType is a separate field from area, which setArea sets.
     */
    public AdClickParams setAreaType(int areaType) {
        this.areaType = areaType;
        return this;
    }

    public AdClickParams setClickScene(int clickScene) {
        this.clickScene = clickScene;
        return this;
    }

    public AdClickParams setClickMode(int clickMode) {
        this.clickMode = clickMode;
        return this;
    }

    /**
     * This overload, taking a ClickSource, stores it in clickSource and leaves extraParam as it
     * was.
     */
    public AdClickParams setSlotKey(ApiConstants.ClickSource clickSource) {
        this.clickSource = clickSource;
        return this;
    }

    /**
     * Replaces the slot key that create stored.
     */
    public AdClickParams setSlotKey(ApiConstants.AdSlotKey slotKey) {
        this.extraParam = slotKey;
        return this;
    }

    public AdClickParams setIndex(int index) {
        this.index = index;
        return this;
    }

    public AdClickParams setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
        return this;
    }

    public AdClickParams setAutoTrigger(boolean autoTrigger) {
        this.autoTrigger = autoTrigger;
        return this;
    }

    public AdClickParams setClickFlag(boolean clickFlag) {
        this.clickFlag = clickFlag;
        return this;
    }

    public AdClickParams setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public AdClickParams setActionType(int actionType) {
        this.actionType = actionType;
        return this;
    }

    /**
     * Sets positionId only; posId above has no setter and stays null unless assigned directly.
     */
    public AdClickParams setPositionId(String positionId) {
        this.positionId = positionId;
        return this;
    }

    public AdClickParams setBackUrlInfo(BackUrlInfo backUrlInfo) {
        this.backUrlInfo = backUrlInfo;
        return this;
    }

    public AdClickParams setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public AdClickParams setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public AdClickParams setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    public AdClickParams setClickId(String clickId) {
        this.clickId = clickId;
        return this;
    }

    public AdClickParams setSource(int source) {
        this.source = source;
        return this;
    }

    public AdClickParams setPosition(int position) {
        this.position = position;
        return this;
    }

    public AdClickParams setAdView(View adView) {
        this.adView = adView;
        return this;
    }

    public AdClickParams setActionStatus(int actionStatus) {
        this.actionStatus = actionStatus;
        return this;
    }

    /**
     * Stored as given; no installed package is looked up here.
     */
    public AdClickParams setInstalled(boolean installed) {
        this.installed = installed;
        return this;
    }

    /**
     * sourceType is separate from source (setSource) and from adSource and showSource; each setter
     * touches only its own field.
     */
    public AdClickParams setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public AdClickParams setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }
}
