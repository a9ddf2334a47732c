/*
 * Checks whether a URL answers an HTTP request with a success or redirect status. It fails fast
 * when the device is reported offline, opens the connection through openConnection, and sends one
 * request with fixed 10-second timeouts and a device-key header. It returns true only for status
 * codes 200 to 399. Failures return false after logging, and the outcome is stored so a later
 * error while releasing the connection can be logged with matching text.
 */
package com.vivo.mobilead.request;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.util.DeviceIdentity;
import com.vivo.mobilead.util.CloseUtils;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.NetworkStateMonitor;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class UrlChecker extends BaseNetUtil {

    // How the check ended; selects the log text used when releasing the connection fails.
    private static final int OUTCOME_THROWN = 0;
    private static final int OUTCOME_OK = 1;
    private static final int OUTCOME_EOF = 2;
    private static final int OUTCOME_IO = 3;
    private static final int OUTCOME_OTHER = 4;

    public boolean isUrlReachable(String urlString) {
        // The offline shortcut applies only when a Context is available. With no Context, the
        // request is tried anyway.
        if (AdContextHolder.getInstance().getContext() != null
                && NetworkStateMonitor.isOffline(AdContextHolder.getInstance().getContext())) {
            return false;
        }

        HttpURLConnection connection = null;
        int outcome = OUTCOME_THROWN;

        try {
            java.net.URL httpUrl = new java.net.URL(urlString);
            connection = openConnection(httpUrl);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(false);
            connection.setUseCaches(false);
            connection.setRequestMethod(StringDecryptor.decrypt2(new byte[]{}, 166));

            connection.setRequestProperty(StringDecryptor.decrypt2(new byte[]{}, 20),
                    DeviceIdentity.getInstance().getDeviceKeyD());

            // getResponseCode() is the point where the request is actually sent and the status
            // read, so network failures surface here as exceptions.
            int responseCode = connection.getResponseCode();

            Logger.logInfo(ByteDecoderAlt.decrypt(new byte[]{}, 225),
                    StringDecryptor.decrypt2(new byte[]{}, 15) + responseCode);

            // Redirects count as reachable because the range ends at 399. For example, 302 gives
            // true and 404 gives false.
            boolean reachable = responseCode >= 200 && responseCode <= 399;
            // The outcome is set before each return so the finally block, which runs after the
            // return value is fixed, knows which path was taken.
            outcome = OUTCOME_OK;
            return reachable;
        } catch (EOFException e) {
            Logger.logWarningWithError(ByteDecoderAlt.decrypt(new byte[]{}, 75),
                    ByteDecoderAlt.decrypt(new byte[]{}, 35), e);
            outcome = OUTCOME_EOF;
            return false;
        } catch (IOException e) {
            Logger.logWarningWithError(ByteDecoderAlt.decrypt(new byte[]{}, 134),
                    ByteDecoderAlt.decrypt(new byte[]{}, 52), e);
            outcome = OUTCOME_IO;
            return false;
        } catch (Exception e) {
            Logger.logWarningWithError(StringDecryptor.decrypt2(new byte[]{}, 253),
                    ByteDecoderAlt.decrypt(new byte[]{}, 234), e);
            outcome = OUTCOME_OTHER;
            return false;
        } finally {
            // A failure during cleanup is caught and logged here, so it never replaces the value
            // returned by the try or catch block.
            try {
                CloseUtils.closeQuietly(new Closeable[]{null});
                CloseUtils.closeQuietly(new Closeable[]{null});
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                String message;
                String tag;
                switch (outcome) {
                    case OUTCOME_OK:
                        message = StringDecryptor.decrypt2(new byte[]{}, 24) + e;
                        tag = ByteDecoderAlt.decrypt(new byte[]{}, 95);
                        break;
                    case OUTCOME_EOF:
                        message = StringDecryptor.decrypt2(new byte[]{}, 12) + e;
                        tag = StringDecryptor.decrypt2(new byte[]{}, 128);
                        break;
                    case OUTCOME_IO:
                        message = ByteDecoderAlt.decrypt(new byte[]{}, 10) + e;
                        tag = StringDecryptor.decrypt2(new byte[]{}, 239);
                        break;
                    case OUTCOME_OTHER:
                        message = StringDecryptor.decrypt2(new byte[]{}, 177) + e;
                        tag = ByteDecoderAlt.decrypt(new byte[]{}, 148);
                        break;
                    default:
                        message = ByteDecoderAlt.decrypt(new byte[]{}, 80) + e;
                        tag = ByteDecoderAlt.decrypt(new byte[]{}, 235);
                        break;
                }
                Logger.logWarning(tag, message);
            }
        }
    }

    /**
     * HTTPS connections get HttpUtil's TLS socket factory before use. Plain HTTP connections are
     * returned unchanged.
     */
    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            HttpUtil.applyTlsSocketFactory((HttpsURLConnection) connection);
        }
        return connection;
    }
}
