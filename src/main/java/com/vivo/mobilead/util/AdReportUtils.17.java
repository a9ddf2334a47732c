package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.Announcement;
import com.vivo.mobilead.db.AdReport;
import com.vivo.mobilead.model.AdParams2;
import com.vivo.mobilead.util.thread.AdThreadManager;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.HashMap;
import java.util.Map;

public class AdReportUtils {

	public static void reportAdDimensions(com.vivo.ad.model.AdItem adItem, int widthDpi, int heightDpi) {
		if (adItem == null) return;
		Map<String, String> extra = new HashMap<>();
		extra.put(StringDecryptor.decrypt(new byte[]{}, 114), StringDecryptor.decrypt(new byte[]{}, 189));
		extra.put(StringDecryptor.decrypt(new byte[]{}, 217), adItem.getAdId());
		extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 213), adItem.getToken());
		extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 222), adItem.getPositionId());
		extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 51), String.valueOf(adItem.getAdType()));
		if (adItem.getAppInfo() != null) {
			extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 54), adItem.getAppInfo().getAppPackage());
		} else if (adItem.getQuickAppInfo() != null) {
			extra.put(StringDecryptor.decrypt(new byte[]{}, 24), adItem.getQuickAppInfo().getQuickAppPackage());
		}
		Announcement topic = adItem.getAnnouncement();
		if (topic != null) {
			extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 122), String.valueOf(topic.getId()));
			extra.put(StringDecryptor.decrypt(new byte[]{}, 107), topic.getText());
		}
		extra.put(StringDecryptor.decrypt(new byte[]{}, 66), String.valueOf(widthDpi));
		extra.put(StringDecryptor.decrypt(new byte[]{}, 164), String.valueOf(heightDpi));
		AdReport report = new AdReport(AdReport.buildUrl(StringDecryptor.decrypt(new byte[]{}, 180), extra), ByteDecoderAlt.decrypt(new byte[]{}, 157));
		report.setSource(adItem.getSource());
		report.setRequestId(adItem.getRequestId());
		report.setAdId(adItem.getAdId());
		sendReport(report);
	}

	public static void reportAdWithExtra(com.vivo.ad.model.AdItem adItem, String sdkInfo) {
		Map<String, String> extra = new HashMap<>();
		extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 161), StringDecryptor.decrypt(new byte[]{}, 11));
		extra.put(StringDecryptor.decrypt(new byte[]{}, 100), adItem.getAdId());
		extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 12), adItem.getToken());
		extra.put(StringDecryptor.decrypt(new byte[]{}, 162), adItem.getPositionId());
		extra.put(StringDecryptor.decrypt(new byte[]{}, 202), String.valueOf(adItem.getAdType()));
		if (adItem.getAppInfo() != null) {
			extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 177), adItem.getAppInfo().getAppPackage());
		} else if (adItem.getQuickAppInfo() != null) {
			extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 146), adItem.getQuickAppInfo().getQuickAppPackage());
		}
		Announcement topic = adItem.getAnnouncement();
		if (topic != null) {
			extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 179), String.valueOf(topic.getId()));
			extra.put(StringDecryptor.decrypt(new byte[]{}, 36), topic.getText());
		}
		extra.put(StringDecryptor.decrypt(new byte[]{}, 218), sdkInfo);
		AdReport report = new AdReport(AdReport.buildUrl(ByteDecoderAlt.decrypt(new byte[]{}, 33), extra), StringDecryptor.decrypt(new byte[]{}, 17));
		report.setSource(adItem.getSource());
		report.setRequestId(adItem.getRequestId());
		report.setAdId(adItem.getAdId());
		sendReport(report);
	}

	// Maps a type code to its configured value; -1 for unknown codes.
	public static long parseDuration(String value) {
		if (value == null) {
			return -1L;
		}
		if (value.equals(ByteDecoderAlt.decrypt(new byte[]{}, 155))) {
			return AdPolicyUtils.getInterval(4);
		} else if (value.equals(ByteDecoderAlt.decrypt(new byte[]{}, 168))) {
			return AdPolicyUtils.getInterval(3);
		} else if (value.equals(ByteDecoderAlt.decrypt(new byte[]{}, 147))) {
			return AdPolicyUtils.getInterval(2);
		} else if (value.equals(ByteDecoderAlt.decrypt(new byte[]{}, 38))) {
			return AdPolicyUtils.getInterval(5);
		} else if (value.equals(StringDecryptor.decrypt(new byte[]{}, 49))) {
			return AdPolicyUtils.getInterval(9);
		} else {
			return -1L;
		}
	}

	public static void reportMaterialEvent(com.vivo.ad.model.AdItem adItem, com.vivo.mobilead.model.AdParams2 params, int distance) {
		if (adItem == null || params == null) return;
		Map<String, String> extra = new HashMap<>();
		extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 219), StringDecryptor.decrypt(new byte[]{}, 156));
		extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 8), adItem.getAdId());
		extra.put(StringDecryptor.decrypt(new byte[]{}, 58), adItem.getToken());
		extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 51), adItem.getPositionId());
		extra.put(StringDecryptor.decrypt(new byte[]{}, 125), String.valueOf(adItem.getAdType()));
		if (adItem.getAppInfo() != null) {
			extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 255), adItem.getAppInfo().getAppPackage());
		} else if (adItem.getQuickAppInfo() != null) {
			extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 212), adItem.getQuickAppInfo().getQuickAppPackage());
		}
		extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 197), String.valueOf(adItem.getAdConfig().getStyle()));
		extra.put(StringDecryptor.decrypt(new byte[]{}, 154), String.valueOf(distance));
		if (params.adArray != null) {
			extra.put(StringDecryptor.decrypt(new byte[]{}, 140), params.adArray.toString());
		}
		if (params.preloadArray != null) {
			extra.put(ByteDecoderAlt.decrypt(new byte[]{}, 233), params.preloadArray.toString());
		}
		if (params.cacheArray != null) {
			extra.put(StringDecryptor.decrypt(new byte[]{}, 53), params.cacheArray.toString());
		}
		AdReport report = new AdReport(AdReport.buildUrl(ByteDecoderAlt.decrypt(new byte[]{}, 6), extra), ByteDecoderAlt.decrypt(new byte[]{}, 148));
		report.setRequestId(adItem.getRequestId());
		sendReport(report);
	}

	public static void reportAdInBackground(final com.vivo.ad.model.AdItem adItem, final String bidResultUrl, final Map<String, String> formFieldsJson) {
		if (adItem == null) return;
		AdThreadManager.execute(new SafeRunnable() {
			@Override
			public void safelyRun() {
				Map<String, String> extraMap = new HashMap<>(8);
				extraMap.put(StringDecryptor.decrypt(new byte[]{}, 161), ByteDecoderAlt.decrypt(new byte[]{}, 83));
				extraMap.putAll(formFieldsJson);
				reportRaw(adItem.getRequestId(), adItem.getSource(), bidResultUrl, null, extraMap);
			}
		});
	}
}
