/*
 * Serves canned CAL REST responses in place of network calls so callers can run without a server.
 * Some methods build a response object in memory and pass it to a Retrofit BehaviorDelegate.
 * `returningResponse` gives a proxy of CalRestInterface, and calling the same method on that proxy
 * wraps the object in an RxJava Observable. The delegate's configured network behavior, such as
 * delay or simulated failure, is applied along the way. The only shared state is that one
 * delegate, set once in the constructor.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest;

import com.welrato.safecharge.network.ccproviders.cal.rest.data.request.CalAuthenticatorRequest;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CalAuthenticatorResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CalBankDebitsResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CalTransDetailsResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CalTransactionsResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CampaignsByCardMetaDataResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CardsByAccountsResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Response;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Status;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.mock.BehaviorDelegate;

import rx.Observable;

public class CalRestMock implements CalRestInterface {

  /**
   * Supplied by the caller; every canned response is routed through it, so its behavior settings
   * decide timing and failures for the whole mock.
   */
  private BehaviorDelegate<CalRestInterface> delegate;

  public CalRestMock(final BehaviorDelegate<CalRestInterface> delegate) {
    this.delegate = delegate;
  }

  @Override
  public Observable<CardsByAccountsResponse> cardsByAccounts(@Header("Authorization") final String authToken) {
    // The card lookup reports failure: the status is marked not succeeded and the other two fields
    // are null, so callers exercise their unsuccessful-response path.
    final Status status = new Status();
    status.setSucceeded(false);
    final CardsByAccountsResponse data = new CardsByAccountsResponse(new Response(status), null, null);

    // Passing authToken through keeps the proxied call's signature identical to the real
    // interface; the token itself does not change the canned data.
    return delegate.returningResponse(data).cardsByAccounts(authToken);
  }

  @Override
  public Observable<CalAuthenticatorResponse> calAuthenticator(final String url, @Body final CalAuthenticatorRequest body) {
    // Authentication, by contrast, reports success, so a flow that authenticates first and then
    // fetches cards gets a success followed by a failure.
    final Status status = new Status();
    status.setSucceeded(true);
    // The response's second field is fixed to "TEST" no matter what url or body is passed.
    return delegate.returningResponse(new CalAuthenticatorResponse(new Response(status),
        "TEST")).calAuthenticator(url, body);
  }

  @Override
  public Observable<CalBankDebitsResponse> calBankDebits(@Header("Authorization") final String authToken,
                                                         @Path("bank_account_id") final String bankAccountId,
                                                         @Query("FromMonth") final String fromMonth,
                                                         @Query("FromYear") final String fromYear,
                                                         @Query("ToMonth") final String toMonth,
                                                         @Query("ToYear") final String toYear,
                                                         @Query("cardID") final String cardId) {
    return null;
  }

  @Override
  public Observable<CalTransactionsResponse> calTransNextPage(@Header("Authorization") final String authToken) {
    return null;
  }

  @Override
  public Observable<CalTransactionsResponse> calTransactions(@Header("Authorization") final String authToken,
                                                             @Path("card_id") final String cardId,
                                                             @Query("FromDate") final String fromDate,
                                                             @Query("ToDate") final String toDate) {
    return null;
  }

  @Override
  public Observable<CampaignsByCardMetaDataResponse> campaignsByCardMetaData(@Header("Authorization") final String authToken,
                                                                             @Path("card_id") final String cardId) {
    // A default-constructed response is returned, so its fields hold whatever the no-argument
    // constructor leaves, with no status set here.
    return delegate.returningResponse(new CampaignsByCardMetaDataResponse()).campaignsByCardMetaData(authToken, cardId);
  }

  @Override
  public Observable<CalTransDetailsResponse> calTransDetails(@Header("Authorization") final String authToken,
                                                           @Path("transaction_id") final String calTransactionId,
                                                           @Query("Numerator") final Integer numerator) {
    return null;
  }
}
