/*
 * Declares the card provider's gateway calls as Retrofit methods and builds the client that sends
 * them. Every method posts a JSON body to one gateway URL, and Gson with custom adapters decodes
 * the reply. createService takes the host from the base URL and derives an OkHttpClient from the
 * shared client. That client gets its own cookie jar, four interceptors and certificate pins for
 * that host. It is then wired to an RxJava call adapter that uses a three-thread pool. Any setup
 * failure is logged and yields null, so callers must check the result.
 */
package com.welrato.safecharge.network.ccproviders.isracard.isracard.rest;

import android.content.Context;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.CardsListRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.CardsTransactionsListRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.DashboardChargesRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.DashboardMonthRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.DashboardNotBillingDateRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.DealsSumForDateRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.PerformNewLogonRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.PirteyIskaRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.RikuzNetuneyCreditDigiRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.ValidateIdDataRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.CardsList_102DigitalResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.CardsTransactionsListResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.DashboardChargesResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.DashboardMonthResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.DashboardNotBillingDateResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.DealsSumForDateResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.PerformNewLogonResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.PirteyIskaResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.RikuzNetuneyCreditDigiResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.ValidateIdDataResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.adapters.CardsTransactionsListBeanDeserializer;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.adapters.SimpleTypesAdapterFactory;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.CardsTransactionsListBean;
import com.welrato.safecharge.network.common.RetryWithDelayInterceptor;
import com.welrato.safecharge.network.common.SharedOkHttpClient;
import com.welrato.safecharge.network.common.UserAgentInterceptor;
import com.welrato.safecharge.utils.NamedThreadFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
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

public interface IsraCardRestInterface {
    
    /**
     * Interface fields are implicitly static and final, so this one pool is shared by every
     * service made by createService, and at most three calls run at once. Threads come from
     * NamedThreadFactory with the name given here.
     */
    Scheduler netScheduler = Schedulers.from(Executors.newFixedThreadPool(3, new NamedThreadFactory("IC-NET")));
    
    /**
     * The path and query are the same for every method below. Only the request and response types
     * differ, so adding an action means adding a new request and response pair under this same
     * annotation.
     */
    @POST ("proxy/Gateway?action=PerformAction&v=4.0&p=android")
    Observable<CardsList_102DigitalResponse> cardsList (
            @Body CardsListRequest request
            );

    @POST ("proxy/Gateway?action=PerformAction&v=4.0&p=android")
    Observable<CardsTransactionsListResponse> cardsTransactionsList (
            @Body CardsTransactionsListRequest request
            );

    @POST ("proxy/Gateway?action=PerformAction&v=4.0&p=android")
    Observable<DashboardChargesResponse> dashboardCharges (
            @Body DashboardChargesRequest request
    );

    @POST ("proxy/Gateway?action=PerformAction&v=4.0&p=android")
    Observable<DashboardMonthResponse> dashboardMonth (
            @Body DashboardMonthRequest request
    );

    @POST ("proxy/Gateway?action=PerformAction&v=4.0&p=android")
    Observable<DashboardNotBillingDateResponse> dashboardNotBillingDate (
            @Body DashboardNotBillingDateRequest request
    );

    @POST ("proxy/Gateway?action=PerformAction&v=4.0&p=android")
    Observable<DealsSumForDateResponse> dealsSumForDate (
            @Body DealsSumForDateRequest request
    );

    @POST ("proxy/Gateway?action=PerformAction&v=4.0&p=android")
    Observable<PerformNewLogonResponse> performNewLogon (
            @Body PerformNewLogonRequest request
    );

    @POST ("proxy/Gateway?action=PerformAction&v=4.0&p=android")
    Observable<PirteyIskaResponse> pirteyIska (
            @Body PirteyIskaRequest request
    );

    @POST ("proxy/Gateway?action=PerformAction&v=4.0&p=android")
    Observable<RikuzNetuneyCreditDigiResponse> rikuzNetuneyCreditDigi (
            @Body RikuzNetuneyCreditDigiRequest request
    );

    /**
     * If the serialized body of this request contains the quoted word ValidateIdData,
     * ClearCookiesOnNewSessionInterceptor empties the cookie store before the call is sent.
     */
    @POST ("proxy/Gateway?action=PerformAction&v=4.0&p=android")
    Observable<ValidateIdDataResponse> validateIdData (
            @Body ValidateIdDataRequest request
    );

    class Creator {

        /**
         * For each of the four certificates, CertificatePinner.pin takes a hash of its public key
         * and adds it as a pin for host. OkHttp accepts a connection to host when any one of the
         * pins matches a certificate in the served chain. Hosts other than host are not pinned. A
         * missing asset or an unparsable file throws, and the exception reaches createService's
         * catch.
         */
        public static void pinCertificates(
                Context context, OkHttpClient.Builder builder, String host) 
                throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {

            InputStream pmobproxyStream = context.getAssets().open("Certificate_Isracard/pmobproxy.cer");
            InputStream pmobproxyBStream = context.getAssets().open("Certificate_Isracard/pmobproxyB.cer");
            InputStream rmobproxyStream = context.getAssets().open("Certificate_Isracard/rmobproxy.cer");
            InputStream stdigitalStream = context.getAssets().open("Certificate_Isracard/stdigital.cer");

            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // generateCertificate reads one certificate from each stream and throws
            // CertificateException if the content is not a valid X.509 certificate.
            Certificate pmobproxyCert = cf.generateCertificate(pmobproxyStream);
            Certificate pmobproxyBCert = cf.generateCertificate(pmobproxyBStream);
            Certificate rmobproxyCert = cf.generateCertificate(rmobproxyStream);
            Certificate stdigitalCert = cf.generateCertificate(stdigitalStream);

            CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
            CertificatePinner certificatePinner =
                    pinnerBuilder.add(host, CertificatePinner.pin(pmobproxyCert)).
                            add(host, CertificatePinner.pin(pmobproxyBCert)).
                            add(host, CertificatePinner.pin(rmobproxyCert)).
                            add(host, CertificatePinner.pin(stdigitalCert)).build();
            // This setter replaces any pinner already on the builder, which is why it runs after
            // SharedOkHttpClient.configure.
            builder.certificatePinner(certificatePinner);            
        }

        public static GsonConverterFactory gsonConverterFactory () {
            // SimpleTypesAdapterFactory is offered every type Gson meets, while
            // CardsTransactionsListBean gets its own deserializer.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new SimpleTypesAdapterFactory())
                    .registerTypeAdapter(CardsTransactionsListBean.class, new CardsTransactionsListBeanDeserializer())
                    .create();

            return GsonConverterFactory.create(gson);
        }

        /**
         * The CookieManager is made fresh for each client. It is shared by the cookie jar and
         * ClearCookiesOnNewSessionInterceptor, so emptying its store empties the jar this client
         * reads from.
         */
        public static OkHttpClient createHttpClient(Context context, String host) throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
            // NEEDS A cookiejar
            CookieManager cookieManager = new CookieManager();
            // newBuilder starts from the shared client's settings, so the derived client reuses
            // its connection pool and dispatcher while keeping its own interceptors and cookies.
            OkHttpClient.Builder builder = SharedOkHttpClient.getClient().newBuilder();

            builder.cookieJar(new JavaNetCookieJar(cookieManager));
            builder.addInterceptor(new AddICHeadersInterceptor());
            builder.addInterceptor(new UserAgentInterceptor(null));
            // Application interceptors run in the order added and before OkHttp's bridge step
            // attaches cookies from the jar. Emptying the store here therefore keeps old cookies
            // off the logon request itself, not only off later ones.
            builder.addInterceptor(new ClearCookiesOnNewSessionInterceptor(cookieManager));
            builder.addInterceptor(new RetryWithDelayInterceptor(context));

            SharedOkHttpClient.configure(builder);

            pinCertificates(context, builder, host);
            
            // We build a new OkHttpClient that is derived from the shared one.
            return builder
                    .build();
        }

        /**
         * Endpoint paths are relative and resolve against baseUrl. For example, a baseUrl ending
         * in app/ sends each call to app/proxy/Gateway with the shared query. Retrofit rejects a
         * baseUrl that does not end in a slash, and HttpUrl.get rejects a malformed one. Both
         * errors are caught below.
         */
        public static IsraCardRestInterface createService (String baseUrl, Context context) {
            try {
                // The call adapter is built with netScheduler, so every Observable returned by the
                // interface subscribes on the shared IC-NET pool unless the caller changes it.
                Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createHttpClient(context, HttpUrl.get(baseUrl).host()))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(netScheduler))
                        .addConverterFactory (gsonConverterFactory())
                        .build();

                return retrofit.create (IsraCardRestInterface.class);

            }
            catch (Exception e) {
                // This catch covers certificate and asset errors, key errors and bad URLs alike.
                // All of them end as the same log line and a null service.
                Timber.e(e, "Error!");
                return null;

            }
        }
    }
}
