package com.vivo.unionsdk.tls;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Test;

public class CertHostnameVerifierTest {

    @Test
    public void matchesTheCertificatesDnsNamesOnly() throws Exception {
        X509Certificate cert;
        // subject alternative names: DNS Pay.Example.com, IP 10.0.0.1
        try (InputStream in = getClass().getResourceAsStream("pay-example.pem")) {
            cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        CertHostnameVerifier verifier = new CertHostnameVerifier(false);
        assertTrue(verifier.verifyHostname("pay.example.com", cert));
        assertTrue(verifier.verifyHostname("PAY.Example.COM", cert));
        assertFalse(verifier.verifyHostname("other.example.com", cert));
        assertFalse(verifier.verifyHostname("pay.example.com.evil", cert));
        // an IP entry is not a DNS name, and IP-shaped hosts are told apart by a hidden pattern
        assertFalse(verifier.verifyHostname("10.0.0.1", cert));
        assertFalse(verifier.verifyHostname("pay.exämple.com", cert));
    }
}
