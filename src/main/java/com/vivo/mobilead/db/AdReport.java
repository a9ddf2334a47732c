/*
 * Holds one ad event's data in mutable fields that are filled through the constructors and setters
 * and read back through the getters, toString and parseCode. The two-argument constructor stamps
 * the creation time and applies a default type, status and duration, while the long one takes all
 * of them as given. parseCode derives a short code from the source string and caches it. The
 * static appendParams adds the non-empty entries of a map to a URL through ReportManager.
 */
package com.vivo.mobilead.db;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.ApiConstants.AdPositionType;
import com.vivo.mobilead.util.Logger;

import java.util.Map;

import org.json.JSONObject;

public class AdReport {
    private int adType;
    private String adToken;
    private String appKey;
    private AdPositionType adModel;
    private long createTime;
    private String clickUrl;
    private String deepLink;
    private String imageUrl;
    private String title;
    private int position;
    private String description;
    private int status;
    private long duration;
    private String source;
    private int priority;
    private String code;
    /**
     * retryCount starts at 0 and valid at true.
     */
    private int retryCount = 0;
    private boolean valid = true;

    public AdReport(String source, String appKey) {
        super();
        this.source = source;
        this.appKey = appKey;
        // Creation time is taken when the object is built, in epoch milliseconds; type starts at
        // 1, status at 0 and duration at -1 rather than 0.
        createTime = System.currentTimeMillis();
        adType = 1;
        status = 0;
        duration = -1;
    }

    /**
     * Takes every core value from the caller and applies no defaults, unlike the two-argument
     * constructor.
     */
    public AdReport(String s, String appkey, long createtime, int adtype, int status, long duration) {
        super();
        source = s;
        appKey = appkey;
        createTime = createtime;
        adType = adtype;
        this.status = status;
        this.duration = duration;
    }

    public void setAdModel(AdPositionType adModel) {
        this.adModel = adModel;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    // Extracts the three characters that follow the marker in the source, or the rest if shorter.
    public String parseCode() {
        // Runs only when source is non-empty and contains a decrypted marker; otherwise code keeps
        // its earlier value, which stays null until a parse succeeds.
        if(!TextUtils.isEmpty(source) && source.contains(ByteDecoderAlt.decrypt(new byte[]{}, 2))) {
            // start is six characters past the position where a second decrypted marker begins.
            int start = source.indexOf(StringDecryptor.decrypt2(new byte[]{}, 76)) + 6;
            // Chooses between a three-character slice and the tail. With length 20, start 15 gives
            // chars 15..17. Start 17 takes the tail branch, and substring(17) still yields three
            // chars. Start 18 yields two.
            if(start + 3 > source.length() - 1) {
                code = source.substring(start);
            }
            else {
                code = source.substring(start, start + 3);
            }

            // Logs the extracted code on each successful parse.
            Logger.logInfo(StringDecryptor.decrypt2(new byte[]{}, 12), StringDecryptor.decrypt2(new byte[]{}, 185) + code);
        }

        return code;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getAdType() {
        return adType;
    }

    public AdPositionType getAdModel() {
        return adModel;
    }

    public String getAdToken() {
        return adToken;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public int getStatus() {
        return status;
    }

    public long getDuration() {
        return duration;
    }

    public String getTitle() {
        // Null and empty titles both come back as "", so this getter never returns null.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getSource() {
        return source;
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public String toString() {
        // Joins the core fields with decrypted labels, and null fields print as "null". Fields
        // declared further down, such as adId and traceId, are not included.
        return StringDecryptor.decrypt2(new byte[]{}, 81) + duration + ByteDecoderAlt.decrypt(new byte[]{}, 53) + source + StringDecryptor.decrypt2(new byte[]{}, 153) + createTime + StringDecryptor.decrypt2(new byte[]{}, 160) + adType + StringDecryptor.decrypt2(new byte[]{}, 167) + status + ByteDecoderAlt.decrypt(new byte[]{}, 202) + appKey + ByteDecoderAlt.decrypt(new byte[]{}, 43) + adToken + StringDecryptor.decrypt2(new byte[]{}, 94) + clickUrl + StringDecryptor.decrypt2(new byte[]{}, 46) + deepLink + ByteDecoderAlt.decrypt(new byte[]{}, 37) + priority + ByteDecoderAlt.decrypt(new byte[]{}, 242) + retryCount + StringDecryptor.decrypt2(new byte[]{}, 107) + code + StringDecryptor.decrypt2(new byte[]{}, 8) + title + StringDecryptor.decrypt2(new byte[]{}, 169);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getPriority() {
        return priority;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setAdToken(String adToken) {
        this.adToken = adToken;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getAppKey() {
        return appKey;
    }

    public static String appendParams(String url, Map<String, String> params) {
        // A null map returns the URL unchanged and logs nothing.
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                // Entries with a null or empty value are skipped and never reach the URL; the
                // others are added in the map's key iteration order.
                if (!TextUtils.isEmpty(value)) {
                    // The result replaces url, so each later key is appended to the URL already
                    // extended by the earlier ones.
                    url = ReportManager.appendParam(url, key, value);
                }
            }

            // The logged JSON covers the whole map, including the entries skipped above.
            JSONObject jsonParams = new JSONObject(params);
            Logger.logDebug(ByteDecoderAlt.decrypt(new byte[]{}, 6), jsonParams.toString());
            Logger.logDebug(StringDecryptor.decrypt2(new byte[]{}, 98), url);
        }

        return url;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String adId;
    private String module;
    private String adName;
    private String downloadType;
    private String elementKey;
    private String extraId;
    private String name;
    private String positionId;
    private String requestId;
    private String sourceAppend;
    private String sourceId;
    private String traceId;
    // set by the event reports (AdReportUtils)
    private int reportType;
    public void setReportType(int reportType) {
        this.reportType = reportType;
    }


    /**
     * Writes the same adToken field as setAdToken.
     */
    public void setToken(String token) {
        this.adToken = token;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setDownloadType(String downloadType) {
        this.downloadType = downloadType;
    }

    public void setElementKey(String elementKey) {
        this.elementKey = elementKey;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
