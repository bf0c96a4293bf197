package com.welrato.safecharge.network.safecharge.rest;

import com.welrato.safecharge.network.common.SharedOkHttpClient;
import com.welrato.safecharge.network.safecharge.SCUnsupportedVersionHandler;
import com.welrato.safecharge.network.safecharge.rest.requests.SCGetClubsRequest;
import com.welrato.safecharge.network.safecharge.rest.requests.SCLeadRequest;
import com.welrato.safecharge.network.safecharge.rest.requests.SCRegisterRequest;
import com.welrato.safecharge.network.safecharge.rest.requests.SCSaveSettingsRequest;
import com.welrato.safecharge.network.safecharge.rest.requests.SCSyncStatusRequest;
import com.welrato.safecharge.network.safecharge.rest.requests.SCTokenRequest;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCAccount;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCAccountAD;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCPushToken;
import com.welrato.safecharge.network.safecharge.rest.responses.SCBaseResponse;
import com.welrato.safecharge.network.safecharge.rest.responses.SCBenefitsCategoriesResponse;
import com.welrato.safecharge.network.safecharge.rest.responses.SCCategoriesResponse;
import com.welrato.safecharge.network.safecharge.rest.responses.SCCheckTrial;
import com.welrato.safecharge.network.safecharge.rest.responses.SCGetBenefitsResponse;
import com.welrato.safecharge.network.safecharge.rest.responses.SCGetClubsResponse;
import com.welrato.safecharge.network.safecharge.rest.responses.SCMerchantsResponse;
import com.welrato.safecharge.network.safecharge.rest.responses.SCOffersResponse;
import com.welrato.safecharge.network.safecharge.rest.responses.SCRegisterResponse;
import com.welrato.safecharge.network.safecharge.rest.responses.SCTokenResponse;
import com.welrato.safecharge.network.safecharge.rest.responses.data.APIErrorCode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The SafeCharge server. Every call but {@link #register} and {@link #token} carries
 * {@code Authorization: Bearer <access token>}; every answer extends {@link SCBaseResponse}.
 */
public interface SCRestInterface {

    String CLIENT_VERSION_NAME = "1.9.6.0";
    /**
     * Sent as the X-Client-Version header on every call made through an interface from Creator.
     */
    int CLIENT_VERSION_CODE = 19600;

    @POST("users/register")
    Observable<SCRegisterResponse> register(@Body SCRegisterRequest body);

    @POST("auth/token")
    Observable<SCTokenResponse> token(@Body SCTokenRequest body);

    @POST("users/push-token")
    Observable<SCBaseResponse> sendPushToken(@Header("Authorization") String authorization,
                                             @Body SCPushToken body);

    @GET("trial")
    Observable<SCCheckTrial> checkTrial(@Header("Authorization") String authorization);

    @GET("offers")
    Observable<SCOffersResponse> getOffers(@Header("Authorization") String authorization);

    /**
     * offerId fills a path segment, and Retrofit URL-encodes it there.
     */
    @POST("offers/{offer_id}/lead")
    Observable<SCBaseResponse> submitLead(@Header("Authorization") String authorization,
                                          @Path("offer_id") String offerId,
                                          @Body SCLeadRequest body);

    @GET("merchants")
    Observable<SCMerchantsResponse> getMerchants(@Header("Authorization") String authorization);

    @POST("settings")
    Observable<SCBaseResponse> saveSettings(@Header("Authorization") String authorization,
                                            @Body SCSaveSettingsRequest body);

    @POST("sync/transactions")
    Observable<SCBaseResponse> sendTransactions(@Header("Authorization") String authorization,
                                                @Body SCAccount body);

    @POST("sync/transaction-details")
    Observable<SCBaseResponse> sendTransactionDetails(@Header("Authorization") String authorization,
                                                      @Body SCAccountAD body);

    @POST("sync/status")
    Observable<SCBaseResponse> sendSyncStatus(@Header("Authorization") String authorization,
                                              @Body SCSyncStatusRequest body);

    /**
     * Benefits near a place, of the consumer clubs saved with {@link #saveSettings}.
     * Null parameters are left out.
     *
     * @param nextPageToken id of the last benefit of the previous page
     */
    @GET("benefits")
    Observable<SCGetBenefitsResponse> getBenefits(@Header("Authorization") String authorization,
                                                  @Query("lat") Double lat,
                                                  @Query("lon") Double lon,
                                                  @Query("query") String query,
                                                  @Query("category_id") Integer categoryId,
                                                  @Query("radius") Integer radius,
                                                  @Query("next_page_token") String nextPageToken);

    @GET("benefits/categories")
    Observable<SCBenefitsCategoriesResponse> getBenefitCategories(@Header("Authorization") String authorization);

    @POST("clubs")
    Observable<SCGetClubsResponse> getClubs(@Header("Authorization") String authorization,
                                            @Body SCGetClubsRequest body);

    @GET("categories")
    Observable<SCCategoriesResponse> getCategories(@Header("Authorization") String authorization);

    class Creator {

        private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        public static SCRestInterface create(String baseUrl, SCUnsupportedVersionHandler handler) {
            // newBuilder keeps the shared client's connection pool and dispatcher. The interceptor
            // below is added only to this interface's client.
            OkHttpClient.Builder builder = SharedOkHttpClient.getClient().newBuilder();
            builder.addInterceptor(chain -> {
                // header() replaces any value of the same name that the request already had.
                Request request = chain.request().newBuilder()
                        .header("X-Client-Platform", "android")
                        .header("X-Client-Version", String.valueOf(CLIENT_VERSION_CODE))
                        .build();
                Response response = chain.proceed(request);
                // The handler is called for every such answer on the thread running the call. The
                // response is still returned to the caller afterwards.
                if (isUnsupportedVersion(response)) {
                    handler.onUnsupportedVersion();
                }
                return response;
            });

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .client(builder.build())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .build();
            return retrofit.create(SCRestInterface.class);
        }

        private static boolean isUnsupportedVersion(Response response) {
            try {
                // peekBody copies at most 64 * 1024 = 65,536 bytes without consuming the body, so
                // the caller still reads the full answer. Only those first bytes are checked.
                String body = response.peekBody(64 * 1024).string();
                // A plain text search runs first, so only answers that mention the code are parsed
                // as JSON.
                if (!body.contains(APIErrorCode.CLIENT_ERROR_UNSUPPORTED_CLIENT_VERSION.name())) {
                    return false;
                }
                SCBaseResponse baseResponse = GSON.fromJson(body, SCBaseResponse.class);
                return baseResponse != null
                        && baseResponse.getErrorCode() == APIErrorCode.CLIENT_ERROR_UNSUPPORTED_CLIENT_VERSION;
            } catch (Exception e) {
                Timber.w(e, "Could not read the SafeCharge server answer");
                return false;
            }
        }
    }
}
