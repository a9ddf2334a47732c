/*
 * Classifies URL strings by scheme and by host, using android.net.Uri parsing.
 */
package ads.support;

import android.net.Uri;
import android.text.TextUtils;

import app.crypto.StringDecryptor;

import java.util.Collection;

public class UrlUtils {
    /**
     * True for any non-empty string whose scheme is neither of the two accepted ones, including
     * strings with no scheme at all such as a relative path; null or empty gives false.
     */
    public static boolean isNonWebUrl(String url) {
        return !TextUtils.isEmpty(url) && !isHttpUrl(url);
    }

    public static boolean isHttpUrl(String url) {
        return isHttpUri(Uri.parse(url));
    }

    /**
     * The scheme comparison ignores case; a null uri or a missing scheme gives false.
     */
    public static boolean isHttpUri(Uri uri) {
        return uri != null && uri.getScheme() != null && (uri.getScheme().equalsIgnoreCase(StringDecryptor.decrypt2(new byte[]{}, 240)) || uri.getScheme().equalsIgnoreCase(StringDecryptor.decrypt2(new byte[]{}, 150)));
    }

    public static boolean isHostInList(String url, Collection<String> list) {
        try {
            // Compares the parsed host, which excludes any port, with the collection's entries;
            // any Throwable is logged and yields false.
            return !TextUtils.isEmpty(url) && list != null && list.size() > 0 && list.contains(Uri.parse(url).getHost());
        } catch (Throwable th) {
            DebugLog.logThrowable(th.getMessage(), th);
            return false;
        }
    }
}
