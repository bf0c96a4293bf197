/*
 * Connects the app's CreditCardProvider contract to a numbered request/response API behind the
 * injected API interface, with every call wrapped in an RxJava 1 observable. Each request carries
 * a per-user device id, a fingerprint and the current session id, so ensureSession must yield a
 * session before login and data calls. A rejected app version is retried once, after the version
 * is read from the app store page. getAccountData logs in unless account info is cached, then
 * loads card totals and six months of rows per card, caching transactions per card and month as a
 * side effect so that getTransactions can read them. ClearUserDataOnError drops the session and
 * cache before a retry, so the retried chain starts with a fresh session and login.
 */
package com.welrato.safecharge.data.model.providers.newleumicarrd;

import android.util.Pair;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.welrato.safecharge.data.model.CardCharge;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.account.Credentials;
import com.welrato.safecharge.data.model.creditcard.AccountData;
import com.welrato.safecharge.data.model.creditcard.Status;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails;
import com.welrato.safecharge.data.model.exceptions.InvalidCredentialsException;
import com.welrato.safecharge.data.model.exceptions.ProviderErrorException;
import com.welrato.safecharge.data.model.exceptions.SmsConfirmRequiredException;
import com.welrato.safecharge.data.model.exceptions.UnknownErrorException;
import com.welrato.safecharge.data.model.exceptions.UserBlockedException;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.data.model.providers.common.CreditCardProvider;
import com.welrato.safecharge.data.model.providers.common.RetryOnProviderError;
import com.welrato.safecharge.data.model.providers.data.Result;
import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;
import com.welrato.safecharge.data.model.providers.newleumicarrd.exceptions.VersionNotOkException;
import com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCAccountInfo;
import com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCardCharge;
import com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCCreditCard;
import com.welrato.safecharge.network.ccproviders.newleumicard.data.NLCTransaction;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.NewLeumiCardApiInterface;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request.NLCRequestC300;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request.NLCRequestC305;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request.NLCRequestC330;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request.NLCRequestC338;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request.NLCRequestC345;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request.NLCRequestC382;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request.NLCRequestC388;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.DO305;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCBaseResponse;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC305;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC330;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC338;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC345;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC382;
import com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response.NLCResponseC388;
import com.welrato.safecharge.utils.StringUtils;
import com.welrato.safecharge.utils.rx.RxUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NewLeumiCardProvider implements CreditCardProvider {

    /**
     * Sends each numbered request; every request built here passes the device id, fingerprint and
     * session id held by this class.
     */
    private final NewLeumiCardApiInterface apiInterface;

    /**
     * Holds the persisted app version sent with every request, and the per-username Fingerprints
     * record with device ids and fingerprints.
     */
    private final NLCPrefs prefs;

    /**
     * In-memory store of account info and of transactions per card and month; non-null account
     * info lets loginIfNeeded skip a login, and reset() forces the next data load to log in again.
     */
    private final NLCProviderCache cache;

    /**
     * Must be set through setAccount before any request is built, since getDeviceId, login and
     * card conversion read its credentials or id without a null check.
     */
    private CCAccount account;

    /**
     * Held only in memory: set from C300 or from a login response, nulled by clearSession, and
     * read through getSessionId, which turns null into "".
     */
    private String sessionId;
    /**
     * Loaded lazily by getDeviceId and then reused by every later call on this instance.
     */
    private String deviceId;
    /**
     * Fingerprint of the current user, persisted per username in the prefs.
     */
    private String fingerprint;

    /**
     * Used with doOnNext, so throwing here turns an unsuccessful response into an onError carrying
     * the response's error message.
     */
    private Action1<? super NLCBaseResponse> responseValidator = response -> {
        if (!response.isSuccessful())
            throw new UnknownErrorException(response.getErrorMessage());
    };
    /**
     * When true, parseCreditCards keeps cards whose status is not ACTIVE.
     */
    private boolean includeInactive = false;

    public NewLeumiCardProvider(NewLeumiCardApiInterface apiInterface,
                                NLCPrefs prefs,
                                NLCProviderCache cache) {
        this.apiInterface = apiInterface;
        this.prefs = prefs;
        this.cache = cache;
    }

    @Override
    public CCAccount getAccount() {
        return account;
    }

    @Override
    public Observable<Result<String>> getAccountNumbers() {
        // Makes sure a session exists, sends C338 and wraps the phone field of its general section
        // in Result.ok; any error, including a validator failure, becomes Result.error with
        // ErrorCode.UNKNOWN instead of an onError.
        return ensureSession()
                .flatMap(sessionGuid -> fetchPhone(sessionGuid))
                .map(r -> Result.ok(r.getDO().getGen().getPhone()))
                .onErrorReturn(throwable -> Result.error(
                        new com.welrato.safecharge.data.model.providers.data.error.Error(
                                throwable.getMessage(), ErrorCode.UNKNOWN)));
    }

    /**
     * The request's id values come from getDeviceId, so the account must already be set.
     */
    private Observable<NLCResponseC338> fetchPhone(String sessionGuid) {
        NLCRequestC338 request = new NLCRequestC338(getDeviceId(), getFingerprint(),
                getSessionId(), prefs.getAppVersion().getMajorVersion());
        return apiInterface.c338(request)
                .doOnNext(responseValidator);
    }

    @Override
    public void setRememberMe(boolean remember) {
        // Only isActiveCard reads this value.
        this.includeInactive = remember;
    }

    @Override
    public Observable<? extends TransactionAdditionalDetails> getTransactionDetails(Transaction transaction) {
        // No request is made here: the transaction must already carry its details, otherwise the
        // observable errors with IllegalStateException.
        TransactionAdditionalDetails details = transaction.getTransactionAdditionalDetails();
        return details != null
                ? Observable.just(details)
                : Observable.error(new IllegalStateException("Transaction should already contain details"));
    }

    @Override
    public Observable<Result<Void>> updatePassword(String newPass) {
        // Sends the new value in C345 with the session id held now, without calling ensureSession;
        // on success confirmTransfer stores a fingerprint derived from the returned key, sends
        // C330 and saves session and account info from it. Any failure along the way is turned
        // into Result.error with ErrorCode.UNKNOWN.
        NLCRequestC345 request = new NLCRequestC345(getDeviceId(), getFingerprint(),
                getSessionId(), newPass, prefs.getAppVersion().getMajorVersion());

        return apiInterface.c345(request)
                .doOnNext(responseValidator)
                .flatMap(response -> confirmTransfer(response))
                .onErrorReturn(throwable -> Result.error(
                        new com.welrato.safecharge.data.model.providers.data.error.Error(
                                throwable.getMessage(), ErrorCode.UNKNOWN)));
    }

    @Override
    public Observable<Result<Credentials>> getCredentials() {
        // Read once when the method is called, so account must be set; this same object is
        // returned in Result.ok after a successful login.
        final Credentials credentials = account.getCredentials();
        // ClearUserDataOnError runs before retryWhen, so each resubscription calls ensureSession
        // again with the session already dropped; errors that outlast the retry policy are mapped
        // below.
        return ensureSession()
                .flatMap(sessionGuid -> loginWithCredentials(credentials, sessionGuid))
                .map(n -> Result.ok(credentials))
                .doOnError(new ClearUserDataOnError())
                .retryWhen(new RetryOnVOkError())
                .onErrorReturn(error -> {
                    String message;
                    ErrorCode code;
                    // Provider errors keep their own message and code so callers can tell failure
                    // kinds apart; anything else is reported as UNKNOWN.
                    if (error instanceof ProviderErrorException) {
                        ProviderErrorException providerError = (ProviderErrorException) error;
                        message = providerError.getProviderMessage();
                        code = providerError.getErrorCode();
                    } else {
                        message = error.getMessage();
                        code = ErrorCode.UNKNOWN;
                    }
                    return Result.error(
                            new com.welrato.safecharge.data.model.providers.data.error.Error(message, code));
                });
    }

    @Override
    public Observable<List<? extends Transaction>> getTransactions(String last4Digits, MonthYear monthYear) {
        // A cache hit avoids any network call; null means this card and month has not been loaded
        // since the last cache reset.
        List<NLCTransaction> transactions = cache.getTransactions(last4Digits, monthYear);
        if (transactions != null) {
            return Observable.just(transactions);
        } else {
            // getAccountData fills the cache through buildMonthCharges, so the second lookup in
            // getCachedTransactions normally finds the list; a month outside the six loaded per
            // card still yields an error.
            return getAccountData().flatMap(
                    d -> getCachedTransactions(last4Digits, monthYear, d)
            );
        }
    }

    @Override
    public Observable<AccountData> getAccountData() {
        // Chain: session, login unless account info is cached, C388 card totals, then per-card
        // monthly rows; a retry resubscribes from the start after ClearUserDataOnError has dropped
        // the session and cache. Results are delivered on the Android main thread.
        return loginAndLoadCards()
                .flatMap(ignored -> fetchAccountData(ignored))
                .doOnError(new ClearUserDataOnError())
                .retryWhen(new RetryOnProviderError())
                .doOnSubscribe(this::logCardsRequest)
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    @Override
    public void setAccount(CCAccount account) {
        this.account = account;
        if (account != null) {
            final String username = account.getCredentials().getUsername();
            final Fingerprints fingerprints = prefs.getFingerprints();
            // The fingerprint is looked up per username in the persisted Fingerprints, so
            // switching accounts switches fingerprints; with a null account only the field
            // changes.
            fingerprint = fingerprints.getFingerprint(username);
        }
    }

    public Observable<String> ensureSession() {
        // defer makes each resubscription call fetchSessionGuid again, so a retry after a version
        // upgrade re-reads prefs and builds a new C300 request. A new RetryWithVersionUpgrade per
        // call gives each chain its own retry budget.
        return Observable.defer(this::fetchSessionGuid)
                .retryWhen(new RetryWithVersionUpgrade());
    }

    public String getDeviceId() {
        String username = account.getCredentials().getUsername();

        // Lookup order: in-memory field, then the persisted id for this username, then a new
        // random id written back to prefs so the same id is sent after a restart; on a first run
        // it is "LC_" followed by a random UUID string.
        if (deviceId == null) {
            final Fingerprints fps = prefs.getFingerprints();
            deviceId = fps.getDeviceId(username);

            if (deviceId == null) {
                deviceId = "LC_" + UUID.randomUUID().toString();
                fps.putDeviceId(username, deviceId);
                prefs.setFingerprints(fps);
            }
        }

        return deviceId;
    }

    public String getFingerprint() {
        // Blank or null becomes "" so requests never carry null.
        return StringUtils.isBlank(fingerprint) ? "" : fingerprint;
    }

    public Observable<LCAppVersion> fetchAppVersion() {
        // defer runs the page fetch per subscription, and subscribeOn io keeps the blocking Jsoup
        // call off the main thread; a system property can replace the default page address.
        return Observable.defer(() -> {
            try {
                Document doc = Jsoup.connect(System.getProperty("safecharge.leumicard.store.url", "https://play.google.com/store/apps/details?id=com.ideomobile.leumicard")).get();
                // Takes the text of the element right after the div whose own text contains
                // "Current Version"; if no such div exists, the selection is empty and the text is
                // "".
                String version = doc.select("div:containsOwn(Current Version)")
                        .next()
                        .text();
                return Observable.just(new LCAppVersion(version));
            } catch (Exception e) {
                // A network or parse failure here ends the retrying chain in
                // RetryWithVersionUpgrade with this error instead of the version error.
                return Observable.error(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public CCProviderEnum getProviderEnum() {
        return CCProviderEnum.LEUMI_CARD;
    }

    /**
     * Converts a byte array to hex string
     */
    private static String toHex(byte[] bytes) {
        // Masking with 0xFF turns a signed byte into 0..255, and a single-digit result gets a
        // leading '0'; for example byte -1 gives "ff" and byte 10 gives "a", padded to "0a", so
        // every byte takes two lowercase digits.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; ++i) {
            String h = Integer.toHexString(bytes[i] & 0xFF);
            if (h.length() == 1) sb.append('0');
            sb.append(h);
        }
        return sb.toString();
    }

    /**
     * SHA-256 hex digest of the key followed by the device id, or "" on failure.
     */
    public static String sha256Hex(String key, String deviceId) {
        try {
            // Plain concatenation, so the digest covers the key text then the device id with no
            // separator; getBytes uses the platform default charset.
            String input = key + deviceId;

            // SHA-256
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(input.getBytes());
            byte[] finalHashByteArray = digest.digest();
            return toHex(finalHashByteArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns the 128-character lowercase hex SHA-512 of the input's default-charset bytes, or ""
     * if the algorithm is unavailable; used to hash the fingerprint for C300.
     */
    public String sha512(String input) {

        String toReturn = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            digest.update(input.getBytes());
            toReturn = toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return toReturn;
    }

    public String toHexString(byte[] hash) {

        // Create Hex String
        StringBuffer hexString = new StringBuffer();
        // Gives the same two-digit lowercase pairs as toHex by another route: byte 10 gives 266,
        // "10a", then "0a"; byte -1 gives 511, "1ff", then "ff".
        for (int i = 0; i < hash.length; i++) {
            int decimal = (hash[i] & 0xff) + 0x100; // 0x100 keeps the leading zero after substring(1)
            String hex = Integer.toString(decimal, 16); // base 16

            // Will be something similar to 01 or 0a
            hex = hex.substring(1);
            hexString.append(hex);
        }

        return hexString.toString();
    }

    /**
     * Runs as doOnError ahead of a retry, so the retried chain starts without a session and with
     * an empty cache, forcing a new C300 and login.
     */
    private class ClearUserDataOnError implements Action1<Throwable> {

        @Override
        public void call(Throwable throwable) {
            if (throwable instanceof ProviderErrorException) {
                ProviderErrorException error = (ProviderErrorException) throwable;
                // A provider error that declines relogin leaves session and cache untouched.
                if (!error.shouldAttemptRelogin()) return;
            }

            // Only a version rejection also wipes the stored fingerprint, both in memory and in
            // prefs.
            boolean clearFingerprint = throwable instanceof VersionNotOkException;
            clearSession(clearFingerprint);
        }
    }

    /**
     * Reuses a non-blank session id; otherwise asks for one with C300, where the device id fills
     * two fields and the SHA-512 of the fingerprint, or "", is sent alongside the plain
     * fingerprint.
     */
    private Observable<String> fetchSessionGuid() {
        String sessionId = getSessionId();
        if (StringUtils.isNotBlank(sessionId)) {
            return Observable.just(sessionId);
        }

        // No Id is stored, we will try to fetch it from server
        NLCRequestC300 c300Request = new NLCRequestC300(getDeviceId(), getFingerprint(), getDeviceId(),
                getHashedFingerprint(), prefs.getAppVersion().getVersion(), prefs.getAppVersion().getMajorVersion());
        return apiInterface.c300(c300Request)
                .doOnNext(r -> {
                    if (!r.isSuccessful()) {
                        // A version rejection gets its own exception type so
                        // RetryWithVersionUpgrade can refresh the stored version and
                        // ClearUserDataOnError can drop the fingerprint.
                        if (!r.isVersionOk()) {
                            throw new VersionNotOkException();
                        } else {
                            throw new UnknownErrorException(r.getErrorMessage());
                        }
                    }
                })
                .flatMap(r -> Observable.just(r.getSGuid()))
                .doOnNext(this::storeSessionId);
    }

    private String getHashedFingerprint() {
        String hash = getFingerprint();
        // A blank fingerprint is sent as "" rather than as the hash of an empty string.
        return StringUtils.isBlank(hash) ? "" : sha512(hash);
    }

    private void storeSessionId(String newId) {
        this.setSessionId(newId);
    }

    private void setSessionId(String newId) {
        sessionId = newId;
    }

    private String getSessionId() {
        return StringUtils.isBlank(sessionId) ? "" : sessionId;
    }

    private Observable<Void> loginAndLoadCards() {
        // The emitted session guid is not passed to the login step; login reads the stored id
        // through getSessionId.
        return ensureSession()
                .flatMap(sid -> loadCardsForSession(sid));
    }

    private Observable loadCardsForSession(String sid) {
        return loginWithCredentialsAsync();
    }

    private Observable<AccountData> fetchAccountData(Void ignored) {
        // Sent only after login has completed; its card totals are turned into cards by
        // parseCreditCards.
        NLCRequestC388 request = new NLCRequestC388(getDeviceId(), getFingerprint(),
                getSessionId(), prefs.getAppVersion().getMajorVersion());

        return apiInterface.c388(request)
                .doOnNext(responseValidator)
                .flatMap(response -> parseCreditCards(response));
    }

    private Observable getCachedTransactions(String last4Digits, MonthYear monthYear, AccountData accountData) {
        // Second cache lookup, made after getAccountData; a miss here means that load did not
        // cover this card and month.
        List<NLCTransaction> transactions = cache.getTransactions(last4Digits, monthYear);
        if (transactions != null) {
            return Observable.just(transactions);
        } else {
            return Observable.error(new IllegalStateException(
                    "Transactions were not retrieved during getCards call"
            ));
        }
    }

    private Observable<AccountData> parseCreditCards(NLCResponseC388 response) {
        // Per card: convert totals, drop nulls and, unless includeInactive is set, non-ACTIVE
        // cards, then start the six-month charge load; RxUtils.combineList gathers the per-card
        // observables into one list for buildAccountData.
        return RxUtils.combineList(
                Stream.of(response.getDO().getDLCardsTotals())
                        .map(this::toCreditCard)
                        .filter(c -> c != null)
                        .filter(this::isActiveCard)
                        .map(this::fetchCardCharges)
                        .collect(Collectors.toList())
        )
                .map(this::buildAccountData);
    }

    private AccountData buildAccountData(List<NLCCreditCard> cards) {
        // Account info comes from the cache, filled by a login response or by C330 in
        // confirmTransfer; when getAccountData skipped login, the value from the earlier login is
        // used.
        return new AccountData(cache.getAccountInfo(), cards);
    }

    private NLCCreditCard toCreditCard(NLCResponseC388.DLCardsTotal totals) {
        // Uses the account id, so setAccount must have been called with a non-null account.
        return NLCCreditCard.from(account.getId(), totals);
    }

    private Observable<NLCCreditCard> fetchCardCharges(NLCCreditCard card) {
        // Starts from the month of the next charge date and walks back; a next charge in March
        // gives March, February, January, December, November and October, one C382 request each.
        List<MonthYear> months = new ArrayList<>();
        MonthYear date = new MonthYear(card.getNextChargeDate());

        for (int i = 0; i < 6; ++i) {
            months.add(date);
            date = date.previousMonthYear();
        }

        return RxUtils.combineList(Stream.of(months)
                .map(month -> fetchChargesForMonth(card, month))
                .collect(Collectors.toList())
        )
                .map(list -> withMonthCharges(card, list));
    }

    private NLCCreditCard withMonthCharges(NLCCreditCard card, List<Pair<MonthYear, NLCResponseC382>> monthsCharges) {
        // Flattens the per-month lists of CardCharge and stores each one's getCharge value on the
        // card, which is mutated in place and returned.
        card.setMonthsCharges(
                Stream.of(monthsCharges)
                        .map(pair -> buildMonthCharges(card, pair))
                        .flatMap(monthCharges -> Stream.of(monthCharges))
                        .map(monthCharge -> monthCharge.getCharge())
                        .collect(Collectors.toList())
        );
        return card;
    }

    private List<CardCharge> buildMonthCharges(NLCCreditCard card, Pair<MonthYear, NLCResponseC382> pair) {
        MonthYear month = pair.first;
        NLCResponseC382 response = pair.second;

        // The next and last charge days are passed to every NLCCardCharge; lastChargeDay stays
        // null when the card has no last charge date.
        final Integer upcomingDay = card.getNextChargeDate().getDayOfMonth();
        Integer prevChargeDay = null;
        if (card.getLastChargeDate() != null) {
            prevChargeDay = card.getLastChargeDate().getDayOfMonth();
        }
        final Integer lastChargeDay = prevChargeDay;

        // Both lists below are built from these same rows.
        List<NLCResponseC382.TransactionRow> transRows = response.getDO().getTrans().getAllExceptApprovalsInformatives();

        // build charges
        List<CardCharge> charges = Stream.of(transRows)
                .map(trans -> NLCCardCharge.from(
                        card.getLast4Dig(), trans, card.getPayDay(),
                        upcomingDay, lastChargeDay))
                .filter(c -> c != null)
                .collect(Collectors.toList());

        // build transactions
        List<NLCTransaction> transactions = Stream.of(transRows)
                .map(trans -> NLCTransaction.from(
                        trans, card.getId(), card.getNextChargeDate(), month, charges))
                .filter(t -> t != null)
                .collect(Collectors.toList());

        // This is the only place in this class that writes transactions to the cache, keyed by
        // last four digits and requested month; getTransactions reads them from here.
        cache.putTransactions(card.getLast4Dig(), month, transactions);
        return charges;
    }

    private Observable<Pair<MonthYear, NLCResponseC382>> fetchChargesForMonth(NLCCreditCard card, MonthYear month) {
        // The month is formatted by toSimpleName(false, "") and the card is identified by its last
        // four digits.
        NLCRequestC382 request = new NLCRequestC382(getDeviceId(), getFingerprint(),
                getSessionId(), month.toSimpleName(false, ""), card.getLast4Dig(),
                prefs.getAppVersion().getMajorVersion());
        return apiInterface.c382(request)
                .doOnNext(r -> {
                    if (!r.isSuccessful()) {
                        if (r.getGen().getRC() == 9) {
                            // result code 9 is not treated as an error
                            return;
                        } else {
                            throw new UnknownErrorException(r.getErrorMessage());
                        }
                    }
                })
                .map(response -> new Pair<MonthYear, NLCResponseC382>(month, response));
    }

    private Observable<Void> loginWithCredentialsAsync() {
        // defer delays the cache check until subscription, so a retry after clearSession sees the
        // emptied cache and logs in.
        return Observable.defer(this::loginIfNeeded);
    }

    private void clearSession(boolean clearFP) {
        // Nulling the session makes the next ensureSession request a new one with C300; resetting
        // the cache drops account info and transactions so the next getAccountData logs in again.
        sessionId = null;
        cache.reset();
        if (clearFP) storeFingerprint(null);
    }


    private boolean isActiveCard(NLCCreditCard card) {
        return includeInactive || card.getStatus() == Status.ACTIVE;
    }

    private void logCardsRequest() {
        Timber.d(getProviderEnum() + " getCards");
    }

    private Observable<Void> loginIfNeeded() {
        if (hasCachedAccount()) {
            // Emits a single null as the Void signal, so the flatMap in getAccountData still runs
            // fetchAccountData.
            return Observable.just(null);
        } else {
            return loginWithCredentials();
        }
    }

    private boolean hasCachedAccount() {
        return cache.getAccountInfo() != null;
    }

    private Observable<Void> loginWithCredentials() {
        return Observable.defer(this::loginWithStoredCredentials);
    }

    private Observable loginWithStoredCredentials() {
        // Uses the session id stored just before by ensureSession.
        return requestLogin(account.getCredentials(), getSessionId());
    }

    private Observable<Void> loginWithCredentials(Credentials credentials, String sessionGuid) {
        return requestLogin(credentials, sessionGuid);
    }

    private Observable<Void> requestLogin(Credentials credentials, String sessionGuid) {
        // Integer.valueOf needs the credentials id to be a decimal number, otherwise
        // NumberFormatException ends the chain with an error.
        NLCRequestC305 request = new NLCRequestC305(getDeviceId(), getFingerprint(), sessionGuid,
                credentials.getUsername(), credentials.getPassword(), Integer.valueOf(credentials.getId()),
                prefs.getAppVersion().getMajorVersion());
        return apiInterface.c305(request)
                .flatMap(r -> handleLoginResponse(r));
    }

    private Observable handleLoginResponse(NLCResponseC305 r) {
        DO305 acc = r.getDO();
        // On success any new session id in the response replaces the current one and account info
        // is cached, which later lets loginIfNeeded skip this request.
        if (r.isSuccessful()) {
            updateSessionId(acc);
            saveAccountInfo(acc);
            return Observable.just(null);
        } else {
            Integer errorCode = r.getGen() != null ? r.getGen().getRC() : null;
            String errorMsg = r.getErrorMessage();
            // Starts as UnknownErrorException so any result code not listed below keeps that type.
            Exception e = new UnknownErrorException(errorMsg);
            if (errorCode == null) {
                e = new UnknownErrorException(errorMsg);
            } else if (errorCode == 11) {
                e = new InvalidCredentialsException(errorMsg);
            } else if (errorCode == 34 ||
                    errorCode == 30 ||
                    errorCode == 32 ||
                    errorCode == 33 ||
                    errorCode == 35 ||
                    errorCode == 12 ||
                    errorCode == 16 ||
                    errorCode == 17 ||
                    errorCode == 18 ||
                    errorCode == 21 ||
                    errorCode == 22) {
                // Within this group of result codes the type depends on a fixed marker text in the
                // message: with it UserBlockedException, without it SmsConfirmRequiredException.
                if (errorMsg != null && errorMsg.contains("ננעל")) {
                    e = new UserBlockedException(errorMsg);
                } else {
                    e = new SmsConfirmRequiredException(errorMsg);
                }
            }

            return Observable.error(e);
        }
    }

    private void saveAccountInfo(DO305 acc) {
        cache.setAccountInfo(NLCAccountInfo.from(acc, account.getCredentials()));
    }

    private void updateSessionId(DO305 result) {
        // Each level is checked for null, so a response without a new session id keeps the current
        // one.
        if (result != null && result.getGen() != null && result.getGen().getNewSId() != null) {
            setSessionId(result.getGen().getNewSId());
        }
    }

    private void storeFingerprint(String newKey) {
        // A non-blank key is hashed with the device id into 64 hex characters; null or blank
        // stores "", which getHashedFingerprint then sends as "".
        String fp = StringUtils.isNotBlank(newKey)
                ? sha256Hex(newKey, getDeviceId())
                : "";
        fingerprint = fp;
        Fingerprints profilePrints = prefs.getFingerprints();
        // Written back to prefs under the current username so setAccount restores it later;
        // account must be set.
        profilePrints.putFingerprint(account.getCredentials().getUsername(), fp);
        prefs.setFingerprints(profilePrints);
    }

    private Observable<Result<Void>> confirmTransfer(NLCResponseC345 transferResponse) {
        // Must be stored before C330 is built, because that request reads getFingerprint.
        storeFingerprint(transferResponse.getDO().getGen().getPKey());
        NLCRequestC330 request = new NLCRequestC330(getDeviceId(), getFingerprint(), getSessionId(), prefs.getAppVersion().getMajorVersion());
        return apiInterface.c330(request)
                .doOnNext(responseValidator)
                .doOnNext(this::saveLoginInfo)
                .map(response -> Result.ok());
    }

    private void saveLoginInfo(NLCResponseC330 r) {
        // A response without body data leaves session and account info unchanged.
        if (r.getDO() != null) {
            updateSessionId(r.getDO().getDO305());
            saveAccountInfo(r.getDO().getDO305());
        }
    }

    /**
     * Retries once on a rejected app version, after storing the version currently published in the store.
     */
    class RetryWithVersionUpgrade implements Func1<Observable<? extends Throwable>, Observable<?>> {

        /**
         * Starts at 1 and is incremented before the check against 2, so only the first version
         * rejection is retried: the first makes it 2 and retries, a second makes it 3 and is
         * passed on.
         */
        private int retryCount = 1;
        private boolean fetchedNewAppVersion = false;

        @Override
        public Observable<?> call(Observable<? extends Throwable> attempts) {
            return attempts.flatMap(t -> handleError(t));
        }

        private Observable handleError(Throwable error) {
            Timber.e(error, "Encountered error with request");
            // An emission from the returned observable resubscribes to the deferred
            // fetchSessionGuid; an error ends the chain.
            if (error instanceof VersionNotOkException
                    && !fetchedNewAppVersion
                    && ++retryCount <= 2) {
                // The resubscription happens whenever the store version is fetched, even when it
                // equals the stored one and upgradeIfNewer changes nothing.
                return fetchAppVersion().doOnNext(this::upgradeIfNewer);
            } else {
                return Observable.error(error);
            }
        }

        private void upgradeIfNewer(LCAppVersion receivedVersion) {
            if (!receivedVersion.equals(prefs.getAppVersion())) {
                prefs.setAppVersion(receivedVersion);
                // Once a newer version has been stored, this instance retries no further version
                // error.
                fetchedNewAppVersion = true;
            }
        }
    }
}
