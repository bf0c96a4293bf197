/*
 * Declares the Cal HTTP endpoints as a Retrofit interface whose calls return RxJava Observables,
 * and builds its implementation through the nested Creator. Calls that take an authorization token
 * expect one obtained from calAuthenticator. calAuthenticator posts to a full URL such as
 * LOGIN_URL rather than to a path under the base URL. Creator derives a client from the shared
 * OkHttp client with longer timeouts and Cal's interceptors. It then wires Gson and a call adapter
 * bound to the interface's three-thread scheduler, so every call through the created interface
 * runs on that pool.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest;

import android.content.Context;

import com.welrato.safecharge.network.ccproviders.cal.rest.data.request.CalAuthenticatorRequest;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CalAuthenticatorResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CalBankDebitsResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CalTransDetailsResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CalTransactionsResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CampaignsByCardMetaDataResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CardsByAccountsResponse;
import com.welrato.safecharge.network.common.RetryWithDelayInterceptor;
import com.welrato.safecharge.network.common.SharedOkHttpClient;
import com.welrato.safecharge.network.common.UserAgentInterceptor;
import com.welrato.safecharge.utils.DeviceUtils;
import com.welrato.safecharge.utils.NamedThreadFactory;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Rest interface for the Cal servers.
 *
 * Note: the value of <tt>@Header("Authorization")</tt> is prefixed with the auth scheme by {@link CalAdditionalParamsInterceptor}
 */
public interface CalRestInterface {
  /**
   * An additional thread scheduler object to move items emission event off the UI thread.
   */
  Scheduler threadScheduler =
      Schedulers.from(Executors.newFixedThreadPool(3, new NamedThreadFactory("CAL-NET")));

  /**
   * Lists the cards reachable with the token; the card IDs it returns feed the card_id path of
   * calTransactions and campaignsByCardMetaData.
   */
  @GET("Cal4U/CardsByAccounts")
  Observable<CardsByAccountsResponse> cardsByAccounts(@Header("Authorization") final String authToken);

  /**
   * @param authToken any previously obtained authorization token from {@link #calAuthenticator(CalAuthenticatorRequest)}
   * @param cardId Cal-Card ID. See {@link #cardsByAccounts(String)}
   * @param fromDate "since" date
   * @param toDate "until" date
   */
  @GET("Cal4U/CalTransactions/{card_id}")
  Observable<CalTransactionsResponse> calTransactions(
      @Header("Authorization") final String authToken, @Path("card_id") final String cardId,
      @Query("FromDate") final String fromDate, @Query("ToDate") final String toDate);

  /**
   * @param authToken any previously obtained authorization token from {@link #calAuthenticator(CalAuthenticatorRequest)}
   */
  @GET("Cal4U/CalTransNextPage/")
  Observable<CalTransactionsResponse> calTransNextPage(@Header("Authorization") final String authToken);

  @GET("Cal4U/CalBankDebits/{bank_account_id}?DebitLevel=A&DebitType=2")
  Observable<CalBankDebitsResponse> calBankDebits(@Header("Authorization") final String authToken,
                                              @Path("bank_account_id") final String bankAccountId,
                                              @Query("FromMonth") final String fromMonth,
                                              @Query("FromYear") final String fromYear,
                                              @Query("ToMonth") final String toMonth,
                                              @Query("ToYear") final String toYear,
                                              @Query("cardID") final String cardId);

  @GET("Cal4U/CalTransDetails/{transaction_id}")
  Observable<CalTransDetailsResponse> calTransDetails(@Header("Authorization") final String authToken,
                                                      @Path("transaction_id") final String calTransactionId,
                                                      @Query("Numerator") final Integer numerator);

  /**
   * @param authToken any previously obtained authorization token from {@link #calAuthenticator(CalAuthenticatorRequest)}
   * @param cardId Cal-Card ID. See {@link #cardsByAccounts(String)}
   */
  @GET("/Cal4U/CampaignsByCardMetaData/{card_id}")
  Observable<CampaignsByCardMetaDataResponse> campaignsByCardMetaData(
      @Header("Authorization") final String authToken, @Path("card_id") final String cardId);

  /** Cal's login server; a setting, as every base URL of the app */
  String LOGIN_URL = System.getProperty("safecharge.cal.login.url", "https://connect.cal-online.co.il/api/authentication/login");

  @POST
  Observable<CalAuthenticatorResponse> calAuthenticator(@Url final String url, @Body final CalAuthenticatorRequest body);


  class Creator {
    /**
     * Starts from the shared client's builder so the new client inherits its setup, then raises
     * the connect, read and write timeouts to 60 seconds each.
     */
    private static OkHttpClient createHttpClient(final Context context) {
      final OkHttpClient.Builder httpClient = SharedOkHttpClient.getClient().newBuilder();
      httpClient.connectTimeout(60, TimeUnit.SECONDS);
      httpClient.readTimeout(60, TimeUnit.SECONDS);
      httpClient.writeTimeout(60, TimeUnit.SECONDS);

      // force custom useragent
      httpClient.addInterceptor(new UserAgentInterceptor(DeviceUtils.getUserAgent(context)));
      // add default parameters
      httpClient.addInterceptor(new CalAdditionalParamsInterceptor());
      // Application interceptors run in the order they are added, so a request passes the
      // user-agent and parameter interceptors before the retry interceptor, which gets the
      // next-page path as its only entry.
      httpClient.addInterceptor(new RetryWithDelayInterceptor(context, Collections.singletonList("/Cal4U/CalTransNextPage")));

      // Runs after the Cal-specific timeouts and interceptors are set, so the shared configuration
      // step sees a builder that already holds them.
      SharedOkHttpClient.configure(httpClient);

      return httpClient.build();
    }

    /**
     * Returns null instead of throwing when building fails, for example when Retrofit rejects a
     * malformed baseUrl or one without a trailing slash, so callers must check the result.
     */
    public static CalRestInterface createRestInterface(final String baseUrl, final Context context) {
      try {

        // This Gson instance ignores fields without @Expose, so only annotated fields of the
        // request and response classes are written or read; the call adapter subscribes each call
        // on threadScheduler.
        final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createHttpClient(context))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(threadScheduler))
            .addConverterFactory(
                GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
            .build();

        return retrofit.create(CalRestInterface.class);
      } catch (final Exception e) {
        Timber.e(e, "Error!");
        return null;
      }
    }
  }
}
