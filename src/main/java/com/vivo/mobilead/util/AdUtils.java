/*
 * Static helpers for an ad SDK: view ids, process and orientation lookups, teardown of cached ad
 * wrappers, and gathering on-screen ad state for click reports. Click data flows from a view
 * implementing AdViewStatusProvider or AdComponentStatusProvider into an AdClickParams, through
 * buildViewInfo or buildClickInfo or the fill variants. The fill variants call fillClickCallback
 * to add touch state, and putReportParams then copies those fields into a report parameter map.
 * buildStatusString joins three status checks, each of which reads a type map, event data and SDK
 * init state. The only shared mutable state is the atomic counter behind nextId.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.vivo.ad.model.ActionInfo;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdEventData;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdTreeNode;
import com.vivo.mobilead.internal.config.NativeReportKeys;
import com.vivo.mobilead.listener.AdComponentStatusProvider;
import com.vivo.mobilead.listener.AdStatusListener;
import com.vivo.mobilead.listener.AdViewStatusProvider;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.unified.UnifiedAdWrapper;
import com.vivo.mobilead.unified.banner.BannerAdWrapper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAdWrapper;
import com.vivo.mobilead.unified.interstitial.InterstitialAdWrapper;
import com.vivo.mobilead.unified.reward.RewardVideoAdWrapper;
import com.vivo.mobilead.unified.splash.SplashAdWrapper;
import com.vivo.mobilead.unified.vnative.NativeAdWrapper;
import com.vivo.mobilead.unified.vnative.NativeBannerAdWrapper;
import com.vivo.mobilead.unified.vnative.NativeExpressAdWrapper;
import com.vivo.mobilead.unified.vnative.NativeIconAdWrapper;
import com.vivo.mobilead.util.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdUtils {

	/**
	 * Starts at 1 and is reset to 1 on wrap, so it holds values from 1 to 0xFFFFFF and never hands
	 * out 0.
	 */
	private static final AtomicInteger idCounter = new AtomicInteger(1);

	// Id generator for API levels without View.generateViewId(); wraps around after 0xFFFFFF.
	private static int nextId() {
		// The compare-and-set is retried until no other thread changed the counter between the get
		// and the set, so concurrent callers never receive the same id within one cycle.
		while (true) {
			int current = idCounter.get();
			int next = current + 1;
			// Example: when current is 0xFFFFFF, the stored value becomes 1 and 0xFFFFFF itself is
			// returned.
			if (next > 0xFFFFFF) {
				next = 1;
			}

			if (idCounter.compareAndSet(current, next)) {
				// The value read before the increment is returned, so the first id handed out is
				// 1.
				return current;
			}
		}
	}

    /**
     * Uses the platform generator on API 17 and later and the local counter below it; the API
     * level is fixed on a device, so the two sources are not mixed.
     */
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return nextId();
        } else {
			return View.generateViewId();
        }
    }

	/**
	 * Finds the running process's name by matching its pid against the ActivityManager's
	 * running-process list. Returns an empty string for a null context, a null list, no match or
	 * any exception.
	 */
	public static String getCurrentProcessName(Context context) {
		if (context == null) {
			return "";
		}
		try {
			int pid = android.os.Process.myPid();
			ActivityManager am = (ActivityManager) context.getSystemService(ByteDecoderAlt.decode(new byte[]{},161));
			List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
			if (processList == null) {
				return "";
			}
			// Linear scan; the first entry with the same pid wins.
			for (ActivityManager.RunningAppProcessInfo proc : processList) {
				if (proc.pid == pid) {
					return proc.processName;
				}
			}
			return "";
		} catch (Exception e) {
			return "";
		}
	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	/**
	 * Reads the orientation from the shared holder's context and folds every value other than
	 * landscape, including undefined, into portrait. A missing context or any exception also
	 * yields portrait.
	 */
	public static int getScreenOrientation() {
		try {
            if (AdContextHolder.getInstance().getContext() == null) {
                return Configuration.ORIENTATION_PORTRAIT;
            }
			return AdContextHolder.getInstance().getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
					? Configuration.ORIENTATION_LANDSCAPE
					: Configuration.ORIENTATION_PORTRAIT;
		} catch (Exception e) {
			Logger.logWarningWithError(StringDecryptor.decrypt(new byte[]{},104), e.getMessage(), e);
			return Configuration.ORIENTATION_PORTRAIT;
		}
	}

	/**
	 * Destroys every wrapper except the one under excludeId and detaches its listener after
	 * destroy, then empties the whole array.
	 */
	public static <T extends BaseAdWrapper> void destroyAdArray(Integer excludeId, SparseArray<T> adArray) {
		if (adArray == null || adArray.size() == 0) {
			return;
		}

		for (int i = 0; i < adArray.size(); i++) {
			// keyAt returns an int and excludeId is unboxed for the comparison, so the null check
			// must come first to avoid an unboxing exception.
			if (excludeId != null && adArray.keyAt(i) == excludeId) {
				continue;
			}
			T ad = adArray.valueAt(i);
			if (ad != null) {
				ad.destroy();
				ad.setListener((AdStatusListener) null);
			}
		}
		// Clearing removes the excluded wrapper as well, though it is left alive; a caller that
		// still needs it must hold its own reference.
		adArray.clear();
	}

	/**
	 * Same teardown as destroyAdArray for UnifiedAdWrapper values. Listeners are detached only for
	 * the interstitial, reward video, banner and splash subtypes; other subtypes are destroyed but
	 * keep their listener.
	 */
	public static <T extends UnifiedAdWrapper> void destroyOtherAds(Integer excludeId, SparseArray<T> adArray) {
		if (adArray == null || adArray.size() == 0) {
			return;
		}

		for (int i = 0; i < adArray.size(); i++) {
			if (excludeId != null && adArray.keyAt(i) == excludeId) {
				continue;
			}
			T ad = adArray.valueAt(i);
			if (ad != null) {
				ad.destroy();
				// The checks are separate ifs rather than else-if, so a wrapper matching several
				// of these types has each matching listener cleared.
				if (ad instanceof InterstitialAdWrapper) {
					InterstitialAdWrapper interstitial = (InterstitialAdWrapper) ad;
					interstitial.setListener((AdStatusListener) null);
				}
				if (ad instanceof RewardVideoAdWrapper) {
					RewardVideoAdWrapper reward = (RewardVideoAdWrapper) ad;
					reward.setListener((AdStatusListener) null);
				}
				if (ad instanceof BannerAdWrapper) {
					BannerAdWrapper banner = (BannerAdWrapper) ad;
					banner.setListener((AdStatusListener) null);
				}
				if (ad instanceof SplashAdWrapper) {
					SplashAdWrapper splash = (SplashAdWrapper) ad;
					splash.setListener((AdStatusListener) null);
				}
			}
		}
		adArray.clear();
	}

	// Entries are looked up by the keys 0..size-1.
	public static <T extends BaseAdWrapper> void destroyAdMap(HashMap<Integer, T> adMap) {
		if (adMap == null || adMap.isEmpty()) {
			return;
		}

		for (int i = 0; i < adMap.size(); i++) {
			// Example: with keys 0, 1 and 5, size is 3, so get runs for 0, 1 and 2. Key 2 returns
			// null and is skipped, and the entry under 5 is only removed by the clear below.
			T ad = adMap.get(i);
			if (ad != null) {
				ad.destroy();
				ad.setListener((AdStatusListener) null);
			}
		}
		adMap.clear();
	}

	 public static boolean isDisabled() {
		 return false;
	 }

	/**
	 * True when no smid time is stored (0) or when at least one whole day has passed since it.
	 * Integer division truncates, so 23 hours gives 0 and false, while 25 hours gives 1 and true;
	 * a stored time in the future gives a negative gap and false.
	 */
	public static boolean isDayElapsed() {
		AntiFraudManager info = AntiFraudManager.getInstance();
		long sTime = info.getSmidTime();
		if (sTime == 0) {
			return true;
		}
		long timeGap = (System.currentTimeMillis() - sTime) / (24 * 60 * 60 * 1000);
		if (timeGap < 1) {
			return false;
		} else {
			return true;
		}
	}

    /**
     * Encodes the char with the platform default charset and checks for a one-byte result; under
     * UTF-8, 'a' gives 1 byte and 'é' gives 2.
     */
    public static boolean isSingleByte(char c) {
        String str = c + "";
        byte[] bytes = str.getBytes();
        if (bytes.length == 1){
            return true;
        } else {
            return false;
        }
    }

	/**
	 * Scans the chars in order and returns true at the first multi-byte one; null or empty input
	 * returns false.
	 */
	public static boolean containsMultiByte(String str) {
		if (!TextUtils.isEmpty(str)) {
			int length = str.length();
			for (int i = 0; i < length; i++) {
				if (!isSingleByte(str.charAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	public static String toBase64Url(String url) {
        try {
            // The url is wrapped between two decoded strings and logged before encoding. NO_WRAP
            // keeps line breaks out of the Base64 output, and any exception yields an empty
            // string.
            String baseUrl = StringDecryptor.decrypt(new byte[]{},218) + url + ByteDecoderAlt.decode(new byte[]{},54);
            Logger.logInfo(StringDecryptor.decrypt(new byte[]{},249), StringDecryptor.decrypt(new byte[]{},29) + baseUrl);
            byte[] base64 = Base64.encode(baseUrl.getBytes(), Base64.NO_WRAP);
            return new String(base64, ByteDecoderAlt.decode(new byte[]{},21));
        } catch (Exception e) {
            Logger.logWarningWithError(ByteDecoderAlt.decode(new byte[]{},102), StringDecryptor.decrypt(new byte[]{},11), e);
            return "";
        }
	}
	public static String buildStatusString(int adType, Map<String, String> typeMap, AdEventData ttData, AdEventData gdtData,AdEventData ksData) {
		// Joins the three checks with decoded separators in a fixed order: ttData, then gdtData,
		// then ksData.
		return checkAdStatus(adType, ttData, typeMap) + StringDecryptor.decrypt(new byte[]{},235) +
				checkNativeStatus(adType, gdtData, typeMap) + ByteDecoderAlt.decode(new byte[]{},225) +
				checkDownloadState(adType, ksData, typeMap);
	}
	/**
	 * Collects the view's bounds, mapped visibility, overlap description and hierarchy description
	 * into one JSON object. A null view or any failure while building returns null rather than a
	 * partial object.
	 */
	public static JSONObject toJsonInfo(View view) {
		if (view == null) {
			return null;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject();
			try {
				jsonObject.put(StringDecryptor.decrypt(new byte[]{},40), ViewUtils.getViewBounds(view));
				// Visibility passes through mapSourceType, so the stored value is 1, 2 or 3 rather
				// than the raw View constant.
				jsonObject.put(ByteDecoderAlt.decode(new byte[]{},229), mapSourceType(ViewUtils.getEffectiveVisibility(view)));
				jsonObject.put(StringDecryptor.decrypt(new byte[]{},76), ViewUtils.describeOverlapping(view));
				jsonObject.put(StringDecryptor.decrypt(new byte[]{},109), ViewUtils.describeHierarchy(view));
			} catch (Exception e) {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
		return jsonObject;
	}
	/**
	 * Returns the raw Configuration orientation, unlike getScreenOrientation, which folds it. A
	 * null context or an exception gives 0, the value of Configuration.ORIENTATION_UNDEFINED.
	 */
	public static int getOrientation(Context ctx) {
		try {

			if (ctx != null) {
				return ctx.getResources().getConfiguration().orientation;
			}
		} catch (Exception e) {
			return 0;
		}
		return 0;
	}

	/**
	 * Starts from a default host and replaces it according to the prefix of the stored smid. One
	 * prefix makes the smid itself the host, and another selects a second fixed host; an empty
	 * smid keeps the default.
	 */
	public static String getPreferredHost() {
		String host = ByteDecoderAlt.decode(new byte[]{}, 67);
		String smid = AntiFraudManager.getInstance().getSmid();
		if (TextUtils.isEmpty(smid)) {
			smid = AntiFraudManager.getInstance().getSmid();
		}
		if (!TextUtils.isEmpty(smid)) {
			if (smid.startsWith(ByteDecoderAlt.decode(new byte[]{}, 246))) {
				host = smid;
			} else if (smid.startsWith(ByteDecoderAlt.decode(new byte[]{}, 48))) {
				host = StringDecryptor.decrypt(new byte[]{}, 110);
			}
		}
		return host;
	}
	/**
	 * Builds fresh params from a view implementing AdViewStatusProvider; any other view returns
	 * null. Touch state and component infos are not filled here.
	 */
	public static AdClickParams buildViewInfo(View adView, ViewParent parentView) {
		if (!(adView instanceof AdViewStatusProvider)) {
			return null;
		}
		AdViewStatusProvider callbackView = (AdViewStatusProvider) adView;
		AdClickParams paramsInfo = new AdClickParams();
		paramsInfo.adAlpha = callbackView.getAdAlpha();
		paramsInfo.btnAlpha = callbackView.getBtnAlpha();
		paramsInfo.closeAlpha = callbackView.getCloseAlpha();


		paramsInfo.adCoordinate = callbackView.getAdCoordinate();
		paramsInfo.btnCoordinate = callbackView.getBtnCoordinate();
		paramsInfo.closeCoordinate = callbackView.getCloseCoordinate();
		paramsInfo.adAreaCover = callbackView.getAdAreaCover();
		paramsInfo.closeAreaCover = callbackView.getCloseAreaCover();

		// Uses the same 3/2/1 codes as mapSourceType but reads only the parent's own visibility. A
		// parent that is not a ViewGroup leaves visibilityState unset by this method.
		if (parentView instanceof ViewGroup) {
			ViewGroup group = (ViewGroup)parentView;
			if(group.getVisibility() == View.GONE) {
				paramsInfo.visibilityState = 3;
			} else if(group.getVisibility() == View.INVISIBLE) {
				paramsInfo.visibilityState = 2;
			} else {
				paramsInfo.visibilityState = 1;
			}
		}
		return paramsInfo;
	}

	/**
	 * Updates or creates params from an AdViewStatusProvider view, so repeated calls over several
	 * views accumulate. Button alpha and button coordinates are appended with a separator, while
	 * ad alpha, close values and covers are overwritten by the latest view.
	 */
	public static AdClickParams fillViewInfo(AdClickParams paramsInfo, View ancestorView, View adView) {
		if (!(adView instanceof AdViewStatusProvider)) {
			return null;
		}
		if (paramsInfo == null) {
			paramsInfo = new AdClickParams();
		}
		AdViewStatusProvider callbackView = (AdViewStatusProvider) adView;
		paramsInfo.adAlpha = callbackView.getAdAlpha();
		// A btnAlpha that is empty or equal to the decoded constant counts as unset and is
		// replaced instead of appended.
		if (StringDecryptor.decrypt(new byte[]{},239).equals(paramsInfo.btnAlpha) || TextUtils.isEmpty(paramsInfo.btnAlpha)) {
			paramsInfo.btnAlpha = callbackView.getBtnAlpha();
		} else {
			paramsInfo.btnAlpha += StringDecryptor.decrypt(new byte[]{},173) + callbackView.getBtnAlpha();
		}
		paramsInfo.closeAlpha = callbackView.getCloseAlpha();

		// -1 marks shieldPercent as not yet computed, so the minimum alpha percent along the
		// ancestor is computed once per params object.
		if (paramsInfo.shieldPercent == -1) {
			paramsInfo.shieldPercent = ViewUtils.getMinAlphaPercent(ancestorView);
		}
		paramsInfo.adCoordinate = callbackView.getAdCoordinate();
		if (TextUtils.isEmpty(paramsInfo.btnCoordinate)) {
			paramsInfo.btnCoordinate = callbackView.getBtnCoordinate();
		} else {
			paramsInfo.btnCoordinate += StringDecryptor.decrypt(new byte[]{},56) +
					callbackView.getBtnCoordinate();
		}
		// viewCoordinate keeps the first ancestor's bounds, and later calls do not overwrite it.
		if (TextUtils.isEmpty(paramsInfo.viewCoordinate)) {
			paramsInfo.viewCoordinate = ViewUtils.getViewBounds(ancestorView);
		}
		paramsInfo.adAreaCover = callbackView.getAdAreaCover();
		paramsInfo.closeAreaCover = callbackView.getCloseAreaCover();
		paramsInfo.closeCoordinate = callbackView.getCloseCoordinate();

		// Touch state is taken last, from the ancestor, when it implements ClickStatusCallback.
		fillClickCallback(ancestorView, paramsInfo);
		return paramsInfo;
	}
	/**
	 * Euclidean distance test that includes the edge. Example: point (3,4) against center (0,0)
	 * gives distance 5, which is inside for radius 5 and outside for 4.9. Every call logs the
	 * inputs and the distance.
	 */
	public static boolean isWithinDistance(float x, float y, float centerX, float centerY, float radius) {
		double a = Math.pow((x - centerX), 2);
		double b = Math.pow((y - centerY), 2);

		double distance = Math.sqrt(a + b);
		StringBuilder sb = new StringBuilder();
		sb.append(ByteDecoderAlt.decode(new byte[]{}, 228)).append(x).append(ByteDecoderAlt.decode(new byte[]{}, 241)).append(y);
		sb.append(ByteDecoderAlt.decode(new byte[]{}, 73)).append(distance);
		sb.append(StringDecryptor.decrypt(new byte[]{}, 157)).append(radius);
		sb.append(ByteDecoderAlt.decode(new byte[]{}, 4)).append(centerX).append(StringDecryptor.decrypt(new byte[]{}, 107)).append(centerY);

		Logger.logInfo(StringDecryptor.decrypt(new byte[]{}, 248), sb.toString());
		return distance <= radius;
	}
	/**
	 * Returns a decoded code for one of three outcomes. Either the type map has a non-empty entry
	 * under a decoded key, or the event data has a posId, or neither holds; the posId case is
	 * split further by type support and whether that SDK is initialized.
	 */
	private static String checkDownloadState(int adType, AdEventData data, Map<String, String> typeMap) {
		// The type map takes precedence over the event data.
		if (typeMap != null && !TextUtils.isEmpty(typeMap.get(ByteDecoderAlt.decode(new byte[]{}, 223)))) {
			return ByteDecoderAlt.decode(new byte[]{}, 115);
		} else if (data != null && !TextUtils.isEmpty(data.posId)) {
			if (SdkAvailability.isKsForType(adType)) {
				if (KsSdkInitHelper.isInitialized()) {
					return ByteDecoderAlt.decode(new byte[]{}, 175);
				} else {
					return ByteDecoderAlt.decode(new byte[]{}, 117);
				}
			} else {
				return ByteDecoderAlt.decode(new byte[]{}, 9);
			}
		} else {
			return StringDecryptor.decrypt(new byte[]{}, 160);
		}
	}
	/**
	 * Copies click params into the report map under decoded keys, with numeric fields converted by
	 * String.valueOf. Null params leave the map untouched, while a null map with non-null params
	 * throws.
	 */
	public static void putReportParams(AdClickParams paramsInfo, Map<String, String> params, AdConfig adConfig) {
		if (paramsInfo != null) {
			String alpha = paramsInfo.adAlpha;
			params.put(ByteDecoderAlt.decode(new byte[]{}, 171), alpha);
			String btnAlpha = paramsInfo.btnAlpha;
			params.put(StringDecryptor.decrypt(new byte[]{}, 27), btnAlpha);
			String closeAlpha = String.valueOf(paramsInfo.closeAlpha);
			params.put(StringDecryptor.decrypt(new byte[]{}, 217), closeAlpha);
			String shieldPercent = String.valueOf(paramsInfo.shieldPercent);
			params.put(StringDecryptor.decrypt(new byte[]{}, 152), shieldPercent);
			String adLocation = paramsInfo.adCoordinate;
			params.put(ByteDecoderAlt.decode(new byte[]{}, 146), adLocation);
			String btnLocation = paramsInfo.btnCoordinate;
			params.put(ByteDecoderAlt.decode(new byte[]{}, 147), btnLocation);
			String viewLocation = paramsInfo.viewCoordinate;
			params.put(ByteDecoderAlt.decode(new byte[]{}, 234), viewLocation);
			String adCover = paramsInfo.adAreaCover;
			params.put(StringDecryptor.decrypt(new byte[]{}, 96), adCover);
			String closeCover = paramsInfo.closeAreaCover;
			params.put(StringDecryptor.decrypt(new byte[]{}, 183), closeCover);
			String closeLocation = paramsInfo.closeCoordinate;
			params.put(ByteDecoderAlt.decode(new byte[]{}, 18), closeLocation);
			// The touch window defaults to 1.5 seconds when no config is given.
			float delay = 1.5f;
			if (adConfig != null) {
				delay = adConfig.getTouchValidSeconds();
			}
			// Touch and click flags are reported only if the last touch falls within the window.
			// Example: with 1.5 s, a touch 1200 ms ago reports the recorded flags, and one 2000 ms
			// ago reports 0 for both.
			if (System.currentTimeMillis() - paramsInfo.touchTime <= delay * 1000) {
				String touchable = String.valueOf(paramsInfo.touchable);
				params.put(StringDecryptor.decrypt(new byte[]{}, 18), touchable);
				String clicked = String.valueOf(paramsInfo.clicked);
				params.put(ByteDecoderAlt.decode(new byte[]{}, 32), clicked);
			} else {
				String touchable = String.valueOf(0);
				params.put(StringDecryptor.decrypt(new byte[]{}, 43), touchable);
				String clicked = String.valueOf(0);
				params.put(StringDecryptor.decrypt(new byte[]{}, 183), clicked);
			}
		}
	}
	/**
	 * Same decision shape as checkDownloadState, applied to the gdtData input, with SdkInitHelper
	 * consulted in the supported branch.
	 */
	private static String checkNativeStatus(int adType, AdEventData data, Map<String, String> typeMap) {
		if (typeMap != null && !TextUtils.isEmpty(typeMap.get(ByteDecoderAlt.decode(new byte[]{}, 50)))) {
			return ByteDecoderAlt.decode(new byte[]{}, 213);
		} else if (data != null && !TextUtils.isEmpty(data.posId)) {
			if (SdkAvailability.isGdtForType(adType)) {
				if (SdkInitHelper.isInitialized()) {
					return ByteDecoderAlt.decode(new byte[]{}, 213);
				} else {
					return StringDecryptor.decrypt(new byte[]{}, 39);
				}
			} else {
				return StringDecryptor.decrypt(new byte[]{}, 131);
			}
		} else {
			return StringDecryptor.decrypt(new byte[]{}, 251);
		}
	}
	/**
	 * Same decision shape for ttData, with TtSdkInitHelper consulted in the supported branch.
	 */
	private static String checkAdStatus(int adType, AdEventData ttData, Map<String, String> typeMap) {
		if (typeMap != null && !TextUtils.isEmpty(typeMap.get(StringDecryptor.decrypt(new byte[]{}, 160)))) {
			return StringDecryptor.decrypt(new byte[]{}, 254);
		} else if (ttData != null && !TextUtils.isEmpty(ttData.posId)) {
			if (SdkAvailability.isTtForType(adType)) {
				if (TtSdkInitHelper.isInitialized()) {
					return StringDecryptor.decrypt(new byte[]{}, 50);
				} else {
					return StringDecryptor.decrypt(new byte[]{}, 50);
				}
			} else {
				return ByteDecoderAlt.decode(new byte[]{}, 205);
			}
		} else {
			return StringDecryptor.decrypt(new byte[]{}, 65);
		}
	}

	/**
	 * Requires more than 16 bytes, so exactly 16 returns false. The first 16 bytes are decoded
	 * with the default charset and upper-cased before the prefix test, which makes the test
	 * case-insensitive.
	 */
	public static boolean hasExpectedHeader(byte[] bytes) {
		if (bytes == null || bytes.length <= 16) {
			return false;
		}
		String header = new String(bytes, 0, 16);
		String upperCaseHeader = header.toUpperCase();
		return upperCaseHeader.startsWith(StringDecryptor.decrypt(new byte[]{},118));
	}

	/**
	 * Returns the installed package's versionCode, or 0 when the package is not found. The context
	 * is used before the try, so a null context throws instead of returning 0.
	 */
	public static int getVersionCode(Context context, String pn) {
		int versionCode = 0;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(pn, 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.logWarningWithError(StringDecryptor.decrypt(new byte[]{},138),"",e);
		}
		return versionCode;
	}

	/**
	 * Builds new AdParams for another posId by copying the caller's settings; null params or an
	 * empty posId return null.
	 */
	public static AdParams copyAdParams(AdParams adParams, String posId) {
		if (adParams == null || TextUtils.isEmpty(posId)) {
			return null;
		}

		AdParams.Builder builder = new AdParams.Builder(posId);
		builder.setWxAppid(adParams.getWxAppId()).setBackUrlInfo(adParams.getBackUrlInfo())
				.setGameId(adParams.getSourceAppend())
				.setFetchTimeout(adParams.getFetchTimeout())
				.setSplashOrientation(adParams.getSplashOrientation())
				.setRefreshIntervalSeconds(adParams.getRefreshIntervalSeconds())
				.setVideoPolicy(adParams.getVideoPolicy())
				.setNativeExpressWidth(adParams.getNativeExpressWidth())
				.setNativeExpressHegiht(adParams.getNativeExpressHegiht())
				.setFloorPrice(adParams.getFloorPrice())
				.setWxAppid(adParams.getWxAppId())
				.setVideoPlayMute(adParams.getVideoPlayMute())
				.setAudioFocus(adParams.getAudioFocus())
				.setAdCount(adParams.getAdCount());
		// The builder takes auto height as a call without argument, so it is applied only when the
		// source has it set.
		if (adParams.getAutoNativeExpressHegiht()) {
			builder.autoNativeExpressHegiht();
		}
		return builder.build();
	}

	// Rebuilds the item's tree nodes from its configured actions; the last node carries the previous tree.
	public static void fillClickCallbackTree(AdItem adItem) {
		if (adItem == null) {
			return;
		}
		// Only ad types 3, 4 and 9 are processed; other items are left untouched.
		if (adItem.getAdType() == 3 || adItem.getAdType() == 9 || adItem.getAdType() == 4) {
			AdConfig config = adItem.getAdDetail();
			if (config != null) {
				List<ActionInfo> actions = config.getAdList();
				List<AdTreeNode> buffer = null;
				if (actions != null && actions.size() > 0) {
					buffer = new ArrayList<>();
					for (int index = 0; index < actions.size(); index++) {
						ActionInfo action = actions.get(index);
						if (action == null) {
							continue;
						}
						// The action at index 1 is skipped unless AdTypeChecker accepts the item;
						// every other non-null action gets a node.
						if (AdTypeChecker.isSupported(adItem) || index != 1) {
							AdTreeNode node = new AdTreeNode();
							node.setType(action.getType());
							node.setDesc(action.getDesc());
							node.setId(action.getId());
							node.setTitle(action.getName());
							// Only the last action's node receives a copy of the current tree as
							// its children, so the old tree nests under it.
							if (index == actions.size() - 1) {
								if (adItem.getTreeNodes() != null) {
									node.setChildren(new ArrayList<AdTreeNode>(adItem.getTreeNodes()));
								}
							} else {
								node.setChildren(null);
							}
							buffer.add(node);
						}
					}
				}
				if (buffer != null && buffer.size() > 0) {
					// When the item had no tree, the last node, which carries no children, is
					// dropped before the new list is installed. Example: three actions on an
					// accepted item and no prior tree give two nodes.
					if (adItem.getTreeNodes() == null) {
						adItem.setTreeNodes(new ArrayList<AdTreeNode>());
						buffer.remove(buffer.size() - 1);
					}
					// The last node's children were copied into a new list earlier, so this clear
					// does not empty them.
					adItem.getTreeNodes().clear();
					adItem.getTreeNodes().addAll(buffer);
				} else if (adItem.getTreeNodes() != null) {
					adItem.getTreeNodes().clear();
				}
			}
		}
	}

	/**
	 * Same accumulation as fillViewInfo for AdComponentStatusProvider views, plus component infos.
	 * Ad and close infos are wrapped in new one-element JSON arrays that replace earlier ones, and
	 * the button infos array is stored as returned.
	 */
	public static AdClickParams fillClickInfo(AdClickParams paramsInfo, View parentView, View adView) {
		if (!(adView instanceof AdComponentStatusProvider)) {
			return null;
		}
		if (paramsInfo == null) {
			paramsInfo = new AdClickParams();
		}
		AdComponentStatusProvider callbackView = (AdComponentStatusProvider) adView;
		paramsInfo.adAlpha = callbackView.getAdAlpha();
		if (StringDecryptor.decrypt(new byte[]{},23).equals(paramsInfo.btnAlpha) || TextUtils.isEmpty(paramsInfo.btnAlpha)) {
			paramsInfo.btnAlpha = callbackView.getBtnAlpha();
		} else {
			paramsInfo.btnAlpha += StringDecryptor.decrypt(new byte[]{},202) + callbackView.getBtnAlpha();
		}
		paramsInfo.closeAlpha = callbackView.getCloseAlpha();

		if (paramsInfo.shieldPercent == -1) {
			paramsInfo.shieldPercent = ViewUtils.getMinAlphaPercent(parentView);
		}
		paramsInfo.adCoordinate = callbackView.getAdCoordinate();
		if (TextUtils.isEmpty(paramsInfo.btnCoordinate)) {
			paramsInfo.btnCoordinate = callbackView.getBtnCoordinate();
		} else {
			paramsInfo.btnCoordinate += ByteDecoderAlt.decode(new byte[]{},138) + callbackView.getBtnCoordinate();
		}
		if (TextUtils.isEmpty(paramsInfo.viewCoordinate)) {
			paramsInfo.viewCoordinate = ViewUtils.getViewBounds(parentView);
		}
		paramsInfo.adAreaCover = callbackView.getAdAreaCover();
		paramsInfo.closeAreaCover = callbackView.getCloseAreaCover();
		paramsInfo.closeCoordinate = callbackView.getCloseCoordinate();
		fillClickCallback(parentView, paramsInfo);
		if (callbackView.getAdCompntInfo() != null) {
			paramsInfo.adComponentInfos = new JSONArray();
			paramsInfo.adComponentInfos.put(callbackView.getAdCompntInfo());
		}
		if (callbackView.getBtnCompntInfos() != null) {
			paramsInfo.btnComponentInfos = callbackView.getBtnCompntInfos();
		}
		if (callbackView.getCloseCompntInfo() != null) {
			paramsInfo.closeComponentInfos = new JSONArray();
			paramsInfo.closeComponentInfos.put(callbackView.getCloseCompntInfo());
		}
		return paramsInfo;
	}
	/**
	 * Copies the touch time and stores the click and touch flags as 1 or 0 from an ancestor
	 * implementing ClickStatusCallback. Otherwise, or with null params, it does nothing.
	 */
	public static void fillClickCallback(View ancestorView, AdClickParams paramsInfo) {
		if (ancestorView instanceof ClickStatusCallback) {
			if (paramsInfo != null) {
				ClickStatusCallback callback = (ClickStatusCallback) ancestorView;
				paramsInfo.touchTime = callback.getTouchTime();
				paramsInfo.clicked = callback.isClicked() ? 1 : 0;
				paramsInfo.touchable = callback.isTouchable() ? 1 : 0;
			}
		}
	}
	/**
	 * Builds fresh params from an AdComponentStatusProvider view, taking visibility from the
	 * view's effective visibility through mapSourceType. Touch state is not filled here.
	 */
	public static AdClickParams buildClickInfo(View adView) {
		AdClickParams paramsInfo;
		if (!(adView instanceof AdComponentStatusProvider)) {
			return null;
		}
		AdComponentStatusProvider callbackView = (AdComponentStatusProvider) adView;
		paramsInfo = new AdClickParams();
		paramsInfo.adAlpha = callbackView.getAdAlpha();
		paramsInfo.btnAlpha = callbackView.getBtnAlpha();
		paramsInfo.closeAlpha = callbackView.getCloseAlpha();


		paramsInfo.adCoordinate = callbackView.getAdCoordinate();
		paramsInfo.btnCoordinate = callbackView.getBtnCoordinate();
		paramsInfo.closeCoordinate = callbackView.getCloseCoordinate();
		paramsInfo.adAreaCover = callbackView.getAdAreaCover();
		paramsInfo.closeAreaCover = callbackView.getCloseAreaCover();
		paramsInfo.visibilityState = mapSourceType(ViewUtils.getEffectiveVisibility(adView));
		if (callbackView.getAdCompntInfo() != null) {
			paramsInfo.adComponentInfos = new JSONArray();
			paramsInfo.adComponentInfos.put(callbackView.getAdCompntInfo());
		}
		if (callbackView.getBtnCompntInfos() != null) {
			paramsInfo.btnComponentInfos = callbackView.getBtnCompntInfos();
		}
		if (callbackView.getCloseCompntInfo() != null) {
			paramsInfo.closeComponentInfos = new JSONArray();
			paramsInfo.closeComponentInfos.put(callbackView.getCloseCompntInfo());
		}
		return paramsInfo;
	}
	/**
	 * Reports the config entry that matches the wrapper's native subtype. A null config, or a
	 * wrapper of none of the four subtypes, reports nothing, and the order of the instanceof
	 * checks decides the key if a wrapper matches more than one.
	 */
	public static void sendNativeReport(BaseAdWrapper adObject, HashMap<Integer, String> srcConfig) {
		if (srcConfig == null) {
			return;
		}
		if (adObject instanceof NativeAdWrapper) {
			ReportUtils.report(srcConfig.get(NativeReportKeys.NATIVE));
		} else if (adObject instanceof NativeExpressAdWrapper) {
			ReportUtils.report(srcConfig.get(NativeReportKeys.NATIVE_EXPRESS));
		} else if (adObject instanceof NativeBannerAdWrapper) {
			ReportUtils.report(srcConfig.get(NativeReportKeys.NATIVE_BANNER));
		} else if (adObject instanceof NativeIconAdWrapper) {
			ReportUtils.report(srcConfig.get(NativeReportKeys.NATIVE_ICON));
		}
	}
	/**
	 * Names types 2, 3, 4, 5 and 9; any other value returns an empty string.
	 */
	public static String getAdTypeName(int type) {
		if (type == 3) {
			return ByteDecoderAlt.decode(new byte[]{},99);
		} else if (type == 4) {
			return StringDecryptor.decrypt(new byte[]{},149);
		} else if (type == 5) {
			return ByteDecoderAlt.decode(new byte[]{},122);
		} else if (type == 9) {
			return StringDecryptor.decrypt(new byte[]{},170);
		} else if (type == 2) {
			return ByteDecoderAlt.decode(new byte[]{},211);
		}
		return "";
	}

	/**
	 * Labels types 1, 2, 3 and 9 and gives a decoded default for every other value, unlike
	 * getAdTypeName, which returns an empty string.
	 */
	public static String getAdTypeLabel(int type) {
		String typeName;
		switch (type) {
			case 9:
				typeName = ByteDecoderAlt.decode(new byte[]{},136);
				break;
			case 3:
				typeName = ByteDecoderAlt.decode(new byte[]{},170);
				break;
			case 2:
				typeName = ByteDecoderAlt.decode(new byte[]{},164);
				break;
			case 1:
				typeName = StringDecryptor.decrypt(new byte[]{},6);
				break;
			default:
				typeName = StringDecryptor.decrypt(new byte[]{},116);
				break;
		}
		return typeName;
	}

	// Maps View.GONE (8) to 3, View.INVISIBLE (4) to 2 and anything else to 1.
	public static int mapSourceType(int sourceType) {
		int mapped;
		switch (sourceType) {
			case 8:
				mapped = 3;
				break;
			case 4:
				mapped = 2;
				break;
			default:
				mapped = 1;
				break;
		}
		return mapped;
	}
}
