/*
 * Decides whether a URL points at an allowed host. isInWhitelist rejects URLs lacking a required
 * decoded prefix and replaces each character listed in ESCAPED_CHARS by its mapped string. It then
 * parses the result with java.net.URI and suffix-tests the host, with a decoded string put in
 * front, against each rule. isTrustedUrl adds an empty check and its own prefix check, then runs
 * isInWhitelist against a fixed list of two decoded rules and turns any exception into false.
 */
package com.vivo.unionsdk.url;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

public final class UrlWhitelist {
    /**
     * Filled once in the static block with ten characters, and only read afterwards.
     */
    private static final HashMap<Character, String> ESCAPED_CHARS = new HashMap<>();

    static {
        ESCAPED_CHARS.put('|', ByteDecoderAlt.decode(new byte[]{}, 6));
        ESCAPED_CHARS.put('>', StringDecryptor.decrypt2(new byte[]{}, 126));
        ESCAPED_CHARS.put('<', ByteDecoderAlt.decode(new byte[]{}, 113));
        ESCAPED_CHARS.put('%', StringDecryptor.decrypt2(new byte[]{}, 215));
        ESCAPED_CHARS.put('{', ByteDecoderAlt.decode(new byte[]{}, 143));
        ESCAPED_CHARS.put('}', ByteDecoderAlt.decode(new byte[]{}, 233));
        ESCAPED_CHARS.put('^', StringDecryptor.decrypt2(new byte[]{}, 64));
        ESCAPED_CHARS.put('`', StringDecryptor.decrypt2(new byte[]{}, 232));
        ESCAPED_CHARS.put(' ', StringDecryptor.decrypt2(new byte[]{}, 223));
        ESCAPED_CHARS.put('\"', ByteDecoderAlt.decode(new byte[]{}, 181));
    }

    public static boolean isInWhitelist(String url, ArrayList<String> whitelist) throws URISyntaxException {
        if (!url.startsWith(StringDecryptor.decrypt2(new byte[]{}, 74))) {
            return false;
        }
        String resultUrl = escapeChars(url);
        // A URL the parser still rejects throws URISyntaxException to the caller, and isTrustedUrl
        // catches it.
        URI uri = new URI(resultUrl);
        String host = uri.getHost();
        // A URL with no host part, or one the parser cannot read as server-based, fails here.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String fullHost = StringDecryptor.decrypt2(new byte[]{}, 145) + host;
        for (String rule : whitelist) {
            // A rule that does not start with the tested string gets another decoded string put in
            // front before matching.
            if (!rule.startsWith(StringDecryptor.decrypt2(new byte[]{}, 194))) {
                rule = ByteDecoderAlt.decode(new byte[]{}, 190) + rule;
            }
            // The match is a plain suffix test on the prefixed host, and a rule shorter than two
            // characters after prefixing never matches.
            if (fullHost.endsWith(rule) && rule.length() >= 2) {
                return true;
            }
        }
        return false;
    }

    // Replaces each character found in the map by its mapped string.
    private static String escapeChars(String url) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (ESCAPED_CHARS.containsKey(c)) {
                sb.append(ESCAPED_CHARS.get(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // isInWhitelist applies its own prefix check after this one, so a URL must pass both.
        if (!url.startsWith(StringDecryptor.decrypt2(new byte[]{}, 18)) && !url.startsWith(ByteDecoderAlt.decode(new byte[]{}, 74))) {
            return false;
        }
        ArrayList<String> trustedDomains = new ArrayList<>();
        trustedDomains.add(StringDecryptor.decrypt2(new byte[]{}, 109));
        trustedDomains.add(ByteDecoderAlt.decode(new byte[]{}, 143));
        try {
            return isInWhitelist(url, trustedDomains);
        } catch (Exception e) {
            // Any exception, including URISyntaxException from parsing, is logged and ends in
            // false.
            LOG.e(StringDecryptor.decrypt2(new byte[]{}, 199), StringDecryptor.decrypt2(new byte[]{}, 100), e);
        }
        return false;
    }
}
