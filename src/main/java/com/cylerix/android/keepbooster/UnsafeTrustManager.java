/*
 * X509 trust manager that hands every check to the platform's default X509 trust manager, which is
 * looked up once when an instance is created.
 */
package com.cylerix.android.keepbooster;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class UnsafeTrustManager implements X509TrustManager {
    private final X509TrustManager platform = platformTrustManager();

    /**
     * Builds a TrustManagerFactory with the default algorithm and a null KeyStore, which makes it
     * use the system's installed CA certificates, then returns the first X509TrustManager the
     * factory offers.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures become IllegalStateException, so creating an instance throws instead
            // of yielding a manager with no delegate.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Each check throws the platform's CertificateException when it rejects the chain.
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
