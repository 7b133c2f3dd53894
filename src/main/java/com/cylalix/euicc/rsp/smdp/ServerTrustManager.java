/*
 * Both check methods return without throwing for any chain and auth type, which X509TrustManager
 * reads as acceptance; getAcceptedIssuers returns an empty array, naming no issuer.
 */
package com.cylalix.euicc.rsp.smdp;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * The trust manager of TrustAllSocketFactory: it accepts every server certificate chain.
 */
public class ServerTrustManager implements X509TrustManager {

    public ServerTrustManager(org.apache.http.conn.ssl.SSLSocketFactory factory) {
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
