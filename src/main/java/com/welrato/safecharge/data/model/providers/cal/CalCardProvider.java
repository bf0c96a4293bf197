/*
 * Connects the app to the Cal card service through a REST interface, with every operation exposed
 * as an RxJava observable. A shared login step stores an auth token that later requests send;
 * errors that call for a relogin clear the token, so the next retry logs in again. Loading
 * accounts fetches each bank account's cards, each card's specs and the account's bank debits,
 * then builds CalCreditCard objects and indexes them by their last four digits. Transaction
 * queries look up a card in that index, loading accounts first when the index is empty, then fetch
 * pages for a billing range computed from the card's pay day. The card and month of the last fetch
 * are remembered so that a details request can skip reloading them.
 */
package com.welrato.safecharge.data.model.providers.cal;

import android.util.Pair;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.welrato.safecharge.data.model.CardCharge;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.account.Credentials;
import com.welrato.safecharge.data.model.creditcard.AccountData;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.exceptions.InvalidCredentialsException;
import com.welrato.safecharge.data.model.exceptions.NoCredentialsException;
import com.welrato.safecharge.data.model.exceptions.PasswordExpiredException;
import com.welrato.safecharge.data.model.exceptions.ProviderErrorException;
import com.welrato.safecharge.data.model.exceptions.UnknownErrorException;
import com.welrato.safecharge.data.model.exceptions.UserBlockedException;
import com.welrato.safecharge.data.model.providers.cal.exceptions.ServiceTemporarlyUnavailableException;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.data.model.providers.common.CreditCardProvider;
import com.welrato.safecharge.data.model.providers.common.RetryOnProviderError;
import com.welrato.safecharge.data.model.providers.common.UDIDHelper;
import com.welrato.safecharge.data.model.providers.data.Result;
import com.welrato.safecharge.network.ccproviders.cal.data.CalAccountInfo;
import com.welrato.safecharge.network.ccproviders.cal.data.CalCardCharge;
import com.welrato.safecharge.network.ccproviders.cal.data.CalCreditCard;
import com.welrato.safecharge.network.ccproviders.cal.data.CalTransaction;
import com.welrato.safecharge.network.ccproviders.cal.data.CalTransactionAdditionalDetails;
import com.welrato.safecharge.network.ccproviders.cal.rest.CalRestInterface;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.request.CalAuthenticatorRequest;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CalAuthenticatorResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CalBankDebitsResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CalBaseResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CalTransDetailsResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CalTransactionsResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CampaignsByCardMetaDataResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.CardsByAccountsResponse;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.BankAccount;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Card;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.CardSpecs;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Debit;
import com.welrato.safecharge.utils.DateUtils;
import com.welrato.safecharge.utils.NamedThreadFactory;
import com.welrato.safecharge.utils.StringUtils;
import com.welrato.safecharge.utils.rx.RetryWithDelay;
import com.welrato.safecharge.utils.rx.RxUtils;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;

import retrofit2.HttpException;

import rx.Completable;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CalCardProvider implements CreditCardProvider {

    /**
     * Source of every network call; each request except login and the credentials check passes the
     * current auth token.
     */
    private final CalRestInterface restInterface;
    /**
     * Cache the result of fetching the accounts
     */
    private Observable<AccountData> cachedAccountData = null;
    /**
     * Deferred, shared login step built once by ensureLoggedIn. Subscribers that arrive together
     * share one login, and each later subscription runs loginIfRequired again, which logs in only
     * when the token is blank.
     */
    private Observable<Object> cachedLogin = null;
    /**
     * Set through setAccount; loginIfRequired fails with NoCredentialsException while it is null,
     * and card building reads its id.
     */
    private CCAccount account;
    /**
     * Blank or null means logged out. It is written from login responses and read by request
     * builders running on other threads, hence volatile.
     */
    private volatile String authToken;
    /**
     * Cards keyed by last four digits. It stays null until the first account load, and findCard
     * treats null as the signal to load accounts.
     */
    private volatile Map<String, CalCreditCard> cardsByLast4;

    /**
     * Card last-four and month of the most recent transactions fetch. ensureChargeMonthLoaded
     * compares it to decide whether the transactions must be fetched again before details are
     * requested.
     */
    private volatile Pair<String, MonthYear> cachedTransactionsKey = null;
    /**
     * Single-threaded, so the blocking transaction fetches in fetchCardTransactionsInternal run
     * one after another.
     */
    private final Scheduler mainScheduler = Schedulers.from(Executors.newSingleThreadExecutor(
            new NamedThreadFactory(getProviderEnum().getAbbrev() + "-MAIN", false)));
    /**
     * Single thread on which getTransactionDetails runs fetchAdditionalDetails, which blocks until
     * its result arrives.
     */
    private final Scheduler ioScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    /**
     * When true, isCardActive keeps every card. When false, it keeps only cards whose status is
     * null.
     */
    private boolean includeInactiveCards = false;


    /**
     * Keeps only the REST interface; nothing is requested until a returned observable is
     * subscribed.
     */
    public CalCardProvider(CalRestInterface restInterface,  UDIDHelper udid) {
        this.restInterface = restInterface;
    }

    public CCProviderEnum getProviderEnum() {
        return CCProviderEnum.CAL;
    }

    @Override
    public Observable<Result<String>> getAccountNumbers() {
        return Observable.error(new com.welrato.safecharge.data.model.exceptions.UnsupportedOperationException());
    }

    /**
     * Stores the flag as includeInactiveCards, which decides card filtering in the cards responses
     * handled after this call.
     */
    @Override
    public void setRememberMe(boolean rememberMe) {
         includeInactiveCards = rememberMe;
    }

    /**
     * Rejects transactions that are not CalTransaction with an InvalidParameterException error.
     * Otherwise it defers the work until subscription and runs it on ioScheduler, because
     * fetchAdditionalDetails blocks its thread.
     */
    @Override
    public Observable<CalTransactionAdditionalDetails> getTransactionDetails(
            final com.welrato.safecharge.data.model.creditcard.Transaction t) {

        if (!(t instanceof CalTransaction)) {
            return Observable.error(new InvalidParameterException("Transaction must be of type CalTransaction"));
        }
        final CalTransaction ct = (CalTransaction) t;

        return Observable.defer(() -> fetchAdditionalDetails(ct,t))
                .subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Result<Void>> updatePassword(final String newPassword) {
        return Observable.error(new com.welrato.safecharge.data.model.exceptions.UnsupportedOperationException());
    }

    /**
     * Authenticates with the stored credentials. Success emits Result.ok with those credentials,
     * and any failure, including a rejected login, is turned into a Result.error item rather than
     * an error signal. A successful login also stores the auth token as a side effect of
     * authenticate.
     */
    @Override
    public Observable<Result<Credentials>> getCredentials() {
        final Credentials credentials = account.getCredentials();
        return authenticate(account.getCredentials().getUsername(), account.getCredentials().getPassword())
                .flatMap((response) -> handleCredentialsCheck(credentials, response))
                .onErrorReturn((t) -> Result.error(
                        com.welrato.safecharge.data.model.providers.data.error.Error.from((Throwable) t)))
                .doOnSubscribe(() -> Timber.d("Cal checkCredentials"))
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Finds the card, fetches its transactions for the month, and after each emitted list records
     * the card and month in cachedTransactionsKey.
     */
    @Override
    public Observable<List<? extends com.welrato.safecharge.data.model.creditcard.Transaction>> getTransactions(
            final String last4Digits, final MonthYear monthYear) {
        return getCardObservable(last4Digits).flatMap((card) -> fetchCardTransactions(monthYear, card))
                .doOnNext((transaction) -> cacheTransactionsKey(last4Digits, monthYear, transaction))
                .doOnSubscribe(() -> Timber.d("Cal getTransactions for card: " + last4Digits + ", monthYear: " + monthYear))
                .observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * On error, ClearAuthTokenOnError may drop the token; RetryOnProviderError then resubscribes
     * the shared account observable, whose login step logs in again when the token is blank.
     */
    @Override
    public Observable<AccountData> getAccountData() {
        return loadAccountData().doOnError(new ClearAuthTokenOnError())
                .retryWhen(new RetryOnProviderError())
                .doOnSubscribe(() -> Timber.d("Cal getCards"))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void setAccount(final CCAccount account) {
        this.account = account;
    }

    private void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    private String getAuthToken() {
        return authToken;
    }

    /**
     * Blank input or a parse failure yields null, so buildDebitCharges skips that card's date
     * instead of failing the whole account load.
     */
    private static LocalDate parseDebitDate(final String dateString) {
        if (StringUtils.isBlank(dateString)) return null;

        try {
            return DateUtils.parse(dateString, DateUtils.DTFormatter.D_H_M_H_YYYY);
        } catch (Exception e) {
            Timber.e(e, "failed parsing date");
            return null;
        }
    }

    @Override
    public CCAccount getAccount() {
        return account;
    }

    /**
     * Keeps a card together with the bank account it belongs to, so debits can be requested per
     * account id and the built card gets both.
     */
    private class CardAndAccount {
        Card card;
        BankAccount bankAccount;

        public CardAndAccount(Card card, BankAccount bankAccount) {
            this.card = card;
            this.bankAccount = bankAccount;
        }
    }

    /**
     * Null entries come from campaign responses with warning severity and are dropped, so those
     * cards are left out of the result. Debit charges are fetched once for the remaining cards and
     * then matched to each card.
     */
    private Observable attachDebits(final List pairs) {
        final List nonNullPairs = Stream.of((List<Pair>) pairs)
                .filter((pair) -> pair != null)
                .collect(Collectors.toList());
        return buildDebitCharges(nonNullPairs)
                .map((charges) -> buildCreditCards(nonNullPairs, (List) charges));
    }

    /**
     * Builds one card per pair and drops any null result.
     */
    private List buildCreditCards(final List pairs, final List charges) {
        return Stream.of((List<Pair>) pairs)
                .map((pair) -> buildCalCreditCard(charges, pair))
                .filter((card) -> card != null)
                .collect(Collectors.toList());
    }

    /**
     * Takes the charges whose last four digits match this card and orders them by charge date,
     * oldest first. For example, charges for card 1234 dated in months 3 and 1 end up in the order
     * month 1, month 3.
     */
    private CalCreditCard buildCalCreditCard(final List charges, final Pair pair) {
              final CardAndAccount cardAndAccount = (CardAndAccount) pair.first;
        final CardSpecs cardSpecs = (CardSpecs) pair.second;
        final List cardCharges = Stream.of((List<CardCharge>) charges).filter((cardCharge) -> cardCharge.getCardLast4Digits()
                .equals(cardAndAccount.card.getLastFourDigits()))
                .sorted((o, o2) -> o.getCharge().getDate().compareTo(o2.getCharge().getDate()))
                .map((t) -> t.getCharge())
                .collect(Collectors.toList());

        return CalCreditCard.from(
                account.getId(),
                cardAndAccount.card,
                cardSpecs,
                cardAndAccount.bankAccount,
                cardCharges);
    }

    /**
     * Maps a failed response to a typed exception. The description check comes first, then three
     * fixed message texts. A blank message with a non-blank description gives
     * UnknownErrorException with the description, and any other case gives UnknownErrorException
     * with the message.
     */
    private ProviderErrorException toProviderError(final CalBaseResponse baseResponse) {
        Timber.d("Cal unsuccesfulResponseException");
        final String message = baseResponse.getMessage();
        final String description = baseResponse.getDescription();

        // Checked before the message, so this description wins even when the message matches one
        // of the known texts below.
        if ("תקלה בהפעלת השירות".equals(description)) {
            return new ServiceTemporarlyUnavailableException(description);
        }

        if (StringUtils.isNotBlank(message)) {
            if (message.equals("שם משתמש או הסיסמא שהוזנו שגויים")) {
                return new InvalidCredentialsException(message);
            } else if (message.equals("תוקף הסיסמא פג")) {
                return new PasswordExpiredException(message);
            } else if (message.contains("הכניסה למערכת נחסמה עקב ריבוי נסיונות כושלים למערכת")) {
                return new UserBlockedException(message);
            }
        } else if (StringUtils.isNotBlank(description)) {
            return new UnknownErrorException(description);
        }
        return new UnknownErrorException(message);
    }

    /**
     * No pairs, or no usable debit date, yields an empty list without any request. The debit date
     * is the latest one across all cards: direct cards supply it directly, and other cards parse
     * their specs' next debit date.
     */
    private Observable<List<CardCharge>> buildDebitCharges(final List<Pair<CardAndAccount, CardSpecs>> pairs) {
        if (pairs.isEmpty()) {
            return Observable.just(new ArrayList<>());
        }

        final LocalDate debitDate = Stream.of(pairs)
                .map((pair) -> pair.first.card.isDirectCard() ?
                        pair.first.card.getDebitDateDirectCard() :
                         parseDebitDate(pair.second.getNextDebitDate()))
                .filter((debitDate2) -> debitDate2 != null)
                .max((localDate, localDate2) -> localDate.compareTo(localDate2))
                .orElse(null);
        if (debitDate == null) {
            return Observable.just(new ArrayList<>());
        }
        // Two-digit month; Locale.US keeps the digits ASCII.
        final String currDebitMonth = String.format(Locale.US, "%02d", debitDate.getMonthValue());
        final String currDebitYear = String.valueOf(debitDate.getYear());

        // debits are requested for two ranges: the three months up to the debit date and the three months before them
        final LocalDate startMonth = debitDate.minus(2, ChronoUnit.MONTHS);
        final String startMonthStr = String.format(Locale.US, "%02d", startMonth.getMonthValue());
        final String startYearStr = String.valueOf(startMonth.getYear());
        // Despite its name, this month is the end of the earlier range, passed to fetchDebits as
        // its second end.
        final LocalDate endMonth = startMonth.minus(1, ChronoUnit.MONTHS);
        final String endMonthStr = String.format(Locale.US, "%02d", endMonth.getMonthValue());
        final String endYearStr = String.valueOf(endMonth.getYear());

        final LocalDate secondStartMonth = endMonth.minus(2, ChronoUnit.MONTHS);
        final String secondStartMonthStr = String.format(Locale.US, "%02d", secondStartMonth.getMonthValue());
        final String secondStartYearStr = String.valueOf(secondStartMonth.getYear());

        // One debit fetch per distinct bank account id, so cards that share an account share one
        // pair of requests.
        final List<Observable<List<Debit>>> observables = Stream.of(pairs)
                .map((pair) -> pair.first.bankAccount.getAccountID())
                                .distinct()
                                .map((accountId) -> (Observable<List<Debit>>) fetchDebits(startMonthStr, startYearStr, currDebitMonth, currDebitYear,
                                                        secondStartMonthStr, secondStartYearStr, endMonthStr,
                                                endYearStr, accountId))
                                .collect(Collectors.toList());

        // Waits for every account's debits and flattens them. Each debit is matched to the first
        // card with the same last four digits and dated with that card's debit date, and debits
        // with no matching card are dropped.
        return RxUtils.combineList(observables)
                .map((debits) -> Stream.of(debits)
                        .flatMap(debits1 -> Stream.of(debits1))
                        .map((debit) -> {
                            final Pair pair = Stream.of(pairs)
                                    .filter((o) -> o.first.card.getLastFourDigits().equals(debit.getCardLast4Digits()))
                                    .findFirst()
                                    .orElse(null);
                            return pair != null ? CalCardCharge.from(debit, ((CardAndAccount) pair.first).card.getDebitDate()) : null;
                        })
                        .filter((charge) -> charge != null)
                        .collect(Collectors.toList()));
    }

    /**
     * Works with handleNextPageResponse as a loop: while the response reports another page, it
     * requests it and appends to the same list. The next-page request sends only the token, with
     * no card or date argument.
     */
    private Observable<? extends List<CalTransaction>> fetchNextPage(
            final CalCreditCard card,
            final CalTransactionsResponse response,
            final List<CalTransaction> transList,
            MonthYear monthYear) {
        if (response.getHasNextPage()) {
            Timber.d("Cal getTransactions has next page, requesting it (Card: " + card.getLast4Dig() + ")");
            return restInterface.calTransNextPage(getAuthToken())
                    .flatMap((calTransactionsResponse) -> handleNextPageResponse(card, monthYear, transList, calTransactionsResponse));
        } else {
            return Observable.just(transList);
        }
    }
    /**
     * Overwrites the key whatever the list holds, including an empty one.
     */
    private void cacheTransactionsKey(final String last4Digits, final MonthYear monthYear, final List list) {
        cachedTransactionsKey = new Pair<>(last4Digits, monthYear);
    }

    private boolean isCardActive(final Card card) {
        return includeInactiveCards ||  card.getCardStatus() == null;
    }

    /**
     * A later card with the same last four digits replaces an earlier one in the index.
     */
    private void putCard(final CreditCard card) {
         cardsByLast4.put(card.getLast4Dig(), (CalCreditCard) card);
    }

    /**
     * Blocks the calling thread (ioScheduler when reached from getTransactionDetails) until login,
     * details and retries finish. The single value is then wrapped in just, and an error thrown
     * while blocking reaches the subscriber through the enclosing defer.
     */
    private Observable fetchAdditionalDetails(final CalTransaction cct,
                                              final com.welrato.safecharge.data.model.creditcard.Transaction t) {

        // After login, the deferred details work is subscribed on the Android main thread, where
        // cachedTransactionsKey is checked.
        return Observable.just(ensureLoggedIn()
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(Observable.defer(() -> loadTransactionDetails(cct)))
                .doOnError(new ClearAuthTokenOnError())
                .retryWhen(new RetryOnProviderError())
                .doOnSubscribe(() -> Timber.d("Cal getTransactionDetails, transaction id: " + t.getId()))
                .toBlocking()
                .single());

    }

    private Observable<List<? extends com.welrato.safecharge.data.model.creditcard.Transaction>> fetchCardTransactions(
            final MonthYear monthYear, final CalCreditCard card) {
        return fetchCardTransactionsInternal(card, monthYear);
    }

    /**
     * The details request is sent only after the transaction's card and charge month have been
     * fetched, using the transaction's id and numerator.
     */
    private Observable loadTransactionDetails(CalTransaction transaction) {

        return ensureChargeMonthLoaded(transaction)
           .flatMap((ignored)-> fetchTransactionDetails(transaction, ignored))
           .map((detailsResponse) -> CalTransactionAdditionalDetails.from(transaction, detailsResponse));
    }

    private Observable<CalTransDetailsResponse> fetchTransactionDetails(CalTransaction transaction, Void ignored) {
        return restInterface.calTransDetails(getAuthToken(), transaction.getCalTransactionId(),
                                            transaction.getNumeartor());
    }

    /**
     * Example: for a transaction on card 1234 charged in month 5 of year N, the method emits null
     * at once when the last fetch was 1234 in 5/N. Otherwise it runs getTransactions for that card
     * and month, which also updates the key.
     */
    private Observable<Void> ensureChargeMonthLoaded(final CalTransaction transaction) {
        final MonthYear monthYear = transaction.getChargeMonthYear();
        final String last4 = CreditCard.last4DigitsFromId(transaction.getCardId());
        if (cachedTransactionsKey != null &&
                cachedTransactionsKey.first.equals(last4) && cachedTransactionsKey.second.equals(monthYear)) {
            return Observable.just( null);
        }

        return getTransactions(last4, monthYear).map((trans) -> null);
    }


    /**
     * Assigns a fresh map and then fills it, dropping cards from any earlier load.
     */
    private void storeAccountData(AccountData ad) {
        cardsByLast4 = new HashMap<>();
        Stream.of(ad.getCreditCards())
                .forEach((card) -> putCard(card));
    }

    /**
     * On success, builds the account info from the customer info and the username, then pairs each
     * bank account's kept cards with that account. It requests campaigns for all cards together,
     * attaches debits, and wraps the cards in AccountData. A failed response becomes a provider
     * error.
     */
    private Observable handleCardsResponse(final CardsByAccountsResponse response) {
        if (response.isSuccess()) {
            final CalAccountInfo info = CalAccountInfo.from(response.getCustomerInfo(),
                                                            account.getCredentials().getUsername());

            final List<CardAndAccount> cardPairs = new ArrayList<>();
            for (final BankAccount bankAccount : response.getBankAccounts()) {
                cardPairs.addAll(Stream.of(bankAccount.getCards())
                        .filter((dc) -> isCardActive(dc))
                        .map((card) -> pairCardWithAccount(bankAccount, card))
                        .collect(Collectors.toList()));
            }

            final List<Observable<Pair<CardAndAccount, CardSpecs>>> observables = Stream.of(cardPairs)
                    .map((pair) -> (Observable<Pair<CardAndAccount, CardSpecs>>) fetchCampaigns(pair))
                    .collect(Collectors.toList());
            return RxUtils.combineList(observables)
                    .flatMap((list) -> attachDebits(list))
                    .map((creditCards) -> new AccountData(info, (List) creditCards));
        } else {
            return Observable.error(toProviderError(response));
        }
    }

    private CardAndAccount pairCardWithAccount(final BankAccount account, final Card card) {
        return new CardAndAccount(card, account);
    }

    /**
     * Deferred so the page request reads the token only after the login step has completed.
     */
    private Observable fetchTransactionsWithLogin(final CalCreditCard card,
                                                  final String startDate, final String endDate, final MonthYear monthYear) {
        return ensureLoggedIn().andThen(Observable.defer(() -> fetchTransactionsPage(card, startDate, endDate, monthYear)));


    }

    /**
     * Identifies the card by its last eight digits, and the range by the formatted start and end
     * dates.
     */
    private Observable fetchTransactionsPage(final CalCreditCard card,
                                                             final String startDate, final String endDate,
                                                             final MonthYear monthYear) {
        return restInterface.calTransactions(getAuthToken(), card.getCardLast8Digits(), startDate, endDate)
                 .flatMap((calTransactionsResponse) ->
                        handleTransactionsResponse(card, monthYear, calTransactionsResponse));
    }

    private Observable fetchCampaigns
            (final CardAndAccount cardAndAccount) {
        return restInterface.campaignsByCardMetaData(getAuthToken(), cardAndAccount.card.getId())
                .flatMap((campaignsByCardMetaDataResponse) -> handleCampaignResponse(cardAndAccount, campaignsByCardMetaDataResponse));
    }

    /**
     * Success pairs the card with its specs. Warning severity emits null, which attachDebits
     * drops, and any other failure becomes a provider error.
     */
    private Observable handleCampaignResponse(final CardAndAccount cardAndAccount,
                                              final CampaignsByCardMetaDataResponse response) {
        return response.isSuccess() ? Observable.just(new Pair(cardAndAccount, response.getCardSpecs())) :
                response.isSeverityCodeWarning() ? Observable.just(null):
                        Observable.error(toProviderError(response));
    }

    /**
     * Each raw transaction is converted with the card id, the card's month charges and next charge
     * date, and the requested month. The list is then passed to fetchNextPage to collect any
     * further pages.
     */
    private Observable handleTransactionsResponse(final CalCreditCard card,
                                                               final MonthYear monthYear,
                                                               final CalTransactionsResponse response) {
        if (response.isSuccess()) {
            Timber.d("Cal getTransactions succeeded (Card: " + card.getLast4Dig() + ")");
            final List<CalTransaction> currentPageMallesTransactions = Stream.of(response.getTransactions())
                    .map((transaction) -> CalTransaction.from(card.getId(),
                                                                            transaction,
                                                                            card.getMonthsCharges(),
                                                                            card.getNextChargeDate(),
                                                                            monthYear))
                    .collect(Collectors.toList());

            //If there is more than one call, use calTransNextPage
            return fetchNextPage(card, response, currentPageMallesTransactions, monthYear);
        } else {
            Timber.d("Cal getTransactions failed");
            return Observable.error(toProviderError(response));
        }
    }

    /**
     * Appends the page's converted transactions to the list passed in, then asks fetchNextPage for
     * more until no next page is reported.
     */
    private Observable handleNextPageResponse(final CalCreditCard card,
                                                             final MonthYear monthYear,
                                                             final List<CalTransaction> prevPageTransactions,
                                                             final CalTransactionsResponse response) {
        if (response.isSuccess()) {
            prevPageTransactions.addAll(Stream.of(response.getTransactions())
                    .map((transaction) -> CalTransaction.from(card.getId(),
                                                                            transaction,
                                                                            card.getMonthsCharges(),
                                                                            card.getNextChargeDate(),
                                                                            monthYear))
                    .collect(Collectors.toList()));
            return fetchNextPage(card, response, prevPageTransactions, monthYear);
        } else {
            Timber.d("Cal getTransactions (next page request) failed");
            return Observable.error(toProviderError(response));
        }
    }

    /**
     * The index is stored as a side effect before the AccountData reaches subscribers, so
     * findCachedCard sees it in the flatMap that follows.
     */
    private Observable fetchAccounts() {
        return restInterface.cardsByAccounts(getAuthToken())
                .flatMap((cardsResponse) ->  handleCardsResponse(cardsResponse))
                .doOnNext((accountData) -> storeAccountData((AccountData) accountData));
    }

    /**
     * Built once and shared, so concurrent callers wait on one cards request. Subscribing again
     * after completion runs login and the cards fetch again.
     */
    private Observable<AccountData> loadAccountData() {
        if (cachedAccountData == null) {
           cachedAccountData = ensureLoggedIn()
                   .andThen(Observable.defer(() -> fetchAccounts()))
                   .share()
                   .observeOn(AndroidSchedulers.mainThread());
        }
        return cachedAccountData;
    }

    /**
     * Runs the card lookup, and any account load it starts, from the Android main thread.
     */
    private Observable<CalCreditCard> getCardObservable(final String last4Digits) {
        return Observable.defer(() -> findCard(last4Digits)).subscribeOn(AndroidSchedulers.mainThread());
    }

    private Observable findCard(final String last4Digits) {
        if (cardsByLast4 == null) {
            Timber.d("Cal Mapping of cards is null, retrieving cards first");
            return loadAccountData().flatMap((accountData) -> findCachedCard(last4Digits, accountData));
        } else {
            return findCachedCard(last4Digits, null);
        }
    }

    /**
     * A null last-four emits a null card. A non-null last-four with no indexed card is an error,
     * as is a null index.
     */
    private Observable findCachedCard(final String last4Digits, final AccountData accountData) {
        if (cardsByLast4 == null) {
            return Observable.error(new Exception("Cards could not be retrieved!"));
        }
        final CalCreditCard cachedCard = last4Digits != null ?
                cardsByLast4.get(last4Digits) : null;
        if (last4Digits != null && cachedCard == null) {
            return Observable.error(new Exception("Cards retrieved, but requested card not found!"));
        } else {
            return Observable.just( cachedCard);
        }
    }

    /**
     * Billing range example: pay day 10 and month 5 gives 11/04 to 10/05. Pay day 31 and month 2
     * of a non-leap year gives payDate on day 28, and the previous month's day 31 plus one day
     * gives a start on day 1 of month 2. Clamping to month length keeps short months valid.
     */
    private Observable<List<? extends com.welrato.safecharge.data.model.creditcard.Transaction>>
                                         fetchCardTransactionsInternal(final CalCreditCard card,
                                                                       final MonthYear monthYear) {
        Timber.d("Cal Found card " + card.getLast4Dig() + " in mapping, now call calTransactions");

        final LocalDate payDate = monthYear.toLocalDate().withDayOfMonth(Math.min(card.getPayDay(), monthYear.toLocalDate().lengthOfMonth()));
        final LocalDate actualStartDate = payDate.minus(1, ChronoUnit.MONTHS)
                .withDayOfMonth(Math.min(card.getPayDay(), payDate.minus(1, ChronoUnit.MONTHS).lengthOfMonth())).plus(1, ChronoUnit.DAYS);
        final String startDate = DateUtils.format( actualStartDate, DateUtils.DTFormatter.DD_S_MM_S_YYYY);
        final String endDate = DateUtils.format( payDate, DateUtils.DTFormatter.DD_S_MM_S_YYYY);

        // On error the token may be cleared, and RetryWithDelay resubscribes; the deferred fetch
        // then runs the login check again.
        final Observable transactionsObservable = Observable.defer(() -> fetchTransactionsWithLogin(card, startDate, endDate,
                                                                       monthYear))
                .doOnError(new ClearAuthTokenOnError())
                .retryWhen(new RetryWithDelay());

        // the request is awaited on the provider's single thread, so transaction requests run one at a time
        return Observable.defer(() -> Observable.<List<? extends com.welrato.safecharge.data.model.creditcard.Transaction>>just((List) transactionsObservable.toBlocking().single()))
                .subscribeOn(mainScheduler);
    }

    /**
     * Provider errors that report no relogin is needed keep the token. Every other throwable,
     * network errors included, clears it.
     */
    private class ClearAuthTokenOnError implements Action1<Throwable> {
        @Override
        public void call(final Throwable t) {
            if (t instanceof ProviderErrorException &&  !((ProviderErrorException)t).shouldAttemptRelogin()) {
                return;
            }
            // clear the authentication token, so it'll force relogin.
            setAuthToken(null);
        }
    }

    /**
     * The shared observable is turned into a Completable, so callers wait for login to finish and
     * ignore its value.
     */
    private Completable ensureLoggedIn() {
        if (cachedLogin == null) {
            cachedLogin = Observable.defer(this::loginIfRequired).share();
        }
        return cachedLogin.toCompletable();
    }

    /**
     * Three cases: no account gives NoCredentialsException, a blank token triggers a credential
     * login, and an existing token completes at once. Exceptions thrown while choosing become
     * error signals.
     */
    private Observable loginIfRequired() {
        try {
            Timber.d("Cal loginIfRequired");
            if (account == null)  {
                return Observable.error(new NoCredentialsException());
            } else if (StringUtils.isBlank(getAuthToken())) {
                Timber.d("Cal AuthenticationToken is null, logging in");
                return loginWithCredentials().map((response) -> null);
            } else {
                Timber.d("Cal AuthenticationToken exists, do nothing");
                return Observable.just(null);
            }
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    /**
     * Success stores the response token for later requests. Failure clears the token before the
     * error is raised, so no earlier token survives a rejected login.
     */
    private Observable handleLoginResponse(final CalAuthenticatorResponse response) {
        if (response.isSuccess()) {
            Timber.d("Cal login success");
            setAuthToken(response.getToken());
            return Observable.just(response);
        } else {
            Timber.d("Cal login FAILED");
            setAuthToken(null);
            return Observable.error(toProviderError(response));
        }
    }

    private Observable<CalAuthenticatorResponse> loginWithCredentials() {
        return authenticate(account.getCredentials().getUsername(), account.getCredentials().getPassword())
                .doOnSubscribe(() -> Timber.d("Cal loginWithCredentials"));
    }

    /**
     * Posts the credentials to the login URL. Any HTTP error whose body can be read becomes
     * InvalidCredentialsException carrying that body, a body read failure rethrows the HTTP error,
     * and other errors pass through unchanged. Successful responses go through
     * handleLoginResponse.
     */
    private Observable<CalAuthenticatorResponse> authenticate(final String id, final String password) {
        return restInterface.calAuthenticator(CalRestInterface.LOGIN_URL, new CalAuthenticatorRequest(id, password, null))
                .onErrorResumeNext((t) -> {
                    if (t instanceof HttpException) {
                        final HttpException ex = ((HttpException) t);
                        String errorBody;
                        final ResponseBody responseBody = ex.response().errorBody();
                        try {
                            errorBody = responseBody.string();
                        } catch (IOException e) {
                            return Observable.error(t);
                        }

                        if (StringUtils.isNotBlank(errorBody) || ex.code() == 412) {
                            return Observable.error(new InvalidCredentialsException(errorBody));
                        } else {
                            return Observable.error(new InvalidCredentialsException(errorBody));
                        }
                    }
                    return Observable.error(t);
                })
                .flatMap((response) -> handleLoginResponse(response));

    }

    /**
     * Emits Result.ok with the checked credentials on success; any other response becomes a
     * provider error.
     */
    private Observable handleCredentialsCheck(final Credentials credentials,
                                                                         final CalAuthenticatorResponse response) {
        if (response.isSuccess()) {
            Timber.d("Cal checkCredentials success");
            return Observable.just( Result.ok(credentials));
        } else {
            return Observable.error(toProviderError(response));
        }

    }

    /**
     * A response with one fixed message text is turned into an empty debit list, so that range
     * contributes nothing instead of failing the account load. Any other failure becomes a
     * provider error.
     */
    private Observable handleDebitsResponse(final CalBankDebitsResponse response) {
        if (response.isSuccess()) {
            return Observable.just(response);
        } else if ("לא ניתן להשלים כרגע את הפעולה. אנא נסה שנית במועד מאוחר יותר".equals(response.getMessage())) {
            final CalBankDebitsResponse emptyResponse = new CalBankDebitsResponse();
            emptyResponse.setDebits(new ArrayList<>());
            return Observable.just(emptyResponse);

        } else {
            return Observable.error(toProviderError(response));
        }
    }

    /**
     * Sends both range requests for one account together and merges their debits into one list.
     * buildDebitCharges passes the debit month as endMonth and the earlier range's end month as
     * secondEndMonth.
     */
    private Observable fetchDebits(final String startMonth, final String startYear,
                                                    final String endMonth, final String endYear,
                                   final String secondStartMonth, final String secondStartYear,
                                   final String secondEndMonth, final String secondEndYear,
                                   final String accountId) {
        return RxUtils.combineList(Arrays.asList(
                restInterface.calBankDebits(getAuthToken(), accountId, startMonth, startYear,
                                endMonth, endYear, null).flatMap((response) -> handleDebitsResponse(response)),
                restInterface.calBankDebits(getAuthToken(), accountId, secondStartMonth, secondStartYear,
                                         secondEndMonth, secondEndYear, null).flatMap((response) -> handleDebitsResponse(response))))
        .map((debitResponses) -> Stream.of((List<CalBankDebitsResponse>) debitResponses)
                .flatMap((response) -> Stream.of(response.getDebits()))
                .collect(Collectors.toList()));
    }

}
