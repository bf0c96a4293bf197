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

    private final CalRestInterface restInterface;
    /**
     * Cache the result of fetching the accounts
     */
    private Observable<AccountData> cachedAccountData = null;
    private Observable<Object> cachedLogin = null;
    private CCAccount account;
    private volatile String authToken;
    private volatile Map<String, CalCreditCard> cardsByLast4;

    private volatile Pair<String, MonthYear> cachedTransactionsKey = null;
    private final Scheduler mainScheduler = Schedulers.from(Executors.newSingleThreadExecutor(
            new NamedThreadFactory(getProviderEnum().getAbbrev() + "-MAIN", false)));
    private final Scheduler ioScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    private boolean includeInactiveCards = false;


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

    @Override
    public void setRememberMe(boolean rememberMe) {
         includeInactiveCards = rememberMe;
    }

    @Override
    public Observable<CalTransactionAdditionalDetails> getTransactionDetails(
            final com.welrato.safecharge.data.model.creditcard.Transaction t) {

        if (!(t instanceof CalTransaction)) {
            return Observable.error(new InvalidParameterException("Transaction must be of type CalTransaction"));
        }
        final CalTransaction ct = (CalTransaction) t;

        return Observable.defer(() -> fetchAdditionalDetails(ct,t))
                .h0(ioScheduler)
                .M(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Result<Void>> updatePassword(final String newPassword) {
        return Observable.error(new com.welrato.safecharge.data.model.exceptions.UnsupportedOperationException());
    }

    @Override
    public Observable<Result<Credentials>> getCredentials() {
        final Credentials credentials = account.getCredentials();
        return authenticate(account.getCredentials().getUsername(), account.getCredentials().getPassword())
                .C((response) -> handleCredentialsCheck(credentials, response))
                .onErrorReturn((t) -> Result.error(
                        com.welrato.safecharge.data.model.providers.data.error.Error.from(t)))
                .v(() -> Timber.a("Cal checkCredentials"))
                .M(AndroidSchedulers.mainThread());
    }


    @Override
    public Observable<List<? extends com.welrato.safecharge.data.model.creditcard.Transaction>> getTransactions(
            final String last4Digits, final MonthYear monthYear) {
        return getCardObservable(last4Digits).C((card) -> fetchCardTransactions(monthYear, card))
                .doOnNext((transaction) -> cacheTransactionsKey(last4Digits, monthYear, transaction))
                .v(() -> Timber.a("Cal getTransactions for card: " + last4Digits + ", monthYear: " + monthYear))
                .M(AndroidSchedulers.mainThread());
    }



    @Override
    public Observable<AccountData> getAccountData() {
        return loadAccountData().doOnError(new ClearAuthTokenOnError())
                .Y(new RetryOnProviderError())
                .v(() -> Timber.a("Cal getCards"))
                .M(AndroidSchedulers.mainThread());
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

    private static LocalDate parseDebitDate(final String dateString) {
        if (StringUtils.isBlank(dateString)) return null;

        try {
            return DateUtils.parse(dateString, DateUtils.DTFormatter.D_H_M_H_YYYY);
        } catch (Exception e) {
            Timber.d(e, "failed parsing date");
            return null;
        }
    }

    @Override
    public CCAccount getAccount() {
        return account;
    }

    private class CardAndAccount {
        Card card;
        BankAccount bankAccount;

        public CardAndAccount(Card card, BankAccount bankAccount) {
            this.card = card;
            this.bankAccount = bankAccount;
        }
    }

    private Observable attachDebits(final List pairs) {
        return buildDebitCharges(pairs)
                .map((charges) -> buildCreditCards(pairs, charges));
    }

    private List buildCreditCards(final List pairs, final List charges) {
        return Stream.u0(pairs)
                .map((pair) -> buildCalCreditCard(charges, pair))
                .k0((card) -> card != null)
                .collect(Collectors.toList());
    }

    private CalCreditCard buildCalCreditCard(final List charges, final Pair pair) {
              final CardAndAccount cardAndAccount = (CardAndAccount) pair.first;
        final CardSpecs cardSpecs = (CardSpecs) pair.second;
        final List cardCharges = Stream.u0(charges).k0((change) -> change.getCardLast4Digits()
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

    private ProviderErrorException toProviderError(final CalBaseResponse baseResponse) {
        Timber.a("Cal unsuccesfulResponseException");
        final String statusCode = baseResponse.getMessage();
        final String description = baseResponse.getDescription();

        if ("תקלה בהפעלת השירות".equals(description)) {
            return new ServiceTemporarlyUnavailableException(description);
        }

        if (StringUtils.isNotBlank(statusCode)) {
            if (statusCode.equals("שם משתמש או הסיסמא שהוזנו שגויים")) {
                return new InvalidCredentialsException(statusCode);
            } else if (statusCode.equals("תוקף הסיסמא פג")) {
                return new PasswordExpiredException(statusCode);
            } else if (statusCode.contains("הכניסה למערכת נחסמה עקב ריבוי נסיונות כושלים למערכת")) {
                return new UserBlockedException(statusCode);
            }
        } else if (StringUtils.isNotBlank(description)) {
            return new UnknownErrorException(description);
        }
        return new UnknownErrorException(statusCode);
    }

    private Observable<List<CardCharge>> buildDebitCharges(final List<Pair<CardAndAccount, CardSpecs>> pairs) {
        if (pairs.isEmpty()) {
            return Observable.just(new ArrayList<>());
        }

        final LocalDate debitDate = Stream.u0(pairs)
                .map((pair) -> ((CardAndAccount)pair.first).card.isDirectCard() ?
                        ((CardAndAccount)pair.first).card.getDebitDateDirectCard() :
                         parseDebitDate(((CardSpecs)pair.second).getNextDebitDate()))
                .k0((debitDate2) -> debitDate2 != null)
                .t0((localDate, localDate2) -> localDate.compareTo(localDate2))
                .d();
        final String currDebitMonth = String.format(Locale.US, "%02d", debitDate.getMonthValue());
        final String currDebitYear = String.valueOf(debitDate.getYear());

        // debits are requested for two ranges: the three months up to the debit date and the three months before them
        final LocalDate startMonth = debitDate.minus(2, ChronoUnit.MONTHS);
        final String startMonthStr = String.format(Locale.US, "%02d", startMonth.getMonthValue());
        final String startYearStr = String.valueOf(startMonth.getYear());
        final LocalDate endMonth = startMonth.minus(1, ChronoUnit.MONTHS);
        final String endMonthStr = String.format(Locale.US, "%02d", endMonth.getMonthValue());
        final String endYearStr = String.valueOf(endMonth.getYear());

        final LocalDate secondStartMonth = endMonth.minus(2, ChronoUnit.MONTHS);
        final String secondStartMonthStr = String.format(Locale.US, "%02d", secondStartMonth.getMonthValue());
        final String secondStartYearStr = String.valueOf(secondStartMonth.getYear());

        final List<Observable<List<Debit>>> observables = Stream.u0(pairs)
                .map((pair) -> ((CardAndAccount) pair.first).bankAccount.getAccountID())
                                .K()
                                .map((account) -> fetchDebits(startMonthStr, startYearStr, currDebitMonth, currDebitYear,
                                                        secondStartMonthStr, secondStartYearStr, endMonthStr,
                                                endYearStr, account))
                                .collect(Collectors.toList());

        return RxUtils.combineList(observables)
                .map((debits) -> Stream.u0(debits)
                        .flatMap(debits1 -> Stream.u0(debits1))
                        .map((debit) -> {
                            final Pair pair = Stream.u0(pairs)
                                    .k0((o) -> ((CardAndAccount) o.first).card.getLastFourDigits().equals(debit.getCardLast4Digits()))
                                    .l0()
                                    .j(null);
                            return pair != null ? CalCardCharge.from(debit, ((CardAndAccount) pair.first).card.getDebitDate()) : null;
                        })
                        .k0((charge) -> charge != null)
                        .collect(Collectors.toList()));
    }

    private Observable<? extends List<CalTransaction>> fetchNextPage(
            final CalCreditCard card,
            final CalTransactionsResponse response,
            final List<CalTransaction> transList,
            MonthYear monthYear) {
        if (response.getHasNextPage()) {
            Timber.a("Cal getTransactions has next page, requesting it (Card: " + card.getLast4Dig() + ")");
            return restInterface.calTransNextPage(getAuthToken())
                    .C((calTransactionsResponse) -> handleNextPageResponse(card, monthYear, transList, calTransactionsResponse));
        } else {
            return Observable.just(transList);
        }
    }
    private void cacheTransactionsKey(final String last4Digits, final MonthYear monthYear, final List list) {
        cachedTransactionsKey = new Pair<>(last4Digits, monthYear);
    }

    private boolean isCardActive(final Card card) {
        return includeInactiveCards ||  card.getCardStatus() == null;
    }

    private void putCard(final CreditCard card) {
         cardsByLast4.put(card.getLast4Dig(), (CalCreditCard) card);
    }

    private Observable fetchAdditionalDetails(final CalTransaction cct,
                                              final com.welrato.safecharge.data.model.creditcard.Transaction t) {

        return Observable.just(ensureLoggedIn()
                .u(AndroidSchedulers.mainThread())
                .b(Observable.defer(() -> loadTransactionDetails(cct)))
                .doOnError(new ClearAuthTokenOnError())
                .Y(new RetryOnProviderError())
                .v(() -> Timber.a("Cal getTransactionDetails, transaction id: " + t.getId()))
                .q0()
                .b());

    }

    private Observable<List<? extends com.welrato.safecharge.data.model.creditcard.Transaction>> fetchCardTransactions(
            final MonthYear monthYear, final CalCreditCard card) {
        return fetchCardTransactionsInternal(card, monthYear);
    }

    private Observable loadTransactionDetails(CalTransaction transaction) {

        return ensureChargeMonthLoaded(transaction)
           .C((cal_null)-> fetchTransactionDetails(transaction, cal_null))
           .map((transaction_details) -> CalTransactionAdditionalDetails.from(transaction, transaction_details));
    }

    private Observable fetchTransactionDetails(CalTransaction transaction, Void nll) {
        return restInterface.calTransDetails(getAuthToken(), transaction.getCalTransactionId(),
                                            transaction.getNumeartor());
    }

    private Observable<Void> ensureChargeMonthLoaded(final CalTransaction transaction) {
        final MonthYear monthYear = transaction.getChargeMonthYear();
        final String last4 = CreditCard.last4DigitsFromId(transaction.getCardId());
        if (cachedTransactionsKey != null &&
                cachedTransactionsKey.first.equals(last4) && cachedTransactionsKey.second.equals(monthYear)) {
            return Observable.just( null);
        }

        return getTransactions(last4, monthYear).map((trans) -> null);
    }


    private void storeAccountData(AccountData ad) {
        cardsByLast4 = new HashMap<>();
        Stream.u0(ad.getCreditCards())
                .n0((card) -> putCard(card));
    }

    private Observable handleCardsResponse(final CardsByAccountsResponse response) {
        if (response.isSuccess()) {
            final CalAccountInfo info = CalAccountInfo.from(response.getCustomerInfo(),
                                                            account.getCredentials().getUsername());

            final List cardPairs = new ArrayList();
            for (final BankAccount bankAccount : response.getBankAccounts()) {
                cardPairs.addAll(Stream.u0(bankAccount.getCards())
                        .k0((dc) -> isCardActive(dc))
                        .map((card) -> pairCardWithAccount(bankAccount, card))
                        .collect(Collectors.toList()));
            }

            final List<Observable<Pair<CardAndAccount, CardSpecs>>> observables = Stream.u0(cardPairs)
                    .map((pair) -> fetchCampaigns(pair))
                    .collect(Collectors.toList());
            return RxUtils.combineList(observables)
                    .C((list) -> attachDebits(list))
                    .map((creditCards) -> new AccountData(info, creditCards));
        } else {
            return Observable.error(toProviderError(response));
        }
    }

    private CardAndAccount pairCardWithAccount(final BankAccount account, final Card card) {
        return new CardAndAccount(card, account);
    }

    private Observable fetchTransactionsWithLogin(final CalCreditCard card,
                                                  final String startDate, final String endDate, final MonthYear monthYear) {
        return ensureLoggedIn().b(Observable.defer(() -> fetchTransactionsPage(card, startDate, endDate, monthYear)));


    }

    private Observable fetchTransactionsPage(final CalCreditCard card,
                                                             final String startDate, final String endDate,
                                                             final MonthYear monthYear) {
        return restInterface.calTransactions(getAuthToken(), card.getCardLast8Digits(), startDate, endDate)
                 .C((calTransactionsResponse) ->
                        handleTransactionsResponse(card, monthYear, calTransactionsResponse));
    }

    private Observable fetchCampaigns
            (final CardAndAccount cardAndAccount) {
        return restInterface.campaignsByCardMetaData(getAuthToken(), cardAndAccount.card.getId())
                .C((campaignsByCardMetaDataResponse) -> handleCampaignResponse(cardAndAccount, campaignsByCardMetaDataResponse));
    }

    private Observable handleCampaignResponse(final CardAndAccount cardAndAccount,
                                              final CampaignsByCardMetaDataResponse response) {
        return response.isSuccess() ? Observable.just(new Pair(cardAndAccount, response.getCardSpecs())) :
                response.isSeverityCodeWarning() ? Observable.just(null):
                        Observable.error(toProviderError(response));
    }

    private Observable handleTransactionsResponse(final CalCreditCard card,
                                                               final MonthYear monthYear,
                                                               final CalTransactionsResponse response) {
        if (response.isSuccess()) {
            Timber.a("Cal getTransactions succeeded (Card: " + card.getLast4Dig() + ")");
            final List<CalTransaction> currentPageMallesTransactions = Stream.u0(response.getTransactions())
                    .map((transaction) -> CalTransaction.from(card.getId(),
                                                                            transaction,
                                                                            card.getMonthsCharges(),
                                                                            card.getNextChargeDate(),
                                                                            monthYear))
                    .collect(Collectors.toList());

            //If there is more than one call, use calTransNextPage
            return fetchNextPage(card, response, currentPageMallesTransactions, monthYear);
        } else {
            Timber.a("Cal getTransactions failed");
            return Observable.error(toProviderError(response));
        }
    }

    private Observable handleNextPageResponse(final CalCreditCard card,
                                                             final MonthYear monthYear,
                                                             final List<CalTransaction> prevPageTransactions,
                                                             final CalTransactionsResponse response) {
        if (response.isSuccess()) {
            prevPageTransactions.addAll(Stream.u0(response.getTransactions())
                    .map((transaction) -> CalTransaction.from(card.getId(),
                                                                            transaction,
                                                                            card.getMonthsCharges(),
                                                                            card.getNextChargeDate(),
                                                                            monthYear))
                    .collect(Collectors.toList()));
            return fetchNextPage(card, response, prevPageTransactions, monthYear);
        } else {
            Timber.a("Cal getTransactions (next page request) failed");
            return Observable.error(toProviderError(response));
        }
    }

    private Observable fetchAccounts() {
        return restInterface.cardsByAccounts(getAuthToken())
                .C((cardsResponse) ->  handleCardsResponse(cardsResponse))
                .doOnNext((accountData) -> storeAccountData(accountData));
    }

    private Observable<AccountData> loadAccountData() {
        if (cachedAccountData == null) {
           cachedAccountData = ensureLoggedIn()
                   .b(Observable.defer(() -> fetchAccounts()))
                   .Z()
                   .M(AndroidSchedulers.mainThread());
        }
        return cachedAccountData;
    }

    private Observable<CalCreditCard> getCardObservable(final String last4Digits) {
        return Observable.defer(() -> findCard(last4Digits)).h0(AndroidSchedulers.mainThread());
    }

    private Observable findCard(final String last4Digits) {
        if (cardsByLast4 == null) {
            Timber.a("Cal Mapping of cards is null, retrieving cards first");
            return loadAccountData().C((accountData) -> findCachedCard(last4Digits, accountData));
        } else {
            return findCachedCard(last4Digits, null);
        }
    }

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

    private Observable<List<? extends com.welrato.safecharge.data.model.creditcard.Transaction>>
                                         fetchCardTransactionsInternal(final CalCreditCard card,
                                                                       final MonthYear monthYear) {
        Timber.a("Cal Found card " + card.getLast4Dig() + " in mapping, now call calTransactions");

        final LocalDate payDate = monthYear.toLocalDate().withDayOfMonth(card.getPayDay());
        final LocalDate actualStartDate = payDate.minus(1, ChronoUnit.MONTHS)
                .withDayOfMonth(card.getPayDay() + 1);
        final String startDate = DateUtils.format( actualStartDate, DateUtils.DTFormatter.DD_S_MM_S_YYYY);
        final String endDate = DateUtils.format( payDate, DateUtils.DTFormatter.DD_S_MM_S_YYYY);

        final Observable transactionsObservable = Observable.defer(() -> fetchTransactionsWithLogin(card, startDate, endDate,
                                                                       monthYear))
                .doOnError(new ClearAuthTokenOnError())
                .Y(new RetryWithDelay());

        // the request is awaited on the provider's single thread, so transaction requests run one at a time
        return Observable.defer(() -> Observable.just( transactionsObservable.q0().b()))
                .h0(mainScheduler);
    }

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

    private Completable ensureLoggedIn() {
        if (cachedLogin == null) {
            cachedLogin = Observable.defer(this::loginIfRequired).Z();
        }
        return cachedLogin.toCompletable();
    }

    private Observable loginIfRequired() {
        try {
            Timber.a("Cal loginIfRequired");
            if (account == null)  {
                return Observable.error(new NoCredentialsException());
            } else if (StringUtils.isBlank(getAuthToken())) {
                Timber.a("Cal AuthenticationToken is null, logging in");
                return loginWithCredentials().map((response) -> null);
            } else {
                Timber.a("Cal AuthenticationToken exists, do nothing");
                return Observable.just(null);
            }
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    private Observable handleLoginResponse(final CalAuthenticatorResponse response) {
        if (response.isSuccess()) {
            Timber.a("Cal login success");
            setAuthToken(response.getToken());
            return Observable.just(response);
        } else {
            Timber.a("Cal login FAILED");
            setAuthToken(null);
            return Observable.error(toProviderError(response));
        }
    }

    private Observable<CalAuthenticatorResponse> loginWithCredentials() {
        return authenticate(account.getCredentials().getUsername(), account.getCredentials().getPassword())
                .v(() -> Timber.a("Cal loginWithCredentials"));
    }

    private Observable<CalAuthenticatorResponse> authenticate(final String id, final String password) {
        return restInterface.calAuthenticator(new CalAuthenticatorRequest(id, password, null))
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
                .C((response) -> handleLoginResponse(response));

    }

    private Observable handleCredentialsCheck(final Credentials credentials,
                                                                         final CalAuthenticatorResponse response) {
        if (response.isSuccess()) {
            Timber.a("Cal checkCredentials success");
            return Observable.just( Result.ok(credentials));
        } else {
            return Observable.error(toProviderError(response));
        }

    }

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

    private Observable fetchDebits(final String startMonth, final String startYear,
                                                    final String endMonth, final String endYear,
                                   final String secondStartMonth, final String secondStartYear,
                                   final String secondEndMonth, final String secondEndYear,
                                   final String accountId) {
        return RxUtils.combineList(Arrays.asList(
                restInterface.calBankDebits(getAuthToken(), accountId, startMonth, startYear,
                                endMonth, endYear, null).C((response) -> handleDebitsResponse(response)),
                restInterface.calBankDebits(getAuthToken(), accountId, secondStartMonth, secondStartYear,
                                         secondEndMonth, secondEndYear, null).C((response) -> handleDebitsResponse(response))))
        .map((debitResponses) -> Stream.u0(debitResponses)
                .flatMap((response) -> Stream.u0(response.getDebits()))
                .collect(Collectors.toList()));
    }

}
