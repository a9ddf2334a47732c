/*
 * Derives what an ad shows and how it behaves from an AdItem: title and button text, numeric
 * action and install status codes, URLs, brand name, theme color, icon, skip settings, duration,
 * tracking parameters and a signature match. Most methods walk the item's nested objects (link
 * info, ad detail config with its speed, apk and skip configs, image info, feedback material, tag
 * info, video info) and return an empty string, -1 or null when a step is missing. Several branch
 * on whether the target package is installed, via AdJumpHelper2.isPackageInstalled, and on
 * isEligibleForVivoPhone, which joins a device check with a per-config exclusion flag. Fixed texts
 * and keys come from StringDecryptor and ByteDecoderAlt calls. No state is held, so calls need no
 * order.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.vivo.ad.endingcard.drawable.DrawableLoader;
import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdDownloadInfo;
import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterialSpec;
import com.vivo.ad.model.Announcement;
import com.vivo.ad.model.FileInfo;
import com.vivo.ad.model.MaterialInfo;
import com.vivo.advv.Color;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache.disk.DiskCacheManager;
import com.vivo.mobilead.config.JsonParser2;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.model.ApiConstants.AdPositionType;
import com.vivo.mobilead.model.ApiConstants.AdSlotKey;
import com.vivo.mobilead.unified.base.annotation.ColorInt;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告展示工具类
 */
public class AdDisplayUtils {
    /**
     * Returns an empty string when any argument is null. Web, alt-package and mini-app ads take
     * the material label. App ads that are installed take the label if deep-link, else the open
     * text. App ads that are not installed first try the config's button text on an eligible
     * device, then fall back to the label for deep-link ads or the download text otherwise. Ads of
     * no listed kind keep the label set first.
     */
    public static String getDisplayTitle(Context context, AdItem ad, AdMaterialSpec material) {
        if (context == null || ad == null || material == null) {
            return "";
        }
        String title = material.getLabel();
        if (ad.isWebAd() || ad.isAltPackageAd() || ad.isMiniAppAd()) {
            title = material.getLabel();
        } else if (ad.isAppAd()) {
            LinkInfo info = ad.getLinkInfo();
            // Without link info this stays false, so the ad is handled as not installed.
            boolean isInstalled = false;
            if (info != null) {
                isInstalled = AdJumpHelper2.isPackageInstalled(context, info.getPackageName());
            }
            if (isInstalled || ad.isAltPackageAd()) {
                if (ad.isDeepLinkType()) {
                    title = material.getLabel();
                } else if (isInstalled) {
                    title = material.getOpenText();
                } else {
                    title = material.getDownloadText();
                }
            } else {
                AdConfig config = ad.getAdDetail();
                // isEligibleForVivoPhone returns true for a null config too, so the separate null
                // check is what guards getButtonText.
                if (isEligibleForVivoPhone(config) && config != null) {
                    title = config.getButtonText();
                    // An empty configured text falls back to the same choice made on devices that
                    // are not eligible.
                    if (TextUtils.isEmpty(title)) {
                        if (ad.isDeepLinkType()) {
                            title = material.getLabel();
                        } else {
                            title = material.getDownloadText();
                        }
                    }
                } else if (ad.isDeepLinkType()) {
                    title = material.getLabel();
                } else {
                    title = material.getDownloadText();
                }
            }
        }
        return title;
    }
    /**
     * Uses the same order of checks as getActionType. Null arguments give an empty string. Web,
     * mini-app and display-only ads, and ads without link info, share one text. Alt-package ads
     * pick by whether the alternate package is installed. Installed apps pick by whether the video
     * info size equals 1. Uninstalled apps start from a default text.
     */
    public static String getActionText(Context context, AdItem ad) {
        if (context == null || ad == null) {
            return "";
        }
        if (ad.isWebAd() || ad.isMiniAppAd() || ad.isDisplayOnlyAd()) {
            return ByteDecoderAlt.decode(new byte[]{}, 31);
        }
        LinkInfo info = ad.getLinkInfo();
        if (info == null) {
            return ByteDecoderAlt.decode(new byte[]{}, 31);
        }
        if (ad.isAltPackageAd()) {
            boolean isAdInstalled = AdJumpHelper2.isPackageInstalled(context, info.getAltPackageName());
            return isAdInstalled ? StringDecryptor.decrypt2(new byte[]{}, 109) : ByteDecoderAlt.decode(new byte[]{}, 130);
        }
        boolean isInstalled = AdJumpHelper2.isPackageInstalled(context, info.getPackageName());
        if (isInstalled) {
            FileInfo fileInfo = ad.getVideoInfo();
            return (fileInfo != null && 1 == fileInfo.getSize()) ? StringDecryptor.decrypt2(new byte[]{}, 225) : StringDecryptor.decrypt2(new byte[]{}, 184);
        } else {
            String actionText = StringDecryptor.decrypt2(new byte[]{}, 21);
            AdConfig config = ad.getAdDetail();
            // Eligible devices return here with either the default or a non-empty configured
            // button text, so the disk-cache check below runs only on other devices.
            if (isEligibleForVivoPhone(config)) {
                if (config != null) {
                    String str = config.getButtonText();
                    if (!TextUtils.isEmpty(str)) {
                        actionText = str;
                    }
                }
                return actionText;
            }
            String actionUrl = info.getDownloadUrl();
            String packageName = info.getPackageName();
            // Requires an unrestricted link, a non-empty download URL and a cache hit for the
            // package at its app size. The cache lookup uses the context from AdContextHolder
            // rather than the one passed in.
            if (!info.isRestricted() && !TextUtils.isEmpty(actionUrl) && DiskCacheManager.getInstance().isCached(AdContextHolder.getInstance().getContext(), packageName, info.getAppSize())) {
                actionText = StringDecryptor.decrypt2(new byte[]{}, 21);
            }
            return actionText;
        }
    }

    /**
     * 获取行为类型
     * @return 行为类型
     */
    public static int getActionType(Context context, AdItem ad) {
        // Codes: -1 for a null argument or missing link info. 3 for web and mini-app ads, and for
        // installed apps whose video info size is 1. 2 for other installed apps and for installed
        // alternate packages. 4 when the alternate package is missing, and 1 for uninstalled apps.
        // Display-only ads are not singled out here, unlike in getActionText.
        if (context == null || ad == null) {
            return -1;
        }
        if (ad.isWebAd() || ad.isMiniAppAd()) {
            return 3;
        }
        LinkInfo info = ad.getLinkInfo();
        if (info == null) {
            return -1;
        }
        if (ad.isAltPackageAd()) {
            boolean isAdInstalled = AdJumpHelper2.isPackageInstalled(context, info.getAltPackageName());
            if (isAdInstalled) {
                return 2;
            } else {
                return 4;
            }
        }
        // Checks the main package name, not the alternate one tested above.
        boolean isInstalled = AdJumpHelper2.isPackageInstalled(context, info.getPackageName());
        if (isInstalled) {
            FileInfo fileInfo = ad.getVideoInfo();
            if (fileInfo != null && 1 == fileInfo.getSize()) {
                return 3;
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }

    /**
     * 获取appDeveloper
     */
    public static String getAppDeveloper(AdItem ad) {
        // Reads the developer from the speed config in the ad detail, and returns an empty string
        // when the ad, detail or speed config is null.
        if (ad == null) return "";
        AdConfig adConfig = ad.getAdDetail();
        if (adConfig != null) {
            AdDownloadInfo info = adConfig.getSpeedConfig();
            if (info != null) {
                return info.getDeveloper();
            }
        }
        return "";
    }

    /**
     * Needs a non-null ad, since it is used without a check. Uninstalled ads of type 2, 5 or 6 get
     * a default text, or a non-empty configured button text on an eligible device. Type 9 picks by
     * install state and type 8 has a fixed text. All other cases reach the final return.
     */
    public static String getDownloadButtonText(Context context, AdItem ad) {
        LinkInfo info = ad.getLinkInfo();
        boolean isInstalled = false;
        if (info != null) {
            isInstalled = AdJumpHelper2.isPackageInstalled(context, info.getPackageName());
        }
        if (ad.getAdType() == 2 || ad.getAdType() == 5 || ad.getAdType() == 6) {
            if (!isInstalled) {
                String downloadButtonText = StringDecryptor.decrypt2(new byte[]{}, 22);
                AdConfig config = ad.getAdDetail();
                if (isEligibleForVivoPhone(config) && config != null) {
                    String buttonText = config.getButtonText();
                    if (!TextUtils.isEmpty(buttonText)) {
                        return buttonText;
                    }
                }
                return downloadButtonText;
            }
            // Only an installed type 2 ad enters here; installed types 5 and 6 fall through to the
            // final text.
            if (ad.getAdType() != 5 && ad.getAdType() != 6) {
                return ad.getVideoInfo() == null ? ByteDecoderAlt.decode(new byte[]{}, 196) : StringDecryptor.decrypt2(new byte[]{}, 31);
            }
        } else if (ad.getAdType() == 9) {
            return isInstalled ? StringDecryptor.decrypt2(new byte[]{}, 40) : StringDecryptor.decrypt2(new byte[]{}, 55);
        } else if (ad.getAdType() == 8) {
            return StringDecryptor.decrypt2(new byte[]{}, 6);
        }
        return StringDecryptor.decrypt2(new byte[]{}, 74);
    }


    /**
     * Returns the speed config's permission URL, or an empty string when the ad, detail or speed
     * config is null.
     */
    public static String getAppPermissionUrl(AdItem ad) {
        if (ad == null) return "";
        AdConfig adConfig = ad.getAdDetail();
        if (adConfig != null) {
            AdDownloadInfo info = adConfig.getSpeedConfig();
            if (info != null) {
                return info.getPermissionUrl();
            }
        }
        return "";
    }

    /**
     * Returns the speed config's privacy URL, with the same empty-string fallbacks as
     * getAppPermissionUrl.
     */
    public static String getAppPrivacyUrl(AdItem ad) {
        if (ad == null) return "";
        AdConfig adConfig = ad.getAdDetail();
        if (adConfig != null) {
            AdDownloadInfo info = adConfig.getSpeedConfig();
            if (info != null) {
                return info.getPrivacyUrl();
            }
        }
        return "";
    }

    /**
     * The ad's own duration is used only when custom duration is flagged and duration info exists.
     * Otherwise the result is JsonParser2's default. A null ad gives -1.
     */
    public static int getDisplayDuration(AdItem ad) {
        if (ad == null) return -1;
        return (ad.hasCustomDuration() && ad.getDurationInfo() != null) ? ad.getDurationInfo().getDuration() : JsonParser2.Defaults.DEFAULT_DURATION;
    }

    /**
     * 获取appSize
     */
    public static int getAppSize(AdItem ad) {
        // -1 marks a missing ad, ad detail or apk info anywhere along the chain.
        if (ad != null && ad.getAdDetail() != null && ad.getAdDetail().getApkInfo() != null) {
            return ad.getAdDetail().getApkInfo().getSize();
        }
        return -1;
    }

    /**
     * 获取appMd5
     */
    public static String getAppMd5(AdItem ad) {
        // Returns null rather than an empty string when the chain is incomplete; getIconDrawable
        // tests it with TextUtils.isEmpty, which treats both alike.
        if (ad != null && ad.getAdDetail() != null && ad.getAdDetail().getApkInfo() != null) {
            return ad.getAdDetail().getApkInfo().getMd5();
        }
        return null;
    }

    /**
     * Image info takes precedence, and feedback material is read only when image info is null.
     */
    public static String getSourceUrl(AdItem ad) {
        if (ad != null) {
            if (ad.getImageInfo() != null) {
                return ad.getImageInfo().getSourceUrl();
            }
            if (ad.getFeedback() != null) {
                return ad.getFeedback().getSourceUrl();
            }
        }
        return "";
    }

    /**
     * Needs a non-null ad. Types 2, 5 and 6, alt-package ads and every unlisted type read the link
     * info's deep link. Type 8 reads the tag info's deep link and type 1 reads the image info's
     * link URL. The result is empty when the chosen source is null.
     */
    public static String getDeepLinkUrl(AdItem ad) {
        if (ad.getAdType() == 2 || ad.getAdType() == 5 || ad.getAdType() == 6 || ad.isAltPackageAd()) {
            LinkInfo adInfo = ad.getLinkInfo();
            if (adInfo != null) {
                return adInfo.getDeepLink();
            }
        } else if (ad.getAdType() == 8) {
            Announcement announcement = ad.getTagInfo();
            if (announcement != null) {
                return announcement.getDeepLink();
            }
        } else if (ad.getAdType() == 1) {
            AdAppInfo app = ad.getImageInfo();
            if (app != null) {
                return app.getLinkUrl();
            }
        } else {
            LinkInfo adInfo = ad.getLinkInfo();
            if (adInfo != null) {
                return adInfo.getDeepLink();
            }
        }
        return "";
    }

    /**
     * Types 2, 5, 6 and 12 and alt-package ads use the link info's app name, and type 8 uses the
     * tag info's source. Empty or missing values there leave the result empty. Every other type
     * returns ad.getBrandName() as it is. hasCompleteFormat relies on this choice.
     */
    public static String getBrandName(AdItem ad) {
        if (ad == null) return "";
        String brandName = "";
        if (ad.getAdType() == 2 || ad.getAdType() == 5 || ad.getAdType() == 6 || ad.getAdType() == 12 || ad.isAltPackageAd()) {
            LinkInfo announcement = ad.getLinkInfo();
            if (announcement != null && !TextUtils.isEmpty(announcement.getAppName())) {
                brandName = announcement.getAppName();
            }
        } else if (ad.getAdType() == 8) {
            Announcement announcement = ad.getTagInfo();
            if (announcement != null && !TextUtils.isEmpty(announcement.getSource())) {
                brandName = announcement.getSource();
            }
        } else {
            brandName = ad.getBrandName();
        }
        return brandName;
    }

    /**
     * Parses the detail's theme color only when the string starts with '#' and has 7 or 9
     * characters. For example, "#FF0000" is parsed, while "FF0000" or "#F00" returns -1 without
     * parsing. Exceptions from parsing are logged and also give -1.
     */
    @ColorInt
    public static int getThemeColor(AdItem ad) {
        try {
            if (ad != null && ad.getAdDetail() != null && ad.getAdDetail().getThemeColor() != null
                    && (ad.getAdDetail().getThemeColor().length() == 9 || ad.getAdDetail().getThemeColor().length() == 7)
                    && ad.getAdDetail().getThemeColor().charAt(0) == '#') {
                return Color.parseColor(ad.getAdDetail().getThemeColor());
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return -1;
    }

    /**
     * Needs a non-null ad; returns the link info's package name or an empty string.
     */
    public static String getPackageId(AdItem ad) {
        LinkInfo announcement = ad.getLinkInfo();
        if (announcement != null) {
            return announcement.getPackageName();
        }
        return "";
    }

    /**
     * Returns the first entry of the image info's URL list when that list is non-null. An image
     * info with a null list falls through to the feedback's file URL.
     */
    public static String getFirstImageUrl(AdItem ad) {
        if (ad != null) {
            if (ad.getImageInfo() != null && ad.getImageInfo().getImageUrls() != null) {
                return (String) ad.getImageInfo().getImageUrls().get(0);
            } else if (ad.getFeedback() != null) {
                return ad.getFeedback().getFileUrl();
            }
        }
        return "";
    }

    /**
     * App ads always return the link info's deep link, or an empty string without link info, and
     * never consult material. Other ads prefer image info's link URL over feedback's.
     */
    public static String getLandingUrl(AdItem ad) {
        if (ad != null) {
            if (ad.isAppAd()) {
                return ad.getLinkInfo() != null ? ad.getLinkInfo().getDeepLink() : "";
            }
            if (ad.getImageInfo() != null) {
                return ad.getImageInfo().getLinkUrl();
            } else if (ad.getFeedback() != null) {
                return ad.getFeedback().getLinkUrl();
            }
        }
        return "";
    }

    /**
     * Image info's icon tag wins over feedback's; an empty string is returned when neither exists.
     */
    public static String getIconTag(AdItem ad) {
        if (ad != null) {
            if (ad.getImageInfo() != null) {
                return ad.getImageInfo().getIconTag();
            } else if (ad.getFeedback() != null) {
                return ad.getFeedback().getIconTag();
            }
        }
        return "";
    }

    /**
     * False whenever the ad, its detail or its skip config is null; getPriority uses this as its
     * guard.
     */
    public static boolean isSkipEnabled(AdItem ad) {
        return ad != null && ad.getAdDetail() != null && ad.getAdDetail().getSkipConfig() != null
                && ad.getAdDetail().getSkipConfig().isEnabled();
    }

    /**
     * Same null chain as isSkipEnabled, but reads the visibility flag instead.
     */
    public static boolean isSkipVisible(AdItem ad) {
        return ad != null && ad.getAdDetail() != null && ad.getAdDetail().getSkipConfig() != null
                && ad.getAdDetail().getSkipConfig().isVisible();
    }

    /**
     * Needs a non-null ad. True when feedback material is null, or when its link URL, source URL
     * or file URL is empty, or when the brand name is empty. The brand name takes the link info's
     * app name for type 2, type 12, alt-package and download ads. It takes the tag info's source
     * for type 8 and the ad's own brand name otherwise. That type grouping differs from
     * getBrandName.
     */
    public static boolean isMissingRequiredFields(AdItem ad) {
        int adType = ad.getAdType();
        MaterialInfo materialInfo = ad.getFeedback();
        if (materialInfo == null) {
            return true;
        }
        String md5 = materialInfo.getLinkUrl();
        String landingUrl = materialInfo.getSourceUrl();
        String imageUrl = materialInfo.getFileUrl();
        LinkInfo announcement = ad.getLinkInfo();
        Announcement liveAnnouncement = ad.getTagInfo();
        String brandName = "";
        if (adType == 2 || ad.isAltPackageAd() || ad.isDownloadAd() || adType == 12) {
            if (announcement != null) {
                brandName = announcement.getAppName();
            }
        } else if (adType == 8) {
            if (liveAnnouncement != null) {
                brandName = liveAnnouncement.getSource();
            }
        } else {
            brandName = ad.getBrandName();
        }
        return TextUtils.isEmpty(md5)
                || TextUtils.isEmpty(landingUrl)
                || TextUtils.isEmpty(brandName)
                || TextUtils.isEmpty(imageUrl);
    }

    /**
     * True only for type 12 ads that carry a non-empty URL.
     */
    public static boolean isSpecialType(AdItem ad) {
        return ad != null && ad.getAdType() == 12
                && !TextUtils.isEmpty(ad.getUrl());
    }

    /**
     * Returns the skip config's priority only for app ads with link info whose package is not
     * installed and whose skip is enabled. Every other case, including a null ad, gives
     * Integer.MAX_VALUE.
     */
    public static int getPriority(Context context, AdItem ad) {
        if (ad != null && ad.isAppAd() && ad.getLinkInfo() != null) {
            LinkInfo info = ad.getLinkInfo();
            if (!AdJumpHelper2.isPackageInstalled(context, info.getPackageName())) {
                if (isSkipEnabled(ad)) {
                    // isSkipEnabled has already confirmed the detail and skip config are non-null,
                    // so this chain cannot meet null.
                    return ad.getAdDetail().getSkipConfig().getPriority();
                }
            }
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Returns the speed config's function URL, or an empty string when the ad, detail or speed
     * config is null.
     */
    public static String getAppFunctionUrl(AdItem ad) {
        if (ad == null) return "";
        AdConfig adConfig = ad.getAdDetail();
        if (adConfig != null) {
            AdDownloadInfo info = adConfig.getSpeedConfig();
            if (info != null) {
                return info.getFunctionUrl();
            }
        }
        return "";
    }

    /**
     * Returns 1 or 0 rather than a boolean. 1 only when feedback exists with non-empty link and
     * source URLs and getBrandName yields a non-empty name. The file URL that
     * isMissingRequiredFields checks is not required here.
     */
    public static int hasCompleteFormat(AdItem ad) {
        if (ad == null) return 0;
        String md5 = null, landingUrl = null;
        MaterialInfo materialInfo = ad.getFeedback();
        if (materialInfo != null) {
            md5 = ad.getFeedback().getLinkUrl();
            landingUrl = ad.getFeedback().getSourceUrl();
        }
        if (TextUtils.isEmpty(md5)
                || TextUtils.isEmpty(landingUrl)
                || TextUtils.isEmpty(getBrandName(ad))) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Returns the speed config's intro text, with the same empty-string fallbacks as the other
     * speed-config getters.
     */
    public static String getAppIntro(AdItem ad) {
        if (ad == null) return "";
        AdConfig adConfig = ad.getAdDetail();
        if (adConfig != null) {
            AdDownloadInfo info = adConfig.getSpeedConfig();
            if (info != null) {
                return info.getIntro();
            }
        }
        return "";
    }

    /**
     * Follows getActionType's branch order with its own codes. -1 for null input or no link info.
     * 1 for web and mini-app ads, and for installed apps whose video size is 1. 2 for other
     * installed apps and installed alternate packages, and 4 for a missing alternate package.
     * Uninstalled apps get 3 or 8.
     */
    public static int getInstallStatus(Context context, AdItem ad) {
        if (context == null || ad == null) {
            return -1;
        }
        if (ad.isWebAd() || ad.isMiniAppAd()) {
            return 1;
        }
        LinkInfo info = ad.getLinkInfo();
        if (info == null) {
            return -1;
        }
        if (ad.isAltPackageAd()) {
            boolean isAdInstalled = AdJumpHelper2.isPackageInstalled(context, info.getAltPackageName());
            if (isAdInstalled) {
                return 2;
            } else {
                return 4;
            }
        }
        boolean isInstalled = AdJumpHelper2.isPackageInstalled(context, info.getPackageName());
        if (isInstalled) {
            FileInfo fileInfo = ad.getVideoInfo();
            if (fileInfo != null) {
                if (1 == fileInfo.getSize()) {
                    return 1;
                } else {
                    return 2;
                }
            } else {
                return 2;
            }
        } else {
            int status = 3;
            String actionUrl = info.getDownloadUrl();
            String packageName = info.getPackageName();
            // Calls SystemUtils directly, so the config's exclusion flag honoured by
            // isEligibleForVivoPhone has no effect on this branch.
            if (SystemUtils.isVivoPhone()) {
                return status;
            }
            // 8 only when the link is unrestricted, has a non-empty download URL and the disk
            // cache holds the package at its app size; failing any one keeps 3.
            if (info.isRestricted() || TextUtils.isEmpty(actionUrl) || !DiskCacheManager.getInstance().isCached(AdContextHolder.getInstance().getContext(), packageName, info.getAppSize())) {
                return status;
            } else {
                return 8;
            }
        }
    }

    /**
     * A non-empty apk MD5 loads the icon by that key. Otherwise the key argument is compared with
     * two constants to choose one of two named pairs, each loaded at the given position. A null
     * key fails both equals calls and takes the last pair. getAppMd5 walks the ad chain again on
     * its second call.
     */
    public static Drawable getIconDrawable(Context context, AdItem ad, String key, int position) {
        Drawable icon;

        if (!TextUtils.isEmpty(getAppMd5(ad))) {
            icon = DrawableLoader.loadByKey(context, position, getAppMd5(ad));
        } else if (ByteDecoderAlt.decode(new byte[]{}, 186).equals(key) || ByteDecoderAlt.decode(new byte[]{}, 34).equals(key)) {
            icon = DrawableLoader.loadByNames(context, position, StringDecryptor.decrypt2(new byte[]{}, 173), ByteDecoderAlt.decode(new byte[]{}, 17));
        } else {
            icon = DrawableLoader.loadByNames(context, position, StringDecryptor.decrypt2(new byte[]{}, 113), StringDecryptor.decrypt2(new byte[]{}, 201));
        }

        return icon;
    }

    /**
     * Looks up a string only for TAGGED positions, in the ad detail's params map. The key is the
     * slot key's value turned into a string by String.valueOf; for example, a value of 5 is looked
     * up as "5". Null arguments, a missing map or entry, and non-string values all give an empty
     * string.
     */
    public static String getMapStringValue(AdItem item, AdPositionType pos, AdSlotKey key) {
        String res = "";
        if (pos != AdPositionType.TAGGED) {
            return res;
        }
        if (item == null) {
            return res;
        }
        AdConfig config = item.getAdDetail();
        if (config != null) {
            Map<String, Object> tags = config.getParams();
            if (tags != null && key != null) {
                String sk = String.valueOf(key.getValue());
                Object obj = tags.get(sk);
                if (obj instanceof String) {
                    // Concatenation with the empty string turns the Object into a String without a
                    // cast.
                    return res + obj;
                }
            }
        }
        return res;
    }

    /**
     * Maps the ad kind to a material key. Web ads use 3 if deep-link, else 2. Alt-package uses 4
     * and mini-app uses 5. App ads use 3 if deep-link, else 1, and anything else uses 1. The
     * checks run in this order, so an ad flagged as both web and app takes the web key. Null when
     * either argument is null or the key is absent.
     */
    public static AdMaterialSpec getAdByPosition(AdItem ad, HashMap<Integer, AdMaterialSpec> materialMap) {
        if (ad == null || materialMap == null) {
            return null;
        }
        if (ad.isWebAd()) {
            return ad.isDeepLinkType() ? materialMap.get(3) : materialMap.get(2);
        } else if (ad.isAltPackageAd()) {
            return materialMap.get(4);
        } else if (ad.isMiniAppAd()) {
            return materialMap.get(5);
        } else if (ad.isAppAd()) {
            return ad.isDeepLinkType() ? materialMap.get(3) : materialMap.get(1);
        } else {
            return materialMap.get(1);
        }
    }

    /**
     * Always needs SystemUtils.isVivoPhone() to hold. A non-null config can still veto through
     * isVivoExcluded, while a null config never vetoes, so callers that read the config must check
     * it for null themselves.
     */
    public static boolean isEligibleForVivoPhone(AdConfig config) {
        if (config == null) {
            return SystemUtils.isVivoPhone();
        }
        return !config.isVivoExcluded() && SystemUtils.isVivoPhone();
    }

    /**
     * Adds at most one entry: the primary-tag pair when hasPrimaryTag is true, otherwise the
     * secondary-tag pair when hasSecondaryTag is true. put overwrites an existing value under the
     * same key, and nothing is removed.
     */
    public static void fillTrackingParams(AdItem ad, Map<String, String> reportParams) {
        if (ad == null || reportParams == null) {
            return;
        }
        AdConfig config = ad.getAdDetail();
        if (config != null) {
            if (config.hasPrimaryTag()) {
                reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 170), StringDecryptor.decrypt2(new byte[]{}, 39));
            } else if (config.hasSecondaryTag()) {
                reportParams.put(StringDecryptor.decrypt2(new byte[]{}, 246), ByteDecoderAlt.decode(new byte[]{}, 122));
            }
        }
    }

    /**
     * Valid means a positive duration, non-empty video and cover URLs, and an orientation of
     * exactly 1 or 2; any other orientation fails.
     */
    public static boolean hasValidVideoInfo(AdItem ad) {
        return ad != null && ad.getVideoInfo() != null
                && ad.getVideoInfo().getDuration() > 0
                && !TextUtils.isEmpty(ad.getVideoInfo().getUrl())
                && !TextUtils.isEmpty(ad.getVideoInfo().getCoverUrl())
                && (ad.getVideoInfo().getOrientation() == 1 || ad.getVideoInfo().getOrientation() == 2);
    }
    /**
     * Removes one constant from the signature, splits on another, and needs exactly four parts.
     * String.split treats that separator as a regular expression. Part 0 must occur in the link's
     * deep link, and part 2, without ApiConstants.VERSION_PREFIX, must occur in the version. Part
     * 3 must occur in the developer, and part 1 is never compared. An empty part matches anything,
     * since contains("") is true. Null inputs or another part count give false.
     */
    public static boolean matchesSignature(AdItem adItem, String realSignature) {
        boolean signatureMatches = false;
        if (realSignature != null && adItem != null && adItem.getLinkInfo() != null) {
            LinkInfo adInfo = adItem.getLinkInfo();
            String landingUrl = adInfo.getDeepLink();
            String versionCode = adInfo.getVersion();
            String developer = adInfo.getDeveloper();
            if (landingUrl != null && versionCode != null && developer != null) {
                String[] signatureParts = realSignature.replace(StringDecryptor.decrypt2(new byte[]{}, 161), "").split(StringDecryptor.decrypt2(new byte[]{}, 33));
                if (signatureParts != null && signatureParts.length == 4) {
                    String landingUrlSignature = signatureParts[0];
                    String versionCodeSignature = signatureParts[2];
                    String developerNameSignature = signatureParts[3];
                    signatureMatches = landingUrl.contains(landingUrlSignature)
                            && versionCode.contains(versionCodeSignature.replace(ApiConstants.VERSION_PREFIX, ""))
                            && developer.contains(developerNameSignature);
                }
            }
        }
        return signatureMatches;
    }

}
