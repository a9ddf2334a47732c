/*
 * Verifies a TLS peer's hostname against the subject alternative names of the peer's first
 * certificate. verifyHostname sends a host that matches hostnamePattern to an exact,
 * case-insensitive IP comparison and any other host to DNS matching. DNS matching requires
 * printable ASCII, compares in lowercase with a trailing dot, and allows one leading wildcard that
 * may stand only for the first label. strictWildcards additionally rejects wildcards placed
 * directly above a single label.
 */
package com.vivo.unionsdk.tls;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * 自定义的主机名校验：当主机名与模式匹配时，只与证书中ip地址类型(7)的多域名比较，否则与dns类型(2)的多域名比较
 */

public final class CertHostnameVerifier implements HostnameVerifier {

    /**
     * Compiled once and used with matches(), so the whole host string must fit the pattern, not
     * just part of it.
     */
    private static final Pattern hostnamePattern = Pattern.compile(ByteDecoderAlt.decode(new byte[]{}, 202));

    /**
     * When true, a wildcard pattern such as "*.com." is refused because nothing after "*."
     * contains another dot, while "*.example.com." is still allowed.
     */
    private final boolean strictWildcards;

    public CertHostnameVerifier(boolean strictWildcards) {
        this.strictWildcards = strictWildcards;
    }

    public static boolean isValidHostname(String hostname) {
        return hostnamePattern.matcher(hostname).matches();
    }

    /**
     * Compares the host with type 7 entries exactly, ignoring case; no wildcard rules apply to
     * these entries.
     */
    private boolean matchIpAddresses(String hostname, X509Certificate certificate) {
        List<String> subjectAltNames = getSubjectAltNames(certificate, 7);

        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (hostname.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }

        return false;
    }

    public boolean verifyHostname(String hostname, X509Certificate certificate) {
        return isValidHostname(hostname)
                ? matchIpAddresses(hostname, certificate)
                : matchDnsNames(hostname, certificate);

    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // Index 0 is the peer's own certificate. An unverified peer makes getPeerCertificates
            // throw an SSLException subtype, which ends in a false result.
            X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
            return verifyHostname(host, certificate);
        } catch (SSLException e) {
            return false;
        }
    }

    private boolean matchDnsNames(String hostname, X509Certificate certificate) {
        // X.509 rev 2 clients should check for a subjectAltName extension.

        if (!isPrintableAscii(hostname)) {
            // hostname contains non-ASCII
            return false;
        }

        // Locale.US keeps the lowercase conversion independent of the device's default locale.
        hostname = hostname.toLowerCase(Locale.US);
        List<String> subjectAltNames = getSubjectAltNames(certificate, 2);


        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (matchDnsName(hostname, subjectAltNames.get(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each entry from getSubjectAlternativeNames is a list whose first element is an Integer type
     * and whose second element is the value, a String for types 2 and 7. Malformed entries are
     * skipped, and a certificate without the extension or one that fails to parse yields an empty
     * list, so the caller returns false.
     */
    private static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<String>();

        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }

            for (List<?> subjectAltName : subjectAltNames) {
                if (subjectAltName == null || subjectAltName.size() < 2) {
                    continue;
                }

                Integer altNameType = (Integer) subjectAltName.get(0);
                if (altNameType == null) {
                    continue;
                }

                if (altNameType == type) {
                    String altName = (String) subjectAltName.get(1);

                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }

            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    private boolean matchDnsName(String hostname, String pattern) {
        // Null or empty inputs are rejected, as is any hostname or pattern that starts or ends
        // with one of the decoder strings checked here.
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(StringDecryptor.decrypt2(new byte[]{}, 228)) || hostname.endsWith(StringDecryptor.decrypt2(new byte[]{}, 140)) ||
                pattern == null || pattern.length() == 0 || pattern.startsWith(ByteDecoderAlt.decode(new byte[]{}, 27)) || pattern.endsWith(ByteDecoderAlt.decode(new byte[]{}, 34))) {
            return false;
        }

        // Normalize hostname and pattern as fully qualified domain names (FQDNs).
        if (!hostname.endsWith(StringDecryptor.decrypt2(new byte[]{}, 18))) {
            hostname = hostname + ".";
        }

        if (!pattern.endsWith(StringDecryptor.decrypt2(new byte[]{}, 114))) {
            pattern = pattern + ".";
        }

        if (!isPrintableAscii(pattern)) {
            // pattern contains non-ASCII
            return false;
        }

        // Match against lowercase.
        pattern = pattern.toLowerCase(Locale.US);

        // Try an exact match.
        if (!pattern.contains(ByteDecoderAlt.decode(new byte[]{}, 113)))
            return hostname.equals(pattern);

        // A wildcard pattern is accepted only with the required prefix and with no '*' after index
        // 0.
        if (!pattern.startsWith(StringDecryptor.decrypt2(new byte[]{}, 154))
                || pattern.indexOf('*', 1) != -1) {
            return false;
        }
        // This is where the pattern's suffix would start in the host. For "a.example.com." (14
        // chars) against "*.example.com." (14 chars) it is 14 - 13 = 1, the index of
        // ".example.com.".
        int suffixStartIndexInHostname = hostname.length() -

                (pattern.length() - 1);
        if (suffixStartIndexInHostname <= 0) {
            // The hostname is shorter than the pattern.
            return false;
        }
        if (StringDecryptor.decrypt2(new byte[]{}, 123).equals(pattern)) {
            return false;
        }
        if (strictWildcards && pattern.substring(2, pattern.length() - 1).indexOf('.') < 0) {
            return false;
        }
        if (!hostname.endsWith(pattern.substring(1))) {
            return false;
        }
        // Any dot before the suffix start means the wildcard would span several labels.
        // "b.a.example.com." gives a start of 3, and a dot at index 1 causes rejection.
        if (suffixStartIndexInHostname > 0 && hostname.lastIndexOf('.', suffixStartIndexInHostname - 1) != -1) {
            // The wildcard may only stand for the first label.
            return false;
        }

        return true;
    }

    /**
     * Only chars 33 to 126 pass, so spaces, control characters and non-ASCII fail; null fails, but
     * an empty string passes.
     */
    public static boolean isPrintableAscii(String string) {
        if (string == null) {
            return false;
        }
        for (char c : string.toCharArray()) {
            if (c <= 32 || c >= 127) {
                return false;
            }
        }
        return true;
    }

}
