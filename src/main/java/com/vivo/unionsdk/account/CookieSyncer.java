/*
 * Singleton that copies a stored, encrypted account cookie into the WebView CookieManager and
 * saves new cookies for an account. syncCookies gets the account name from a PluginInfo parsed by
 * CookieHelper, falling back to the last saved account. It decrypts that account's cookie, splits
 * it into name/value pairs and sets each one. encryptAndSave stores a cookie under the account
 * name and records that account as the last one. The shared appContext is set only by
 * getInstance(Context), which must run before any method here.
 */
package com.vivo.unionsdk.account;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.report.PluginInfo;
import com.vivo.unionsdk.url.CookieHelper;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

/**
 * cookie同步到webview中
 */
public class CookieSyncer {
    /**
     * Static and overwritten with the application context on each getInstance call.
     */
    private static Context appContext;

    public static final class SingletonHolder {

        private static final CookieSyncer instance = new CookieSyncer();

        public static CookieSyncer getInstance() {
            return instance;
        }

    }

    public static CookieSyncer getInstance(Context context) {
        appContext = context.getApplicationContext();
        return SingletonHolder.getInstance();
    }

    private CookieSyncer() {
    }

    /**
     * 同步cookie 到webview中
     */
    public void syncCookies(final SyncCallback callback) {
        // With a null callback nothing is synced at all.
        if (callback == null) {
            return;
        }

        String name = null;
        PluginInfo info = CookieHelper.parsePluginInfo
                (StringDecryptor.decode(new byte[]{}, 66));
        // The last-account fallback applies only when info is present but its name is empty; a
        // null info leaves name null and ends at the next check.
        if (info != null) {
            name = info.resolveName();
            if (TextUtils.isEmpty(name)) {
                name = CookieEncryptUtil.getLastAccount(appContext);
                String flag = StringDecryptor.decode(new byte[]{}, 64) + name;
                LOG.i(StringDecryptor.decode(new byte[]{}, 80), flag);
                LoginDispatcher.getInstance().reportEvent(name);
            }
        }

        // With no account name the callback still completes, so callers always get onComplete
        // once.
        if (TextUtils.isEmpty(name)) {
            LOG.i(ByteDecoderAlt.decode(new byte[]{}, 23), ByteDecoderAlt.decode(new byte[]{}, 12));
            callback.onComplete();

            return;
        }

        // Any failure in decryption or cookie setting is logged, and the finally block still
        // completes the callback.
        try {
            String cookie = CookieEncryptUtil.decrypt(appContext, name);
            if (!TextUtils.isEmpty(cookie)) {
                CookieManager.getInstance().setAcceptCookie(true);
                for (Map.Entry<String, String> entry : parseCookies(cookie).entrySet()) {
                    CookieManager.getInstance().setCookie(ByteDecoderAlt.decode(new byte[]{}, 49), entry.getKey() +
                            StringDecryptor.decode(new byte[]{}, 228) + entry.getValue());
                }
                // CookieManager.flush exists only from API 21, so older devices rely on the
                // WebView's own persistence.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().flush();
                }
            }
        } catch (Exception e) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 69), ByteDecoderAlt.decode(new byte[]{}, 38) + e.toString());
        } finally {
            callback.onComplete();
        }
    }

    /**
     * Splits the string into segments, then each segment into a key and value; empty segments and
     * ones that do not split into exactly two parts are skipped. Keys are trimmed but values are
     * not, and a repeated key keeps the last value. Both separators are used as regular
     * expressions by String.split.
     */
    private static Map<String, String> parseCookies(String cookieStr) {
        Map<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(cookieStr)) {
            return map;
        }
        String[] values = cookieStr.split(ByteDecoderAlt.decode(new byte[]{}, 220));
        if (values != null && values.length > 0) {
            for (String value : values) {
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                String[] kv = value.split(StringDecryptor.decode(new byte[]{}, 52));
                if (kv.length != 2) {
                    continue;
                }
                map.put(kv[0].trim(), kv[1]);
            }
        }
        return map;
    }

    /**
     * Returns false when the account name or the cookie is empty, or when encryption or the
     * last-account update throws. The last account is updated even when encrypt returns false.
     */
    public boolean encryptAndSave(PluginInfo info, String cookie) {
        String name = null;
        if (info != null) {
            name = info.resolveName();
        }
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cookie)) {
            return false;
        }
        boolean encrypt = false;
        try {
            boolean encrypted = CookieEncryptUtil.encrypt(appContext, name, cookie);
            CookieEncryptUtil.updateLastAccount(appContext, name);
            encrypt = encrypted;
        } catch (Exception e) {
            String flag = StringDecryptor.decode(new byte[]{}, 89) + e.toString();
            LOG.i(StringDecryptor.decode(new byte[]{}, 123), flag);
        }
        return encrypt;
    }

    public String getLastAccount() {
        return CookieEncryptUtil.getLastAccount(appContext);
    }
}
