/*
 * Builds an error-report JSON string from a throwable plus device and app details, through one
 * instance held in InstanceHolder. buildErrorJson fills a ReportData with build info, the app and
 * media ids from the shared VivoAntiFraud option when one is set, three identifiers from
 * IdentifierManager and a capped stack trace. It then signs the serialized record with DigestUtil
 * and returns the signature with a few fixed fields in an outer JSON object.
 */
package com.vivo.mobilead.antifraud.report;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.device.ReportData;
import com.vivo.mobilead.antifraud.device.IdentifierManager;
import com.vivo.mobilead.antifraud.codec.DigestUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

public final class AntiFraudReporter {

    /**
     * Copied from VivoAntiFraud.option when the single instance is created, so a later
     * reassignment of that static field is not seen here.
     */
    private VivoAntiFraud.VivoOption vivoOption = VivoAntiFraud.option;

    private AntiFraudReporter() {
    }

    /**
     * Creates the instance when InstanceHolder is first loaded and returns that same object on
     * every call.
     */
    public static AntiFraudReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 构建公用数据
     */
    private ReportData buildBaseReport() {
        ReportData reportData = new ReportData();
        reportData.setModule(StringDecryptor.decrypt2(new byte[]{}, 140));
        reportData.setSdkVersion(ByteDecoderAlt.decode(new byte[]{}, 195));
        reportData.setPlatform(ByteDecoderAlt.decode(new byte[]{}, 177));
        reportData.setOsVersion(Build.VERSION.RELEASE);
        reportData.setModel(Build.MODEL);
        // With no option set, appId and mediaId stay unset on the record.
        if (vivoOption != null) {
            reportData.setAppId(vivoOption.getAppId());
            reportData.setMediaId(vivoOption.getMediaId());
        }
        reportData.setOaid(IdentifierManager.getInstance().getOaid());
        reportData.setVaid(IdentifierManager.getInstance().getVaid());
        reportData.setAaid(IdentifierManager.getInstance().getAaid());
        return reportData;
    }


    private static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        try {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            Throwable cause = throwable;
            // Prints each throwable in the cause chain in turn, stopping at the first null cause.
            do {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            } while (cause != null);
            printWriter.close();
            String value = stringWriter.toString();
            // Caps the text at 4096 characters; a 6000-character trace keeps only its first 4096.
            int MAX_STACK_SIZE = 1024 * 4;
            if (value.length() > MAX_STACK_SIZE) {
                return value.substring(0, MAX_STACK_SIZE);
            }
            return value;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 构建错误日志Json数据
     */
    public final String buildErrorJson(Throwable throwable) {
        try {

            // 构建基础信息
            ReportData reportData = new ReportData();
            reportData.setModule(StringDecryptor.decrypt2(new byte[]{}, 63));
            reportData.setSdkVersion(StringDecryptor.decrypt2(new byte[]{}, 39));
            reportData.setPlatform(ByteDecoderAlt.decode(new byte[]{}, 40));
            reportData.setOsVersion(Build.VERSION.RELEASE);
            reportData.setModel(Build.MODEL);

            if (vivoOption != null) {
                reportData.setAppId(vivoOption.getAppId());
                reportData.setMediaId(vivoOption.getMediaId());
            }

            // 构建设备标识
            reportData.setOaid(IdentifierManager.getInstance().getOaid());
            reportData.setVaid(IdentifierManager.getInstance().getVaid());
            reportData.setAaid(IdentifierManager.getInstance().getAaid());

            // 构建异常信息
            reportData.setStackTrace(stackTraceToString(throwable));
            // The digest covers the JSON form of the whole record, stack trace included, so it
            // must come after every setter; a field set later would not be covered by the
            // signature.
            String sign = DigestUtil.digest(DigestUtil.toJson(reportData).toString().getBytes());

            // 构建json
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(ByteDecoderAlt.decode(new byte[]{}, 114), reportData.getReportId());
            jsonObject.put(StringDecryptor.decrypt2(new byte[]{}, 3), StringDecryptor.decrypt2(new byte[]{}, 55));
            // The media id is only added to the outer object when an option exists.
            if (this.vivoOption != null) {
                jsonObject.put(ByteDecoderAlt.decode(new byte[]{}, 214), this.vivoOption.getMediaId());
            }
            jsonObject.put(StringDecryptor.decrypt2(new byte[]{}, 29), 1);
            jsonObject.put(StringDecryptor.decrypt2(new byte[]{}, 186), sign);
            jsonObject.put(StringDecryptor.decrypt2(new byte[]{}, 74), "");
            jsonObject.put(ByteDecoderAlt.decode(new byte[]{}, 33), "");
            return jsonObject.toString();
        } catch (Throwable e) {
            // On any failure the caller gets the throwable's toString instead of JSON, so the
            // result is not always parseable.
            return e.toString();
        }

    }

    /**
     * Class loading defers creating the instance until getInstance is first called, and the JVM
     * makes that creation happen once.
     */
    public static final class InstanceHolder {
        private static final AntiFraudReporter INSTANCE = new AntiFraudReporter();

        private InstanceHolder() {
        }

        public static AntiFraudReporter getInstance() {
            return INSTANCE;
        }
    }
}
