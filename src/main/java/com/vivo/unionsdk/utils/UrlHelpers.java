/*
 * Builds and takes apart request URLs: it appends query parameters, strips query and fragment, and
 * reads the query into a map. It also adds the common account fields and the signature pair to
 * request parameters.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.client.internal.HostContext;
import com.vivo.unionsdk.url.UrlSigner;

import java.util.HashMap;
import java.util.Map;

public class UrlHelpers {

    /** Appends the parameters to the URL's query. */
    public static String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values become empty and the builder percent-encodes names and values, so
            // "p?x=1" with y=2 gives "p?x=1&y=2".
            builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build().toString();
    }

    /** The URL without its query and fragment. */
    public static String getPureUrl(String url) {
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        // Whichever of ? and # comes first ends the result: for "a#b?c" the fragment at index 1
        // wins and "a" is returned; a null url throws.
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    public static Map<String, String> getUriQueryMap(String url) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            // A repeated name keeps only its first value, because getQueryParameter returns the
            // first match; non-hierarchical URIs throw from getQueryParameterNames.
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    /** Adds the host app and device fields every account request carries. */
    public static void appendAccountGeneralParams(Context context, Map<String, String> params) {
        // Existing keys with these names are overwritten.
        params.put("pkgName", context.getPackageName());
        params.put("appVersion", Helpers.formatPackageVersion(context));
        params.put("model", Device.getProductName());
    }

    /** Name and value of the signature parameter of a POST request. */
    public static String[] getSignParamForPostRequest(HashMap<String, String> params) {
        return new String[]{"signature", UrlSigner.sign(HostContext.get(), params)};
    }
}
