/*
 * Turns an ad click into an Android activity launch: a deep link, an app's launcher activity, a
 * fixed-package custom-scheme page, an external URL, or the SDK's own web view activity.
 * handleJump sends an item with a non-empty privacy URL to handleDeepLinkJump and all others to
 * launchVivoDetail. A failed deep link falls through to launchVivoDetail, and a failed or
 * unresolvable launch there falls through to dispatchByType, which opens the web view for jump
 * type 1 or an external URL for type 2. handleIntentUri and openUrlWithFallback parse an intent
 * URI, target a package looked up from its scheme and start it from an Activity, reporting
 * numbered outcome codes through a callback or a JumpResult. Outcomes go to AdReportUtils and
 * ErrorReporter; the only shared state read is the static hostMarker and AdWebClient.schemeMap.
 */
package com.vivo.mobilead.util;

import shield.text.codec.core.impl.ByteStringDecoder;
import shield.text.codec.core.impl.KeyedStringDecoder;
import com.vivo.mobilead.util.Logger;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import com.text.codec.NativeUtils;
import com.vivo.ad.callback.JumpCallback;
import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.FileInfo;
import com.vivo.mobilead.cache.AdCacheManager;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.request.HttpUtil;
import com.vivo.mobilead.util.broadcast.BroadcastManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.web.AdWebClient;
import com.vivo.mobilead.web.VivoADSDKWebView;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class AdJumpHelper2 {
    /**
     * Built once at class load by a string replace; openWebViewPage adds a boolean extra when the
     * ad's deep link contains this marker.
     */
    public static final String hostMarker = ByteStringDecoder.decode(new byte[]{}, 172).replace(ByteStringDecoder.decode(new byte[]{}, 237), ByteStringDecoder.decode(new byte[]{}, 223));

    /**
     * Returns -1 when the package is not installed (NameNotFoundException is swallowed) or no
     * package info comes back, so callers can compare against -1 instead of catching.
     */
    public static int getAppVersionCode(Context context, String pkgName) {
        int versionCode = -1;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            if (pi != null) {
                versionCode = pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    /**
     * Parses jsonString as a JSON object and nests it under one key of a new object. If parsing
     * throws, for malformed or null input, the warning is logged and the empty object's text "{}"
     * is returned, so the caller always gets valid JSON text.
     */
    private static String wrapAsJson(String jsonString){
        JSONObject result = new JSONObject();
        try {
            result.put(ByteStringDecoder.decode(new byte[]{}, 162), new JSONObject(jsonString));
        } catch (Exception e) {
            Logger.logWarningWithError(ByteStringDecoder.decode(new byte[]{}, 77), KeyedStringDecoder.decode(new byte[]{}, 85), e);
        }
        String jsonResult = result.toString();
        Logger.logInfo(ByteStringDecoder.decode(new byte[]{}, 37), KeyedStringDecoder.decode(new byte[]{}, 41) + jsonResult);
        return jsonResult;
    }

    /**
     * Tries two fixed target packages in turn for the same URI. Only ActivityNotFoundException
     * from the first start triggers the retry; any failure of the retry propagates to the caller,
     * which openUrlOrFallback relies on to reach its package-free attempt.
     */
    private static void launchUri(Context ctx, String uri) throws Exception {
        Intent intent = new Intent(ByteStringDecoder.decode(new byte[]{}, 224));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK
        // (268435456); an Activity context keeps the launch in its own task.
        if (!(ctx instanceof Activity)) {
            intent.setFlags(268435456);
        }
        try {
            intent.setData(Uri.parse(uri));
            intent.setPackage(ByteStringDecoder.decode(new byte[]{}, 17));
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException ae) {
            intent.setPackage(KeyedStringDecoder.decode(new byte[]{}, 124));
            ctx.startActivity(intent);
        }
    }

    /**
     * Maps a URI's scheme to a package through AdWebClient.schemeMap. It returns null when the
     * scheme is not a key, or when parsing throws, for example on a null string, so callers must
     * treat null and empty alike.
     */
    private static String resolvePackageForScheme(String uriString) {
        try {
            Uri parsed = Uri.parse(uriString);
            String scheme = parsed.getScheme();
            HashMap<String, String> schemeMap = AdWebClient.schemeMap;
            if (!schemeMap.containsKey(scheme)) {
                return null;
            }
            return schemeMap.get(scheme);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens a custom-scheme URI in a fixed package, carrying the ad's deep link, a fixed parameter
     * and, when present, the link info's source2 value. Success is reported as result type 4 with
     * status 1; any exception, including no matching activity, is reported with status 2 and not
     * rethrown.
     */
    public static void startVivoSchemeJump(Context context, AdItem adItem, String posId) {
        try {
            Intent intent = new Intent();
            Uri.Builder builder = new Uri.Builder().scheme(ByteStringDecoder.decode(new byte[]{}, 29)).authority(KeyedStringDecoder.decode(new byte[]{}, 60)).appendQueryParameter(ByteStringDecoder.decode(new byte[]{}, 208), adItem.getDeepLink()).appendQueryParameter(ByteStringDecoder.decode(new byte[]{}, 133), KeyedStringDecoder.decode(new byte[]{}, 102));
            String deepLink = "";
            if (adItem != null && adItem.getLinkInfo() != null) {
                deepLink = adItem.getLinkInfo().getSource2();
            }
            // The source2 parameter is omitted entirely when empty, so the receiver sees no key
            // rather than an empty value.
            if (!TextUtils.isEmpty(deepLink)) {
                builder.appendQueryParameter(ByteStringDecoder.decode(new byte[]{}, 183), deepLink);
            }
            Uri uri = builder.build();
            intent.setPackage(KeyedStringDecoder.decode(new byte[]{}, 169));
            // The context may not be an Activity, so the new-task flag is always set here.
            intent.setFlags(268435456);
            intent.setData(uri);
            context.startActivity(intent);
            AdReportUtils.reportAdResult(adItem, 4, 1, "", posId);
        } catch (Exception e) {
            AdReportUtils.reportAdResult(adItem, 4, 2, "", posId);
        }
    }

    /**
     * Returns false for a null context or an empty package name without touching the
     * PackageManager; otherwise it relies on NameNotFoundException leaving info null.
     */
    public static boolean isPackageInstalled(Context ctx, String pkgName) {
        if (ctx == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }
        PackageManager pm = ctx.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logWarning(ByteStringDecoder.decode(new byte[]{}, 250), ByteStringDecoder.decode(new byte[]{}, 103) + pkgName + ByteStringDecoder.decode(new byte[]{}, 89));
        }
        return info != null;
    }

    /**
     * Takes the privacy URL, substitutes the click's enabled flag for a placeholder, appends a
     * separator and the current time, and starts it in a fixed package. On success it reports
     * result type 2 with status 1; on failure it reports status 2 with a truncated message and
     * then tries launchVivoDetail with the item's link info.
     */
    private static void handleDeepLinkJump(Context context, AdItem adItem, AdClickParams adParams) {
        if (adItem != null && adItem.getPrivacy() != null) {
            String url;
            int linkType = 0;
            url = adItem.getPrivacy().getUrl();
            if (adItem.getPrivacy() != null) {
                linkType = adItem.getPrivacy().getSize();
            }

            // getSize() selects the substitution format: any value other than 1, including the
            // default 0, writes "1" or "0", while 1 writes the other pair of constant values.
            // replaceAll treats its first argument as a regular expression.
            if (linkType != 1) {
                url = url.replaceAll(ByteStringDecoder.decode(new byte[]{}, 163), adParams.enabled ? String.valueOf(1) : String.valueOf(0));
            } else {
                url = url.replaceAll(KeyedStringDecoder.decode(new byte[]{}, 245), adParams.enabled ? ByteStringDecoder.decode(new byte[]{}, 26) : ByteStringDecoder.decode(new byte[]{}, 207));
            }
            // Appending the current milliseconds makes every launch URL different even for the
            // same ad.
            url = url + ByteStringDecoder.decode(new byte[]{}, 107) + System.currentTimeMillis();

            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                intent.setFlags(268435456);
                intent.setPackage(KeyedStringDecoder.decode(new byte[]{}, 204));
                context.startActivity(intent);
                AdReportUtils.reportAdResult(adItem, 2, 1, "", adParams.posId);
            } catch (Exception e) {
                Logger.logWarningWithError(ByteStringDecoder.decode(new byte[]{}, 13), KeyedStringDecoder.decode(new byte[]{}, 43), e);
                AdReportUtils.reportAdResult(adItem, 2, 2, wrapMessage(e.getMessage()), adParams.posId);
                // The fallback gets the same item and params, so its own failure path can still
                // reach dispatchByType.
                launchVivoDetail(context, adItem, adParams, adItem.getLinkInfo());
            }
        }
    }

    /**
     * Truncates messages longer than 128 characters to their first 127: a 200-character message
     * yields 127 characters, while one of exactly 128 is returned unchanged. Null and empty
     * strings come back as given.
     */
    private static String wrapMessage(String msg) {
        if (!TextUtils.isEmpty(msg) && msg.length() > 128) {
            return msg.substring(0, 127);
        }
        return msg;
    }

    /**
     * Does nothing when the item or its link info is null, even if a privacy URL is present,
     * because both routes need the link info.
     */
    public static void handleJump(Context context, AdItem item, AdClickParams adParams) {
        if (item != null && item.getLinkInfo() != null) {
            LinkInfo linkInfo = item.getLinkInfo();
            if (item.getPrivacy() != null && !TextUtils.isEmpty(item.getPrivacy().getUrl())) {
                handleDeepLinkJump(context, item, adParams);
            } else {
                launchVivoDetail(context, item, adParams, linkInfo);
            }
        }
    }

    /**
     * Starts the package's launcher intent, wrapping it in a chooser when a native hash of a fixed
     * key equals a constant. Each outcome is reported with its own label; a launch exception or a
     * missing launcher intent also sets errorInfo, which sends a launch error with the channel. A
     * null channel is passed on as the text "null" by String.valueOf.
     */
    public static void launchAppByPackage(Context context, String pkgName, AdItem adItem, String adId, String reportLabel, String channel) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        String errorInfo = "";

        if (launchIntent != null) {
            try {
                String forceBoolStr = NativeUtils.hash(KeyedStringDecoder.decode(new byte[]{}, 174));
                Logger.logDebug(ByteStringDecoder.decode(new byte[]{}, 218), ByteStringDecoder.decode(new byte[]{}, 118) + forceBoolStr);
                if (KeyedStringDecoder.decode(new byte[]{}, 0).equals(forceBoolStr)) {
                    Intent chooser = Intent.createChooser(launchIntent, "");
                    context.startActivity(chooser);
                } else {
                    context.startActivity(launchIntent);
                }
                AdReportUtils.reportAdEvent(adItem, adId, reportLabel, KeyedStringDecoder.decode(new byte[]{}, 221), channel);
            } catch (Exception e) {
                Logger.logWarning(ByteStringDecoder.decode(new byte[]{}, 9), "" + e.getMessage());
                AdReportUtils.reportAdEvent(adItem, adId, reportLabel, KeyedStringDecoder.decode(new byte[]{}, 58), channel);
                errorInfo = KeyedStringDecoder.decode(new byte[]{}, 255);
            }
        } else {
            AdReportUtils.reportAdEvent(adItem, adId, reportLabel, ByteStringDecoder.decode(new byte[]{}, 39), channel);
            Logger.logWarning(ByteStringDecoder.decode(new byte[]{}, 85), ByteStringDecoder.decode(new byte[]{}, 4) + pkgName);
            errorInfo = KeyedStringDecoder.decode(new byte[]{}, 73);
        }

        if (!TextUtils.isEmpty(errorInfo)) {
            ErrorReporter.reportLaunchError(adItem, errorInfo, String.valueOf(channel));
        }
    }

    /**
     * Uses the process-wide context from AdContextHolder and does nothing for a missing context,
     * empty package name or missing launcher intent. Exceptions are swallowed, so callers get no
     * signal of failure.
     */
    public static void launchApp(String pkgName) {
        if (AdContextHolder.getInstance().getContext() != null && !TextUtils.isEmpty(pkgName)) {
            try {
                Context context = AdContextHolder.getInstance().getContext();
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                if (launchIntent == null) {
                    return;
                }
                context.startActivity(launchIntent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Needs both the link info and the item. If a fixed package is not installed, or its activity
     * does not resolve, or building and starting the intent throws, the click goes to
     * dispatchByType. Only the resolve failure and the exception set errMsg and are reported as a
     * store jump error with the request code.
     */
    private static void launchVivoDetail(Context ctx, AdItem adItem, AdClickParams adParams, LinkInfo adInfo) {
        if (adInfo == null || adItem == null) {
            return;
        }
        boolean installed = isPackageInstalled(ctx, KeyedStringDecoder.decode(new byte[]{}, 214));
        if (!installed) {
            // Default arguments for the fallback: flag false, no back URL info, position -1, the
            // request code as sceneType and page type 1.
            dispatchByType(ctx, adItem, false, null, adParams.posId, -1, adParams.requestCode, 1);
            return;
        }

        // The link info's package name is both the URI's query value and, with the token, the key
        // data stored in the cache after a successful start.
        String deepLink = adInfo.getPackageName();
        String errMsg = "";

        try {
            Intent intent = new Intent();
            Uri uri = new Uri.Builder().scheme(ByteStringDecoder.decode(new byte[]{}, 83)).authority(KeyedStringDecoder.decode(new byte[]{}, 39)).appendQueryParameter(ByteStringDecoder.decode(new byte[]{}, 173), deepLink).build();
            intent.setPackage(KeyedStringDecoder.decode(new byte[]{}, 122));
            intent.setFlags(268435456);
            intent.setData(uri);
            // Every value is a String, so the whole map travels as one Serializable extra through
            // putExtra(String, Serializable).
            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put(ByteStringDecoder.decode(new byte[]{}, 223), String.valueOf(adInfo.getId()));
            extraMap.put(ByteStringDecoder.decode(new byte[]{}, 28), Boolean.toString(true));
            extraMap.put(KeyedStringDecoder.decode(new byte[]{}, 132), ByteStringDecoder.decode(new byte[]{}, 105));
            extraMap.put(KeyedStringDecoder.decode(new byte[]{}, 127), String.valueOf(6244));
            extraMap.put(KeyedStringDecoder.decode(new byte[]{}, 184), adParams.appId);
            if (!TextUtils.isEmpty(adInfo.getChannelInfo())) {
                extraMap.put(ByteStringDecoder.decode(new byte[]{}, 85), adInfo.getChannelInfo());
            }
            // wrapAsJson never throws, so a bad extra JSON still yields "{}" instead of aborting
            // the launch.
            extraMap.put(KeyedStringDecoder.decode(new byte[]{}, 169), wrapAsJson(adInfo.getExtraJson()));
            extraMap.put(KeyedStringDecoder.decode(new byte[]{}, 165), adInfo.getSource2());
            // One time reading feeds both entries, so the two values are always identical.
            long nowMillis = System.currentTimeMillis();
            extraMap.put(KeyedStringDecoder.decode(new byte[]{}, 211), String.valueOf(nowMillis));
            extraMap.put(KeyedStringDecoder.decode(new byte[]{}, 13), String.valueOf(nowMillis));

            String tokenId = adItem.getToken();
            if (!TextUtils.isEmpty(tokenId)) {
                extraMap.put(ByteStringDecoder.decode(new byte[]{}, 241), tokenId);
            }

            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, 121), extraMap);

            // Resolving first lets a missing handler take the fallback path instead of throwing
            // ActivityNotFoundException from startActivity.
            ResolveInfo resolveInfo = ctx.getPackageManager().resolveActivity(intent, 0);
            if (resolveInfo != null) {
                ctx.startActivity(intent);
                AdReportUtils.reportAdResult(adItem, 1, 1, "", adParams.posId);
                // Token follow-up only runs after a started launch: caching plus a report flush
                // happens only in jump cache mode 1, while the broadcast registration happens for
                // every non-empty token.
                if (!TextUtils.isEmpty(tokenId)) {
                    if (adItem.getAdDetail() != null && adItem.getAdDetail().getJumpCacheMode() == 1) {
                        AdCacheManager.getInstance().put(adItem, tokenId, deepLink);
                        ReportManager.getInstance().flushCache();
                    }
                    BroadcastManager.getInstance().registerIfNeeded(tokenId);
                }
            } else {
                errMsg = KeyedStringDecoder.decode(new byte[]{}, 179);
                dispatchByType(ctx, adItem, false, null, adParams.posId, -1, adParams.requestCode, 1);
            }
        } catch (Exception e) {
            Logger.logWarningWithError(KeyedStringDecoder.decode(new byte[]{}, 133), ByteStringDecoder.decode(new byte[]{}, 99), e);
            errMsg = KeyedStringDecoder.decode(new byte[]{}, 7);
            dispatchByType(ctx, adItem, false, null, adParams.posId, -1, adParams.requestCode, 1);
        }

        // errMsg is still empty after a successful start, so nothing is reported then.
        if (TextUtils.isEmpty(errMsg)) {
            return;
        }
        ErrorReporter.reportStoreJumpError(adItem, errMsg, String.valueOf(adParams.requestCode));
    }

    /**
     * Prefixes schemeUrl with a constant and starts it with a fixed action, returning true if
     * startActivity did not throw. Only failure is reported (result type 1, status 2); the caller
     * decides what to do with false.
     */
    public static boolean openSchemeUrl(Context ctx, AdItem adItem, String schemeUrl, String posId) {
        try {
            Intent intent = new Intent(KeyedStringDecoder.decode(new byte[]{}, 212), Uri.parse(ByteStringDecoder.decode(new byte[]{}, 240) + schemeUrl));
            intent.setFlags(268435456);
            ctx.startActivity(intent);
            return true;
        } catch (Exception e) {
            AdReportUtils.reportAdResult(adItem, 1, 2, wrapMessage(e.getMessage()), posId);
            return false;
        }
    }

    /**
     * Routes on the item's jump type: 1 opens the SDK web view with default extras, 2 opens the
     * deep link as an external URL using sceneType as the report id, and any other value only
     * reports a web error. adItem must not be null because it is dereferenced for logging before
     * any check.
     */
    public static void dispatchByType(Context context, AdItem adItem, boolean flag, BackUrlInfo headers, String posId, int position, int sceneType, int pageType) {
        Logger.logInfo(ByteStringDecoder.decode(new byte[]{}, 156), ByteStringDecoder.decode(new byte[]{}, 120) + adItem.getJumpType());
        int type = adItem.getJumpType();
        if (type == 1) {
            openWebViewPage(context, adItem, flag, false, headers, posId, position, sceneType, pageType, false, "", -1, false);
        } else if (type == 2) {
            openUrlOrFallback(context, adItem.getDeepLink(), adItem, sceneType);
        } else {
            ErrorReporter.reportWebError(adItem, KeyedStringDecoder.decode(new byte[]{}, 176), String.valueOf(sceneType));
        }
    }

    /**
     * Launches the video info URL as an intent URI and tells cb the outcome. Failure codes are 1
     * for a parse error, 2 or 3 for an unresolved link with scheme and host (the checked package
     * installed or not), 6 for an unresolved link without them, 5 when startActivityIfNeeded
     * returns false and 4 when starting throws. An item without video info parses the empty
     * string.
     */
    public static void handleIntentUri(Context context, AdItem adItem, BackUrlInfo headers, JumpCallback cb, int sceneType) {
        String scheme = "";
        String linkUrl = adItem.getVideoInfo() != null ? adItem.getVideoInfo().getUrl() : "";
        Intent intent;
        String errReason;

        try {
            // Flag 1 is Intent.URI_INTENT_SCHEME, so "intent:" URIs are parsed with their extras
            // and target. Clearing selector and component below leaves the target to be chosen by
            // resolution, not by a component named in the URI.
            intent = Intent.parseUri(linkUrl, 1);
            intent.addCategory(ByteStringDecoder.decode(new byte[]{}, 11));
            intent.setSelector(null);
            intent.setComponent(null);
            errReason = "";
        } catch (URISyntaxException e) {
            Logger.logWarningWithError(KeyedStringDecoder.decode(new byte[]{}, 191), ByteStringDecoder.decode(new byte[]{}, 146), e);
            cb.onFailure(1, ByteStringDecoder.decode(new byte[]{}, 212));
            errReason = KeyedStringDecoder.decode(new byte[]{}, 79);
            intent = null;
        }

        if (intent != null) {
            // The intent keeps its original data; the patched URL is only used for the
            // scheme-to-package lookup further down.
            String patchedUrl = fillBackUrl(linkUrl, headers);
            String forceBoolStr = NativeUtils.hash(KeyedStringDecoder.decode(new byte[]{}, 86));
            Logger.logDebug(ByteStringDecoder.decode(new byte[]{}, 250), ByteStringDecoder.decode(new byte[]{}, 73) + forceBoolStr);
            // When the native hash matches, the chooser intent replaces the original, so the
            // resolve check and the start below apply to the chooser.
            if (ByteStringDecoder.decode(new byte[]{}, 91).equals(forceBoolStr)) {
                Intent chooser = Intent.createChooser(intent, "");
                intent = chooser;
            }

            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                Uri dataUri = intent.getData();
                String host;
                if (dataUri != null) {
                    scheme = dataUri.getScheme();
                    host = dataUri.getHost();
                } else {
                    host = "";
                }
                if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                    // AdCheckUtil.check(adItem) supplies the package name tested here.
                    if (isPackageInstalled(context, AdCheckUtil.check(adItem))) {
                        cb.onFailure(2, ByteStringDecoder.decode(new byte[]{}, 92));
                        errReason = ByteStringDecoder.decode(new byte[]{}, 166);
                    } else {
                        cb.onFailure(3, ByteStringDecoder.decode(new byte[]{}, 183));
                        errReason = ByteStringDecoder.decode(new byte[]{}, 9);
                    }
                } else {
                    cb.onFailure(6, KeyedStringDecoder.decode(new byte[]{}, 2));
                    errReason = KeyedStringDecoder.decode(new byte[]{}, 110);
                }

                Logger.logInfo(ByteStringDecoder.decode(new byte[]{}, 6), ByteStringDecoder.decode(new byte[]{}, 83));
            } else {
                String targetPackage = resolvePackageForScheme(patchedUrl);
                // A scheme with no entry in the map leaves the intent without an explicit package.
                if (intent != null && !TextUtils.isEmpty(targetPackage)) {
                    intent.setPackage(targetPackage);
                }
                attachAdExtras(intent, adItem);
                intent.setFlags(268435456);
                Logger.logInfo(ByteStringDecoder.decode(new byte[]{}, 14), ByteStringDecoder.decode(new byte[]{}, 28));

                try {
                    // The Activity cast sits inside the try, so a non-Activity context ends as a
                    // ClassCastException and code 4. Request code -1 asks for no result, and false
                    // means no new activity was started.
                    boolean startedActivity = ((Activity) context).startActivityIfNeeded(intent, -1);
                    if (startedActivity) {
                        cb.onSuccess();
                    } else {
                        byte[] failureBytes = new byte[13];
                        failureBytes[0] = -24;
                        failureBytes[1] = -121;
                        failureBytes[2] = -13;
                        failureBytes[3] = -45;
                        failureBytes[4] = -70;
                        failureBytes[5] = -44;
                        failureBytes[6] = -89;
                        failureBytes[7] = -45;
                        failureBytes[8] = -78;
                        failureBytes[9] = -34;
                        failureBytes[10] = -78;
                        failureBytes[11] = -41;
                        failureBytes[12] = -77;
                        cb.onFailure(5, ByteStringDecoder.decode(failureBytes, 134));
                        errReason = ByteStringDecoder.decode(new byte[]{}, 4);
                        Logger.logWarning(ByteStringDecoder.decode(new byte[]{}, 98), KeyedStringDecoder.decode(new byte[]{}, 222));
                    }
                } catch (Exception e) {
                    cb.onFailure(4, ByteStringDecoder.decode(new byte[]{}, 75));
                    errReason = KeyedStringDecoder.decode(new byte[]{}, 107);
                    Logger.logWarningWithError(ByteStringDecoder.decode(new byte[]{}, 101), KeyedStringDecoder.decode(new byte[]{}, 121), e);
                }
            }
        }

        // errReason stays empty on success, so only failures reach the error report.
        if (TextUtils.isEmpty(errReason)) {
            return;
        }

        ErrorReporter.reportIntentError(adItem, errReason, String.valueOf(sceneType));
    }

    /**
     * Returns code 6 at once for a null item or empty deep link. Otherwise it URL-encodes the deep
     * link, prefixes a constant and hands it to openUrlWithFallback, where a non-empty video info
     * URL still takes precedence. An encoding exception returns the fresh result with only its
     * default field values.
     */
    public static JumpResult openAdUrl(Context ctx, AdItem adItem, BackUrlInfo headers, int sceneType) {
        JumpResult result = new JumpResult();
        if (adItem == null || TextUtils.isEmpty(adItem.getDeepLink())) {
            result.success = false;
            result.code = 6;
            result.message = KeyedStringDecoder.decode(new byte[]{}, 243);
            return result;
        }

        try {
            String encodedUrl = URLEncoder.encode(adItem.getDeepLink(), ByteStringDecoder.decode(new byte[]{}, 172));
            String schemeUrl = KeyedStringDecoder.decode(new byte[]{}, 158) + encodedUrl;
            return openUrlWithFallback(ctx, schemeUrl, adItem, headers, sceneType);
        } catch (Exception e) {
            return result;
        }
    }

    /**
     * With a null url only the video info URL can be used; without one, parsing null throws and
     * the generic catch yields code 6.
     */
    public static JumpResult openLinkInfoUrl(Context context, AdItem adItem, BackUrlInfo headers, int sceneType) {
        return openUrlWithFallback(context, null, adItem, headers, sceneType);
    }

    /**
     * Same launch sequence and outcome codes as handleIntentUri, but with no callback and no
     * chooser: the outcome is returned as a JumpResult. A non-empty video info URL overrides the
     * url argument.
     */
    public static JumpResult openUrlWithFallback(Context context, String url, AdItem adItem, BackUrlInfo headers, int sceneType) {
        String scheme = "";
        String linkUrl = url;

        FileInfo linkInfo = adItem.getVideoInfo();
        if (linkInfo != null && !TextUtils.isEmpty(linkInfo.getUrl())) {
            linkUrl = linkInfo.getUrl();
        }

        JumpResult result = new JumpResult();
        Intent intent = null;
        String errReason;

        try {
            intent = Intent.parseUri(linkUrl, 1);
            intent.addCategory(ByteStringDecoder.decode(new byte[]{}, 178));
            intent.setSelector(null);
            intent.setComponent(null);
            errReason = "";
        } catch (URISyntaxException e) {
            Logger.logWarningWithError(ByteStringDecoder.decode(new byte[]{}, 137), KeyedStringDecoder.decode(new byte[]{}, 187), e);
            errReason = ByteStringDecoder.decode(new byte[]{}, 82);
            result.success = false;
            result.code = 6;
            result.message = ByteStringDecoder.decode(new byte[]{}, 138);
        } catch (Exception e) {
            errReason = ByteStringDecoder.decode(new byte[]{}, 82);
            result.code = 6;
            result.message = ByteStringDecoder.decode(new byte[]{}, 138);
        }

        if (intent != null) {
            String patchedUrl = fillBackUrl(linkUrl, headers);
            // An unresolvable intent sets code 2, 3 or 6 below and is never started.
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
            if (resolveInfo == null) {
                Logger.logInfo(ByteStringDecoder.decode(new byte[]{}, 30), KeyedStringDecoder.decode(new byte[]{}, 163));

                result.success = false;
                Uri dataUri = intent.getData();
                String host;
                if (dataUri != null) {
                    scheme = dataUri.getScheme();
                    host = dataUri.getHost();
                } else {
                    host = "";
                }
                if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                    if (isPackageInstalled(context, AdCheckUtil.check(adItem))) {
                        result.code = 2;
                        result.message = KeyedStringDecoder.decode(new byte[]{}, 101);
                        errReason = ByteStringDecoder.decode(new byte[]{}, 89);
                    } else {
                        result.code = 3;
                        result.message = KeyedStringDecoder.decode(new byte[]{}, 115);
                        errReason = ByteStringDecoder.decode(new byte[]{}, 101);
                    }
                } else {
                    result.code = 6;
                    result.message = ByteStringDecoder.decode(new byte[]{}, 100);
                    errReason = ByteStringDecoder.decode(new byte[]{}, 247);
                }
            } else {
                String targetPackage = resolvePackageForScheme(patchedUrl);
                if (!TextUtils.isEmpty(targetPackage)) {
                    intent.setPackage(targetPackage);
                }
                attachAdExtras(intent, adItem);
                intent.setFlags(268435456);
                Logger.logInfo(ByteStringDecoder.decode(new byte[]{}, 158), KeyedStringDecoder.decode(new byte[]{}, 160));

                try {
                    boolean started = ((Activity) context).startActivityIfNeeded(intent, -1);
                    // success mirrors the return value of startActivityIfNeeded; false
                    // additionally sets code 5.
                    result.success = started;
                    if (!started) {
                        result.success = false;
                        result.code = 5;
                        result.message = ByteStringDecoder.decode(new byte[]{}, 40);
                        errReason = KeyedStringDecoder.decode(new byte[]{}, 38);
                        Logger.logWarning(ByteStringDecoder.decode(new byte[]{}, 108), ByteStringDecoder.decode(new byte[]{}, 155));
                    }
                } catch (Exception e) {
                    result.success = false;
                    result.code = 4;
                    result.message = KeyedStringDecoder.decode(new byte[]{}, 216);
                    errReason = ByteStringDecoder.decode(new byte[]{}, 255);
                    Logger.logWarningWithError(KeyedStringDecoder.decode(new byte[]{}, 136), KeyedStringDecoder.decode(new byte[]{}, 30), e);
                }
            }
        }

        // Only failures set errReason, so a successful start is never reported as an intent error.
        if (!TextUtils.isEmpty(errReason)) {
            ErrorReporter.reportIntentError(adItem, errReason, String.valueOf(sceneType));
        }
        return result;
    }

    /**
     * Rewrites the link only when it contains one marker and headers carries a non-empty back URL.
     * The back URL is URL-encoded as is if it contains a certain string, otherwise a suffix is
     * appended before encoding; the result replaces a placeholder. If encoding fails, the link is
     * returned unchanged.
     */
    private static String fillBackUrl(String link, BackUrlInfo headers) {
        String urlStr = link;

        if (link != null && link.contains(KeyedStringDecoder.decode(new byte[]{}, 226)) && headers != null && !TextUtils.isEmpty(headers.getBackUrl())) {
            try {
                String backUrl = headers.getBackUrl().contains(ByteStringDecoder.decode(new byte[]{}, 217)) ? URLEncoder.encode(headers.getBackUrl(), ByteStringDecoder.decode(new byte[]{}, 93)) : URLEncoder.encode(headers.getBackUrl() + ByteStringDecoder.decode(new byte[]{}, 209), KeyedStringDecoder.decode(new byte[]{}, 55));
                urlStr = link.replace(KeyedStringDecoder.decode(new byte[]{}, 200), backUrl);
            } catch (UnsupportedEncodingException e) {
                Logger.logWarningWithError(ByteStringDecoder.decode(new byte[]{}, 183), KeyedStringDecoder.decode(new byte[]{}, 32), e);
            }

            // The button-name substitution runs only inside the back-URL branch, so a link with no
            // back URL never gets its button name filled in.
            if (urlStr.contains(KeyedStringDecoder.decode(new byte[]{}, 239)) && !TextUtils.isEmpty(headers.getBtnName())) {
                try {
                    // The button name is cut to 10 by TextUtil.truncate before URL encoding.
                    urlStr = urlStr.replace(ByteStringDecoder.decode(new byte[]{}, 47), URLEncoder.encode(TextUtil.truncate(headers.getBtnName(), 10), KeyedStringDecoder.decode(new byte[]{}, 151)));
                } catch (Exception e) {
                    Logger.logWarningWithError(KeyedStringDecoder.decode(new byte[]{}, 118), ByteStringDecoder.decode(new byte[]{}, 139), e);
                }
            }
        }

        return urlStr;
    }

    /**
     * Joins the ad id and request id with a separator, Base64-encodes and URL-encodes the result,
     * and stores it as one string extra. A null item adds nothing; a null id is joined as the text
     * "null".
     */
    public static void attachAdExtras(Intent intent, AdItem adItem) {
        if (adItem != null) {
            String extra = adItem.getAdId() + ByteStringDecoder.decode(new byte[]{}, 58) + adItem.getRequestId();
            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, 195), HttpUtil.urlEncode(HttpUtil.base64Encode(extra)));
        }
    }

    // bitIndex is 1-based
    public static int extractBit(int bitfield, int bitIndex) {
        // Example: bitfield 6 (binary 110) gives 1 for bitIndex 2 and 0 for bitIndex 1. Java masks
        // an int shift distance to its low five bits, so bitIndex 0 reads bit 31 and bitIndex 33
        // reads bit 0.
        return (bitfield >> (bitIndex - 1)) & 1;
    }

    /**
     * True exactly when extractBit returns 1, since the mask leaves only 0 or 1.
     */
    public static boolean isBitSet(int bitfield, int bitIndex) {
        return extractBit(bitfield, bitIndex) != 0;
    }

    /**
     * Passes openMode 1, the value dispatchByType gets through this overload.
     */
    public static void openWebViewPage(Context context, AdItem adItem, boolean flag, boolean flag2, BackUrlInfo backUrlInfo, String posId, int position, int sceneType, int pageType, boolean extraEnabled, String extraParam, int extraCode, boolean extraSwitch) {
        openWebViewPage(context, adItem, flag, flag2, backUrlInfo, posId, position, sceneType, pageType, extraEnabled, extraParam, extraCode, extraSwitch, 1);
    }

    /**
     * Starts the SDK web view activity with the item and every argument as extras. A non-Activity
     * context gets the new-task flag. Any exception, including a failed start, is logged and
     * reported as a web error with sceneType, so callers never see it.
     */
    public static void openWebViewPage(Context context, AdItem adItem, boolean flag, boolean flag2, BackUrlInfo backUrlInfo, String posId, int position, int sceneType, int pageType, boolean extraEnabled, String extraParam, int extraCode, boolean extraSwitch, int openMode) {
        Logger.logInfo(KeyedStringDecoder.decode(new byte[]{}, 11), KeyedStringDecoder.decode(new byte[]{}, 158));

        try {
            Intent intent = new Intent(context, VivoADSDKWebView.class);
            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, 76), adItem);

            // The marker extra is added only when the deep link contains hostMarker; otherwise the
            // key is absent and the receiver falls back to its own default.
            if (adItem != null && adItem.getDeepLink() != null && adItem.getDeepLink().contains(hostMarker)) {
                intent.putExtra(KeyedStringDecoder.decode(new byte[]{}, 142), true);
            }
            if (!(context instanceof Activity)) {
                intent.setFlags(268435456);
            }
            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, 116), sceneType);
            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, 125), flag);
            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, 19), flag2);
            intent.putExtra(KeyedStringDecoder.decode(new byte[]{}, 47), backUrlInfo);
            intent.putExtra(KeyedStringDecoder.decode(new byte[]{}, 94), pageType);
            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, 127), posId);
            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, 227), extraEnabled);
            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, 117), extraParam);
            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, 239), extraCode);
            intent.putExtra(ByteStringDecoder.decode(new byte[]{}, 90), extraSwitch);
            intent.putExtra(KeyedStringDecoder.decode(new byte[]{}, 92), openMode);
            Logger.logWarning(KeyedStringDecoder.decode(new byte[]{}, 103), ByteStringDecoder.decode(new byte[]{}, 10) + position);
            // Position travels as a string and only for ad type 9; for other types it is only
            // logged.
            if (adItem != null && adItem.getAdType() == 9) {
                intent.putExtra(KeyedStringDecoder.decode(new byte[]{}, 8), String.valueOf(position));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logWarningWithError(KeyedStringDecoder.decode(new byte[]{}, 13), KeyedStringDecoder.decode(new byte[]{}, 136), e);
            ErrorReporter.reportWebError(adItem, KeyedStringDecoder.decode(new byte[]{}, 171), String.valueOf(sceneType));
        }
    }

    /**
     * Returns false when the screen is off, the view is null or not shown, or anything throws. A
     * null PowerManager skips the screen check and leaves the result to view.isShown(), which also
     * requires every ancestor to be visible.
     */
    public static boolean isViewVisible(Context context, View view) {
        try {
            PowerManager pm = (PowerManager) context.getSystemService(KeyedStringDecoder.decode(new byte[]{}, 239));
            if (pm != null) {
                Logger.logInfo(KeyedStringDecoder.decode(new byte[]{}, 67), ByteStringDecoder.decode(new byte[]{}, 236) + pm.isScreenOn());
                if (!pm.isScreenOn()) {
                    return false;
                }
            }
            return view != null && view.isShown();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * First tries launchUri with its two fixed packages; on any exception it retries the same URL
     * with another fixed action and no package, so any installed handler can take it. Only a
     * failure of that second attempt is reported, with separate reasons for
     * ActivityNotFoundException and other exceptions, using id as the report's scene value.
     */
    public static void openUrlOrFallback(Context context, String url, AdItem adItem, int id) {
        Logger.logInfo(KeyedStringDecoder.decode(new byte[]{}, 109), ByteStringDecoder.decode(new byte[]{}, 216));
        try {
            launchUri(context, url);
        } catch (Exception e) {
            String errorReason;
            try {
                Intent intent = new Intent(ByteStringDecoder.decode(new byte[]{}, 15));
                if (!(context instanceof Activity)) {
                    intent.setFlags(268435456);
                }
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                errorReason = "";
            } catch (ActivityNotFoundException ae) {
                Logger.logWarning(ByteStringDecoder.decode(new byte[]{}, 161), ByteStringDecoder.decode(new byte[]{}, 88));
                errorReason = ByteStringDecoder.decode(new byte[]{}, 64);
            } catch (Exception e2) {
                Logger.logWarning(KeyedStringDecoder.decode(new byte[]{}, 106), KeyedStringDecoder.decode(new byte[]{}, 65) + e2);
                errorReason = ByteStringDecoder.decode(new byte[]{}, 136);
            }

            // An empty reason means the second attempt started, so nothing is reported.
            if (TextUtils.isEmpty(errorReason)) {
                return;
            }
            ErrorReporter.reportOpenUrlError(adItem, errorReason, String.valueOf(id));
        }
    }

}
