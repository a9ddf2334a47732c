/*
 * Runs one ad load from start to delivery. It records progress steps, reports the request, then on
 * a background executor submits a request task and waits on its future for up to the timeout.
 * Returned items get the request id, pass a chain of checks keyed on fallback status, ad type,
 * material type and mode, and each rejected item is reported with a reason through doReport.
 * Accepted items go to the listener's onAdsLoaded on the main thread; when none survive or the
 * wait fails, lastError goes to onError instead. The request's failure callback and the final
 * delivery both check and set callbackSent before calling onError.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import stringcrypt.core.codec.text.helper.ByteStringHelper;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdHint;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMediaInfo;
import com.vivo.ad.model.FileInfo;
import com.vivo.ad.model.VideoInfo;
import com.vivo.mobilead.info.constant.AdConfig;
import com.vivo.mobilead.manager.SettingManager;
import com.vivo.mobilead.request.AdRequestCallback;
import com.vivo.mobilead.request.AdRequestTask;
import com.vivo.mobilead.splash.track.LoadStepTracker;
import com.vivo.mobilead.unified.base.lookup.CodeStringTable;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Work starts in safelyRun; configure the task through the chained setters first, because every
 * field is read when the request is built.
 */
public class AdLoadTask extends SafeRunnable {
    private String sessionId;
    private String requestId;
    private String positionId;
    private String slotId;

    private String token;
    private long timeout;
    private AdLoadListener listener;
    /**
     * Defaults to 1 and is passed to both the request and the reports.
     */
    private int pageCount = 1;
    private int sourceType;
    private int adType;
    /**
     * Defaults to -1 and is passed unchanged to the video event report and to the request task.
     */
    private int requestCount = -1;
    /**
     * A value of 2 changes filtering: items without feedback are then accepted only for ad type 4
     * with image info.
     */
    private int loadMode = 1;
    private int displayMode = 1;
    private String appId;
    private String trackId;
    private Map<String, String> extraParams;
    /**
     * Volatile because the request's failure callback and the main-thread delivery both read and
     * write it from different threads.
     */
    private volatile boolean callbackSent = false;
    private String logKey;
    private int channel;
    private boolean isFromCache;

    /**
     * Holds the error handed to onError when nothing is delivered. It is preset to a 40218 error
     * once results arrive, has its code and message overwritten by each item rejected for a code
     * other than 1, and is replaced by a 40213 error if the wait or filtering throws.
     */
    private AdError lastError;

    /**
     * Both methods are invoked on the main thread through AsyncExecutor.runOnMainThread.
     */
    public interface AdLoadListener {
        void onAdsLoaded(List<AdItem> ads);
        void onError(AdError error);
    }

    @Override
    public void safelyRun() {
        LoadStepTracker.getInstance().record(this.trackId, ByteStringHelper.decode(new byte[]{}, 125));
        // A zero or negative timeout means no practical limit: setTimeout(0) makes future.get wait
        // up to Long.MAX_VALUE milliseconds.
        if (this.timeout <= 0) {
            this.timeout = Long.MAX_VALUE;
        }

        // For ad type 2 the orientation comes from a stored preference that defaults to 1; for any
        // other type it is the device's current orientation.
        int screenOrientation = this.adType == 2 ? SettingManager.getPreferences().getInt(ByteDecoderAlt.decode(new byte[]{}, 221), 1) : AdUtils.getScreenOrientation();
        LoadStepTracker.getInstance().record(this.trackId, ByteStringHelper.decode(new byte[]{}, 7));
        // The last argument is true whenever extra parameters were supplied, even if the map is
        // empty.
        AdReportUtils.reportVideoEvent(this.sessionId, this.requestId, this.positionId, this.slotId, screenOrientation, this.loadMode, this.displayMode, 0, this.pageCount, -1, this.requestCount, AdConfig.TYPE_DEFAULT.intValue(), this.extraParams != null);
        Logger.logInfo(ByteDecoderAlt.decode(new byte[]{}, 128), ByteDecoderAlt.decode(new byte[]{}, 51) + this.timeout);
        // Everything below runs on the executor, so safelyRun returns as soon as the work is
        // posted and results arrive only through the listener.
        AsyncExecutor.post4G(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Install and update times are added only when they are positive, so an unknown
                // time leaves its key out of the request instead of sending 0.
                HashMap<String, String> hashMap = new HashMap<>();
                long firstInstallTime = DeviceInfo2.PackageInfoCache.getFirstInstallTime();
                if (firstInstallTime > 0) {
                    hashMap.put(ByteStringHelper.decode(new byte[]{}, 17), String.valueOf(firstInstallTime));
                }
                long lastUpdateTime = DeviceInfo2.PackageInfoCache.getLastUpdateTime();
                if (lastUpdateTime > 0) {
                    hashMap.put(ByteStringHelper.decode(new byte[]{}, 37), String.valueOf(lastUpdateTime));
                }

                // The request task carries the failure callback; successful results are not taken
                // from onSuccess but from the future, whose get below blocks this worker thread.
                Future future = AsyncExecutor.submit(new AdRequestTask(AdLoadTask.this.positionId, AdLoadTask.this.slotId, AdLoadTask.this.adType, AdLoadTask.this.loadMode, AdLoadTask.this.pageCount, AdLoadTask.this.sourceType, 1, AdLoadTask.this.requestId, AdLoadTask.this.extraParams, hashMap, new AdRequestCallback() {
                    @Override
                    public void onSuccess(List<AdItem> list) {
                        // Results are read from the returned future.
                    }

                    @Override
                    public void onFailure(int i, String str) {
                        Logger.logDebug(ByteDecoderAlt.decode(new byte[]{}, 10), ByteStringHelper.decode(new byte[]{}, 91) + i + ByteStringHelper.decode(new byte[]{}, 189) + str);
                        LoadStepTracker.getInstance().record(AdLoadTask.this.trackId, ByteDecoderAlt.decode(new byte[]{}, 148));
                        // If a callback was already sent this skips onError but still reports the
                        // failure below.
                        if (!AdLoadTask.this.callbackSent) {
                            AdLoadTask.this.callbackSent = true;
                            final AdError adError = new AdError(i, str, null, null);
                            adError.setRequestId(AdLoadTask.this.requestId);
                            if (AdLoadTask.this.listener != null) {
                                AsyncExecutor.runOnMainThread(new SafeRunnable() {
                                    @Override
                                    public void safelyRun() {
                                        AdLoadTask.this.listener.onError(adError);
                                    }
                                });
                            }
                        }
                        // Runs whether or not onError was just scheduled, so each failure is
                        // reported once here with no item.
                        AdLoadTask.this.doReport(null, ByteStringHelper.decode(new byte[]{}, 243));
                    }
                }, -1, AdLoadTask.this.requestCount, AdLoadTask.this.token, AdLoadTask.this.logKey, AdLoadTask.this.channel, AdLoadTask.this.isFromCache ? 1 : 0));
                // Collects accepted items. The final main-thread runnable reads it, so it must
                // stay the same list object.
                List<AdItem> arrayList = new ArrayList<>();
                // These keep the values of the last item examined, so a fully rejected list or a
                // later exception can still attach them to the error.
                String itemToken = null;
                int[] offsets = null;
                try {
                    // Timeouts, execution failures and class-cast failures on the result all leave
                    // the try and end in the catch block.
                    List list = (List) future.get(AdLoadTask.this.timeout, TimeUnit.MILLISECONDS);
                    // Stamps the request id on every item before filtering, so rejected items
                    // carry it too.
                    AdLoadTask.this.deliverList(list);
                    // Preset so that an empty or fully rejected list still gives onError something
                    // to deliver.
                    AdLoadTask.this.lastError = new AdError(40218, ByteStringHelper.decode(new byte[]{}, 65), AdLoadTask.this.requestId, null, null);
                    LoadStepTracker.getInstance().record(AdLoadTask.this.trackId, ByteDecoderAlt.decode(new byte[]{}, 249));
                    if (list == null || list.isEmpty()) {
                        AdLoadTask.this.doReport(null, ByteDecoderAlt.decode(new byte[]{}, 192));
                    } else {
                        // Drop items that fail validation; the rest are delivered
                        for (Object obj : list) {
                            AdItem adItem = (AdItem) obj;
                            itemToken = adItem.getSlotId();
                            offsets = adItem.getOffsets();
                            // Only code 1 is accepted. Otherwise the item's code is mapped through
                            // CodeStringTable into lastError, so after the loop lastError reflects
                            // the last item rejected this way.
                            if (adItem.getCode() != 1) {
                                Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 213), ByteDecoderAlt.decode(new byte[]{}, 88) + adItem.getCode());
                                AdLoadTask.this.lastError.setErrorCode(CodeStringTable.mapErrorCode(adItem.getCode()));
                                AdLoadTask.this.lastError.setErrorMsg(CodeStringTable.getValue(adItem.getCode()));
                                AdLoadTask.this.doReport(adItem, ByteDecoderAlt.decode(new byte[]{}, 106));
                                continue;
                            }
                            // Fallback items skip all the type and material checks below; they
                            // need only a package name and a page type that matches a key in
                            // extraParams.
                            if (adItem.isFallback()) {
                                if (adItem.getAppInfo() == null || TextUtils.isEmpty(adItem.getAppInfo().getPackageName())) {
                                    Logger.logWarning(ByteStringHelper.decode(new byte[]{}, 221), ByteStringHelper.decode(new byte[]{}, 111));
                                    AdLoadTask.this.doReport(adItem, ByteDecoderAlt.decode(new byte[]{}, 245));
                                    continue;
                                }
                                if (!AdLoadTask.this.matchNativePageWithAppInfo(adItem.getAppInfo().getPageType())) {
                                    Logger.logWarning(ByteStringHelper.decode(new byte[]{}, 10), ByteDecoderAlt.decode(new byte[]{}, 34));
                                    AdLoadTask.this.doReport(adItem, ByteStringHelper.decode(new byte[]{}, 195));
                                    continue;
                                }
                            } else {
                                // Compared against the resolved type, so a task of ad type 10
                                // accepts items whose ad type is 2.
                                if (adItem.getAdType() != AdLoadTask.this.resolveAdType()) {
                                    Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 64), ByteDecoderAlt.decode(new byte[]{}, 201));
                                    AdLoadTask.this.doReport(adItem, ByteStringHelper.decode(new byte[]{}, 137));
                                    continue;
                                }
                                // Material types 2 and 12 require link info.
                                if ((adItem.getMaterialType() == 2 || adItem.getMaterialType() == 12) && adItem.getLinkInfo() == null) {
                                    Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 124), ByteDecoderAlt.decode(new byte[]{}, 186));
                                    AdLoadTask.this.doReport(adItem, ByteDecoderAlt.decode(new byte[]{}, 118));
                                    continue;
                                }
                                // Native items need both link info and video info.
                                if (adItem.isNativeType() && (adItem.getLinkInfo() == null || adItem.getVideoInfo() == null)) {
                                    Logger.logWarning(ByteStringHelper.decode(new byte[]{}, 118), ByteDecoderAlt.decode(new byte[]{}, 12));
                                    AdLoadTask.this.doReport(adItem, ByteStringHelper.decode(new byte[]{}, 161));
                                    continue;
                                }
                                // Material type 1 requires a non-empty deep link.
                                if (adItem.getMaterialType() == 1 && TextUtils.isEmpty(adItem.getDeepLink())) {
                                    Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 253), ByteStringHelper.decode(new byte[]{}, 228));
                                    AdLoadTask.this.doReport(adItem, ByteStringHelper.decode(new byte[]{}, 203));
                                    continue;
                                }
                                // Material type 8 is rejected only when video, native and link
                                // info are all absent; any one of them is enough.
                                if (adItem.getMaterialType() == 8) {
                                    VideoInfo videoInfo = adItem.getVideoInfo();
                                    FileInfo nativeInfo = adItem.getNativeInfo();
                                    if (videoInfo == null && nativeInfo == null && adItem.getLinkInfo() == null) {
                                        Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 213), ByteDecoderAlt.decode(new byte[]{}, 72));
                                        AdLoadTask.this.doReport(adItem, ByteStringHelper.decode(new byte[]{}, 1));
                                        continue;
                                    }
                                }
                                // Ad type 9 is checked by mode: 44 needs a hint URL, 7 needs a
                                // feedback file URL, and 45 needs both. Items in any other mode
                                // pass this branch.
                                if (9 == AdLoadTask.this.adType) {
                                    if (44 == adItem.getMode() && (adItem.getAdHint() == null || TextUtils.isEmpty(adItem.getAdHint().getUrl()))) {
                                        Logger.logWarning(ByteStringHelper.decode(new byte[]{}, 89), ByteStringHelper.decode(new byte[]{}, 89));
                                        AdLoadTask.this.doReport(adItem, ByteDecoderAlt.decode(new byte[]{}, 177));
                                        continue;
                                    }
                                    if (7 == adItem.getMode()) {
                                        if (adItem.getFeedback() == null || TextUtils.isEmpty(adItem.getFeedback().getFileUrl())) {
                                            Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 204), ByteDecoderAlt.decode(new byte[]{}, 139));
                                            AdLoadTask.this.doReport(adItem, ByteStringHelper.decode(new byte[]{}, 87));
                                            continue;
                                        }
                                    } else if (45 == adItem.getMode() && (adItem.getFeedback() == null || TextUtils.isEmpty(adItem.getFeedback().getFileUrl()) || adItem.getAdHint() == null || TextUtils.isEmpty(adItem.getAdHint().getUrl()))) {
                                        Logger.logWarning(ByteStringHelper.decode(new byte[]{}, 162), ByteStringHelper.decode(new byte[]{}, 74));
                                        AdLoadTask.this.doReport(adItem, ByteStringHelper.decode(new byte[]{}, 17));
                                        continue;
                                    }
                                } else {
                                    // For other ad types an item needs image info or a feedback
                                    // file URL; either alone passes.
                                    if (adItem.getImageInfo() == null && (adItem.getFeedback() == null || TextUtils.isEmpty(adItem.getFeedback().getFileUrl()))) {
                                        Logger.logWarning(ByteStringHelper.decode(new byte[]{}, 95), ByteStringHelper.decode(new byte[]{}, 152));
                                        AdLoadTask.this.doReport(adItem, ByteStringHelper.decode(new byte[]{}, 102));
                                        continue;
                                    }
                                    // In load mode 2 an item without feedback passes only when the
                                    // task's ad type is 4 and the item has image info; every other
                                    // case is reported and dropped.
                                    if (adItem.getFeedback() == null && AdLoadTask.this.loadMode == 2) {
                                        if (4 != AdLoadTask.this.adType) {
                                            AdLoadTask.this.doReport(adItem, ByteDecoderAlt.decode(new byte[]{}, 155));
                                            continue;
                                        }
                                        if (adItem.getImageInfo() == null) {
                                            AdLoadTask.this.doReport(adItem, ByteStringHelper.decode(new byte[]{}, 44));
                                            continue;
                                        }
                                    }
                                }
                            }
                            arrayList.add(adItem);
                        }
                        // With nothing accepted, the error takes the slot id and offsets of the
                        // last item examined, not the first.
                        if (arrayList.size() == 0) {
                            AdLoadTask.this.lastError.setToken(itemToken);
                            AdLoadTask.this.lastError.setShowPriority(offsets);
                        } else {
                            // Only the first accepted item's hint is marked: selected becomes true
                            // when one query parameter of its URL equals an expected value, and
                            // false otherwise.
                            AdItem firstItem = arrayList.get(0);
                            if (firstItem != null) {
                                AdMediaInfo adHint = firstItem.getAdHint();
                                if (adHint != null) {
                                    adHint.selected = TextUtils.equals(Uri.parse(adHint.getUrl()).getQueryParameter(ByteStringHelper.decode(new byte[]{}, 86)), ByteDecoderAlt.decode(new byte[]{}, 248));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.logWarningWithError(ByteStringHelper.decode(new byte[]{}, 3), ByteDecoderAlt.decode(new byte[]{}, 195), e);
                    // Replaces any earlier lastError. itemToken and offsets are still null if the
                    // failure came before the loop reached an item.
                    AdLoadTask.this.lastError = new AdError(40213, ByteStringHelper.decode(new byte[]{}, 209), AdLoadTask.this.requestId, itemToken, offsets);
                    LoadStepTracker.getInstance().record(AdLoadTask.this.trackId, ByteDecoderAlt.decode(new byte[]{}, 227));
                    AdLoadTask.this.doReport(null, ByteStringHelper.decode(new byte[]{}, 108));
                } finally {
                    // Deliver on the main thread whatever the outcome
                    if (AdLoadTask.this.listener != null) {
                        AsyncExecutor.runOnMainThread(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                // Accepted items are delivered even if onError was already sent
                                // from the failure callback; the error is sent only when nothing
                                // was accepted and no error went out before.
                                if (arrayList.size() > 0) {
                                    AdLoadTask.this.listener.onAdsLoaded(arrayList);
                                } else if (AdLoadTask.this.lastError != null && !AdLoadTask.this.callbackSent) {
                                    AdLoadTask.this.callbackSent = true;
                                    AdLoadTask.this.listener.onError(AdLoadTask.this.lastError);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Returns true when extraParams contains the key paired with the given page type; there are
     * three page-type constants in AdConfig, each with its own key. A null or empty map, or a page
     * type outside the three, gives false, so the fallback item is rejected.
     */
    private boolean matchNativePageWithAppInfo(int appInfo) {
        boolean matched = false;
        if (extraParams == null || extraParams.isEmpty()) {
            return false;
        }
        for (String str : extraParams.keySet()) {
            if ((appInfo == AdConfig.TYPE_PAGE_ONE.intValue() && ByteStringHelper.decode(new byte[]{}, 186).equals(str)) || ((appInfo == AdConfig.TYPE_PAGE_TWO.intValue() && ByteDecoderAlt.decode(new byte[]{}, 248).equals(str)) || (appInfo == AdConfig.TYPE_PAGE_THREE.intValue() && ByteDecoderAlt.decode(new byte[]{}, 70).equals(str)))) {
                matched = true;
                break;
            }
        }
        return matched;
    }

    /**
     * Sends one filter report for a rejected item, or for a whole-request outcome when adItem is
     * null. With a null item the material type and title are empty strings; the video flag is "1"
     * only when the item's video info has size 1, otherwise "0".
     */
    private void doReport(AdItem adItem, String reason) {
        String title = "";
        String materialType = adItem == null ? title : String.valueOf(adItem.getMaterialType());
        String valueOf2 = String.valueOf(0);
        if (adItem != null) {
            VideoInfo mediaInfo = adItem.getVideoInfo();
            if (mediaInfo != null && 1 == mediaInfo.getSize()) {
                valueOf2 = String.valueOf(1);
            }
        }
        if (adItem != null) {
            title = adItem.getTitle();
        }
        // The page count and ad type are sent as strings, alongside the literal "0".
        AdFilterReporter.report(positionId, appId, materialType, valueOf2, requestId, title, reason, String.valueOf(pageCount), String.valueOf(0), String.valueOf(adType));
    }


    public AdLoadTask setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public AdLoadTask setTrackId(String trackId) {
        this.trackId = trackId;
        return this;
    }

    public AdLoadTask setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        return this;
    }

    public AdLoadTask setLoadMode(int loadMode) {
        this.loadMode = loadMode;
        return this;
    }

    public AdLoadTask setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    public AdLoadTask setExtraParams(Map<String, String> params) {
        this.extraParams = params;
        return this;
    }

    public AdLoadTask setPageCount(int count) {
        this.pageCount = count;
        return this;
    }

    public AdLoadTask setPositionId(String positionId) {
        this.positionId = positionId;
        return this;
    }

    public AdLoadTask setListener(AdLoadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sets the token that is passed to the request task.
     */
    public AdLoadTask setToken2(String token) {
        this.token = token;
        return this;
    }

    /**
     * Milliseconds to wait on the request future; zero or negative means wait without a practical
     * limit.
     */
    public AdLoadTask setTimeout(long ms) {
        this.timeout = ms;
        return this;
    }

    /**
     * Besides picking the orientation source, this value drives the ad-type, mode and load-mode
     * checks during filtering.
     */
    public AdLoadTask setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdLoadTask setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public AdLoadTask setRequestCount(int count) {
        this.requestCount = count;
        return this;
    }

    public AdLoadTask setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AdLoadTask setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /**
     * Types 10 and 2 both resolve to 2; any other type is returned as it is. An item's ad type
     * must equal this value to pass the non-fallback filter.
     */
    private int resolveAdType() {
        if (this.adType == 10 || this.adType == 2) {
            return 2;
        }
        return this.adType;
    }

    public AdLoadTask setLogKey(String logKey) {
        this.logKey = logKey;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained. The flag is sent to
     * the request as 1 or 0.
     */
    public void setFromCache(boolean fromCache) {
        this.isFromCache = fromCache;
    }

    public AdLoadTask setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    /**
     * Writes the task's request id into each item's extra info. A null or empty list is left as it
     * is, and each element is cast to AdItem.
     */
    private void deliverList(List list) {
        if(list!=null && list.size()!=0)
        {
            Iterator iterator = list.iterator();
            while(iterator.hasNext())
            {
                AdItem adItem = (AdItem)iterator.next();
                adItem.getExtraInfo().setRequestId(requestId);
            }
        }

    }


    /**
     * Returns an unconfigured task; the setters fill it before it is run.
     */
    public static AdLoadTask create() {
        return new AdLoadTask();
    }



    /**
     * Static accessors expose private state to code outside the class; they read fields directly,
     * with no copies.
     */
    public static String getPositionId(AdLoadTask instance) { return instance.positionId; }
    public static String getSlotId(AdLoadTask instance) { return instance.slotId; }
    public static AdLoadListener getListener(AdLoadTask instance) { return instance.listener; }
    public static int getRequestCount(AdLoadTask instance) { return instance.requestCount; }
    public static String getToken(AdLoadTask instance) { return instance.token; }
    public static String getLogKey(AdLoadTask instance) { return instance.logKey; }
    public static int getChannel(AdLoadTask instance) { return instance.channel; }
    public static boolean isFromCache(AdLoadTask instance) { return instance.isFromCache; }
    public static long getTimeout(AdLoadTask instance) { return instance.timeout; }
    public static AdError getLastError(AdLoadTask instance) { return instance.lastError; }
    public static int getAdType(AdLoadTask instance) { return instance.adType; }
    /**
     * Returns the resolved type, not the raw ad type.
     */
    public static int getResolvedType(AdLoadTask instance) { return instance.resolveAdType(); }
    public static int getLoadMode(AdLoadTask instance) { return instance.loadMode; }
    public static int getPageCount(AdLoadTask instance) { return instance.pageCount; }
    public static int getSourceType(AdLoadTask instance) { return instance.sourceType; }
    public static String getRequestId(AdLoadTask instance) { return instance.requestId; }
    public static Map getExtraParams(AdLoadTask instance) { return instance.extraParams; }
    public static String getTrackId(AdLoadTask instance) { return instance.trackId; }
    /**
     * Reads the volatile flag, so it sees the latest write from either delivery path.
     */
    public static boolean isCallbackSent(AdLoadTask instance) { return instance.callbackSent; }

    public static void doReportStatic(AdLoadTask instance, AdItem item, String tag) { instance.doReport(item, tag); }
    public static boolean hasMatchingExtraFor(AdLoadTask instance, int appInfo) { return instance.matchNativePageWithAppInfo(appInfo); }
    /**
     * Replaces the error that would be delivered, then returns the same error.
     */
    public static AdError setLastError(AdLoadTask instance, AdError error) { instance.lastError = error; return error; }
    /**
     * Setting this to true stops any later onError delivery from either path.
     */
    public static boolean setCallbackSent(AdLoadTask instance, boolean sent) { instance.callbackSent = sent; return sent; }
    /**
     * Same stamping as the private deliverList, applied to the given task.
     */
    public static void deliverList(AdLoadTask instance, List list) { instance.deliverList(list); }
}
