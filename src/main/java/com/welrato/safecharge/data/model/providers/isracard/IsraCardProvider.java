/*
 * Exposes a card provider's REST API through the CreditCardProvider interface as RxJava
 * Observables: login, account data with cards and charge history, monthly card transactions and
 * single-transaction details. Login runs through a deferred logon observable that reuses the
 * stored logon response while it is successful; otherwise it first exchanges id and card digits
 * for a user name, kept as the token, unless a token is already set, then posts a logon carrying a
 * SHA-256 hash and a timestamp. Building account data fills a map of cards keyed by last four
 * digits, which transaction and detail lookups read, refetching account data when it is null.
 * Errors clear the logon response, token and card map unless a ProviderErrorException says no
 * re-login is wanted, and each public stream retries through RetryOnProviderError and delivers on
 * the Android main thread.
 */
package com.welrato.safecharge.data.model.providers.isracard;

import android.annotation.SuppressLint;
import android.util.Base64;
import android.util.Pair;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.account.Credentials;
import com.welrato.safecharge.data.model.creditcard.AccountData;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.exceptions.InvalidCredentialsException;
import com.welrato.safecharge.data.model.exceptions.NoCredentialsException;
import com.welrato.safecharge.data.model.exceptions.NotLoggedInException;
import com.welrato.safecharge.data.model.exceptions.PasswordExpiredException;
import com.welrato.safecharge.data.model.exceptions.ProviderErrorException;
import com.welrato.safecharge.data.model.exceptions.TooManyAttemptsToLoginException;
import com.welrato.safecharge.data.model.exceptions.UnknownErrorException;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.data.model.providers.common.CreditCardProvider;
import com.welrato.safecharge.data.model.providers.common.RetryOnProviderError;
import com.welrato.safecharge.data.model.providers.data.Result;
import com.welrato.safecharge.network.ccproviders.common.util.ParseUtil;
import com.welrato.safecharge.network.ccproviders.isracard.common.data.ICAccountInfo;
import com.welrato.safecharge.network.ccproviders.isracard.common.data.ICCreditCard;
import com.welrato.safecharge.network.ccproviders.isracard.common.data.ICTransaction;
import com.welrato.safecharge.network.ccproviders.isracard.common.data.ICTransactionAdditionalDetails;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.CardsListRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.CardsTransactionsListRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.DashboardChargesRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.DashboardMonthRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.DashboardNotBillingDateRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.DealsSumForDateRequest;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request.ICDashboardNotBillingDateRequest;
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
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.ICBaseResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.PerformNewLogonResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.PirteyIskaResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.RikuzNetuneyCreditDigiResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.ValidateIdDataResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.CardsChargesItem;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.CardsList102DigitalBean;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.CurrentCardTransaction;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.DashboardChargesBean;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.DealsSumCardsTotal;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.DealsSumForDate217Bean;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Header;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Index;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.RikuzNetuneyCreditCardsTotal;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.RikuzNetuneyCreditDigiBean;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Table;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.TotalDebitItem;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Txn;
import com.welrato.safecharge.network.ccproviders.isracard.isracard.rest.IsraCardRestInterface;
import com.welrato.safecharge.utils.CollectionUtils;
import com.welrato.safecharge.utils.StringUtils;
import com.welrato.safecharge.utils.rx.RxUtils;

import java.nio.ByteBuffer;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import org.javatuples.Quartet;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * The Isracard implementation of the provider interface.
 */
public class IsraCardProvider implements CreditCardProvider {
    /**
     * Client for every network call made here; each request method returns an Observable of its
     * response.
     */
    private final IsraCardRestInterface restInterface;

    /**
     * Built once by getSharedAccountData and only assigned when null, so all account-data requests
     * go through the same shared login-then-fetch stream.
     */
    private Observable<AccountData> accountDataCache;
    /**
     * Deferred stream, created once; each subscription runs loginIfRequired again, so it sees the
     * current logon state.
     */
    private Observable<PerformNewLogonResponse> logonCache;
    /**
     * Filled by storeCards once account data is built and set back to null by clearUserData; null
     * tells getCardOrFetch to fetch account data before looking up a card.
     */
    private volatile Map<String, ICCreditCard> cardsByLast4Digits;
    /**
     * Set by handleLogonResponse for every logon response, failed ones included; isLoggedIn needs
     * it to be non-null and successful.
     */
    private volatile PerformNewLogonResponse logonResponse;
    /**
     * Source of credentials for getCredentials and loginWithStoredCredentials, and of the account
     * id given to every card built; getCredentials reads it without a null check, so it must be
     * set first.
     */
    private CCAccount account;
    /**
     * User name returned by validateIdData; while it is non-blank, performLogin skips that
     * validation request and reuses it.
     */
    private volatile String token = null;
    /**
     * When true, combineCardsData also builds cards from the second card table, marked
     * non-primary.
     */
    private boolean includeSecondTable;

    public IsraCardProvider(IsraCardRestInterface isracardRestInterface) {
        this.restInterface = isracardRestInterface;
    }

    @Override
    public CCAccount getAccount() {
        return account;
    }

    @Override
    public void setAccount(CCAccount account) {
        this.account = account;
    }

    @Override
    public Observable<Result<String>> getAccountNumbers() {
        // Emits the error when subscribed rather than throwing, so callers handle it like any
        // other failed stream.
        return Observable.error(new com.welrato.safecharge.data.model.exceptions.UnsupportedOperationException());
    }

    @Override
    public void setRememberMe(boolean rememberMe) {
        // The remember-me flag is stored as the switch for including second-table cards; nothing
        // else reads it.
        this.includeSecondTable = rememberMe;
    }

    @Override
    public Observable<Result<Void>> updatePassword(String password) {
        // Unsupported; the error is delivered to subscribers, never thrown to the caller.
        return Observable.error(new com.welrato.safecharge.data.model.exceptions.UnsupportedOperationException());
    }

    @Override
    public Observable<Result<Credentials>> getCredentials() {
        // Runs a full login with the account's stored credentials, bypassing the logon cache and
        // the isLoggedIn check.
        Credentials credentials = account.getCredentials();
        // On success the returned Credentials carries the current token (the validated user name)
        // plus the request's password, id and digits; onErrorReturn turns any failure into a
        // Result.error item, so subscribers get an item instead of an error signal.
        return performLogin(credentials.getId(), credentials.getCcLast6Digits(), credentials.getPassword())
                .map(response -> onCheckCredentialsSuccess(credentials, response))
                .onErrorReturn(this::onCheckCredentialsError)
                .doOnSubscribe(this::logCheckCredentials)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AccountData> getAccountData() {
        // doOnError comes before retryWhen so session data is already cleared when
        // RetryOnProviderError resubscribes; the retry then finds isLoggedIn false and logs in
        // again before refetching.
        return getSharedAccountData().doOnError(new ClearUserDataOnError()).retryWhen(new RetryOnProviderError())
                .doOnSubscribe(this::logGetCards)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<? extends Transaction>> getTransactions(String last4Digits, MonthYear monthYear) {
        // Looks up the card by its last four digits, fetching account data first if the card map
        // is empty, then loads that card's transactions for the month; error clearing and retry
        // follow the same order as getAccountData.
        return getCardObservable(last4Digits).flatMap(card -> getCardTransactions(monthYear, card))
                .doOnError(new ClearUserDataOnError())
                .retryWhen(new RetryOnProviderError())
                .doOnSubscribe(() -> logGetTransactions(last4Digits, monthYear))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public Observable<ICTransactionAdditionalDetails> getTransactionDetails(Transaction tx) {
        // Only ICTransaction exposes the shovarRatz and dealsInbound values the detail request
        // needs.
        if (!(tx instanceof ICTransaction)) {
            return Observable.error(new InvalidParameterException("Transaction must be of type ICTransaction"));
        }
        ICTransaction transaction = (ICTransaction) tx;
        // A shovarRatz made only of zeros, such as "0000", returns the EMPTY details without any
        // request; an empty string does not match the pattern and goes on to the request.
        if (transaction.getShovarRatz().matches("^[0]+$")) {
            return Observable.just(ICTransactionAdditionalDetails.EMPTY);
        }
        // The transaction's card id is reduced to its last four digits to find the card; an
        // unsuccessful detail response becomes an UnknownErrorException before the details are
        // built.
        return getCardObservable(CreditCard.last4DigitsFromId(tx.getCardId()))
                .flatMap(card -> fetchTransactionSummary(tx,  transaction, card))
                .flatMap(checkSuccessful())
                .map(response -> ICTransactionAdditionalDetails.from(transaction, response))
                .doOnError(new ClearUserDataOnError())
                .retryWhen(new RetryOnProviderError())
                .doOnSubscribe(() -> logTransactionDetails(tx))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps the throwable with Error.from so getCredentials can report it as a Result instead of
     * failing the stream.
     */
    private Result<Credentials> onCheckCredentialsError(Throwable e) {
        Timber.d(getProviderEnum() + " checkCredentials failed: " + e);
        return Result.error(com.welrato.safecharge.data.model.providers.data.error.Error.from(e));
    }

    private void logCheckCredentials() {
        Timber.d(getProviderEnum() + " checkCredentials");
    }

    /**
     * The token is read at emission time, after performLogin has stored the validated user name
     * through applyUserName or kept an existing one.
     */
    private Result<Credentials> onCheckCredentialsSuccess(Credentials request, PerformNewLogonResponse response) {
        Timber.d(getProviderEnum() + " checkCredentials success");
        return Result.ok(new Credentials(getToken(), request.getPassword(), request.getId(), request.getCcLast6Digits()));
    }

    /**
     * Logs the card and hands the response to extractTransactions for this card and month.
     */
    private List<ICTransaction> onCardTransactionsResponse(ICCreditCard card, MonthYear monthYear, CardsTransactionsListResponse cardTransactionsListResponse) {
        Timber.d(getProviderEnum() + " cardsTransactionsList, " + card.getLast4Dig() + ", success");
        return extractTransactions(card, cardTransactionsListResponse, monthYear);
    }

    private void logGetCards() {
        Timber.d(getProviderEnum() + " getCards");
    }

    /**
     * The date parameter is the month value plus one, zero-padded to two digits, followed by the
     * year digits; a month value of 2 gives "03" then the year. The card index is sent as a
     * string.
     */
    private Observable<PirteyIskaResponse> fetchTransactionSummary(Transaction tx, ICTransaction transaction, ICCreditCard card) {
        MonthYear monthYear = tx.getChargeMonthYear();
        String formattedDate = String.format("%02d%d", monthYear.getMonth().getValue() + 1, monthYear.getYear());
        String cardIndexString = card.getCardIndex().toString();
        return restInterface.pirteyIska(new PirteyIskaRequest(cardIndexString, transaction.getDealsInbound(), formattedDate, transaction.getShovarRatz()));
    }

    private void logTransactionDetails(Transaction tx) {
        Timber.d(getProviderEnum() + " getTransactionDetails, transaction id: " + tx.getId());
    }

    /**
     * Used after account data has been fetched: a still-null map is an error, a null last4Digits
     * emits a null item, and digits not in the map are an error.
     */
    private Observable resolveCard(String last4Digits, AccountData accountData) {
        if (cardsByLast4Digits == null) {
            return Observable.error(new Exception("Cards could not be retrieved!"));
        }

        if (last4Digits != null) {
            ICCreditCard card = cardsByLast4Digits.get(last4Digits);
            return card == null ? Observable.error(new Exception("Cards retrieved, but requested card not found!")) : Observable.just(card);
        }
        return Observable.just(null);
    }

    /**
     * Deferring delays the map lookup until subscription, so a retry after clearUserData looks
     * again and fetches cards if needed.
     */
    private Observable<ICCreditCard> getCardObservable(String last4Digits) {
        return Observable.defer(() -> getCardOrFetch(last4Digits));
    }

    private Observable getCardTransactions(MonthYear monthYear, ICCreditCard card) {
        return fetchTransactions(card, monthYear);
    }

    /**
     * When the map is null, account data is fetched through the shared stream and resolveCard then
     * does the lookup; otherwise it is the same lookup done directly.
     */
    private Observable getCardOrFetch(String last4Digits) {
        if (cardsByLast4Digits == null) {
            Timber.d(getProviderEnum() + " Mapping of cards is null, retrieving cards first");
            return getSharedAccountData().flatMap(data -> resolveCard(last4Digits, data));
        }
        if (last4Digits != null) {
            ICCreditCard card = cardsByLast4Digits.get(last4Digits);
            return card == null ? Observable.error(new Exception("Cards retrieved, but requested card not found!")) : Observable.just(card);
        }
        return Observable.just(null);
    }

    private void logGetTransactions(String last4Digits, MonthYear monthYear) {
        Timber.d(getProviderEnum() + " getTransactions, " + last4Digits + ", monthYear: " + monthYear);
    }

    @SuppressLint("UseSparseArrays")
    private Observable<Map<String, List<Charge>>> fetchChargesHistory(DashboardChargesBean israCardCharges) {
        // The first request covers the days between the same date six months ago and today, which
        // is about 181 to 184 depending on month lengths.
        LocalDate now = LocalDate.now();
        int days = (int)ChronoUnit.DAYS.between(now.minusMonths(6), now);
        // Mutable holder shared by the retry steps and the merge step; each narrowing step writes
        // its month count, so the value read later is the last window requested.
        AtomicReference<Integer> monthsBack = new AtomicReference<>(6);
        // Each retry step passes through a successful response with fewer than 40 debits and
        // otherwise repeats the request for 3, then 2, then 1 months. Example: 55 debits for six
        // months trigger a three-month request; if that returns 30 debits, the next two steps pass
        // it through and monthsBack stays 3, so three months of billed history are fetched per
        // card. A one-month response is merged whatever its size.
        return restInterface.dashboardNotBillingDate(createNotBillingRequest(days))
                .flatMap(notBillingRetryStep(now, monthsBack, 3))
                .flatMap(notBillingRetryStep(now, monthsBack, 2))
                .flatMap(notBillingRetryStep(now, monthsBack, 1))
                .flatMap(dashboardNotBillingDateResponse -> mergeDashboardCharges(israCardCharges, monthsBack, dashboardNotBillingDateResponse));
    }

    /**
     * Debit charges are used only from a successful not-billing response, grouped by card index;
     * billed charges come from every monthly response, also grouped by card index. The two maps
     * are then merged per card index by joining their lists, so a card with 2 debits and 3 billed
     * charges gets 5 charges, debits first.
     */
    private Map<String, List<Charge>> mergeChargesByCard(DashboardNotBillingDateResponse dashboardNotBillingDateResponse, List<DashboardMonthResponse> historyResponses) {
        Map<String, List<Charge>> debitCharges = new HashMap<>();
        if(dashboardNotBillingDateResponse.isSuccessful()) {
            debitCharges = Stream.of(dashboardNotBillingDateResponse.getDashboardNotBillingDateBean().getTotalDebit())
                    .groupBy(debitItem -> debitItem.getCardsIndexItem().getCardIndex())
                    .collect(Collectors.toMap(Map.Entry::getKey, this::mapDebitEntries));
        }

        Map<String, List<Charge>> chargesPerCard = Stream.of(historyResponses)
                .flatMap(historyResponse -> Stream.of(historyResponse.getDashboardMonthBean().getCardsCharges()))
                .groupBy(CardsChargesItem::getCardIndex)
                .collect(Collectors.toMap(Map.Entry::getKey, this::mapChargeEntries));

        return Stream.of(debitCharges, chargesPerCard)
                .flatMap(e -> Stream.of(e.entrySet()))
                .groupBy(Map.Entry::getKey)
                .collect(Collectors.toMap(Map.Entry::getKey, e -> Stream.of(e.getValue())
                        .flatMap(v -> Stream.of(v.getValue()))
                        .collect(Collectors.toList())));
    }

    /**
     * Converts every billed item of one card group to a Charge, keeping their order.
     */
    private List mapChargeEntries(Map.Entry<String, List<CardsChargesItem>> entry) {
        return Stream.of(entry.getValue())
                .map(this::toChargeItem)
                .collect(Collectors.toList());
    }

    /**
     * Converts every debit item of one card group to a Charge, keeping their order.
     */
    private List mapDebitEntries(Map.Entry<String, List<TotalDebitItem>> e) {
        return Stream.of(e.getValue())
                .map(this::toDebitChargeItem)
                .collect(Collectors.toList());
    }

    private Charge toChargeItem(CardsChargesItem source) {
        return toCharge(source);
    }

    private Charge toDebitChargeItem(TotalDebitItem source) {
        return toDebitCharge(source);
    }

    private Charge toDebitCharge(TotalDebitItem item) {
        LocalDate chargeDate = item.getDebitDate();
        // The shekel amount string is parsed by ParseUtil and tagged with the "ILS" currency code.
        Sum sum = new Sum(ParseUtil.parseAmount(item.getTotalDebitShekel()), "ILS");
        // The third argument is false here and true in toCharge, which keeps debit entries apart
        // from billed dashboard entries.
        return new Charge(chargeDate, sum, false);
    }

    private Charge toCharge(CardsChargesItem source) {
        LocalDate chargeDate = source.getBillingDate();
        Sum sum = new Sum(ParseUtil.parseAmount(source.getBillingSumSekel()), "ILS");
        return new Charge(chargeDate, sum, true);
    }

    private Observable mergeDashboardCharges(DashboardChargesBean israCardCharges, AtomicReference<Integer> monthsBack, DashboardNotBillingDateResponse dashboardNotBillingDateResponse) {
        // monthsBack is read only here, after all retry steps have run, so the history depth
        // matches the last not-billing window requested.
        return RxUtils.combineList(fetchChargesHistoryMonths(israCardCharges, monthsBack.get()))
                .map(historyResponses -> mergeChargesByCard(dashboardNotBillingDateResponse, historyResponses));
    }

    /**
     * For each card index, finds the latest billing date, then lists that date and the monthsBack
     * - 1 months before it. Dates are moved to day 1 and deduplicated across cards, so cards
     * billed in the same months share one request per month. Example: monthsBack 3 and a latest
     * billing date on the 15th of month M give requests for day 1 of M, M-1 and M-2. A card group
     * without a maximum date adds no months.
     */
    private List<Observable<DashboardMonthResponse>> fetchChargesHistoryMonths(DashboardChargesBean israCardCharges, int monthsBack) {
        return Stream.of(israCardCharges.getCardsCharges())
                .groupBy(CardsChargesItem::getCardIndex)
                .map(e -> {
                    LocalDate lastMonth = Stream.of(e.getValue())
                            .map(CardsChargesItem::getBillingDate)
                            .max(LocalDate::compareTo)
                            .orElse(null);
                    if (lastMonth == null) {
                        return new ArrayList<LocalDate>();
                    }
                    return Stream.rangeClosed(0, monthsBack - 1)
                            .map(lastMonth::minusMonths)
                            .collect(Collectors.toList());
                })
                .flatMap((months) -> Stream.of(months))
                .map(date -> date.withDayOfMonth(1))
                .distinct()
                .map(this::fetchDashboardMonth)
                .collect(Collectors.toList());
    }

    /**
     * The null first argument leaves the card unspecified, so one response covers every card for
     * that month; the cards are split later by card index. A failed response becomes an
     * UnknownErrorException.
     */
    private Observable<DashboardMonthResponse> fetchDashboardMonth(LocalDate lastMonth) {
        return restInterface.dashboardMonth(new DashboardMonthRequest(null, lastMonth))
                .flatMap(checkSuccessful());
    }

    private Func1<DashboardNotBillingDateResponse, Observable<? extends DashboardNotBillingDateResponse>> notBillingRetryStep(LocalDate now, AtomicReference<Integer> monthsBack, int months) {
        return (dashboardNotBillingDateResponse) ->
                retryNotBillingDate(months, monthsBack, now, dashboardNotBillingDateResponse);
    }

    private Observable retryNotBillingDate(int months, AtomicReference<Integer> monthsBack, LocalDate now, DashboardNotBillingDateResponse dashboardNotBillingDateResponse) {
        // A failed response, or one with 40 or more debits, leads to a narrower request.
        if (dashboardNotBillingDateResponse.isSuccessful()
                && dashboardNotBillingDateResponse.getDashboardNotBillingDateBean().getTotalDebit().size() < 40) {
            return Observable.just(dashboardNotBillingDateResponse);
        }
        // Written before the request is made, so the merge step fetches history for this shorter
        // window.
        monthsBack.set(months);
        int days = (int)ChronoUnit.DAYS.between(now.minusMonths(months), now);
        return restInterface.dashboardNotBillingDate(createNotBillingRequest(days));
    }

    /**
     * Protected so a subclass can supply another DashboardNotBillingDateRequest for the same day
     * count.
     */
    protected DashboardNotBillingDateRequest createNotBillingRequest(int days) {
        return new ICDashboardNotBillingDateRequest(days);
    }

    /**
     * Shared guard for all responses here: a successful response passes through unchanged, and any
     * other becomes an UnknownErrorException carrying the server message.
     */
    private <T extends ICBaseResponse> Func1<T, Observable<? extends T>> checkSuccessful() {
        return r -> {
            if (r.isSuccessful()) {
                return Observable.just(r);
            } else {
                return Observable.error(new UnknownErrorException(r.getMessage()));
            }
        };
    }

    private List<ICTransaction> extractTransactions(ICCreditCard card, CardsTransactionsListResponse response, MonthYear monthYear) {
        // Looks the card's entry up by its card index; with no entry or no transaction groups, an
        // empty list is returned.
        Index index = response.getCardsTransactionsListBean().getIndices().get(card.getCardIndex());
        if (index != null) {
            List<CurrentCardTransaction> transactions = index.getCurrentCardTransactions();
            if (CollectionUtils.isNotEmpty(transactions)) {
                // Reads domestic transactions from the group at position 0 and foreign ones from
                // the group at position 2.
                CurrentCardTransaction regularTransactions = transactions.get(0);
                CurrentCardTransaction abroadTransactions = transactions.get(2);

                List<Txn> israel = regularTransactions.getTxnIsrael();
                List<Txn> abroad = abroadTransactions.getTxnAbroad();

                List<ICTransaction> result = new ArrayList<>();
                List<Txn> buffer = new ArrayList<>();
                // Domestic rows marked as transactions are buffered until a sub-summary row, and
                // each buffered row is then built with that sub-summary. Rows T1, T2, S1, T3, S2
                // give T1 and T2 with S1 and T3 with S2; rows after the last sub-summary are not
                // added.
                for (Txn txn : israel) {
                    if (txn.isTransaction()) {
                        buffer.add(txn);
                    } else if (txn.isSubSummary()) {
                        for (Txn t : buffer) {
                            ICTransaction transactionItem = ICTransaction.from(card.getId(), t, txn, card.getMonthsCharges(), card.getNextChargeDate(), monthYear);
                            // ICTransaction.from may return null; such rows are left out.
                            if (transactionItem != null) {
                                result.add(transactionItem);
                            }
                        }
                        buffer.clear();
                    }
                }
                // Foreign rows are built straight away with a null sub-summary; rows not marked as
                // transactions are passed over.
                for (Txn txn : abroad) {
                    if (txn.isTransaction()) {
                        ICTransaction transactionItem = ICTransaction.from(card.getId(), txn, null, card.getMonthsCharges(), card.getNextChargeDate(), monthYear);
                        if (transactionItem != null) {
                            result.add(transactionItem);
                        }
                    }
                }
                return result;
            }
        }
        return new ArrayList<>();
    }

    /**
     * After this isLoggedIn is false and the token is blank, so the next login validates the id
     * again, and the next card lookup fetches account data again. The two cached streams are kept,
     * since they are deferred and recheck this state.
     */
    private void clearUserData() {
        logonResponse = null;
        setToken(null);
        cardsByLast4Digits = null;
    }

    private boolean isLoggedIn() {
        return logonResponse != null && logonResponse.isSuccessful();
    }

    private String getToken() {
        return token;
    }

    private void setToken(String token) {
        this.token = token;
    }

    /**
     * The user name from id validation serves as the session token.
     */
    private void applyUserName(String validatedUserName) {
        setToken(validatedUserName);
    }

    private void putCard(ICCreditCard card) {
        cardsByLast4Digits.put(card.getLast4Dig(), card);
    }

    /**
     * Replaces the whole map; when two cards share last four digits, the one stored later wins.
     */
    private void storeCards(List<ICCreditCard> cards) {
        cardsByLast4Digits = new HashMap<>();
        Stream.of(cards).forEach(this::putCard);
    }

    public PerformNewLogonResponse getLogonResponse() {
        return logonResponse;
    }

    private void setLogonResponse(PerformNewLogonResponse logonResponse) {
        this.logonResponse = logonResponse;
    }

    /**
     * The response is stored before checking success, so a failed logon leaves isLoggedIn false.
     * Header status "-4" is checked first and gives TooManyAttemptsToLoginException; then any of
     * three fixed header messages, or a return code of "11" or "2", gives
     * InvalidCredentialsException. The message and code checks run only when the header and its
     * status are non-null; all other failures give NotLoggedInException.
     */
    private Observable handleLogonResponse(PerformNewLogonResponse response) {
        final boolean isSuccess = response.isSuccessful();
        setLogonResponse(response);
        if (!isSuccess) {
            Timber.d(getProviderEnum() + " performNewLogon failed");
            Header header = response.getHeader();

            String retCode = null;
            if(response.getNewCustomerLogonBean() != null){
                retCode = response.getNewCustomerLogonBean().getReturnCode();
            }
            if(header != null && header.getStatus() != null){
                if ("-4".equals(header.getStatus())) {
                    return Observable.error(new TooManyAttemptsToLoginException(response.getMessage()));
                }

                String message = header.getMessage();
                if ("אחד מפרטי הזיהוי אינו תקין".equals(message)
                        || "שים לב, באפשרותך לבצע ניסיון נוסף בטרם תחסם זמנית. במידה ותטעה שוב, תימחק מהמערכת ותצטרך לבצע הרשמה מחדש.".equals(message)
                        || "נא להכניס בין 8-20 אותיות לועזיות וספרות בשדה 'סיסמא'.".equals(message) || "11".equals(retCode) || "2".equals(retCode)) {
                    return Observable.error(new InvalidCredentialsException(message));
                }
            }
            return Observable.error(new NotLoggedInException(response.getMessage()));
        }
        Timber.d(getProviderEnum() + " performNewLogon success");
        return Observable.just(response);
    }

    /**
     * Validation runs only when no token is stored; a stored token is reused as the validated user
     * name.
     */
    private Observable<PerformNewLogonResponse> performLogin(String username, String ccLast6Digits, String password) {
        Timber.d(getProviderEnum() + " login");
        Observable<String> validateObs;
        if(StringUtils.isBlank(getToken())) {
            validateObs = restInterface.validateIdData(new ValidateIdDataRequest(username, ccLast6Digits, getDefaultLogonCode()))
                    .flatMap(this::handleValidateIdResponse)
                    .doOnNext(this::applyUserName);
        } else {
            validateObs = Observable.just(getToken());
        }

        // The hash and timestamp are computed when performLogin is called, not when the returned
        // stream is subscribed.
        Pair<String, String> hashAndTimestamp = computeHashPair(username);

        String hashKey = hashAndTimestamp.first;
        String timestamp = hashAndTimestamp.second;

        // Any error, from validation or logon, clears session data before it reaches the caller.
        return validateObs.flatMap((String validatedUserName) ->
                        requestPerformNewLogon(password, username, hashKey, timestamp, validatedUserName)
                )
                .doOnError(new ClearUserDataOnError());
    }

    private Observable requestPerformNewLogon(String password, String username, String hashKey, String timestamp, String validatedUserName) {
        final PerformNewLogonRequest request = new PerformNewLogonRequest(password, username, validatedUserName, hashKey, timestamp);
        return restInterface.performNewLogon(request).flatMap(this::handleLogonResponse);
    }

    /**
     * Sent as the logon code in the id validation request; protected so a subclass can send
     * another code.
     */
    protected String getDefaultLogonCode() {
        return  "11";
    }

    /**
     * Hashes with SHA-256 the concatenated bytes of the embedded Base64 certificate, the UTC
     * millisecond timestamp as a decimal string, and the username in the platform default charset.
     * The digest is encoded as URL-safe Base64 without line breaks and returned with the
     * timestamp; any exception returns null.
     */
    private Pair<String, String> computeHashPair(String username) {
        String hashKey;
        String timestamp;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            timestamp = Long.toString(c.getTimeInMillis());
            byte[] certificateBytes = Base64.decode(  "MIIDizCCAnOgAwIBAgIEGNRWyzANBgkqhkiG9w0BAQsFADB1MQwwCgYDVQQGEwM5NzIxDzANBgNV\n" +
                            "BAgTBklzcmFlbDERMA8GA1UEBxMIVGVsIEF2aXYxETAPBgNVBAoTCElzcmFjYXJkMRIwEAYDVQQL\n" +
                            "EwlNYXJrZXRpbmcxGjAYBgNVBAMTEUlzcmFjYXJkIERldiBUZWFtMCAXDTEyMDUwNzEyMzgwMVoY\n" +
                            "DzIwNjIwNDI1MTIzODAxWjB1MQwwCgYDVQQGEwM5NzIxDzANBgNVBAgTBklzcmFlbDERMA8GA1UE\n" +
                            "BxMIVGVsIEF2aXYxETAPBgNVBAoTCElzcmFjYXJkMRIwEAYDVQQLEwlNYXJrZXRpbmcxGjAYBgNV\n" +
                            "BAMTEUlzcmFjYXJkIERldiBUZWFtMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAluLO\n" +
                            "ZI5s2ZTWS/DEF3ZVuBuaOrltCjWLzv2Ye+Xt5yERTxKnQq+2gs6XiNFSGw589UmJX7y8UtkklokQ\n" +
                            "NUNqRRAgMTEeCAmS4IaD4qpPXE00GCZ44kErkc2HXZZpD4JrvyHycMdvqvp3dCeR1Zg8ZUvSdjmb\n" +
                            "XI1DYmmgP9BdlFTlTbhujEg/lIx15IJHe2Iaohocxc4tJ3vUTnY3hgJeErlJUHJ4jpvi2btv4wK5\n" +
                            "gky/SdlJ9yELB3ngXUzjGNd0BQ8HVDX5jEFHMoK8en+3+ruyTrbK2N6UjNILmehiEdWXyMlh0eZm\n" +
                            "R6vaTnG7+RKyB+79MtkZY8J+Dyk2RwLANQIDAQABoyEwHzAdBgNVHQ4EFgQU3qaZcBfSHnZR4rD2\n" +
                            "w8R37GFSZv4wDQYJKoZIhvcNAQELBQADggEBAHwa4dy3g9+Rx5yPAJOiXB2Cy7dxezoAUwIpWbfE\n" +
                            "dVH2cJ9ojrgsY4+JuRgvhZNHcdUGMlUnW160ghb6Dopj6oBX80yyDZQbYNttaUL2zDRoNuxUqZ8X\n" +
                            "o1s84lMP66Ia+C1WHEFW9z1fac9ivAIIWvEj1qrlBMf/lIYFLTszynnhFMwasWL6IcTUMblWkTAh\n" +
                            "ExOMgmMOplsFG8thVR8ZftWfSqT2mZwkaI7wg4AnFIBQPdOOxVh2PBcpak72akMIBXqOdxqO4pJI\n" +
                            "Ru8QQ/EfKgdpOGDcV4rGuYDGi28aVXkYgjjWxqUCvDaWUP4tKiPSFj6/GURR8N/iJb5Yzs1I2tQ=\n" , Base64.DEFAULT);

            // The array is sized to the exact total of the three parts, so the three puts fill it
            // completely with no trailing zero bytes.
            byte[] hashBeforeBytes = new byte[certificateBytes.length + timestamp.getBytes().length + username.getBytes().length];
            ByteBuffer bb = ByteBuffer.wrap(hashBeforeBytes);
            bb.put(certificateBytes);
            bb.put(timestamp.getBytes());
            bb.put(username.getBytes());
            digest.update(hashBeforeBytes);
            byte[] finalHash = digest.digest();
            hashKey = Base64.encodeToString(finalHash, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
        return new Pair< String, String >(hashKey, timestamp);
    }

    /**
     * The password-expired message is checked before the success flag, so it gives
     * PasswordExpiredException whatever that flag says; a success emits the user name from the
     * response bean.
     */
    private Observable<String> handleValidateIdResponse(ValidateIdDataResponse validateIdDataResponse) {
        String message = validateIdDataResponse.getMessage();
        if ("סיסמא פגה תוקף".equals(message)) {
            return Observable.error(new PasswordExpiredException(message));
        }

        if(validateIdDataResponse.isSuccessful()) {
            Timber.d(getProviderEnum() + " validateIdData success");
            return Observable.just(validateIdDataResponse.getValidateIdDataBean().getUserName());
        } else  {
            Timber.d(getProviderEnum() + " validateIdData failed");
            return Observable.error(new NotLoggedInException(message));
        }
    }

    /**
     * Reads the account field once into a local; with no account it fails with
     * NoCredentialsException before any request.
     */
    private Observable<PerformNewLogonResponse> loginWithStoredCredentials() {
        Timber.d(getProviderEnum() + " loginWithCredentials");

        CCAccount account = this.account;
        if (account == null) {
            return Observable.error(new NoCredentialsException());
        }

        Credentials credentials = account.getCredentials();
        return performLogin(credentials.getId(), credentials.getCcLast6Digits(), credentials.getPassword());
    }

    /**
     * While not logged in, this blocks the subscribing thread until login finishes and re-emits
     * its single response; a login error thrown by the blocking call is caught and emitted as an
     * error. When already logged in, the stored response is emitted with no request.
     */
    private Observable loginIfRequired() {
        try {
            Timber.d(getProviderEnum() + " loginIfRequired");
            if (!isLoggedIn()) {
                Timber.d(getProviderEnum() + " loginIfRequired need to login");
                return Observable.just(loginWithStoredCredentials().toBlocking().single());
            } else {
                Timber.d(getProviderEnum() + " loginIfRequired already logged in");
                return Observable.just(getLogonResponse());
            }
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    /**
     * Created lazily once; all account-data and transaction requests subscribe to this same
     * deferred login.
     */
    private Observable<PerformNewLogonResponse> getLogonObservable() {
        if (logonCache == null) {
            // perform a login if needed for all requests
            logonCache = Observable.defer(this::loginIfRequired);
        }
        return logonCache;
    }

    /**
     * share() lets subscribers that overlap use one login-and-fetch run; once it ends, a new
     * subscription starts a fresh run.
     */
    private Observable<AccountData> getSharedAccountData() {
        if (accountDataCache == null) {
            // Perform a login if needed, then fetch the account data
            accountDataCache = getLogonObservable().flatMap(this::fetchAccountData).share();
        }
        return accountDataCache;
    }

    /**
     * Runs the four requests together; each must succeed, and the first failure fails the zip. The
     * results then go on to charge history and card building.
     */
    private Observable fetchAccountData(PerformNewLogonResponse response) {
        return Observable.zip(
            restInterface.rikuzNetuneyCreditDigi(new RikuzNetuneyCreditDigiRequest()).flatMap(checkSuccessful()),
            restInterface.cardsList(new CardsListRequest()).flatMap(checkSuccessful()),
            restInterface.dealsSumForDate(new DealsSumForDateRequest()).flatMap(checkSuccessful()),
            restInterface.dashboardCharges(new DashboardChargesRequest()).flatMap(checkSuccessful()),
            Quartet::new)
            .flatMap((Func1<Quartet<RikuzNetuneyCreditDigiResponse, CardsList_102DigitalResponse, DealsSumForDateResponse, DashboardChargesResponse>, Observable<?>>)
                    quartet -> buildAccountFromResponses(response, quartet));
    }

    /**
     * First-table cards are built as primary; second-table cards only when includeSecondTable is
     * set, as non-primary. Cards missing from either totals list give null and are skipped, and
     * each card gets the charge history stored under its card index.
     */
    private Observable combineCardsData(CardsList102DigitalBean cardsResponse,
                                        RikuzNetuneyCreditDigiBean creditDigiResponse,
                                        DealsSumForDate217Bean dealsSum,
                                        PerformNewLogonResponse response,
                                        Map<String, List<Charge>> chargesHistory) {
        List<Observable<ICCreditCard>> cards = new ArrayList<>();

        for (Table card : cardsResponse.getTable1()) {
            Observable<ICCreditCard> obs = buildCard(creditDigiResponse, dealsSum, card, chargesHistory.get(card.getCardIndex()), true);
            if (obs != null) {
                cards.add(obs);
            }
        }

        if (includeSecondTable) {
            for (Table card : cardsResponse.getTable2()) {
                Observable<ICCreditCard> obs = buildCard(creditDigiResponse, dealsSum, card, chargesHistory.get(card.getCardIndex()), false);
                if (obs != null) {
                    cards.add(obs);
                }
            }
        }

        // The built cards are stored in the last-four-digits map before AccountData is made, so
        // card lookups work as soon as account data is emitted.
        return RxUtils.combineList(cards)
                .doOnNext(this::storeCards)
                .map(creditCards -> buildAccountData(response, creditDigiResponse, creditCards));

    }

    private Observable buildAccountFromResponses(PerformNewLogonResponse response, Quartet<RikuzNetuneyCreditDigiResponse, CardsList_102DigitalResponse, DealsSumForDateResponse, DashboardChargesResponse> quartet) {
        RikuzNetuneyCreditDigiBean creditDigiResponse = quartet.getValue0().getRikuzNetuneyCreditDigiBean();
        CardsList102DigitalBean cardsResponse = quartet.getValue1().getCardsList102DigitalBean();
        DealsSumForDate217Bean dealsSum = quartet.getValue2().getDealsSumForDate217Bean();
        // The dashboard charges are used only to work out charge history; cards are built after
        // that history is ready.
        return fetchChargesHistory(quartet.getValue3().getDashboardChargesBean())
                .flatMap(charges -> combineCardsData(cardsResponse, creditDigiResponse, dealsSum, response, charges));
    }

    private AccountData buildAccountData(PerformNewLogonResponse logonResult, RikuzNetuneyCreditDigiBean creditDigiResponse, List<ICCreditCard> creditCards) {
        // The account info includes the current token, the validated user name.
        ICAccountInfo accountInfo = ICAccountInfo.from(logonResult.getNewCustomerLogonBean(), creditDigiResponse, getToken());
        return new AccountData(accountInfo, creditCards);
    }

    private Observable<ICCreditCard> buildCard(RikuzNetuneyCreditDigiBean creditDigi,
                                               DealsSumForDate217Bean dealsSum,
                                               Table tableItem,
                                               List<Charge> chargesHistory,
                                               boolean isPrimary) {
        RikuzNetuneyCreditCardsTotal cardTotal = null;
        DealsSumCardsTotal sumCardsTotal = null;
        String cardNumber = tableItem.getCardNumber();

        // Matches on card number tail equal to the table's card number and takes the first match
        // in each totals list.
        Optional<RikuzNetuneyCreditCardsTotal> cardTotalOptional = Stream.of(creditDigi.getCardsTotal())
                .filter(itm -> itm.getCardNumberTail().equals(cardNumber))
                .findFirst();

        Optional<DealsSumCardsTotal> sumCardsTotalOptional = Stream.of(dealsSum.getCardsTotal())
                .filter(itm -> itm.getCardNumberTail().equals(cardNumber))
                .findFirst();

        // A card needs an entry in both totals lists; if either is missing it is left out by
        // returning null.
        if (cardTotalOptional.isPresent() && sumCardsTotalOptional.isPresent()) {
            cardTotal = cardTotalOptional.get();
            sumCardsTotal = sumCardsTotalOptional.get();
        } else {
            return null;
        }

        // Uses the account id, so the account must be set before account data is fetched.
        return Observable.just(ICCreditCard.from(getProviderEnum(), account.getId(), tableItem, cardTotal, sumCardsTotal, chargesHistory, isPrimary))
                        .flatMap(card -> {
                            if(card == null){
                                return Observable.just(null);
                            } else {
                                return Observable.just(card);
                            }
                        });
    }

    @SuppressLint("DefaultLocale")
    private Observable<List<? extends Transaction>> fetchTransactions(ICCreditCard card, MonthYear monthYear) {
        // Waits on the shared logon stream, which logs in again if the session was cleared, before
        // requesting transactions.
        return getLogonObservable()
                .flatMap(logonResponse -> fetchCardTransactions(monthYear, card, logonResponse));
    }

    private Observable fetchCardTransactions(MonthYear monthYear, ICCreditCard card, PerformNewLogonResponse logonResponse) {
        // Month value plus one, zero-padded; a value of 0 gives "01".
        String month = String.format("%02d", monthYear.getMonth().getValue() + 1);

        Timber.d(getProviderEnum() + " cardsTransactionsList, " + card.getLast4Dig() + ", year: " + monthYear.getYear() + ", month: " + month);
        // An unsuccessful response becomes an UnknownErrorException; a successful one is parsed
        // for this card and month.
        return restInterface.cardsTransactionsList(new CardsTransactionsListRequest(card.getCardIndex(), monthYear.getYear(), month))
                .flatMap(checkSuccessful())
                .map(response -> onCardTransactionsResponse(card, monthYear, response));
    }

    public CCProviderEnum getProviderEnum() {
        return CCProviderEnum.ISRACARD;
    }

    /**
     * A ProviderErrorException whose shouldAttemptRelogin is false leaves the session as it is;
     * every other error clears the logon response, token and card map.
     */
    private class ClearUserDataOnError implements Action1<Throwable> {
        @Override
        public void call(Throwable throwable) {
            if (throwable instanceof ProviderErrorException) {
                if (!((ProviderErrorException) throwable).shouldAttemptRelogin()) {
                    return;
                }
            }
            clearUserData();
        }
    }
}
