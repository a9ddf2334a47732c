/*
 * Turns an ad click into one concrete action: launching an installed app, opening a link or deep
 * link, handing the app to the download manager, or falling back to AdJumpHelper2.dispatchByType.
 * openAdWithCallback is the main router. It sends hot ads to the hot-ad handler, scheme-jump
 * candidates to startVivoSchemeJump, and everything else through a switch on material type to
 * private handlers, which chain into one another. Each path returns an int status and reports its
 * outcome through AdReportUtils or AdReporter. Download decisions run on AdThreadManager threads
 * against the DiskCacheManager and AdDownloadManager singletons, so callers get 5 back before any
 * download work happens. The class keeps no fields, so the only state is in adParams (through
 * setResultCode) and in those singletons.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdLinkInfo;
import com.vivo.ad.model.FileInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.download.AdDownloadManager;
import com.vivo.mobilead.cache.disk.DiskCacheManager;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.manager.AppInstallManager;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.util.thread.AdThreadManager;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * 深链接、落地页、跳转组件
 */
public class AdJumpHelper {

    /**
     * Handles material type 9. It first checks the value from getLink() (not getPackageName()) as
     * an installed package and launches it, keeping result 1. Otherwise, when the video info size
     * is 1, it opens the link-info URL and reports under category 2: success gives 3, failure
     * gives -1. Any other case also gives -1. A -1 result then gets one more chance through the
     * deep link below. Example: the app is not installed, there is no file info and the deep link
     * is non-empty, so the result goes from -1 to 0.
     */
    public static int handleLaunchOrLinkAd(Context context, AdItem adItem, AdClickParams adParams) {
        LinkInfo adInfo2 = adItem.getLinkInfo();
        FileInfo fileInfo = adItem.getVideoInfo();
        int result = 1;
        if (adInfo2 != null && AdJumpHelper2.isPackageInstalled(context, adInfo2.getLink())) {
            //配置了包名，先走预安装检测
            AdJumpHelper2.launchAppByPackage(context, adInfo2.getLink(), adItem, adParams.positionId, String.valueOf(adParams.adType), String.valueOf(adParams.requestType));
        } else if (fileInfo != null && fileInfo.getSize() == 1) {
            JumpResult jumpResult = AdJumpHelper2.openLinkInfoUrl(context, adItem, null, adParams.requestType);
            if (jumpResult != null && jumpResult.success) {
                AdReportUtils.reportAdResult(adItem, 2, 1, "", adParams.positionId);
                result = 3;
            } else {
                AdReportUtils.reportAdResult(adItem, 2, 2, jumpResult.message, adParams.positionId);
                result = -1;
            }
        } else {
            result = -1;
        }
        // The fallback runs only on -1, so a launched app (1) or an opened URL (3) never triggers
        // a second dispatch.
        if (result == -1) {
            String deeplink = adItem.getDeepLink();
            if (!TextUtils.isEmpty(deeplink)) {
                result = 0;
                // Passes false instead of adParams.allowDeepLink, and a null back-URL, so this
                // fallback never carries the caller's back-URL info.
                AdJumpHelper2.dispatchByType(context, adItem, false, null, adParams.positionId, mapStatusCode(adParams.actionType), adParams.requestType, adParams.adType);
            }
        }
        return result;
    }

    /**
     * Handles material type 10. It opens the ad URL with the caller's back-URL info and reports
     * under category 3. Success returns 1. Failure reports the JumpResult message, dispatches with
     * the caller's allowDeepLink flag and returns 0. openAdUrl is expected to return a non-null
     * JumpResult here.
     */
    private static int handleDeepLinkResult(Context context, AdItem adItem, AdClickParams adParams) {
        JumpResult jumpResult = AdJumpHelper2.openAdUrl(context, adItem, adParams.backUrlInfo, adParams.requestType);
        int callbackResult;
        if (jumpResult.success) {
            AdReportUtils.reportAdResult(adItem, 3, 1, "", adParams.positionId);
            callbackResult = 1;
        } else {
            AdReportUtils.reportAdResult(adItem, 3, 2, jumpResult.message, adParams.positionId);
            AdJumpHelper2.dispatchByType(context, adItem, adParams.allowDeepLink, adParams.backUrlInfo, adParams.positionId, mapStatusCode(adParams.actionType), adParams.requestType, adParams.adType);
            callbackResult = 0;
        }
        return callbackResult;
    }

    /**
     * Handles material type 8. When the video info has size 1, it tries the link-info URL first
     * and returns 1 on success. On failure, or when that info is absent, it returns whatever
     * launchAdIntent gives: 1 or adParams.defaultResult. Success and failure are both reported
     * asynchronously with the click area and extra report data.
     */
    private static int handleWebRedirect(Context context, AdItem adItem, AdClickParams adParams) {
        int callbackResult;
        FileInfo fileInfo = adItem.getVideoInfo();
        if (fileInfo != null && 1 == fileInfo.getSize()) {
            JumpResult jumpResult = AdJumpHelper2.openLinkInfoUrl(context, adItem, adParams.backUrlInfo, adParams.requestType);
            if (jumpResult.success) {
                AdReportUtils.reportAdEventAsync(adItem, 0, 0, "", adParams.positionId, adParams.actionType, adParams.clickArea, adParams.reportExtra);
                callbackResult = 1;
            } else {
                AdReportUtils.reportAdEventAsync(adItem, 1, jumpResult.code, jumpResult.message, adParams.positionId, adParams.actionType, adParams.clickArea, adParams.reportExtra);
                callbackResult = launchAdIntent(context, adItem, adParams.actionType, adParams.clickArea, adParams.positionId, adParams.reportExtra, adParams.defaultResult, adParams.requestType);
            }
        } else {
            callbackResult = launchAdIntent(context, adItem, adParams.actionType, adParams.clickArea, adParams.positionId, adParams.reportExtra, adParams.defaultResult, adParams.requestType);
        }
        return callbackResult;
    }

    /**
     * Handles material type 1 with the same link-info-first pattern as the type 8 handler. Here
     * the fallback is dispatchByType with deep links disallowed, so every non-success path returns
     * 0.
     */
    private static int handleAppAd(Context context, AdItem adItem, AdClickParams adParams) {
        int callbackResult;
        FileInfo fileInfo = adItem.getVideoInfo();
        if (fileInfo != null && 1 == fileInfo.getSize()) {
            JumpResult jumpResult = AdJumpHelper2.openLinkInfoUrl(context, adItem, adParams.backUrlInfo, adParams.requestType);
            if (jumpResult.success) {
                AdReportUtils.reportAdEventAsync(adItem, 0, 0, "", adParams.positionId, adParams.actionType, adParams.clickArea, adParams.reportExtra);
                callbackResult = 1;
            } else {
                AdReportUtils.reportAdEventAsync(adItem, 1, jumpResult.code, jumpResult.message, adParams.positionId, adParams.actionType, adParams.clickArea, adParams.reportExtra);
                AdJumpHelper2.dispatchByType(context, adItem, false, adParams.backUrlInfo, adParams.positionId, mapStatusCode(adParams.actionType), adParams.requestType, adParams.adType);
                callbackResult = 0;
            }
        } else {
            AdJumpHelper2.dispatchByType(context, adItem, false, adParams.backUrlInfo, adParams.positionId, mapStatusCode(adParams.actionType), adParams.requestType, adParams.adType);
            callbackResult = 0;
        }
        return callbackResult;
    }

    /**
     * Handles material type 11 through the label info and AppInstallManager, and returns 1 only
     * when installApp succeeds. Each failure stage sets a distinct report code: 1 when the session
     * may not install, 3 when the manager is not ready, 2 when the label name is empty, and 4 when
     * installApp returns false. Code 0 means there is no label info at all.
     */
    private static int handleLaunchAd(Context context, AdItem adItem, AdClickParams adParams) {
        AdLinkInfo adLinkInfo = adItem.getLabelInfo();
        String recordInfo;
        int ret;
        if (adLinkInfo != null) {
            AppInstallManager manager = AppInstallManager.getInstance(context);
            if (manager.canInstall(adItem.getSessionId())) {
                if (!manager.isReady()) {
                    // A manager that is not ready is checked before the label name, so an empty
                    // name on a manager that is not ready reports 3, not 2.
                    recordInfo = StringDecryptor.decode(new byte[]{}, 49);
                    ret = 3;
                } else {
                    if (TextUtils.isEmpty(adLinkInfo.name)) {
                        recordInfo = ByteDecoderAlt.decode(new byte[]{}, 152);
                        ret = 2;
                    } else {
                        try {
                            // Only on API level 29 (Android 10), it starts an activity built from
                            // another package's launch component plus a decoded action and
                            // category. If getLaunchIntentForPackage returns null,
                            // launchIntent.getComponent() throws. The catch only logs that, so
                            // installApp still runs on every path that reaches here.
                            if (Build.VERSION.SDK_INT == 29) {
                                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(StringDecryptor.decode(new byte[]{}, 90));
                                Intent intent = new Intent(ByteDecoderAlt.decode(new byte[]{}, 77));
                                intent.addCategory(StringDecryptor.decode(new byte[]{}, 73));
                                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is required
                                // when the context may not be an Activity.
                                intent.addFlags(268435456);
                                intent.setComponent(launchIntent.getComponent());
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            Logger.logWarning(ByteDecoderAlt.decode(new byte[]{}, 129), e.getMessage());
                        }
                        boolean res = manager.installApp(adLinkInfo);
                        if (res) {
                            AdReportUtils.reportAdEventAsync(adItem, 0, 0, "", adParams.positionId, adParams.actionType, adParams.clickArea, adParams.reportExtra);
                            return 1;
                        }
                        recordInfo = StringDecryptor.decode(new byte[]{}, 37);
                        ret = 4;
                    }
                }
            } else {
                recordInfo = ByteDecoderAlt.decode(new byte[]{}, 195);
                ret = 1;
            }
        } else {
            recordInfo = "";
            ret = 0;
        }
        // Code 0 (no label info) returns 0 silently: nothing is reported and nothing is
        // dispatched. Every other failure code is both reported and dispatched.
        if (ret != 0) {
            AdReportUtils.reportAdEventAsync(adItem, 1, ret, recordInfo, adParams.positionId, adParams.actionType, adParams.clickArea, adParams.reportExtra);
            AdJumpHelper2.dispatchByType(context, adItem, false, adParams.backUrlInfo, adParams.positionId, mapStatusCode(adParams.actionType), adParams.requestType, adParams.adType);
        }
        return 0;
    }

    /**
     * Entry for deep-link clicks without a callback. Results are as described for
     * handleDeeplinkAd.
     */
    public static int openDeeplinkAd(Context context, AdItem adItem, AdClickParams adParams) {
        return handleDeeplinkAd(context, adItem, adParams, null);
    }

    /**
     * Same as openAdWithCallback with a null callback, so download fallbacks always use
     * dispatchByType and the browser path never defers to a callback.
     */
    public static int openAd(Context context, AdItem adItem, AdClickParams adParams) {
        return openAdWithCallback(context, adItem, adParams, null);
    }

    /**
     * The order of checks matters: a null item returns -1, hot ads go first, then the scheme-jump
     * test, then the material type switch. The result code on adParams is reset to -1 on every
     * call. Only the hot-ad path later changes it, to 1, when it falls through to handleApkAd.
     */
    public static int openAdWithCallback(Context context, AdItem adItem, AdClickParams adParams, AdActionCallback executor) {
        int result = -1;
        String logMsg = StringDecryptor.decode(new byte[]{}, 24) + adParams.skipCheck;
        Logger.logInfo(StringDecryptor.decode(new byte[]{}, 107), logMsg);
        adParams.setResultCode(-1);
        if (adItem == null) {
            return result;
        } else if (adItem.getAdDetail() != null && adItem.getAdDetail().isHot()) {
            return handleVivoAd(context, adItem, adParams, executor);
        } else if (canDeeplinkAd(context, adItem, adParams.allowDeepLink)) {
            AdJumpHelper2.startVivoSchemeJump(context, adItem, adParams.positionId);
            result = 0;
        } else {
            // Types 2, 5, 6 and 12 share one handler. Any type without a case, such as 3 or 7,
            // falls through and returns -1.
            switch (adItem.getMaterialType()) {
                case 1:
                    return handleAppAd(context, adItem, adParams);
                case 2:
                case 5:
                case 6:
                    return handleVivoPhoneAd(context, adItem, adParams, executor);
                case 8:
                    return handleWebRedirect(context, adItem, adParams);
                case 9:
                    return handleLaunchOrLinkAd(context, adItem, adParams);
                case 10:
                    return handleDeepLinkResult(context, adItem, adParams);
                case 11:
                    return handleLaunchAd(context, adItem, adParams);
                case 12:
                    return handleVivoPhoneAd(context, adItem, adParams, executor);
                default:
            }
        }
        return result;
    }

    /**
     * Handles a download-style click. An empty getTitle2 value dispatches (or calls onFallback)
     * and returns 0 only for material type 2. For every other type it returns defaultResult with
     * no action. When the link is installable, getTitle2 is opened as a URI, giving 4 or -1.
     * Otherwise the download decision is queued on a background thread and 5 is returned at once.
     * The outcome of that work never reaches the caller.
     */
    public static int handleDownloadAdClick(final Context ctx, AdItem adItem, AdClickParams adParams, AdActionCallback executor) {
        int jumpResult = adParams.defaultResult;
        if (adItem == null || adItem.getLinkInfo() == null) {
            return jumpResult;
        } else {
            final LinkInfo info2 = adItem.getLinkInfo();
            String deepLink = info2.getTitle2();
            final String packageName = info2.getPackageName();
            if (TextUtils.isEmpty(deepLink)) {
                if (adItem.getMaterialType() == 2) {
                    if (executor != null) {
                        executor.onFallback(adItem);
                    } else {
                        AdJumpHelper2.dispatchByType(ctx, adItem, false, adParams.backUrlInfo, adParams.positionId, adParams.fallbackType, adParams.requestType, adParams.adType);
                    }
                    jumpResult = 0;
                }
                return jumpResult;
            } else if (info2.isInstallable()) {
                jumpResult = openUriLink(ctx, adItem, deepLink);
                return jumpResult;
            } else {
                jumpResult = 5;
                final AdItem finalAdItem = adItem;
                final AdClickParams finalAdParams = adParams;
                AdThreadManager.submit(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        // The cache lookup uses the context from AdContextHolder rather than ctx,
                        // with the expected app size. It runs on the worker thread because it
                        // touches the disk.
                        boolean issCached = DiskCacheManager.getInstance().isCached(AdContextHolder.getInstance().getContext(), packageName, info2.getAppSize());
                        // Modes 9, 2, 4 and 14 force the download path even when nothing is
                        // downloading or cached. Any other mode needs an active download or a
                        // cache hit, or the task does nothing.
                        boolean isValid = finalAdParams.mode == 9 || finalAdParams.mode == 2 || finalAdParams.mode == 4 || finalAdParams.mode == 14;
                        if (isValid || AdDownloadManager.getInstance().isDownloading(packageName) || issCached) {
                            // A cached file also has to pass isCacheValid before it is resumed. A
                            // cached file that fails that check goes to the queue logic like an
                            // uncached one.
                            if (issCached && DiskCacheManager.getInstance().isCacheValid(AdContextHolder.getInstance().getContext(), packageName, info2.getAppSize())) {
                                AdDownloadManager.getInstance().resume(finalAdItem);
                            } else {
                                if (!AdDownloadManager.getInstance().isQueued(packageName)) {
                                    AdDownloadManager.getInstance().enqueue(finalAdItem, finalAdParams.mode, 0);
                                } else {
                                    // The item is already queued. For a forcing mode or a delay of
                                    // 0, it is enqueued again and reported with code 0. Otherwise
                                    // a type 2 item downloads through downloadApp, marked as
                                    // preload only when the delay is 1. Types 5, 6 and 12 never
                                    // get the preload mark, and other types do nothing.
                                    int interaction = finalAdItem.getDelay();
                                    if (isValid || interaction == 0) {
                                        AdDownloadManager.getInstance().enqueue(finalAdItem, finalAdParams.mode, 0);
                                        AdReportUtils.reportAdCode(finalAdItem, 0, "");
                                        return;
                                    }
                                    boolean isAppPreload = false;
                                    int materialType = finalAdItem.getMaterialType();
                                    if (materialType == 2) {
                                        if (interaction == 1) {
                                            isAppPreload = true;
                                        }
                                        AdJumpHelper.downloadApp(ctx, finalAdItem, info2, isAppPreload, finalAdParams.mode);
                                    } else if (materialType == 5 || materialType == 6 || materialType == 12) {
                                        AdJumpHelper.downloadApp(ctx, finalAdItem, info2, false, finalAdParams.mode);
                                    }
                                }
                            }
                        }
                    }
                });
                return jumpResult;
            }
        }
    }

    /**
     * Handles hot ads, and also non-matching devices for types 2, 5, 6 and 12. It tries the
     * link-info URL when the video info size is 1 and returns 1 on success. On failure or absence
     * it sets result code 1 on adParams before delegating to handleApkAd, so callers can tell the
     * fallback ran.
     */
    private static int handleVivoAd(Context context, AdItem adItem, AdClickParams adParams, AdActionCallback executor) {
        int jumpResult;
        FileInfo fileInfo = adItem.getVideoInfo();
        if (fileInfo != null && 1 == fileInfo.getSize()) {
            JumpResult apkResult = AdJumpHelper2.openLinkInfoUrl(context, adItem, adParams.backUrlInfo, adParams.requestType);
            if (apkResult.success) {
                AdReportUtils.reportAdEventAsync(adItem, 0, 0, "", adParams.positionId, adParams.actionType, adParams.clickArea, adParams.reportExtra);
                jumpResult = 1;
            } else {
                adParams.setResultCode(1);
                AdReportUtils.reportAdEventAsync(adItem, 1, apkResult.code, apkResult.message, adParams.positionId, adParams.actionType, adParams.clickArea, adParams.reportExtra);
                jumpResult = handleApkAd(context, adItem, adParams, executor);
            }
        } else {
            adParams.setResultCode(1);
            jumpResult = handleApkAd(context, adItem, adParams, executor);
        }
        return jumpResult;
    }

    /**
     * An installed package is launched (1). When the link is enabled, or on API levels below 24,
     * the scheme URL is tried: success gives 1, failure dispatches and gives 0. Otherwise the
     * download-and-launch path runs, which usually returns 5. A missing item or link info returns
     * defaultResult.
     */
    public static int handleDeeplinkAd(Context context, AdItem adItem, AdClickParams adParams, AdActionCallback executor) {
        if (adItem != null && adItem.getLinkInfo() != null) {
            LinkInfo adInfo2 = adItem.getLinkInfo();
            String packageName = adInfo2.getPackageName();
            if (AdJumpHelper2.isPackageInstalled(context, packageName)) {
                AdJumpHelper2.launchAppByPackage(context, packageName, adItem, adParams.positionId, String.valueOf(adParams.adType), String.valueOf(adParams.requestType));
                return 1;
            } else if (adInfo2.isEnabled() || Build.VERSION.SDK_INT < 24) {
                if (!AdJumpHelper2.openSchemeUrl(context, adItem, packageName, adParams.positionId)) {
                    AdJumpHelper2.dispatchByType(context, adItem, false, adParams.backUrlInfo, adParams.positionId, adParams.fallbackType, adParams.requestType, adParams.adType);
                    return 0;
                }
                return 1;
            } else {
                //下载 && 拉起
                return handleDownloadLink(context, adItem, adParams, executor);
            }
        } else {
            return adParams.defaultResult;
        }
    }

    /**
     * Launches the package if installed (1). Types 5, 6 and 12 with a non-empty deep link dispatch
     * and return 0 unless skipCheck is set. Disabled links go to handleDownloadAdClick. Enabled
     * links try the scheme URL and, unlike handleDeeplinkAd, return defaultResult on failure
     * without any dispatch.
     */
    public static int handleApkAd(Context context, AdItem adItem, AdClickParams adParams, AdActionCallback executor) {
        if (adItem != null && adItem.getLinkInfo() != null) {
            int jumpResult = adParams.defaultResult;
            LinkInfo adInfo2 = adItem.getLinkInfo();
            String packageName = adInfo2.getPackageName();
            if (AdJumpHelper2.isPackageInstalled(context, packageName)) {
                AdJumpHelper2.launchAppByPackage(context, packageName, adItem, adParams.positionId, String.valueOf(adParams.adType), String.valueOf(adParams.requestType));
                return 1;
            } else {
                int adType = adItem.getMaterialType();
                String deeplink = adItem.getDeepLink();
                if ((adType == 5 || adType == 6 || adType == 12) && !TextUtils.isEmpty(deeplink) && !adParams.skipCheck) {
                    AdJumpHelper2.dispatchByType(context, adItem, false, adParams.backUrlInfo, adParams.positionId, adParams.fallbackType, adParams.requestType, adParams.adType);
                    return 0;
                } else if (!adInfo2.isEnabled()) {
                    return handleDownloadAdClick(context, adItem, adParams, executor);
                } else {
                    return AdJumpHelper2.openSchemeUrl(context, adItem, packageName, adParams.positionId) ? 1 : jumpResult;
                }
            }
        } else {
            return adParams.defaultResult;
        }
    }

    /**
     * Launches and reports an installed app (1). Otherwise, for an app ad whose source config does
     * not match adParams.mode, every mode except 10, 11 and 5 ends in 0: either the callback takes
     * it or dispatchByType runs. All remaining cases go through AdJumpHelper2.handleJump and
     * return 2.
     */
    private static int handleBrowserAd(Context context, AdItem adItem, AdClickParams adParams, AdActionCallback executor) {
        int materialType = adItem.getMaterialType();
        int linkResult = adParams.defaultResult;
        LinkInfo adInfo2 = adItem.getLinkInfo();
        // An empty package name is checked when the link info is null. If that still reports
        // installed, adInfo2 is null and the method returns defaultResult with no action.
        boolean installed = AdJumpHelper2.isPackageInstalled(context, adInfo2 == null ? "" : adInfo2.getPackageName());
        if (installed) {
            if (adInfo2 != null) {
                AdJumpHelper2.launchAppByPackage(context, adInfo2.getPackageName(), adItem, adParams.positionId, String.valueOf(adParams.adType), String.valueOf(adParams.requestType));
                AdReporter.reportAdDeepLink(adItem, StringDecryptor.decode(new byte[]{}, 134), String.valueOf(adParams.requestType));
                linkResult = 1;
            }
        } else {
            AdConfig adConfig = adItem.getAdDetail();
            boolean isAppAd = materialType == 5 || materialType == 6 || materialType == 12;
            if (isAppAd && adConfig != null && !AdSourceUtils.matchSource(adConfig.getSourceConfig(), adParams.mode)) {
                int mode = adParams.mode;
                // 以下来源仍走应用详情页，其余交由回调或兜底跳转
                if (mode != 10 && mode != 11 && mode != 5) {
                    // A callback that accepts the item makes this return 0 without dispatching, so
                    // the callback must do the jump itself.
                    if (executor != null && executor.canHandle(adItem)) {
                        return 0;
                    }
                    AdJumpHelper2.dispatchByType(context, adItem, false, adParams.backUrlInfo, adParams.positionId, adParams.fallbackType, adParams.requestType, adParams.adType);
                    return 0;
                }
            }
            AdJumpHelper2.handleJump(context, adItem, adParams);
            linkResult = 2;
        }
        return linkResult;
    }

    /**
     * Used for material types 2, 5, 6 and 12. When SystemUtils.isVivoPhone() is true, it tries the
     * link-info URL (size 1) and falls back to the browser handler. When it is false, it delegates
     * to the hot-ad handler, which may set result code 1 on adParams.
     */
    private static int handleVivoPhoneAd(Context context, AdItem adItem, AdClickParams adParams, AdActionCallback executor) {
        FileInfo fileInfo = adItem.getVideoInfo();
        int linkResult = adParams.defaultResult;
        if (SystemUtils.isVivoPhone()) {
            if (fileInfo != null && 1 == fileInfo.getSize()) {
                JumpResult jumpResult = AdJumpHelper2.openLinkInfoUrl(context, adItem, adParams.backUrlInfo, adParams.requestType);
                if (jumpResult.success) {
                    AdReportUtils.reportAdEventAsync(adItem, 0, 0, "", adParams.positionId, adParams.actionType, adParams.clickArea, adParams.reportExtra);
                    linkResult = 1;
                } else {
                    AdReportUtils.reportAdEventAsync(adItem, 1, jumpResult.code, jumpResult.message, adParams.positionId, adParams.actionType, adParams.clickArea, adParams.reportExtra);
                    linkResult = handleBrowserAd(context, adItem, adParams, executor);
                }
            } else {
                linkResult = handleBrowserAd(context, adItem, adParams, executor);
            }
        } else {
            linkResult = handleVivoAd(context, adItem, adParams, executor);
        }
        return linkResult;
    }

    /**
     * Launches an installed package (1). A disabled link goes straight to handleDownloadAdClick,
     * and an enabled link tries the scheme URL first, falling back to the same download handler.
     * Both use a null callback, so only dispatchByType can act as the fallback.
     */
    public static int handleLinkAd(Context context, AdItem adItem, AdClickParams adParams) {
        if (adItem == null || adItem.getLinkInfo() == null) {
            return adParams.defaultResult;
        }
        LinkInfo adInfo2 = adItem.getLinkInfo();
        String packageName = adInfo2.getPackageName();
        if (AdJumpHelper2.isPackageInstalled(context, packageName)) {
            AdJumpHelper2.launchAppByPackage(context, packageName, adItem, adParams.positionId, String.valueOf(adParams.adType), String.valueOf(adParams.requestType));
            return 1;
        }
        if (!adInfo2.isEnabled()) {
            return handleDownloadAdClick(context, adItem, adParams, null);
        }
        return AdJumpHelper2.openSchemeUrl(context, adItem, packageName, adParams.positionId) ? 1 : handleDownloadAdClick(context, adItem, adParams, null);
    }

    /**
     * Works like handleDownloadAdClick with these differences. An empty getTitle2 triggers the
     * callback or a dispatch for every material type and returns 0. In the background logic,
     * already-queued types 5, 6 and 12 that have a deep link fall back instead of downloading. The
     * installable branch returns 4 or -1, and the queued background path returns 5 immediately.
     */
    public static int handleDownloadLink(Context context, AdItem adItem, AdClickParams adParams, AdActionCallback executor) {
        int linkResult = adParams.defaultResult;
        if (adItem == null || adItem.getLinkInfo() == null) {
            return linkResult;
        } else {
            final LinkInfo info2 = adItem.getLinkInfo();
            String deepLink = info2.getTitle2();
            final String packageName = info2.getPackageName();
            if (TextUtils.isEmpty(deepLink)) {
                if (executor != null) {
                    executor.onFallback(adItem);
                } else {
                    AdJumpHelper2.dispatchByType(context, adItem, false, adParams.backUrlInfo, adParams.positionId, adParams.fallbackType, adParams.requestType, adParams.adType);
                }
                return 0;
            }
            if (info2.isInstallable()) {
                linkResult = openUriLink(context, adItem, deepLink);
                return linkResult;
            }
            final AdItem finalAdItem1 = adItem;
            final AdClickParams finalAdParams1 = adParams;
            final AdActionCallback finalExecutor = executor;
            final Context finalContext = context;
            AdThreadManager.submit(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    boolean issCached = DiskCacheManager.getInstance().isCached(AdContextHolder.getInstance().getContext(), packageName, info2.getAppSize());
                    boolean isValid = finalAdParams1.mode == 9 || finalAdParams1.mode == 2 || finalAdParams1.mode == 4 || finalAdParams1.mode == 14;
                    // Without a forcing mode, an active download or a cache entry, the task stops
                    // here, so 5 can be returned while nothing happens.
                    if (!isValid && !AdDownloadManager.getInstance().isDownloading(packageName) && !issCached) {
                        return;
                    }
                    if (issCached && DiskCacheManager.getInstance().isCacheValid(AdContextHolder.getInstance().getContext(), packageName, info2.getAppSize())) {
                        AdDownloadManager.getInstance().resume(finalAdItem1);
                        return;
                    }
                    if (!AdDownloadManager.getInstance().isQueued(packageName)) {
                        AdDownloadManager.getInstance().enqueue(finalAdItem1, finalAdParams1.mode, 0);
                    } else {
                        int delay = finalAdItem1.getDelay();
                        // Already queued with a non-forcing mode and a non-zero delay: type 2
                        // downloads with the preload mark set. Types 5, 6 and 12 either fall back
                        // (when a deep link exists) or download with the preload mark. In the else
                        // branch, a forcing mode or a zero delay re-enqueues the item and reports
                        // code 0.
                        if (!isValid && delay != 0) {
                            int type = finalAdItem1.getMaterialType();
                            String deepLink = finalAdItem1.getDeepLink();
                            if (type == 2) {
                                AdJumpHelper.downloadApp(finalContext, finalAdItem1, info2, true, finalAdParams1.mode);
                            } else if (type == 5 || type == 6 || type == 12) {
                                if (!TextUtils.isEmpty(deepLink)) {
                                    if (finalExecutor != null) {
                                        finalExecutor.onFallback(finalAdItem1);
                                    } else {
                                        AdJumpHelper2.dispatchByType(finalContext, finalAdItem1, false, finalAdParams1.backUrlInfo, finalAdParams1.positionId, finalAdParams1.fallbackType, finalAdParams1.requestType, finalAdParams1.adType);
                                    }
                                } else {
                                    AdJumpHelper.downloadApp(finalContext, finalAdItem1, info2, true, finalAdParams1.mode);
                                }
                            }
                        } else {
                            AdDownloadManager.getInstance().enqueue(finalAdItem1, finalAdParams1.mode, 0);
                            AdReportUtils.reportAdCode(finalAdItem1, 0, "");
                        }
                    }
                }
            });
            return 5;
        }
    }

    /**
     * Opens the native info URL (not the video info) when its size is 1. Success reports media
     * event 0 and returns 1. An exception reports event 1 and returns defaultResult. Missing info
     * also returns defaultResult. Only failures leave a non-empty errorMsg, so the install report
     * below runs only on failure.
     */
    private static int launchAdIntent(Context context, AdItem adItem, int action, int clickArea, String positionId, String reportPromotion, int defaultResult, int adRequestSource) {
        int result = 1;
        String errorMsg;
        FileInfo info = adItem.getNativeInfo();
        if (info != null && 1 == info.getSize()) {
            try {
                // The decoded action string is passed straight to the Intent. The URL comes from
                // FileInfo.getUrl(), and AdJumpHelper2.attachAdExtras adds the ad's extras before
                // start.
                Intent mIntent = new Intent(StringDecryptor.decode(new byte[]{}, 134));
                mIntent.addFlags(268435456);
                mIntent.setData(Uri.parse(info.getUrl()));
                AdJumpHelper2.attachAdExtras(mIntent, adItem);
                context.startActivity(mIntent);
                AdReportUtils.reportMediaEvent(adItem, 0, positionId, action, clickArea, reportPromotion);
                errorMsg = "";
            } catch (Exception e) {
                errorMsg = ByteDecoderAlt.decode(new byte[]{}, 52);
                AdReportUtils.reportMediaEvent(adItem, 1, positionId, action, clickArea, reportPromotion);
                result = defaultResult;
            }
        } else {
            errorMsg = StringDecryptor.decode(new byte[]{}, 249);
            result = defaultResult;
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            AdReporter.reportAdInstall(adItem, errorMsg, String.valueOf(adRequestSource));
        }
        return result;
    }

    /**
     * For any actionType other than 1, it resets the result code, runs handleLinkAd only for its
     * side effects and returns -1 no matter what that did. For actionType 1, it launches an
     * installed package (1). An app that is not installed must already be downloading, or the
     * method returns -1.
     */
    public static int handleAdWithType(Context context, AdItem adItem, int actionType, AdClickParams adParams) {
        int result = -1;
        if (adItem != null && adItem.getLinkInfo() != null) {
            LinkInfo adInfo2 = adItem.getLinkInfo();
            String packageName = adInfo2.getPackageName();
            if (actionType != 1) {
                adParams.setResultCode(-1);
                handleLinkAd(context, adItem, adParams);
                return result;
            }
            if (!AdJumpHelper2.isPackageInstalled(context, packageName)) {
                if (!AdDownloadManager.getInstance().isDownloading(packageName)) {
                    return result;
                }
                // Downloading with a disabled link: a non-empty getTitle2 is either opened as a
                // URI (4 or -1) or triggers a background download (5). An empty one gives -1.
                if (!adInfo2.isEnabled()) {
                    String deepLink = adInfo2.getTitle2();
                    if (!TextUtils.isEmpty(deepLink)) {
                        if (adInfo2.isInstallable()) {
                            return openUriLink(context, adItem, deepLink);
                        }
                        downloadAppInBackground(context, adItem, adInfo2, adParams.mode);
                        return 5;
                    }
                    return result;
                }
                // With an enabled link, only a successful scheme open reaches the shared return of
                // 1 below. A failed one returns -1.
                if (!AdJumpHelper2.openSchemeUrl(context, adItem, packageName, adParams.positionId)) {
                    return result;
                }
            } else {
                AdJumpHelper2.launchAppByPackage(context, packageName, adItem, adParams.positionId, String.valueOf(adParams.adType), String.valueOf(adParams.requestType));
            }
            return 1;
        } else {
            return result;
        }
    }

    /**
     * True on devices where SystemUtils.isVivoPhone() is false, or when the ad detail is hot. On a
     * matching device, a null item or detail gives false.
     */
    public static boolean isNonVivoOrDeeplink(AdItem adItem) {
        return !SystemUtils.isVivoPhone() || (adItem != null && adItem.getAdDetail() != null && adItem.getAdDetail().isHot());
    }

    /**
     * Opens the link with a decoded action and the new-task flag. Failure to parse or start
     * returns -1 with no report. Success returns 4. The report has its own swallowed try, so a
     * reporting error can never turn a successful open into -1.
     */
    private static int openUriLink(Context context, AdItem adItem, String link) {
        try {
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(ByteDecoderAlt.decode(new byte[]{}, 165), uri);
            intent.setFlags(268435456);
            context.startActivity(intent);
        } catch (Exception e) {
            return -1;
        }
        try {
            AdReportUtils.reportAdCode(adItem, 0, "");
        } catch (Exception e) {
        }
        return 4;
    }

    /**
     * Always downloads without the preload mark. The mode is passed through unchanged.
     */
    public static void downloadAppInBackground(final Context ctx, final AdItem adItem, final LinkInfo adInfo2, int mode) {
        downloadApp(ctx, adItem, adInfo2, false, mode);
    }

    /**
     * Runs on AdThreadManager.execute. A cache hit resumes, and anything else is enqueued with 0
     * as the third argument. Unlike the click handlers, this checks only isCached, not
     * isCacheValid. The preload flag is set on the item after the resume or enqueue call, and only
     * when isAppPreload is true.
     */
    public static void downloadApp(final Context ctx, final AdItem adItem, final LinkInfo adInfo2, final boolean isAppPreload, final int mode) {
        SafeRunnable runnable = new SafeRunnable() {
            @Override
            public void safelyRun() {
                String packageName = adInfo2.getPackageName();
                boolean issCached = DiskCacheManager.getInstance().isCached(AdContextHolder.getInstance().getContext(), packageName, adInfo2.getAppSize());
                if (issCached) {
                    AdDownloadManager.getInstance().resume(adItem);
                } else {
                    AdDownloadManager.getInstance().enqueue(adItem, mode, 0);
                }
                if (isAppPreload) {
                    adItem.setPrefetched(true);
                }
            }
        };
        AdThreadManager.execute(runnable);
    }

    /**
     * 命中缓存则恢复下载，否则加入下载队列
     */
    public static void reportInstallStatus(AdItem adItem, LinkInfo linkInfo, int timestamp, int requestSource) {
        // Does nothing for a null item, null link info or an empty package name. Here the caller's
        // requestSource is the second enqueue argument and timestamp the third, where the other
        // call sites pass a mode and 0.
        if (adItem == null || linkInfo == null || TextUtils.isEmpty(linkInfo.getPackageName())) {
            return;
        }
        boolean cached = DiskCacheManager.getInstance().isCached(AdContextHolder.getInstance().getContext(), linkInfo.getPackageName(), linkInfo.getAppSize());
        if (!cached) {
            AdDownloadManager.getInstance().enqueue(adItem, requestSource, timestamp);
        }else {
            AdDownloadManager.getInstance().resume(adItem);
        }
    }

    /**
     * Optional hook from callers. canHandle is asked only in the browser handler, and true means
     * the callback performs the jump. onFallback replaces dispatchByType in the download handlers
     * when a callback is supplied.
     */
    public interface AdActionCallback {

        boolean canHandle(AdItem adItem);

        void onFallback(AdItem adItem);

    }

    /**
     * Needs all of the following: SystemUtils.isVivoPhone() true, an ad detail with sort order 1,
     * and a non-empty package name that is not installed. Then sdkFlag 2 always qualifies.
     * Otherwise (sdkFlag == 1) is compared with allowDeepLink. Example: sdkFlag 1 with
     * allowDeepLink true gives true, and sdkFlag 3 with allowDeepLink false also gives true,
     * because false == false.
     */
    public static boolean canDeeplinkAd(Context context, AdItem adItem, boolean allowDeepLink) {
        return SystemUtils.isVivoPhone() && adItem != null && adItem.getAdDetail() != null &&
                adItem.getAdDetail().getSortOrder() == 1 &&
                adItem.getLinkInfo() != null &&
                !TextUtils.isEmpty(adItem.getLinkInfo().getPackageName()) &&
                !AdJumpHelper2.isPackageInstalled(context, adItem.getLinkInfo().getPackageName()) &&
                (adItem.getAdDetail().getSdkFlag() == 2 || (adItem.getAdDetail().getSdkFlag() == 1 == allowDeepLink));
    }

    /**
     * Maps action type 1 to 1, 3 to 2 and 4 to 3. Every other value, for example 2 or 0, becomes
     * -1 before it is passed to dispatchByType.
     */
    private static int mapStatusCode(int actionType) {
        int code = -1;
        if (actionType == 1) {
            code = 1;
        } else if (actionType == 3) {
            code = 2;
        } else if (actionType == 4) {
            code = 3;
        }
        return code;
    }

}
