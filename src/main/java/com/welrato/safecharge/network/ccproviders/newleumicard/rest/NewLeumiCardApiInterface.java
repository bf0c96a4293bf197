/*
 * Builds a Retrofit client for a set of JSON POST endpoints, each returning an RxJava Observable
 * of its response model. createService derives the host from the base URL and builds an OkHttp
 * client from the shared one, adding a cookie jar, interceptors and certificate pins. It then adds
 * a Gson converter and a call adapter bound to the shared scheduler. If any step throws, it logs
 * the error and returns null, so callers must check the result.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest;

import android.content.Context;
import android.content.res.AssetManager;

import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request.NLCRequestC300;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request.NLCRequestC305;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request.NLCRequestC330;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request.NLCRequestC338;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request.NLCRequestC345;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request.NLCRequestC382;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request.NLCRequestC388;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC300;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC305;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC330;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC338;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC345;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC382;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC388;
import com.welrato.safecharge.network.common.RetryWithDelayInterceptor;
import com.welrato.safecharge.network.common.SharedOkHttpClient;
import com.welrato.safecharge.network.common.UserAgentInterceptor;
import com.welrato.safecharge.utils.DeviceUtils;
import com.welrato.safecharge.utils.NamedThreadFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.concurrent.Executors;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public interface NewLeumiCardApiInterface {


    /**
     * An interface field is implicitly static and final, so every created service shares this
     * pool. With three threads, at most three calls run at once across all instances; further
     * calls wait in the executor's queue.
     */
    Scheduler scheduler = Schedulers.from(Executors.newFixedThreadPool(3, new NamedThreadFactory("NLC-NET")));


    @POST("C300/post")
    Observable<NLCResponseC300> c300(@Body NLCRequestC300 request);

    @POST("C305/post")
    Observable<NLCResponseC305> c305(@Body NLCRequestC305 request);

    /**
     * Posts to its own path but reuses the C305 request and response types, so both endpoints are
     * encoded and decoded by the same models.
     */
    @POST("C432/post")
    Observable<NLCResponseC305> c432(@Body NLCRequestC305 request);

    @POST("C330/post")
    Observable<NLCResponseC330> c330(@Body NLCRequestC330 request);

    @POST("C338/post")
    Observable<NLCResponseC338> c338(@Body NLCRequestC338 request);

    @POST("C345/post")
    Observable<NLCResponseC345> c345(@Body NLCRequestC345 request);

    @POST("C382/post")
    Observable<NLCResponseC382> c382(@Body NLCRequestC382 request);

    @POST("C388/post")
    Observable<NLCResponseC388> c388(@Body NLCRequestC388 request);


    class Creator {

        // Pins both bundled certificates to the provider host
        private static void installCertificates(Context context, OkHttpClient.Builder client, String host) throws IOException, CertificateException {
            AssetManager assetManager = context.getAssets();
            InputStream certIS = assetManager.open("Certificate_LeumiCard/mpg.leumi-card.co.il-BASE64.cer");
            InputStream secondCertIS = assetManager.open("Certificate_LeumiCard/leumi_card.cer");

            // An X.509 factory reads each certificate from its stream and accepts either DER or
            // Base64 PEM encoding.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            Certificate ca = cf.generateCertificate(certIS);
            Certificate secondCa = cf.generateCertificate(secondCertIS);

            // Both pins go on the same host, so a connection is accepted when any certificate in
            // the served chain matches either pin.
            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add(host, CertificatePinner.pin(ca))
                    .add(host, CertificatePinner.pin(secondCa))
                    .build();

            client.certificatePinner(certificatePinner);
        }


        private static GsonConverterFactory createGsonConverter() {

            // Only fields marked @Expose are written or read, so an unannotated field in a request
            // or response model is silently ignored.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();

            return GsonConverterFactory.create(gson);
        }

        private static OkHttpClient createHttpClient(Context context, String host) throws IOException, CertificateException {

            // newBuilder keeps the shared client's connection pool and dispatcher, and the
            // settings added here do not change the shared client.
            OkHttpClient.Builder builder = SharedOkHttpClient.getClient().newBuilder();

            // Each created client gets its own in-memory cookie store, so cookies are not shared
            // between separate createService calls.
            CookieManager cookieManager = new CookieManager();
            builder.cookieJar(new JavaNetCookieJar(cookieManager));
            // Application interceptors run in the order added. The first added sees the request
            // first, and the retry interceptor is innermost, next to the network.
            builder.addInterceptor(new AddLbMobileCookieInterceptor());
            builder.addInterceptor(new AddLCHeadersInterceptor());
            builder.addInterceptor(new UserAgentInterceptor(DeviceUtils.getUserAgent(context)));
            builder.addInterceptor(new RetryWithDelayInterceptor(context));

            SharedOkHttpClient.configure(builder);
            // The pins are bound to the exact host taken from the base URL, so requests to any
            // other host are not pinned.
            installCertificates(context, builder, host);
            return builder.build();
        }


        public static NewLeumiCardApiInterface createService(String baseUrl, Context context) {

            try {
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(createHttpClient(context, HttpUrl.get(baseUrl).host()))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(scheduler))
                        .addConverterFactory(createGsonConverter())
                        .build();

                return retrofit.create(NewLeumiCardApiInterface.class);
            } catch (Exception e) {
                Timber.e(e,"Error!");
            }
            // Reached only when building failed, for example from a missing asset, an unreadable
            // certificate or a bad base URL.
            return null;
        }

    }

}
