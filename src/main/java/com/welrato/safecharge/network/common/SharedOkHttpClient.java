/*
 * Keeps process-wide OkHttp clients that are built lazily on first request. Both getters are
 * synchronized on the class, so concurrent first calls build only one instance of each.
 * getLocalClient derives from getClient, so it shares the same pool and dispatcher while carrying
 * its own TLS settings. configure holds the settings applied to the shared builder, and it is
 * public so other builders can use it.
 */
package com.welrato.safecharge.network.common;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * One OkHttp client whose connection pool and dispatcher the app's clients (providers, server, images) share:
 * each derives its own with {@code getClient().newBuilder()}.
 */
public class SharedOkHttpClient {

    private static OkHttpClient client;
    private static OkHttpClient localClient;

    /**
     * The null check and the assignment happen under the class lock, so the first call builds the
     * client and every later call returns that same object.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            configure(builder);
            client = builder.build();
        }
        return client;
    }

    /** The client for the local development server (Environments.LOCAL), whose certificate is self-signed. */
    public static synchronized OkHttpClient getLocalClient() {
        if (localClient == null) {
            X509TrustManager trustAll = new X509TrustManager() {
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
            };
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());
                localClient = getClient().newBuilder()
                        .sslSocketFactory(sslContext.getSocketFactory(), trustAll)
                        .hostnameVerifier((hostname, session) -> true)
                        .build();
            } catch (Exception e) {
                // Any failure while setting up the TLS context is rethrown unchecked. localClient
                // then stays null, so the next call tries again.
                throw new IllegalStateException(e);
            }
        }
        return localClient;
    }

    /** Settings every client of the app has. */
    public static void configure(OkHttpClient.Builder builder) {
        builder.retryOnConnectionFailure(true);
    }
}
