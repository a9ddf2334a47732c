/*
 * Decides whether the current network can reach a configured probe URL, and caches that verdict
 * per network identity. Callers use startProbe or isPortalAvailable. The probe runs canUseNetwork,
 * which builds the probe URL once and, for type 1, requires a connected active Wi‑Fi network
 * before calling probePortal. probePortal loops over openConnection and checkResponseBody, while
 * handleRedirect moves the target through a shared RedirectState and signals the move by throwing
 * RedirectException. The outcome is stored in the volatile state field together with the identity
 * from resolveNetworkId, and waiters in isPortalAvailable are woken through the shared lock.
 */
package com.vivo.ic.dm.config;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.ConnectionFactory;
import com.vivo.ic.dm.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

public class NetworkChecker {
    public static final String SHARED_TEXT = ByteDecoderAlt.decode(new byte[]{}, 138);
    /**
     * Upper bound on redirects followed in one probe; once it is reached, handleRedirect stops
     * following and that pass ends with a negative result.
     */
    public static final int MAX_REDIRECTS = 7;
    public static final int STATE_NONE = 0;
    private static final String[] CAPTIVE_PATTERNS = {};
    private static final String RESERVED_TEXT = StringDecryptor.decrypt2(new byte[]{}, 9);
    private static final int MAX_ATTEMPTS = 3;
    private static final int MAX_RETRY_COUNT = 6;
    private static final String SPARE_TEXT = StringDecryptor.decrypt2(new byte[]{}, 55);
    private static final int STATE_CHECKING = 1;
    private static final int STATE_CONNECTED = 3;
    private static final int STATE_FAILED = 2;
    private static final int STATE_UNSET = 0;
    /**
     * Applied to both connect and read on every attempt; three timed-out attempts in one probe end
     * it as negative.
     */
    private static final int TIMEOUT_MS = 6000;
    /**
     * Two singletons, one per type: type 1 comes from getInstance and type 2 from getAltInstance,
     * each built lazily under the class lock.
     */
    private static NetworkChecker altInstance;
    private static NetworkChecker instance;
    /**
     * Monitor shared between the probe runnable, which stores the result and calls notifyAll, and
     * isPortalAvailable, which waits on it for up to 5 s.
     */
    private final Object lock = new Object();
    /**
     * Null means not resolved yet. canUseNetwork turns a missing config value into an empty
     * string, and because only null triggers resolution, that instance never probes afterwards.
     */
    public String portalUrl = null;
    /**
     * 0 means never probed, 1 a probe is running, 2 the last probe was negative and 3 it was
     * positive, matching the STATE_ constants; it is volatile so the unlocked reads in startProbe
     * and isPortalAvailable see writes from the worker thread.
     */
    private volatile int state = 0;
    /**
     * Network identity recorded when the last probe finished; isPortalAvailable compares it with
     * the current identity to decide whether the cached state still applies.
     */
    private String ssid = null;
    /**
     * Either 1 or 2. It is passed to ConnectionFactory, and when it is 2 it lets canUseNetwork
     * skip the active-network check.
     */
    private int type;

    /**
     * Thrown by handleRedirect only to unwind to probePortal, which counts it as an attempt and
     * retries against the updated currentUrl.
     */
    public static class RedirectException extends Throwable {
        private RedirectException() {
        }
    }

    /**
     * Carries redirect progress across the attempts of one probe: originalUrl stays fixed as the
     * base for resolving Location values, currentUrl is the next target, and redirectCount is
     * checked against MAX_REDIRECTS.
     */
    public static class RedirectState {
        public int redirectCount;
        public String currentUrl;
        public String originalUrl;

        private RedirectState() {
        }
    }

    /**
     * The probe URL is preset here only when the reflected lookup returns something other than the
     * compared value; otherwise it stays null and is built later from configuration.
     */
    private NetworkChecker(int type) {
        this.type = type;
        if (!readReflectedValue(StringDecryptor.decrypt2(new byte[]{}, 99), ByteDecoderAlt.decode(new byte[]{}, 213)).equals(ByteDecoderAlt.decode(new byte[]{}, 61))) {
            this.portalUrl = StringDecryptor.decrypt2(new byte[]{}, 132);
        }
    }

    public static NetworkChecker getInstance() {
        if (instance == null) {
            synchronized (NetworkChecker.class) {
                if (instance == null) {
                    instance = new NetworkChecker(1);
                }
            }
        }
        return instance;
    }

    public static NetworkChecker getAltInstance() {
        if (altInstance == null) {
            synchronized (NetworkChecker.class) {
                if (altInstance == null) {
                    altInstance = new NetworkChecker(2);
                }
            }
        }
        return altInstance;
    }

    /**
     * Does nothing before DownloadManager is initialised or while state is 1. On the main looper
     * the work is posted to ThreadManager, so network I/O stays off that thread; on any other
     * thread it runs synchronously, and the call returns only after the result is stored.
     */
    public void startProbe(final Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return;
        }
        if (this.state == 1) {
            String message = StringDecryptor.decrypt2(new byte[]{}, 3) + this.type;
            VLog.i(ByteDecoderAlt.decode(new byte[]{}, 195), message);
            return;
        }
        this.state = 1;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                boolean canUse = NetworkChecker.this.canUseNetwork(context, NetworkChecker.this.type);
                synchronized (NetworkChecker.this.lock) {
                    // The result and the network identity are published together under the lock
                    // before notifyAll, so a woken waiter sees both.
                    NetworkChecker.this.state = canUse ? 3 : 2;
                    NetworkChecker.this.ssid = NetworkChecker.this.resolveNetworkId(context);
                    VLog.i(StringDecryptor.decrypt2(new byte[]{}, 217), ByteDecoderAlt.decode(new byte[]{}, 248) + NetworkChecker.this.ssid + ByteDecoderAlt.decode(new byte[]{}, 146) + NetworkChecker.this.state);
                    NetworkChecker.this.lock.notifyAll();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadManager.getInstance().post(runnable, ByteDecoderAlt.decode(new byte[]{}, 72));
            return;
        }
        runnable.run();
    }

    /**
     * Starts a probe only when none has ever run on this instance; later calls leave the cached
     * state untouched.
     */
    public void probeIfIdle(Context context) {
        if (this.state == 0) {
            startProbe(context);
        }
    }

    /**
     * A new probe starts when no identity is recorded, when the identity has changed, or when the
     * last result was anything but negative, so only a negative result on the same network is
     * reused. For example, a repeat call on the same Wi‑Fi after a negative probe returns false at
     * once, while after a positive one it probes again.
     */
    public boolean isPortalAvailable(Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return false;
        }
        String resolveNetworkId = resolveNetworkId(context);
        if (this.ssid == null || !this.ssid.equals(resolveNetworkId) || this.state != 2) {
            startProbe(context);
            synchronized (this.lock) {
                // The wait is skipped when the result is already final, as when startProbe ran
                // synchronously on this thread. Otherwise it lasts at most 5 s, after which the
                // state is read even if the probe is still running, which yields false.
                if (this.state != 2 && this.state != 3) {
                    try {
                        this.lock.wait(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return this.state == 3;
    }

    private boolean canUseNetwork(Context context, int i) {
        if (this.portalUrl == null) {
            String value = ConfigManager.getInstance().getValue(ByteDecoderAlt.decode(new byte[]{}, 20), null);
            if (value == null) {
                this.portalUrl = "";
            } else {
                // A configured value is placed between a fixed prefix and suffix to form the probe
                // URL.
                this.portalUrl = StringDecryptor.decrypt2(new byte[]{}, 128) + value + StringDecryptor.decrypt2(new byte[]{}, 251);
            }
        }
        if (TextUtils.isEmpty(this.portalUrl)) {
            return false;
        }
        // Type 2 probes regardless of which network is active.
        if (i == 2) {
            return probePortal(i);
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecryptor.decrypt2(new byte[]{}, 218))).getActiveNetworkInfo();
        // In Android's network type codes, 0 is mobile and 1 is Wi‑Fi, so type 1 probes only over
        // a connected active Wi‑Fi network and returns false for mobile, disconnected or absent
        // networks.
        if (activeNetworkInfo != null && activeNetworkInfo.getType() == 0) {
            return false;
        } else if (activeNetworkInfo == null || activeNetworkInfo.getState() != NetworkInfo.State.CONNECTED || activeNetworkInfo.getType() != 1) {
            return false;
        } else {
            return probePortal(i);
        }
    }

    /**
     * Each pass opens a fresh connection to currentUrl and ends in a verdict (done), a redirect or
     * a timeout. Passes are capped at 10 overall. Redirects stop sooner, because handleRedirect
     * returns without throwing past MAX_REDIRECTS and that pass then finishes with false.
     */
    private boolean probePortal(int type) {
        HttpURLConnection httpURLConnection = null;
        RedirectState redirectState = new RedirectState();
        redirectState.originalUrl = this.portalUrl;
        redirectState.currentUrl = redirectState.originalUrl;
        boolean result = false;
        boolean done = false;
        int attempts = 0;
        boolean available = false;
        while (true) {
            if (done || attempts >= 10) {
                result = available;
                break;
            }
            try {
                try {
                    httpURLConnection = openConnection(redirectState.currentUrl, type);
                    if (httpURLConnection == null) {
                        // A null connection from the factory ends the probe as negative before the
                        // summary is logged.
                        return false;
                    }
                    available = checkResponseBody(redirectState, httpURLConnection);
                    done = true;
                } catch (RedirectException e) {
                    // Follow the redirect target on the next attempt
                    VLog.i(ByteDecoderAlt.decode(new byte[]{}, 110), ByteDecoderAlt.decode(new byte[]{}, 159) + attempts);
                    attempts++;
                } catch (SocketTimeoutException e) {
                    VLog.i(StringDecryptor.decrypt2(new byte[]{}, 91), StringDecryptor.decrypt2(new byte[]{}, 220) + attempts);
                    // Timeouts are retried up to three times: attempts goes 0→1, 1→2, then 2→3,
                    // which reaches MAX_ATTEMPTS and ends the probe as unavailable.
                    if (++attempts >= MAX_ATTEMPTS) {
                        done = true;
                        available = false;
                    }
                } finally {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            } catch (Exception e) {
                String message = StringDecryptor.decrypt2(new byte[]{}, 25) + e;
                VLog.i(ByteDecoderAlt.decode(new byte[]{}, 68), message);
                e.printStackTrace();
                break;
            }
        }
        String message = ByteDecoderAlt.decode(new byte[]{}, 196) + result + StringDecryptor.decrypt2(new byte[]{}, 87) + this.type;
        VLog.i(StringDecryptor.decrypt2(new byte[]{}, 174), message);
        return result;
    }

    private HttpURLConnection openConnection(String url, int i) throws IOException {
        // The factory may return null, which probePortal treats as an unusable network.
        HttpURLConnection httpURLConnection = (HttpURLConnection) ConnectionFactory.getInstance().createConnection(new URL(url), null, i);
        if (httpURLConnection == null) {
            return null;
        }
        httpURLConnection.setConnectTimeout(TIMEOUT_MS);
        httpURLConnection.setReadTimeout(TIMEOUT_MS);
        httpURLConnection.setRequestProperty(ByteDecoderAlt.decode(new byte[]{}, 8), StringDecryptor.decrypt2(new byte[]{}, 57));
        httpURLConnection.setRequestProperty(StringDecryptor.decrypt2(new byte[]{}, 44), StringDecryptor.decrypt2(new byte[]{}, 180));
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setDoInput(true);
        return httpURLConnection;
    }

    /**
     * Returns true only for a body pattern match on 200 or 204, or for an unverified peer
     * certificate; other outcomes return false, except that redirects and timeouts leave by
     * exception.
     */
    private boolean checkResponseBody(RedirectState redirectState, HttpURLConnection connection) throws RedirectException, SocketTimeoutException {
        boolean matched = false;
        InputStream stream = null;
        BufferedReader reader = null;
        try {
            int responseCode = connection.getResponseCode();
            VLog.d(StringDecryptor.decrypt2(new byte[]{}, 42), StringDecryptor.decrypt2(new byte[]{}, 92) + responseCode);
            if (responseCode == HttpURLConnection.HTTP_NO_CONTENT || responseCode == HttpURLConnection.HTTP_OK) {
                stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream, StringDecryptor.decrypt2(new byte[]{}, 213)));
                StringBuilder builder = new StringBuilder();
                String line;
                // Lines are joined without separators, so patterns cannot rely on newline
                // characters between lines.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                String body = builder.toString();
                VLog.d(ByteDecoderAlt.decode(new byte[]{}, 142), StringDecryptor.decrypt2(new byte[]{}, 128) + body);
                if (!TextUtils.isEmpty(body)) {
                    // Patterns are matched case-insensitively anywhere in the body, and the first
                    // one found sets the result; later patterns are not tried.
                    for (String pattern : CAPTIVE_PATTERNS) {
                        Matcher matcher = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(body);
                        if (matcher.find()) {
                            VLog.d(ByteDecoderAlt.decode(new byte[]{}, 48), StringDecryptor.decrypt2(new byte[]{}, 243) + matcher.group());
                            matched = true;
                            break;
                        }
                    }
                }
            } else if (responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 307) {
                // Only 301, 302, 303 and 307 are followed; any other code, including other 3xx
                // ones, yields false.
                handleRedirect(redirectState, connection, responseCode);
            }
        } catch (SSLPeerUnverifiedException e) {
            // An unverified certificate counts as a positive result
            VLog.i(StringDecryptor.decrypt2(new byte[]{}, 223), ByteDecoderAlt.decode(new byte[]{}, 56) + e);
            matched = true;
        } catch (SocketTimeoutException e) {
            throw e;
        } catch (IOException e) {
            // Other I/O errors end this attempt with false, and probePortal treats that as a final
            // answer.
            VLog.i(ByteDecoderAlt.decode(new byte[]{}, 230), StringDecryptor.decrypt2(new byte[]{}, 160) + e);
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return matched;
    }

    /**
     * Returning normally means no redirect is followed and checkResponseBody reports false; only a
     * successfully resolved Location throws.
     */
    private void handleRedirect(RedirectState redirectState, HttpURLConnection connection, int responseCode) throws RedirectException {
        String message = StringDecryptor.decrypt2(new byte[]{}, 113) + responseCode;
        VLog.i(ByteDecoderAlt.decode(new byte[]{}, 11), message);
        if (redirectState.redirectCount >= MAX_REDIRECTS) {
            return;
        }
        String location = connection.getHeaderField(StringDecryptor.decrypt2(new byte[]{}, 64));
        if (TextUtils.isEmpty(location)) {
            return;
        }
        String locationMessage = ByteDecoderAlt.decode(new byte[]{}, 151) + location;
        VLog.d(ByteDecoderAlt.decode(new byte[]{}, 187), locationMessage);
        try {
            // Relative locations are resolved against originalUrl, not against the URL that sent
            // the redirect, so every step of a chain of relative redirects uses the first URL as
            // its base.
            location = new URI(redirectState.originalUrl).resolve(new URI(location)).toString();
        } catch (URISyntaxException e) {
            String errorMessage = ByteDecoderAlt.decode(new byte[]{}, 154) + location + StringDecryptor.decrypt2(new byte[]{}, 0) + redirectState.originalUrl;
            VLog.d(StringDecryptor.decrypt2(new byte[]{}, 7), errorMessage);
            return;
        }
        redirectState.redirectCount++;
        redirectState.currentUrl = location;
        // Signals the caller to retry with the new URL
        throw new RedirectException();
    }

    /**
     * The Wi‑Fi SSID identifies the network when present, otherwise the SIM operator code does, so
     * switching between Wi‑Fi networks or SIMs invalidates the cached verdict in
     * isPortalAvailable.
     */
    private String resolveNetworkId(Context context) {
        String wifiSsid = getWifiSsid(context);
        return TextUtils.isEmpty(wifiSsid) ? getSimOperatorCode(context) : wifiSsid;
    }

    /**
     * Returns null for a null context or an outer exception, and "0" when telephony is
     * unavailable, the operator string is too short, or digit extraction fails.
     */
    private String getSimOperatorCode(Context context) {
        String simOperator;
        if (context == null) {
            return null;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(ByteDecoderAlt.decode(new byte[]{}, 109));
            if (telephonyManager == null) {
                return String.valueOf(0);
            }
            simOperator = telephonyManager.getSimOperator();
            // Operator strings shorter than 5 characters are reported as "0".
            if (simOperator == null || simOperator.length() < 5) {
                return String.valueOf(0);
            }
            StringBuilder stringBuilder = new StringBuilder();
            try {
                int length = simOperator.length();
                if (length > 6) {
                    length = 6;
                }
                // Only the first 6 characters are scanned; leading non-digits are skipped, and the
                // first non-digit after a digit ends the code. For example, "12a345" gives "12"
                // and "1234567" gives "123456".
                for (int i = 0; i < length; i++) {
                    if (Character.isDigit(simOperator.charAt(i))) {
                        stringBuilder.append(simOperator.charAt(i));
                    } else if (stringBuilder.length() > 0) {
                        break;
                    }
                }
                return stringBuilder.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return String.valueOf(0);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the SSID only when the active network is Wi‑Fi (type 1). A missing service, a
     * non-Wi‑Fi network or an exception gives null, which makes resolveNetworkId fall back to the
     * SIM code.
     */
    private String getWifiSsid(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt2(new byte[]{}, 133));
            if (connectivityManager == null) {
                return null;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || 1 != activeNetworkInfo.getType()) {
                return null;
            }
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(ByteDecoderAlt.decode(new byte[]{}, 37));
            if (wifiManager == null) {
                return null;
            }
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            return connectionInfo == null ? null : connectionInfo.getSSID();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads a class by name and invokes its static one-String method with key. Any Throwable, or a
     * null or empty result, yields defaultValue instead.
     */
    private static String readReflectedValue(String key, String defaultValue) {
        String value = null;
        try {
            Class<?> targetClass = Class.forName(ByteDecoderAlt.decode(new byte[]{}, 143));
            String methodName = StringDecryptor.decrypt2(new byte[]{}, 68);
            value = (String) targetClass.getMethod(methodName, new Class[]{String.class}).invoke(null, new Object[]{key});
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return (value == null || value.length() == 0) ? defaultValue : value;
    }
}
