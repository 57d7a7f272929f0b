/*
 * Hostname verifier that passes each check straight to HttpsURLConnection's default verifier and
 * returns its answer unchanged.
 */
package com.cylerix.android.keepbooster;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AllowAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
