/*
 * Wraps the SafeCharge REST calls in RxJava streams that first make sure a user is registered and
 * a fresh access token is stored, then send that token in a Bearer header and turn any
 * unsuccessful answer into an SCApiException. The user, the tokens and the pending FCM push token
 * live in SCPrefs, and each step reads them at subscription time through defer, so a stream built
 * early still sees later changes. Registration stores the user, clears the tokens and marks the
 * push token as pending, and prepareSession then fills the tokens. authorized chains registration,
 * session and the call, and retries once after a 401. Listeners learn of a finished registration
 * through observeApiMessages.
 */
package com.welrato.safecharge.network.safecharge;

import android.content.Context;

import com.welrato.safecharge.application.SafeChargeApplication;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.network.safecharge.rest.SCRestInterface;
import com.welrato.safecharge.network.safecharge.rest.requests.SCGetClubsRequest;
import com.welrato.safecharge.network.safecharge.rest.requests.SCLeadRequest;
import com.welrato.safecharge.network.safecharge.rest.requests.SCRegisterRequest;
import com.welrato.safecharge.network.safecharge.rest.requests.SCSaveSettingsRequest;
import com.welrato.safecharge.network.safecharge.rest.requests.SCSyncStatusAccount;
import com.welrato.safecharge.network.safecharge.rest.requests.SCSyncStatusRequest;
import com.welrato.safecharge.network.safecharge.rest.requests.SCTokenRequest;
import com.welrato.safecharge.network.safecharge.rest.requests.data.LeadField;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCAccount;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCAccountAD;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCCreditCardThin;
import com.welrato.safecharge.network.safecharge.rest.requests.data.SCPushToken;
import com.welrato.safecharge.network.safecharge.rest.requests.data.UserLocation;
import com.welrato.safecharge.network.safecharge.rest.responses.SCBaseResponse;
import com.welrato.safecharge.network.safecharge.rest.responses.SCCheckTrial;
import com.welrato.safecharge.network.safecharge.rest.responses.SCGetClubsResponse;
import com.welrato.safecharge.network.safecharge.rest.responses.SCTokenResponse;
import com.welrato.safecharge.network.safecharge.rest.responses.data.APIErrorCode;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Benefit;
import com.welrato.safecharge.network.safecharge.rest.responses.data.BenefitCategory;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Category;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Merchant;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Offer;
import com.welrato.safecharge.network.safecharge.rest.responses.data.SCUser;
import com.welrato.safecharge.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

import rx.Completable;
import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import timber.log.Timber;

/**
 * Client of the SafeCharge server. Registers this installation as an anonymous user, keeps the
 * user and its OAuth-style tokens in {@link SCPrefs}, adds the access token to every call and
 * renews it when it runs out.
 */
public class SCApiService {

    /** An access token this close to its expiry is renewed before use. */
    private static final long TOKEN_EXPIRY_MARGIN_MILLIS = 60 * 1000L;

    private final SCRestInterface restInterface;
    private final SCPrefs prefs;
    /**
     * Wrapped in SerializedSubject so that onNext calls made from different threads are delivered
     * one at a time; being a PublishSubject, it replays nothing to subscribers that arrive after a
     * message.
     */
    private final Subject<ApiMessage, ApiMessage> apiMessages =
            new SerializedSubject<>(PublishSubject.create());

    public SCApiService(SCRestInterface restInterface, SCPrefs prefs) {
        this.restInterface = restInterface;
        this.prefs = prefs;
    }

    // user

    public boolean isUserRegistered() {
        // A stored user without a user id counts as unregistered, so initialize and authorized
        // will register again.
        SCUser user = prefs.getUser();
        return user != null && StringUtils.isNotEmpty(user.getUserId());
    }

    public SCUser getUser() {
        return prefs.getUser();
    }

    public Observable<ApiMessage> observeApiMessages() {
        return apiMessages.asObservable();
    }

    /**
     * Registers this installation (sends the device details); emits
     * {@link ApiMessage#USER_REGISTERED} once the user is stored.
     */
    public Completable registerAnonymousUser(Context context) {
        // The request is built inside defer, so nothing is sent until subscription and each
        // subscription sends its own registration with freshly read device details; checkResponse
        // turns a non-success answer into an error before any user is stored.
        return Completable.defer(() -> restInterface.register(SCRegisterRequest.fromDevice(context))
                .map(SCApiService::checkResponse)
                .doOnNext(response -> onUserRegistered(response.getUser()))
                .toCompletable());
    }

    /**
     * Runs inside doOnNext, so the exception below becomes the error of registerAnonymousUser's
     * Completable and no USER_REGISTERED message is emitted.
     */
    private void onUserRegistered(SCUser user) {
        if (user == null || StringUtils.isEmpty(user.getUserId())) {
            throw new SCApiException(null, "The server did not return the registered user");
        }
        prefs.saveUser(user);
        // Tokens of an earlier user are not kept for the new one; with both tokens null and an
        // expiry of 0, the next prepareSession has to use the password grant.
        prefs.saveTokens(null, null, 0L);
        // the new user has no push token on the server yet
        prefs.saveFcmTokenChanged(true);
        Timber.i("Registered SafeCharge user " + user.getUserId());
        // Emitted after the prefs are written, so a listener that calls getUser already sees the
        // new user.
        apiMessages.onNext(ApiMessage.USER_REGISTERED);
    }

    /**
     * @return whether the user is registered and the server has the current push token
     */
    public boolean isInitialized() {
        // An empty FCM token does not count as pending, so a device without a push token is
        // initialized as soon as it is registered.
        return isUserRegistered() && !isPushTokenPending();
    }

    /**
     * Registers the user if needed, then sends the push token if it changed. A failure to send
     * the push token does not fail the initialization; it is sent again next time.
     */
    public Completable initialize(Context context) {
        // A registration error reaches the caller, while push-token errors are only logged and
        // swallowed; the changed flag then stays set, so the token is tried again on the next run.
        return Completable.defer(() -> isUserRegistered() ?
                Completable.complete() : registerAnonymousUser(context))
                .andThen(sendPushToken()
                        .doOnError(e -> Timber.e(e, "Sending the push token failed"))
                        .onErrorComplete());
    }

    /**
     * Sends the FCM token saved in {@link SCPrefs} if it changed since it was last sent.
     */
    public Completable sendPushToken() {
        return Completable.defer(() -> {
            // Checked at subscription time, so once an earlier run has cleared the flag this
            // completes without a request.
            if (!isPushTokenPending()) {
                return Completable.complete();
            }
            // The token is captured here so it can be compared with the stored one after the
            // upload finishes.
            String token = prefs.getFcmToken();
            return authorized(authorization -> restInterface.sendPushToken(authorization,
                    new SCPushToken(SCPushToken.TYPE_FCM, token)))
                    .toCompletable()
                    .doOnCompleted(() -> {
                        // If a newer FCM token was saved while this one was in flight, the flag
                        // stays set and the newer token goes out on the next call.
                        if (token.equals(prefs.getFcmToken())) {
                            prefs.saveFcmTokenChanged(false);
                        }
                    });
        });
    }

    private boolean isPushTokenPending() {
        // Both checks are needed: a set flag with no saved token does not lead to a request with
        // an empty token.
        return prefs.isFcmTokenChanged() && StringUtils.isNotEmpty(prefs.getFcmToken());
    }

    // session

    /**
     * Makes sure a valid access token is stored: keeps the current one until shortly before it
     * expires, then renews it with the refresh token, or with the user's password when there is
     * no refresh token or the server refuses it.
     */
    public Completable prepareSession() {
        return Completable.defer(() -> {
            // Read inside defer, so each subscription uses the user and tokens stored at that
            // moment.
            SCUser user = prefs.getUser();
            if (user == null) {
                return Completable.error(new SCApiException(null, "No SafeCharge user is registered"));
            }
            // With an expiry stored at T, the token is reused only while now < T − 60,000 ms; an
            // expiry of 0 (unknown or cleared) always fails this test, and Long.MAX_VALUE keeps
            // the token indefinitely.
            if (prefs.getAccessToken() != null
                    && System.currentTimeMillis() < prefs.getAccessTokenExpiresAt() - TOKEN_EXPIRY_MARGIN_MILLIS) {
                return Completable.complete();
            }
            // Deferred, so the password request is made only if this Observable is subscribed,
            // either directly or as the fallback below.
            Observable<SCTokenResponse> passwordGrant = Observable.defer(() ->
                    requestToken(SCTokenRequest.password(user.getUserId(), user.getPassword())));
            String refreshToken = prefs.getRefreshToken();
            // onErrorResumeNext catches HTTP failures and the SCApiException from checkResponse
            // alike, so any failed refresh falls back to the password grant; an error from the
            // password grant itself fails the Completable.
            Observable<SCTokenResponse> tokens = refreshToken == null ? passwordGrant :
                    requestToken(SCTokenRequest.refreshToken(refreshToken))
                            .onErrorResumeNext(e -> {
                                Timber.w(e, "Refreshing the SafeCharge token failed");
                                return passwordGrant;
                            });
            // saveTokens runs for the emitted response, and its exception on a missing access
            // token fails the session.
            return tokens.doOnNext(this::saveTokens).toCompletable();
        });
    }

    private Observable<SCTokenResponse> requestToken(SCTokenRequest request) {
        return restInterface.token(request).map(SCApiService::checkResponse);
    }

    private void saveTokens(SCTokenResponse response) {
        if (StringUtils.isEmpty(response.getAccessToken())) {
            throw new SCApiException(null, "The server did not return an access token");
        }
        // expiresIn is in seconds: an answer of 3600 stores now + 3,600,000 ms, and an answer
        // without expiresIn stores a token that never counts as expiring.
        long expiresAt = response.getExpiresIn() != null ?
                System.currentTimeMillis() + response.getExpiresIn() * 1000L : Long.MAX_VALUE;
        // A response without a refresh token keeps the stored one instead of clearing it.
        String refreshToken = response.getRefreshToken() != null ?
                response.getRefreshToken() : prefs.getRefreshToken();
        prefs.saveTokens(response.getAccessToken(), refreshToken, expiresAt);
    }

    /**
     * Runs a call with the access token, registering the user first if needed (with the
     * application context). When the server answers 401 the token is dropped, renewed and the
     * call is made once more.
     */
    private <T extends SCBaseResponse> Observable<T> authorized(Func1<String, Observable<T>> call) {
        // Deferred, so the header is built from whatever token is stored at each subscription;
        // this is what lets the retry after a 401 use the renewed token.
        Observable<T> withToken = Observable.defer(() -> call.call("Bearer " + prefs.getAccessToken()))
                .map(SCApiService::checkResponse);
        // Registration needs a Context, and these calls receive none, so the application context
        // is used; when it is null the call ends with an SCApiException.
        Completable ensureUser = Completable.defer(() -> {
            if (isUserRegistered()) {
                return Completable.complete();
            }
            Context context = SafeChargeApplication.getAppContext();
            return context != null ? registerAnonymousUser(context) :
                    Completable.error(new SCApiException(null, "No SafeCharge user is registered"));
        });
        // The order matters: prepareSession fails without a registered user, and the call needs
        // the token that prepareSession stores.
        return ensureUser
                .andThen(prepareSession())
                .andThen(withToken)
                .onErrorResumeNext(e -> {
                    // Only a 401 is retried, and only once, because the retry chain has no handler
                    // of its own; a second 401 or any other error reaches the subscriber,
                    // including errors from ensureUser and prepareSession.
                    if (e instanceof HttpException && ((HttpException) e).code() == 401) {
                        // The refresh token is kept and the expiry set to 0, so the next
                        // prepareSession tries the refresh grant before falling back to the
                        // password.
                        prefs.saveTokens(null, prefs.getRefreshToken(), 0L);
                        return prepareSession().andThen(withToken);
                    }
                    return Observable.error(e);
                });
    }

    /**
     * A null body and an answer whose isSuccessful is false both become SCApiException, and only
     * the second carries the server's error code and message.
     */
    private static <T extends SCBaseResponse> T checkResponse(T response) {
        if (response == null) {
            throw new SCApiException(null, "Empty answer");
        }
        if (!response.isSuccessful()) {
            throw new SCApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    /**
     * Gives callers of the list getters an empty list when the server omits the array.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : new ArrayList<>();
    }

    // calls

    public Observable<SCCheckTrial> checkTrial() {
        return authorized(restInterface::checkTrial);
    }

    public Observable<List<Offer>> getOffers() {
        return authorized(restInterface::getOffers)
                .map(response -> orEmpty(response.getOffers()));
    }

    public Completable submitLead(String offerId, List<LeadField> fields) {
        return authorized(authorization ->
                restInterface.submitLead(authorization, offerId, new SCLeadRequest(fields)))
                .toCompletable();
    }

    public Observable<List<Merchant>> getMerchants() {
        return authorized(restInterface::getMerchants)
                .map(response -> orEmpty(response.getMerchants()));
    }

    public Completable saveSettings(SCSaveSettingsRequest request) {
        return authorized(authorization -> restInterface.saveSettings(authorization, request))
                .toCompletable();
    }

    public Completable sendTransactions(SCAccount account) {
        return authorized(authorization -> restInterface.sendTransactions(authorization, account))
                .toCompletable();
    }

    public Completable sendTransactionDetails(SCAccountAD account) {
        return authorized(authorization -> restInterface.sendTransactionDetails(authorization, account))
                .toCompletable();
    }

    public Completable sendSyncStatus(List<SCSyncStatusAccount> accounts, boolean fullySynced) {
        return authorized(authorization -> restInterface.sendSyncStatus(authorization,
                new SCSyncStatusRequest(accounts, fullySynced)))
                .toCompletable();
    }

    public Observable<List<Benefit>> getBenefits(UserLocation location, String query, Integer categoryId,
                                                 Integer radius, String nextPageToken) {
        // A null location sends both coordinates as null; the other filters and the page token are
        // passed on as given, nulls included.
        return authorized(authorization -> restInterface.getBenefits(authorization,
                location != null ? location.lat : null,
                location != null ? location.lon : null,
                query, categoryId, radius, nextPageToken))
                .map(response -> orEmpty(response.getBenefits()));
    }

    public Observable<List<BenefitCategory>> getBenefitCategories() {
        return authorized(restInterface::getBenefitCategories)
                .map(response -> orEmpty(response.getCategories()));
    }

    /**
     * All consumer clubs; with cards, the clubs they belong to come back as suggested.
     */
    public Observable<SCGetClubsResponse> getClubs(List<? extends CreditCard> cards) {
        // The cards are converted inside the call lambda, so the conversion runs again for the
        // retry after a 401; null cards are sent as an empty list.
        return authorized(authorization -> {
            List<SCCreditCardThin> thinCards = new ArrayList<>();
            if (cards != null) {
                for (CreditCard card : cards) {
                    thinCards.add(SCCreditCardThin.from(card));
                }
            }
            return restInterface.getClubs(authorization, new SCGetClubsRequest(thinCards));
        });
    }

    public Observable<List<Category>> getCategories() {
        return authorized(restInterface::getCategories)
                .map(response -> orEmpty(response.getCategories()));
    }

    /**
     * The server answered with a status other than "success".
     */
    public static class SCApiException extends RuntimeException {
        /**
         * Null when this client detected the failure itself (no user, no access token, empty
         * answer) rather than the server reporting it.
         */
        private final APIErrorCode errorCode;

        public SCApiException(APIErrorCode errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }

        public APIErrorCode getErrorCode() {
            return errorCode;
        }
    }
}
