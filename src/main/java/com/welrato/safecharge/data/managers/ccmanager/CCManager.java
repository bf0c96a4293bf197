/*
 * Keeps one CreditCardProvider per stored CCAccount and turns card, transaction and
 * transaction-detail requests into RxJava observables. These reuse data saved in SCDataStore when
 * it is recent enough, otherwise ask the provider, then save fresh results and record each
 * account's last error. Accounts live in CCManagerPrefs, and account changes made here are
 * mirrored into the providers list. Providers created while checking credentials wait in
 * providersByAccountId until the account is added, so the expected order is checkCredentials, then
 * optionally submitSmsCode, then addAccount. Fetch work runs on one shared single-thread
 * scheduler, so cache reads, result handling and saves happen one at a time. The account count and
 * the last successful sync time decide whether the transaction notification job is scheduled,
 * cancelled or relaunched by a transactions push.
 */
package com.welrato.safecharge.data.managers.ccmanager;

import android.content.Context;
import android.util.Pair;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.datastore.SCDataStore;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.account.AccountState;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.account.Credentials;
import com.welrato.safecharge.data.model.creditcard.AccountData;
import com.welrato.safecharge.data.model.creditcard.AccountInfo;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.creditcard.TransactionAdditionalDetails;
import com.welrato.safecharge.data.model.exceptions.SCError;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.data.model.providers.common.CardProviderFactory;
import com.welrato.safecharge.data.model.providers.common.CreditCardProvider;
import com.welrato.safecharge.data.model.providers.data.MultiProviderResult;
import com.welrato.safecharge.data.model.providers.data.ProviderResult;
import com.welrato.safecharge.data.model.providers.data.Result;
import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;
import com.welrato.safecharge.data.user.UserData;
import com.welrato.safecharge.data.user.data.TransactionUserData;
import com.welrato.safecharge.services.fcm.FCMMessage;
import com.welrato.safecharge.services.fcm.SCFirebaseMessagingService;
import com.welrato.safecharge.services.fcm.TransactionsFCMMessage;
import com.welrato.safecharge.services.notification.TransactionNotificationJob;
import com.welrato.safecharge.utils.CollectionUtils;
import com.welrato.safecharge.utils.DateUtils;
import com.welrato.safecharge.utils.NamedThreadFactory;
import com.welrato.safecharge.utils.StringUtils;
import com.welrato.safecharge.utils.rx.RxTransformers;
import com.welrato.safecharge.utils.rx.RxUtils;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.ChronoUnit;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * This class is the central point for all Credit Card Providers.
 * It manages Providers and CreditCards via an internal store.
 */
@SuppressWarnings({"WeakerAccess", "unused", "unchecked"})
public class CCManager {

    // Cards saved in the data store are reused by fetchAllCards for 24 hours after their last
    // update; after that they are fetched again.
    private static final long cacheMaxAgeMillis = TimeUnit.HOURS.toMillis(24);
    // Used by isCardCacheValid: transactions of the previous charge month or later are served from
    // cache only within 24 hours of their last update.
    private static final long transactionsIntervalMillis = TimeUnit.HOURS.toMillis(24);
    // If the last successful sync is at least 18 hours old, refreshJobSchedule and transaction
    // pushes schedule the notification job; for example a sync 20 hours ago schedules it and one
    // 10 hours ago does not.
    private static final long notifyJobMaxAgeMillis = TimeUnit.HOURS.toMillis(18);
    // Static, so every CCManager instance shares one worker thread; fetch pipelines defer their
    // work onto it and observe results on it, which runs cache reads, saves and account-state
    // updates one at a time.
    private static final Scheduler scheduler = Schedulers.from(Executors.newSingleThreadExecutor(new NamedThreadFactory("CCManager", false)));

    private final CCManagerPrefs prefs;
    // Live providers, one per stored account, built by rebuildProviders and kept in step by
    // addProvider and removeProvider; lookups by account id go through findProviderByAccountId.
    private final List<CreditCardProvider> providers = Collections.synchronizedList(new ArrayList<CreditCardProvider>());
    // Providers created by checkCredentials or updateAccountCredentials before the account is
    // stored, keyed by account id; addProvider takes the entry out and reuses it, so a provider
    // that already passed login or SMS confirmation becomes the live one.
    private final Map<String, CreditCardProvider> providersByAccountId = Collections.synchronizedMap(new HashMap<String, CreditCardProvider>());
    private final CardProviderFactory providerFactory;
    private final SCDataStore dataStore;
    private final UserData userData;
    private final AnalyticsHelper analytics;
    // Passed to each provider's setRememberMe before every card and transaction fetch.
    private boolean includeInactiveCards = false;

    //Constructor
    public CCManager(Context context, CCManagerPrefs prefs, CardProviderFactory providerFactory, SCDataStore dataStore, UserData userData, AnalyticsHelper analytics) {

        this.prefs = prefs;
        this.providerFactory = providerFactory;
        this.dataStore = dataStore;
        this.userData = userData;
        this.analytics = analytics;

        // Providers are built before the push subscription starts, so a transactions push that
        // arrives at once already sees the stored accounts.
        initialize();
        subscribeToPushMessages();
    }

    private void initialize() {
        Timber.d("CCManager initializing...");
        // Replaces any contents of the providers list with a fresh provider for each stored
        // account.
        rebuildProviders(prefs.getAccounts());
        startJobSchedule();
        Timber.d("CCManager initializing... done");
    }

    public boolean hasAccount(CCAccount account) {
        // Compares with equalsUser rather than equals, so an account object newly built from
        // credentials can be matched against the stored ones before it is added.
        return Stream.of(prefs.getAccounts()).anyMatch(acct -> account.equalsUser(acct));
    }

    // Keeps the provider for updateAccountCredentials only when fetching account numbers
    // succeeded, so a later addProvider or submitSmsCode finds it.
    private void storeProviderOnSuccess(CCAccount account, CreditCardProvider provider, Result<String> result) {
        if (result.isSuccessful()) {
            providersByAccountId.put(account.getId(), provider);
        }
    }

    // Unlike storeProviderOnSuccess, this also keeps the provider when it reports
    // SMS_CONFIRM_REQUIRED, because submitSmsCode needs that same provider instance to finish the
    // login; any other failure leaves the map unchanged.
    private void rememberProviderOnSuccess(CCAccount account, CreditCardProvider provider, Result<Credentials> result) {
        if (result.isSuccessful() || result.getError().getErrorCode().equals(ErrorCode.SMS_CONFIRM_REQUIRED)) {
            providersByAccountId.put(account.getId(), provider);
        }
    }

    public void recordLastSync() {
        // Stores the current epoch millis; refreshJobSchedule and onTransactionsPush compare
        // against it to decide whether the notification job must run.
        prefs.setLastSuccessResult(new Date().getTime());
    }

    public Observable<List<CCAccount>> observeAccounts() {
        return prefs.observeAccounts()
                .compose(RxTransformers.getTransformer());
    }

    public void startJobSchedule() {
        refreshJobSchedule(false);
    }

    public void refreshJobSchedule(boolean forceRelaunch) {
        Timber.d("CCManager refreshing job schedule...");
        // With accounts, the job is scheduled only when the last success is stale, and a recent
        // success leaves the current schedule as it is; without accounts any schedule is
        // cancelled.
        if (prefs.getAccounts().size() > 0) {
            if ((new Date().getTime() - prefs.getLastSuccessResult()) >= notifyJobMaxAgeMillis) {
                scheduleNotificationJob(forceRelaunch);
            }
        } else {
            cancelNotificationJob();
        }
    }

    public void addAccount(CCAccount account) {
        Timber.d("CCManager Add Account");
        updateAccountList(account, true);
    }

    public Observable<Result<String>> updateAccountCredentials(CCAccount account) {
        // A provider held from an earlier credential check is reused so its login state is kept;
        // otherwise a new one comes from the factory.
        CreditCardProvider provider = providersByAccountId.get(account.getId());

        if (provider == null) {
            provider = providerFactory.getProvider(account.getCCProvider());
            if (provider == null) {
                // The factory has no provider for this account's CCProvider value.
                return Observable.error(new UnsupportedOperationException());
            }
        }
        provider.setAccount(account);

        final CreditCardProvider finalProvider = provider;
        // Fetching the account numbers tests the credentials; on success the provider is kept in
        // providersByAccountId for a later addProvider.
        return provider.getAccountNumbers()
                .doOnNext(stringResult -> storeProviderOnSuccess(account, finalProvider, stringResult))
                .compose(RxTransformers.getTransformer());
    }

    public Observable<Result<Void>> submitSmsCode(CCAccount account, String code) {
        // Only providers held in providersByAccountId can take a code, so checkCredentials or
        // updateAccountCredentials must have run for this account and addAccount must not yet have
        // taken the entry; otherwise the observable fails with IllegalStateException.
        CreditCardProvider provider = providersByAccountId.get(account.getId());
        if (provider == null) {
            return Observable.error(new IllegalStateException());
        }
        return provider.updatePassword(code).compose(RxTransformers.getTransformer());
    }

    public void updateCardsEnabled(List<CreditCard> enableCards, List<CreditCard> disableCards) {
        // Passing true makes saveModifiedAccounts rebuild the providers and save through
        // setAccounts.
        applyCardToggles(enableCards, disableCards, true);
    }

    public void setIncludeInactiveCards(Boolean includeInactiveCards) {
        this.includeInactiveCards = includeInactiveCards;
    }

    public Observable<Result<Credentials>> checkCredentials(CCProviderEnum providerEnum, Credentials credentials) {
        Timber.d("CCManager checkCredentials for Provider: " + providerEnum.name());
        CreditCardProvider provider = providerFactory.getProvider(providerEnum);
        if (provider != null) {

            // A new account is built from the credentials; its id is the key under which
            // rememberProviderOnSuccess keeps the provider, and adding an account with the same id
            // later reuses that provider.
            final CCAccount account = new CCAccount(providerEnum, credentials);
            provider.setAccount(account);

            return provider.getCredentials()
                    .doOnNext(credentialsResult -> rememberProviderOnSuccess(account, provider, credentialsResult))
                    .compose(RxTransformers.getTransformer());
        }
        return Observable.error(new UnsupportedOperationException());
    }

    public void clearData() {
        // Resetting the set of retrieved card ids makes the next getCards fetch the previous and
        // next charge months of every card again, as if each card were new.
        dataStore.clear();
        prefs.setRetrievedTransactionCardIds(new HashSet<>());
    }

    public void replaceAccount(CCAccount existingAcct, Credentials credentials) {
        Timber.d("CCManager Replace Account");

        final List<CCAccount> accounts = prefs.getAccounts();
        // Only the credentials change; the account settings, including disabled card ids, carry
        // over to the new account.
        final CCAccount newAcct = new CCAccount(existingAcct.getCCProvider(), credentials);
        newAcct.setAccountSettings(existingAcct.getAccountSettings());

        //remove account
        removeProvider(existingAcct);
        // removeProvider drops the old live provider, and addProvider then reuses any provider
        // that checkCredentials kept for the new account; the list changes only persist when
        // accounts is written back at the end.
        accounts.remove(existingAcct);

        //add account
        addProvider(newAcct);
        accounts.add(newAcct);

        //clear first time transaction retrieval status for card to repeat the process for next refresh
        final Set<String> cardIds = prefs.getRetrievedTransactionCardIds();
        // Card ids carry their account id, read back with CreditCard.accountIdFromId; ids of the
        // replaced account are removed so their first-time transaction fetch repeats, and
        // Iterator.remove is used because the set changes while it is walked.
        for (Iterator<String> iterator = cardIds.iterator(); iterator.hasNext(); ) {
            String cardId = iterator.next();
            final String cardAccountId = CreditCard.accountIdFromId(cardId);
            if (existingAcct.getId().equals(cardAccountId)) {
                iterator.remove();
            }
        }
        prefs.setRetrievedTransactionCardIds(cardIds);

        // The job schedule is not touched here because the number of accounts stays the same.
        this.prefs.setAccounts(accounts);
    }

    public void deleteAccount(CCAccount account) {
        Timber.d("CCManager Delete Account");
        updateAccountList(account, false);
    }

    public List<CCAccount> getAccounts() {
        return this.prefs.getAccounts();
    }

    public Observable<MultiProviderResult<AccountData>> getCards(final boolean includeDisabled) {
        // Uses stored cards while they are fresh; getCardsInternal with useCache false forces a
        // network fetch.
        return getCardsInternal(includeDisabled, true);
    }

    public Observable<MultiProviderResult<AccountData>> getCardsInternal(final boolean includeDisabled, boolean useCache) {
        // Cards are fetched, disabled ones are removed unless requested, then cards never seen
        // before get their two charge months of transactions fetched; what is emitted is the
        // filtered cards result, not the transactions.
        return fetchCardsAsync(useCache)
                .observeOn(scheduler)
                .map(cardsResult -> applyDisabledFilter(includeDisabled, cardsResult))
                .flatMap(cardsResult -> fetchFirstTimeTransactions(includeDisabled, cardsResult))
                .doOnSubscribe(() -> Timber.d("CCManager getCards"))
                .compose(RxTransformers.getTransformer());
    }

    public Observable<List<? extends Transaction>> getTransactions() {
        // After getCards has refreshed cards and first-time transactions, reads without network
        // calls the stored transactions of the previous and next charge months of each enabled
        // card.
        return getCards(false)
                .observeOn(scheduler)
                .map(this::extractTransactions)
                .compose(RxTransformers.getTransformer());
    }

    public Observable<MultiProviderResult<List<? extends Transaction>>> getAllTransactionsWithDetails() {
        // Bypasses the cards cache, then combineTransactionResults fetches both charge months of
        // every enabled card from the provider.
        return getCardsInternal(false, false)
                .observeOn(scheduler)
                .flatMap(this::combineTransactionResults)
                .compose(RxTransformers.getTransformer());
    }

    public List<AccountInfo> getAccountInfos() {
        return dataStore.getAccountInfos();
    }

    public Observable<ProviderResult<? extends TransactionAdditionalDetails>> getTransactionDetails(Transaction transaction) {

        if (transaction == null) {
            return Observable.error(new Exception("Transaction cannot be null"));
        }
        String cardId = transaction.getCardId();
        String cardIdAccountId = CreditCard.accountIdFromId(cardId);
        // The card id must contain an account id, because that id picks the provider.
        if (StringUtils.isEmpty(cardIdAccountId)) {
            return Observable.error(new InvalidParameterException("Invalid cardId: " + cardId));
        }

        // defer delays the cache lookup and provider call until subscription, and subscribeOn runs
        // them on the manager's scheduler.
        return Observable.defer(() -> fetchTransactionDetails(cardIdAccountId, transaction))
                .subscribeOn(scheduler)
                .compose(RxTransformers.getTransformer());
    }

    public Observable<ProviderResult<List<? extends Transaction>>> getCardTransactions(String cardId, MonthYear monthYear) {

        if (StringUtils.isEmpty(cardId) || monthYear == null) {
            return Observable.error(new Exception("cardId or monthYear cannot be null"));
        }
        String cardIdAccountId = CreditCard.accountIdFromId(cardId);
        if (StringUtils.isEmpty(cardIdAccountId)) {
            // The all-cards id has no account part and is the only id let through without one.
            if (!cardId.equals(CreditCard.ID_ALL_CARDS)) {
                return Observable.error(new InvalidParameterException("invalid cardId: " + cardId));
            }
        }

        // With useCache true, stored transactions are returned whenever isCardCacheValid accepts
        // them.
        return fetchTransactionsAsync(cardIdAccountId, cardId, monthYear, true)
                .doOnSubscribe(() -> Timber.d("CCManager getTransactions requested for card: " + cardId + ", monthYear: " + monthYear.toSimpleName()))
                .compose(RxTransformers.getTransformer());
    }

    public Observable<MultiProviderResult<Transaction>> getTransactionsWithDetails(String cardId, MonthYear monthYear) {

        if (StringUtils.isEmpty(cardId) || monthYear == null) {
            return Observable.error(new Exception("cardId or monthYear cannot be null"));
        }
        // All-cards requests go through every enabled card's month; a single card gets its month's
        // transactions and then details for each of them.
        if (cardId.equals(CreditCard.ID_ALL_CARDS)) {
            return getAllCardTransactions(monthYear);
        }

        return getCardTransactions(cardId, monthYear)
                .flatMap(this::fetchDetailsForTransactions)
                .map(list -> new MultiProviderResult<>(list));
    }

    public Observable<MultiProviderResult<List<? extends Transaction>>> getTransactionsForMonth(MonthYear monthYear) {
        if (monthYear == null) {
            return Observable.error(new InvalidParameterException("MonthYear cannot be null"));
        }
        // Only enabled cards take part, since getCards is called with includeDisabled false.
        return getCards(false)
                .observeOn(scheduler)
                .flatMap(cardsResult -> fetchTransactionsForMonth(monthYear, cardsResult))
                .map(list -> new MultiProviderResult<>(list))
                .compose(RxTransformers.getTransformer());
    }

    public Observable<Boolean> isMonthCached(String cardId, MonthYear monthYear) {

        if (StringUtils.isEmpty(cardId) || monthYear == null) {
            return Observable.error(new Exception("cardId or monthYear cannot be null"));
        }
        Observable<List<? extends Transaction>> cardTransactions;
        // For all cards the successful per-card lists are flattened into one and failed results
        // are left out.
        if (cardId.equals(CreditCard.ID_ALL_CARDS)) {
            cardTransactions = getTransactionsForMonth(monthYear)
                    .map(allResult ->
                            Stream.of(allResult.getSuccessfulResults())
                                    .flatMap(result -> Stream.of(result.getResult()))
                                    .collect(Collectors.toList())
                    );
        } else {
            cardTransactions = getCardTransactions(cardId, monthYear)
                    .map(ProviderResult::getResult);
        }
        // The month counts as cached only when every transaction has stored details, and an empty
        // month counts as cached; getting the transactions themselves may still use the network
        // when their cache is stale.
        return cardTransactions.map(this::allTransactionsCached);
    }

    // Changes the given result in place and returns the same object.
    private MultiProviderResult filterDisabledCards(boolean includeDisabled, MultiProviderResult<AccountData> result) {
        if (!includeDisabled) {
            removeDisabledCards(result);
        }
        return result;
    }

    private Observable fetchFirstTimeTransactions(boolean includeDisabled, MultiProviderResult<AccountData> cardsResult) {

        // Ids of cards whose first-time fetch already succeeded; recordFirstTimeResults adds to
        // this same set and writes it back.
        final Set<String> cardIds = prefs.getRetrievedTransactionCardIds();
        List<Observable<Pair<CreditCard, ProviderResult<List<Transaction>>>>> cardObservables = Stream.of(cardsResult.getSuccessfulResults())
                .flatMap(result -> Stream.of(result.getResult().getCreditCards()))
                .filter(card -> !cardIds.contains(card.getId()))
                //for each card, retrieve previous and next charge month transactions
                .map(this::fetchFirstTimeForCard)
                .collect(Collectors.toList());

        // When every card was seen before, no transactions are fetched and the cards result is
        // emitted unchanged.
        if (cardObservables.isEmpty()) {
            return Observable.just(cardsResult);
        }

        // The combined per-card results are recorded, then the cards result itself is emitted, so
        // getCards keeps emitting cards.
        return RxUtils.combineList(cardObservables)
                .map(results -> recordFirstTimeResultsAndReturn(cardIds, includeDisabled, cardsResult, results));
    }

    /**
     * Reads the cached transactions of the card's previous and next charge months.
     *
     * @param card the card whose transactions are read
     * @return a stream of the previous and the next charge month transaction lists
     */
    private Stream<List<? extends Transaction>> getCachedCardTransactions(CreditCard card) {

        final List<? extends Transaction> previousCached = dataStore.getCachedTransactions(card.getId(), card.getPreviousChargeMonthYear(), true);
        final List<? extends Transaction> nextCached = dataStore.getCachedTransactions(card.getId(), card.getNextChargeMonthYear(), true);
        // A month with nothing stored reads as null and is replaced by an empty list, so callers
        // can flatten both lists without null checks.
        final List<? extends Transaction> prevList = previousCached != null ? previousCached : new ArrayList<Transaction>();
        final List<? extends Transaction> nextList = nextCached != null ? nextCached : new ArrayList<Transaction>();

        // The order is previous month, then next month; getChargeTransactions yields the same
        // lists in the opposite order.
        return Stream.of(Arrays.asList(prevList, nextList));
    }

    // Turns per-card transaction lists into one list of per-transaction results: each transaction
    // of a successful list gets its details fetched, and each failed list becomes one error result
    // with the same account and error.
    private Observable<List<ProviderResult<Transaction>>> fetchDetailsForAll(MultiProviderResult<List<? extends Transaction>> result) {
        //transactions
        final List<Observable<ProviderResult<Transaction>>> transactionObservables = Stream.of(result.getSuccessfulResults())
                .flatMap(cardTransResult -> Stream.of(cardTransResult.getResult()))
                .map(transaction -> fetchDetailsForTransaction(transaction))
                .collect(Collectors.toList());
        final Observable<List<ProviderResult<Transaction>>> fetchDetails = RxUtils.combineList(transactionObservables);
        //errors
        final List<Observable<ProviderResult<Transaction>>> errorObservables = Stream.of(result.getFailedResults())
                .map(cardTransResult -> Observable.just(new ProviderResult<Transaction>(cardTransResult.getAccount(), Result.error(cardTransResult.getError()))))
                .collect(Collectors.toList());
        final Observable<List<ProviderResult<Transaction>>> fetchErrors = RxUtils.combineList(errorObservables);

        // Detail results come first and error results after, flattened into a single list.
        return RxUtils.combineList(
                Arrays.asList(fetchDetails, fetchErrors)
        )
                .map(cardResult -> Stream.of(cardResult).flatMap(cardTransResult -> Stream.of(cardTransResult)).collect(Collectors.toList()));
    }

    private Observable<ProviderResult<Transaction>> fetchDetailsForTransaction(Transaction transaction) {
        // The fetched details are stored on the passed transaction itself, so the caller's object
        // is changed and then returned inside the result; fetchAndSetDetails works the same way.
        return getTransactionDetails(transaction).map(
                transactionDetailsResult -> {
                    if (transactionDetailsResult.isSuccessful()) {
                        transaction.setTransactionAdditionalDetails(transactionDetailsResult.getResult());
                        return new ProviderResult<>(transactionDetailsResult.getAccount(), Result.ok(transaction, transactionDetailsResult.hasUsedCache()));
                    } else {
                        return new ProviderResult<Transaction>(transactionDetailsResult.getAccount(), Result.error(transactionDetailsResult.getError()));
                    }
                }
        );
    }

    // Edits each matched account's disabled-card id set in place; the returned list holds each
    // touched account once, in the order first touched.
    private List<CCAccount> updateDisabledCards(boolean enable, List<CCAccount> accounts, List<CreditCard> creditCards) {
        final List<CCAccount> modifiedAccounts = new ArrayList<>();
        if (creditCards != null) {
            for (CreditCard creditCard : creditCards) {

                //find acct
                final String accountId = creditCard.getAccountId();
                // Cards are matched to accounts by the account id the card carries; a card whose
                // account is not in the list is skipped.
                CCAccount account = Stream.of(accounts)
                        .filter(acct -> acct.getId().equals(accountId))
                        .findFirst()
                        .orElse(null);
                if (account != null) {

                    final Set<String> disabledCardsIds = account.getAccountSettings().getDisabledCardsIds();
                    final String cardId = creditCard.getId();
                    if (enable) {
                        // Removing an id that is absent, or adding one already present, changes
                        // nothing but still marks the account as modified.
                        disabledCardsIds.remove(cardId);
                    } else {
                        disabledCardsIds.add(cardId);
                    }

                    if (!modifiedAccounts.contains(account)) {
                        modifiedAccounts.add(account);
                    }
                }
            }
        }
        return modifiedAccounts;
    }

    // Both toggles edit the same accounts list with enable first, so a card present in both lists
    // ends up disabled.
    private void applyCardToggles(List<CreditCard> enableCards, List<CreditCard> disableCards, boolean publishLastUpdated) {
        final Set<CCAccount> accountModified = new HashSet<>();

        final List<CCAccount> accounts = prefs.getAccounts();

        //apply enable
        accountModified.addAll(updateDisabledCards(true, accounts, enableCards));

        //apply disable
        accountModified.addAll(updateDisabledCards(false, accounts, disableCards));

        //save
        saveModifiedAccounts(accountModified, publishLastUpdated);
    }

    private void rebuildProviders(List<CCAccount> accounts) {
        // Clearing first leaves providers in the same order as accounts, with new provider
        // instances replacing the earlier ones and any state they held.
        providers.clear();
        for (CCAccount account : accounts) {
            CCProviderEnum ccProvider = account.getCCProvider();
            CreditCardProvider provider = providerFactory.getProvider(ccProvider);
            provider.setAccount(account);
            providers.add(provider);
        }
    }

    private void addProvider(CCAccount account) {
        // A provider kept by checkCredentials for this account id is taken out of the map and
        // reused, so each kept provider is used only once.
        CreditCardProvider provider = providersByAccountId.remove(account.getId());
        if (provider == null) {
            provider = providerFactory.getProvider(account.getCCProvider());
        }
        // When the factory has no provider for this type nothing is added and the account has no
        // live provider.
        if (provider != null) {
            provider.setAccount(account);
            providers.add(provider);
        }
    }

    private void removeProvider(CCAccount account) {
        for (Iterator<CreditCardProvider> iterator = providers.iterator(); iterator.hasNext(); ) {
            CreditCardProvider provider = iterator.next();
            CCAccount acct = provider.getAccount();
            // Only the first provider whose account equals the given one is removed.
            if (account.equals(acct)) {
                iterator.remove();
                break;
            }
        }
    }

    private void updateAccountList(CCAccount account, boolean add) {

        final List<CCAccount> accounts = prefs.getAccounts();

        // The counts before and after the change decide the job: going from 0 to 1 or more
        // schedules it, and going from 1 or more to 0 cancels it; adding a second account (1 to 2)
        // or removing one of two leaves it alone.
        final int start = accounts.size();
        if (add) {
            accounts.add(account);
            addProvider(account);
        } else {

            // Removal goes by CCAccount.equals; an account not in the list leaves the count
            // unchanged and so cancels nothing.
            accounts.remove(account);
            removeProvider(account);
        }
        prefs.setAccounts(accounts);

        final int end = accounts.size();
        //set up refresh service
        //should only schedule if did not have accounts and now has
        if (start == 0 && end > 0) {
            scheduleNotificationJob(false);
        }
        //should only cancel scheduler if previously had cards and now does not
        else if (start > 0 && end == 0) {
            cancelNotificationJob();
        }
    }

    private void scheduleNotificationJob(boolean forceRelaunch) {
        analytics.logEvent("CCManager - Schedule Notif Service");
        Timber.d("Scheduling transactions notifications service");

        // forceRelaunch asks for a near-immediate run, used after a push when the last sync is
        // stale; otherwise the periodic schedule is set.
        if (forceRelaunch) {
            TransactionNotificationJob.scheduleNearImmediate();
        } else {
            TransactionNotificationJob.schedulePeriodic();
        }
    }

    private void cancelNotificationJob() {
        analytics.logEvent("CCManager - Cancel Schedule Notif Service");
        Timber.d("Cancelling transactions notifications service");
        TransactionNotificationJob.cancelSchedules();
    }

    private Stream<List<? extends Transaction>> getChargeTransactions(CreditCard card) {
        // Reads the same two stored months as getCachedCardTransactions but yields the next
        // month's list before the previous month's.
        List<? extends Transaction> previousCached = dataStore.getCachedTransactions(card.getId(), card.getPreviousChargeMonthYear(), true);
        List<? extends Transaction> nextCached = dataStore.getCachedTransactions(card.getId(), card.getNextChargeMonthYear(), true);
        List<? extends Transaction> prevList = previousCached != null ? previousCached : new ArrayList<>();
        List<? extends Transaction> nextList = nextCached != null ? nextCached : new ArrayList<>();
        return Stream.of(Arrays.asList(nextList, prevList));
    }

    private List<? extends Transaction> extractTransactions(MultiProviderResult<AccountData> cardsResult) {
        // Only stored transactions are read here; failed results and filtered-out cards contribute
        // nothing.
        return Stream.of(cardsResult.getSuccessfulResults())
                .flatMap(result -> Stream.of(result.getResult().getCreditCards()))
                .flatMap(card -> getChargeTransactions(card))
                .flatMap(list -> Stream.of(list))
                .collect(Collectors.toList());
    }

    // Both the card lists inside the results and the results list itself are edited through
    // iterators, so those lists must be modifiable.
    private void removeDisabledCards(MultiProviderResult<AccountData> cardsResult) {
        final List<CCAccount> accounts = prefs.getAccounts();
        final Iterator<ProviderResult<AccountData>> iterator = cardsResult.getResults().iterator();
        while (iterator.hasNext()) {
            ProviderResult<AccountData> result = iterator.next();
            // Failed results pass through untouched.
            if (result.isSuccessful()) {

                // Disabled ids are read from the stored account with the result's account id; a
                // result whose account is no longer stored keeps all its cards.
                final CCAccount acct = Stream.of(accounts)
                        .filter(account -> account.getId().equals(result.getAccount().getId()))
                        .findFirst()
                        .orElse(null);
                if (acct != null) {
                    final Set<String> disabledCardIds = acct.getAccountSettings().getDisabledCardsIds();
                    final List<? extends CreditCard> creditCards = result.getResult().getCreditCards();
                    for (Iterator<? extends CreditCard> cardIterator = creditCards.iterator(); cardIterator.hasNext(); ) {
                        CreditCard creditCard = cardIterator.next();
                        if (disabledCardIds.contains(creditCard.getId())) {
                            cardIterator.remove();
                        }
                    }

                    //if all disabled remove result from list so can be ignored
                    if (creditCards.isEmpty()) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    private Boolean allTransactionsCached(List<? extends Transaction> transactions) {
        // A null list reads as not cached, while an empty list reads as cached.
        if (transactions == null) {
            return false;
        } else if (transactions.isEmpty()) {
            return true;
        }

        return Stream.of(transactions)
                .allMatch(this::hasCachedDetails);
    }

    private boolean isCardCacheValid(String accountId, String cardId, MonthYear monthToFetch) {
        // With no last-update time, or when the card is not among the account's stored cards, the
        // cache is invalid.
        final Date date = dataStore.getTransactionsLastUpdated(accountId, cardId, monthToFetch);

        final Date now = new Date();

        boolean valid = false;
        if (date != null) {
            final List<? extends CreditCard> cards = dataStore.getCards(accountId);
            if (CollectionUtils.isNotEmpty(cards)) {
                CreditCard creditCard = Stream.of(cards)
                        .filter(card -> card.getId().equals(cardId))
                        .findFirst()
                        .orElse(null);
                if (creditCard != null) {

                    final LocalDate nextPayDate = creditCard.getNextChargeDate();
                    // Example: a next charge date on the 10th of month M gives previousCycle as
                    // the 1st of month M-1; months from M-1 on use the 24-hour rule below, and
                    // earlier months use the pay-day rule.
                    final LocalDate previousCycle = nextPayDate.minus(1, ChronoUnit.MONTHS).withDayOfMonth(1);

                    final LocalDate monthDate = monthToFetch.toLocalDate();

                    if (monthDate.isBefore(previousCycle)) {

                        // For an earlier month the cache stays valid once it was updated after
                        // that month's pay day plus 7 days; for example pay day 31 in a 30-day
                        // month clamps to the 30th, so the update must come after the 7th of the
                        // following month.
                        final LocalDate cycleDate = monthDate.withDayOfMonth(Math.min(creditCard.getPayDay(), monthDate.lengthOfMonth())).plus(7, ChronoUnit.DAYS);
                        final long dateInstant = DateUtils.toEpochMillis(cycleDate);

                        valid = (date.getTime() - dateInstant) > 0;

                    } else {
                        // For the current months the cache is valid only when updated less than 24
                        // hours ago, so 23 hours ago is valid and 25 hours ago is not.
                        valid = (now.getTime() - date.getTime()) < transactionsIntervalMillis;
                    }
                }
            }
        }
        return valid;
    }

    // Public wrapper for the map step in getCardsInternal; filters in place and returns the same
    // result.
    public MultiProviderResult applyDisabledFilter(boolean includeDisabled, MultiProviderResult cardsResult) {
        filterDisabledCards(includeDisabled, cardsResult);
        return cardsResult;
    }

    // Records the first-time results and returns the cards result unchanged, so the observable
    // keeps emitting cards.
    public MultiProviderResult recordFirstTimeResultsAndReturn(Set cardIds, boolean includeDisabled, MultiProviderResult cardsResult, List transactionResults) {
        recordFirstTimeResults(cardIds, includeDisabled, cardsResult, transactionResults);
        return cardsResult;
    }

    private void saveAccounts(List<CCAccount> accounts) {
        // Providers are rebuilt from the new list before saving, so live providers carry the new
        // settings.
        rebuildProviders(accounts);
        prefs.setAccounts(accounts);
    }

    private void saveModifiedAccounts(Collection<CCAccount> modifiedAccounts, boolean publishLastUpdated) {
        // The stored list is read again and each modified account replaces the stored one with the
        // same id; the replacement is appended, so with stored [A, B, C] and B modified the saved
        // order becomes [A, C, B].
        final List<CCAccount> accounts = prefs.getAccounts();
        boolean hasModifiedAccounts = false;
        for (CCAccount account : modifiedAccounts) {
            Optional<CCAccount> matchingAcct = Stream.of(accounts)
                    .filter(acct -> acct.getId().equals(account.getId()))
                    .findFirst();
            if (matchingAcct.isPresent()) {
                accounts.remove(matchingAcct.get());
                accounts.add(account);
                hasModifiedAccounts = true;
            }
        }
        if (hasModifiedAccounts) {
            // With publishLastUpdated the providers are rebuilt and the list is saved through
            // setAccounts; otherwise the existing providers get the new account objects and
            // saveAccounts is called with false.
            if (publishLastUpdated) {
                saveAccounts(accounts);
            } else {
                //update the accounts of the providers
                for (CCAccount account : accounts) {
                    CreditCardProvider provider = findProviderByAccountId(account.getId());
                    if (provider != null) {
                        provider.setAccount(account);
                    }
                }
                prefs.saveAccounts(accounts, false);
            }
        }
    }

    //retrieves the previous and next charge month transactions of a card the first time it is seen
    private Observable<Pair<CreditCard, ProviderResult<List<Transaction>>>> fetchFirstTimeForCard(CreditCard card) {

        Timber.d("First time retrieving transactions for card: " + card.getId());

        // Both months go through getCardTransactions with useCache true, so months with a valid
        // cache skip the network.
        final Observable<ProviderResult<List<? extends Transaction>>> previousMonthTransactions = getCardTransactions(card.getId(), card.getPreviousChargeMonthYear());
        final Observable<ProviderResult<List<? extends Transaction>>> currentMonthTransactions = getCardTransactions(card.getId(), card.getNextChargeMonthYear());

        // concat subscribes to one month after the other and toList waits for both, so the list is
        // [previous, next].
        return Observable.concat(previousMonthTransactions, currentMonthTransactions)
                .toList()
                .map(result -> {

                    boolean allSuccessful = !Stream.of(result)
                            .anyMatch(transactionsResult -> !transactionsResult.isSuccessful());
                    if (!allSuccessful) {
                        // If either month failed the card gets a null entry instead of a pair, so
                        // recordFirstTimeResults leaves it out of the retrieved set and the fetch
                        // is tried again on the next getCards.
                        return null;
                    }
                    //combine transactions
                    final List<Transaction> allTransactions = Stream.of(result)
                            .flatMap(transactionsResult -> Stream.of(transactionsResult.getResult()))
                            .collect(Collectors.toList());

                    // Both results belong to the same card and provider, so the first result's
                    // account stands for both.
                    ProviderResult<List<? extends Transaction>> providerResult = result.get(0);
                    ProviderResult<List<Transaction>> newResult = new ProviderResult<>(providerResult.getAccount(), Result.ok(allTransactions));
                    return new Pair<>(card, newResult);
                });
    }

    private CreditCardProvider findProviderByAccountId(String accountId) {
        // Matches on each provider's current account id; the first match wins, and null means
        // there is no live provider.
        return Stream.of(providers)
                .filter(provider -> provider.getAccount().getId().equals(accountId))
                .findFirst()
                .orElse(null);
    }

    private MultiProviderResult<AccountData> recordFirstTimeResults(Set<String> cardIds, boolean includeDisabled, MultiProviderResult<AccountData> cardsResult, List results) {
        // An empty list means no first-time fetch ran, and nothing is saved.
        if (!results.isEmpty()) {

            for (Pair<CreditCard, ProviderResult<List<Transaction>>> result : (List<Pair<CreditCard, ProviderResult<List<Transaction>>>>) results) {
                //cards whose retrieval failed have no pair
                if (result == null) {
                    continue;
                }
                final CreditCard card = result.first;
                // Only cards with a successful combined result are marked as retrieved, added to
                // the set read in fetchFirstTimeTransactions.
                if (result.second.isSuccessful()) {
                    cardIds.add(card.getId());
                }
            }

            //record the cards whose first time retrieval succeeded
            prefs.setRetrievedTransactionCardIds(cardIds);

            if (!includeDisabled) {
                removeDisabledCards(cardsResult);
            }

            Timber.d("First time retrieved transactions successfully: " + cardIds);
        }
        return cardsResult;
    }

    private Observable combineTransactionResults(MultiProviderResult<AccountData> cardsResult) {

        // Read when this method runs, before any of its deferred network fetches, so this is the
        // store as it was before the refresh; fetched transactions are saved later, during
        // subscription.
        final List<Transaction> cachedTransactions = Stream.of(cardsResult.getSuccessfulResults())
                .flatMap(result -> Stream.of(result.getResult().getCreditCards()))
                .flatMap(card -> getCachedCardTransactions(card))
                .flatMap(list -> Stream.of(list))
                .collect(Collectors.toList());

        // Cards are grouped by account id, and each group's charge-month transactions are fetched
        // from the provider and merged by mergeCardResults.
        final Observable<List<ProviderResult<List<? extends Transaction>>>> cardResults = RxUtils.combineList(Stream.of(cardsResult.getSuccessfulResults())
                .flatMap(result -> Stream.<CreditCard>of(result.getResult().getCreditCards()))
                .groupBy(CreditCard::getAccountId)
                .map(entry -> entry.getValue())
                .map(this::mergeCardResults)
                .collect(Collectors.toList()));

        // Accounts whose card fetch failed get an error result that carries the original error and
        // cache flag.
        final Observable<List<ProviderResult<List<? extends Transaction>>>> errorResults = RxUtils.combineList(Stream.of(cardsResult.getFailedResults())
                .map(errorResult -> Observable.just(new ProviderResult<List<? extends Transaction>>(errorResult.getAccount(), Result.error(errorResult.getError(), errorResult.hasUsedCache()))))
                .collect(Collectors.toList()));

        return RxUtils.combineList(Arrays.asList(cardResults, errorResults))
                .map(cardResult -> Stream.of(cardResult).flatMap(result -> Stream.of(result)).collect(Collectors.toList()))
                .map(cardTransactions -> {

                    List<ProviderResult<List<? extends Transaction>>> combinedResults = Stream.of(cardTransactions)
                            .map(cardTrans -> {
                                if (cardTrans.isSuccessful()) {
                                    //find cached transactions of the account
                                    final List<Transaction> matchingTransactions = Stream.of(cachedTransactions)
                                            .filter(trans -> cardTrans.getAccount().getId().equals(CreditCard.accountIdFromId(trans.getCardId())))
                                            .collect(Collectors.toList());

                                    //combine network and cached results
                                    final List<? extends Transaction> networkTrans = cardTrans.getResult();
                                    // For a successful account the network list and that account's
                                    // earlier stored transactions, matched by the account id
                                    // inside each card id, are passed to CollectionUtils.subtract;
                                    // an empty network list gives an empty result.
                                    final List<Transaction> combinedTransactions = !networkTrans.isEmpty() ?
                                            CollectionUtils.subtract(networkTrans, matchingTransactions) :
                                            new ArrayList<>();
                                    return new ProviderResult<List<? extends Transaction>>(cardTrans.getAccount(), Result.ok(combinedTransactions, cardTrans.hasUsedCache()));
                                } else {
                                    //return unchanged result
                                    return cardTrans;
                                }
                            })
                            .collect(Collectors.toList());
                    return new MultiProviderResult<>(combinedResults);
                });
    }

    private Observable<ProviderResult<List<? extends Transaction>>> fetchTransactionsAsync(String accountId, String cardId, MonthYear monthYear, boolean useCache) {
        // defer makes the cache check and provider call happen at subscription time on the
        // manager's scheduler, not when the observable is built.
        return Observable.defer(() -> fetchTransactions(accountId, cardId, useCache, monthYear))
                .subscribeOn(scheduler);
    }

    private List<Observable<ProviderResult<List<? extends Transaction>>>> fetchCardTransactionPages(CreditCard card) {
        // With useCache false both charge months go to the provider, unless the account is in an
        // unrecoverable error state.
        return Arrays.asList(
                fetchTransactionsAsync(card.getAccountId(), card.getId(), card.getPreviousChargeMonthYear(), false),
                fetchTransactionsAsync(card.getAccountId(), card.getId(), card.getNextChargeMonthYear(), false));
    }

    private Observable<ProviderResult<List<? extends Transaction>>> mergeCardResults(List<CreditCard> cards) {
        // concat fetches each card's previous month and then its next month, card after card, and
        // toList collects them, so two cards give four results.
        Observable<List<ProviderResult<List<? extends Transaction>>>> transactionResultList =
                Observable.concat(Stream.of(cards)
                        .map(card -> fetchCardTransactionPages(card))
                        .flatMap(pages -> Stream.of(pages))
                        .collect(Collectors.toList()))
                        .toList();

        //keep the errors and combine the successful lists into one
        return transactionResultList
                .flatMap(results -> {
                    List<ProviderResult<List<? extends Transaction>>> finalResults = Stream.of(results)
                            .filter(result -> !result.isSuccessful())
                            .collect(Collectors.toList());
                    List<Transaction> goodResults = Stream.of(results)
                            .filter(result -> result.isSuccessful())
                            .flatMap(result -> Stream.of(result.getResult()))
                            .collect(Collectors.toList());
                    // After the error results comes one success that merges every successful list
                    // under the first result's account and cache flag; it is added even when every
                    // fetch failed, and then holds an empty list. With two cards and one failed
                    // month the emissions are the error, then a success with three months merged.
                    finalResults.add(new ProviderResult<>(results.get(0).getAccount(), Result.ok(goodResults, results.get(0).hasUsedCache())));
                    return Observable.from(finalResults);
                });
    }

    private Observable<ProviderResult<List<? extends Transaction>>> fetchTransactionsForCard(MonthYear monthYear, CreditCard card) {
        return fetchTransactionsAsync(card.getAccountId(), card.getId(), monthYear, true);
    }

    private Observable<List<ProviderResult<List<? extends Transaction>>>> fetchTransactionsForMonth(MonthYear monthYear, MultiProviderResult<AccountData> accountsResult) {

        //group cards by account, then fetch the month's transactions of each card
        final List<Observable<List<ProviderResult<List<? extends Transaction>>>>> cardTransactions = Stream.of(accountsResult.getSuccessfulResults())
                .flatMap(result -> Stream.<CreditCard>of(result.getResult().getCreditCards()))
                .groupBy(CreditCard::getAccountId)
                .map(entry -> entry.getValue())
                .map(cards -> fetchTransactionsForCards(monthYear, cards))
                .collect(Collectors.toList());
        Observable<List<List<ProviderResult<List<? extends Transaction>>>>> transactionResults = RxUtils.combineList(cardTransactions);
        Observable<List<ProviderResult<List<? extends Transaction>>>> combinedTransactionResults = transactionResults.map(lists -> Stream.of(lists).flatMap(l -> Stream.of(l)).collect(Collectors.toList()));

        //add any error results
        final List<Observable<ProviderResult<List<? extends Transaction>>>> errorList = Stream.of(accountsResult.getFailedResults())
                .map(transactionResult -> Observable.just(new ProviderResult<List<? extends Transaction>>(transactionResult.getAccount(), Result.error(transactionResult.getError()))))
                .collect(Collectors.toList());
        Observable<List<ProviderResult<List<? extends Transaction>>>> errorResults = RxUtils.combineList(errorList);

        return RxUtils.combineList(Arrays.asList(combinedTransactionResults, errorResults))
                .map(list -> Stream.of(list).flatMap(twoD -> Stream.of(twoD)).collect(Collectors.toList()));
    }

    private Observable<List<ProviderResult<List<? extends Transaction>>>> fetchTransactionsForCards(MonthYear monthYear, List<CreditCard> cards) {
        //for each card, fetch the transactions of the month
        return Observable.concat(Stream.of(cards)
                .map(card -> fetchTransactionsForCard(monthYear, card))
                .collect(Collectors.toList())
        )
                .toList();
    }

    private Observable<MultiProviderResult<AccountData>> fetchCardsAsync(boolean useCache) {
        // Built lazily, so the cache checks in fetchAllCards read the store at subscription time
        // on the manager's scheduler.
        return Observable.defer(() -> fetchAllCards(useCache))
                .subscribeOn(scheduler);
    }

    //uses the cached cards if useCache is set and the cache is recent enough. Return results and errors
    private Observable<MultiProviderResult<AccountData>> fetchAllCards(boolean useCache) {
        Timber.d("CCManager Retrieving Cards");

        // With no accounts an empty multi-result is emitted straight away.
        if (providers.isEmpty()) {
            Timber.d("Providers is empty");
            final MultiProviderResult result = new MultiProviderResult<>(new ArrayList<>());
            return Observable.just(result);
        }
        final List<Observable<ProviderResult<AccountData>>> sub = new ArrayList<>();
        for (CreditCardProvider provider : providers) {
            provider.setRememberMe(includeInactiveCards);
            CCAccount account = provider.getAccount();
            // An account whose last error is not recoverable is not contacted; its stored error is
            // returned with the cached flag set, so UpdateAccountsStateActionMulti leaves its
            // state untouched.
            SCError lastError = account.getAccountState().getLastError();
            if (lastError != null && !lastError.isRecoverable()) {
                sub.add(Observable.just(new ProviderResult<AccountData>(account, Result.error(com.welrato.safecharge.data.model.providers.data.error.Error.from(lastError), true))));
            } else {
                Date lastUpdated = dataStore.getCardsLastUpdated(account.getId());
                Date now = new Date();
                // The network observable is only built here and runs only if added to sub; errors
                // become error results so one failing account does not fail the combined list.
                Observable<ProviderResult<AccountData>> obs = provider.getAccountData()
                        .map(cards -> new ProviderResult<AccountData>(account, Result.ok(cards, false)))
                        .onErrorReturn(t -> {
                            Timber.e(t, "Error with Account: " + account);
                            return new ProviderResult<AccountData>(account, Result.error(com.welrato.safecharge.data.model.providers.data.error.Error.from(t)));
                        });

                // The network is used when the cache is off, the cards were never saved, or they
                // are 24 hours old or more; cards saved 23 hours ago come from cache, cards saved
                // 24 hours ago are fetched again.
                if (!useCache || lastUpdated == null || (now.getTime() - lastUpdated.getTime()) >= cacheMaxAgeMillis) {
                    sub.add(obs);
                } else {
                    final List<? extends CreditCard> cachedCards = dataStore.getCards(account.getId());
                    final AccountInfo accountInfo = dataStore.getAccountInfo(account.getId());

                    // Both the cards and the account info must be stored to build a cached result;
                    // if either is missing the network is used.
                    if (cachedCards != null && accountInfo != null) {
                        Timber.d("Fetching cards of account(" + account.getId() + ") from CACHE");
                        final AccountData data = new AccountData(accountInfo, cachedCards);
                        ProviderResult<AccountData> result = new ProviderResult<>(account, Result.ok(data, true));
                        sub.add(Observable.just(result));
                    } else {
                        //if cache does not exist, then fetch
                        sub.add(obs);
                    }
                }
            }
        }

        // Fresh successes are saved, then account states are updated from every non-cached result,
        // both on the scheduler thread.
        return RxUtils.combineList(sub)
                .map(results -> new MultiProviderResult<>(results))
                .observeOn(scheduler)
                .doOnNext(this::saveCardsFromResults)
                .doOnNext(new UpdateAccountsStateActionMulti<AccountData>());
    }

    private void saveCardsFromResults(MultiProviderResult<AccountData> cardsResult) {
        // Cached results are skipped, because their data came from the store.
        Stream.of(cardsResult.getResults())
                .filter(result -> result.isSuccessful() && !result.hasUsedCache())
                .forEach(result -> saveCardsAndAccountInfo(result));
    }

    private void saveCardsAndAccountInfo(ProviderResult<AccountData> dataResult) {
        //now save cards to datastore
        AccountData data = dataResult.getResult();
        // Storage failures are logged and swallowed, so the fetched cards still reach subscribers.
        try {
            dataStore.saveCards(dataResult.getAccount().getId(), data.getCreditCards());
            dataStore.saveAccountInfo(dataResult.getAccount().getId(), data.getAccountInfo());
        } catch (Exception e) {
            Timber.e("Error saving cards and account info data!");
        }
    }

    private Observable<ProviderResult<List<? extends Transaction>>> fetchTransactions(String accountId, String cardId, boolean useCache, MonthYear monthYear) {
        CreditCardProvider provider = findProviderByAccountId(accountId);
        if (provider == null) {
            return Observable.error(new InvalidParameterException("Couldn't find provider for card"));
        } else {
            provider.setRememberMe(includeInactiveCards);
            CCAccount account = provider.getAccount();

            SCError lastError = account.getAccountState().getLastError();
            // An unrecoverable account error is returned at once, with no provider call and
            // without the state update chained below.
            if (lastError != null && !lastError.isRecoverable()) {
                return Observable.just(new ProviderResult<List<? extends Transaction>>(account, Result.error(com.welrato.safecharge.data.model.providers.data.error.Error.from(lastError))));
            } else {
                // The provider is asked with the last four digits carried in the card id, so an id
                // without them is rejected.
                String last4Digits = CreditCard.last4DigitsFromId(cardId);
                if (StringUtils.isEmpty(last4Digits)) {
                    return Observable.error(new InvalidParameterException("invalid cardId: " + cardId));
                }
                boolean cacheValid = useCache && isCardCacheValid(accountId, cardId, monthYear);

                if (cacheValid) {
                    List<? extends Transaction> transactions = dataStore.getTransactions(cardId, monthYear);
                    // A valid cache with nothing stored for the month falls through to the
                    // network.
                    if (transactions != null) {
                        return Observable.just(new ProviderResult<List<? extends Transaction>>(account, Result.ok(transactions, true)))
                                .doOnSubscribe(() -> Timber.d("Fetching transactions of card (" + cardId + ") and monthYear (" + monthYear + ") from CACHE"));
                    }
                }
                // Results are handled on the manager's scheduler; errors become error results,
                // then fresh successes are saved and the account's last error is updated, which
                // clears it on success.
                return provider.getTransactions(last4Digits, monthYear)
                        .doOnSubscribe(() -> Timber.d("Fetching transactions of card (" + cardId + ") and monthYear (" + monthYear + ") from NETWORK"))
                        .observeOn(scheduler)
                        .map(transactions -> new ProviderResult<List<? extends Transaction>>(account, Result.ok(transactions, false)))
                        .onErrorReturn(t -> {
                            Timber.e(t, "Error with Account: " + account);
                            return new ProviderResult<List<? extends Transaction>>(account, Result.error(com.welrato.safecharge.data.model.providers.data.error.Error.from(t)));
                        })
                        .doOnNext(result -> saveTransactions(cardId, monthYear, result))
                        .doOnNext(new UpdateAccountsStateActionSingle<List<? extends Transaction>>());
            }
        }
    }

    private void saveTransactions(String cardId, MonthYear monthYear, ProviderResult<List<? extends Transaction>> providerResult) {
        // Only fresh network successes are written; cached results are skipped.
        if (providerResult.isSuccessful() && !providerResult.hasUsedCache()) {
            List<? extends Transaction> transactions = providerResult.getResult();

            //store transactions
            dataStore.saveTransactions(providerResult.getAccount().getId(), cardId, monthYear, transactions);

            //add user data
            Map<String, TransactionUserData> userDataMap = userData.getTransactions(cardId, monthYear);
            // User data already stored for a transaction id is kept; only new ids get a default
            // TransactionUserData entry.
            Stream.of(transactions)
                    .forEach(transaction -> {
                        if (!userDataMap.containsKey(transaction.getId())) {
                            userDataMap.put(transaction.getId(), new TransactionUserData(transaction.getId()));
                        }
                    });
            userData.saveTransactionMap(cardId, monthYear, userDataMap);

            //store details if have them
            Stream.of(transactions)
                    .filter(transaction -> transaction.getTransactionAdditionalDetails() != null)
                    .forEach(this::saveTransactionDetails);
        }
    }

    private Observable<List<ProviderResult<Transaction>>> fetchDetailsForTransactions(ProviderResult<List<? extends Transaction>> transactionsResult) {
        // A failed list becomes a single error result, so the caller still sees a result for the
        // card.
        if (!transactionsResult.isSuccessful()) {
            return Observable.just(Collections.singletonList(new ProviderResult<Transaction>(transactionsResult.getAccount(), Result.error(transactionsResult.getError()))));
        }
        final List<Observable<ProviderResult<Transaction>>> result = Stream.of(transactionsResult.getResult())
                .map(this::fetchAndSetDetails)
                .collect(Collectors.toList());
        // Emits one result per transaction, each with its details taken from cache or network.
        return RxUtils.combineList(result);
    }

    private Observable<ProviderResult<Transaction>> fetchAndSetDetails(Transaction transaction) {
        return getTransactionDetails(transaction)
                .map(transactionDetailsResult -> {
                    if (transactionDetailsResult.isSuccessful()) {
                        transaction.setTransactionAdditionalDetails(transactionDetailsResult.getResult());
                        return new ProviderResult<>(transactionDetailsResult.getAccount(), Result.ok(transaction, transactionDetailsResult.hasUsedCache()));
                    } else {
                        return new ProviderResult<Transaction>(transactionDetailsResult.getAccount(), Result.error(transactionDetailsResult.getError()));
                    }
                });
    }

    private boolean hasCachedDetails(Transaction transaction) {
        final String transactionId = transaction.getId();
        // Details count as cached whenever the store returns an object for the transaction id.
        final TransactionAdditionalDetails details = dataStore.getTransactionDetails(transactionId);
        return details != null;
    }

    private Observable<ProviderResult<? extends TransactionAdditionalDetails>> fetchTransactionDetails(String accountId, Transaction transaction) {
        CreditCardProvider provider = findProviderByAccountId(accountId);
        if (provider == null) {
            return Observable.error(new InvalidParameterException("Couldn't find provider for card"));
        } else {

            final CCAccount account = provider.getAccount();
            final String transactionId = transaction.getId();

            //check for cache
            final TransactionAdditionalDetails details = dataStore.getTransactionDetails(transactionId);
            if (details != null) {
                Timber.d("Fetching transactions details of transaction (" + transactionId + ") from CACHE");
                return Observable.just(new ProviderResult<>(account, Result.ok(details, true)));
            }

            SCError lastError = account.getAccountState().getLastError();
            if (lastError != null && !lastError.isRecoverable()) {
                // In an unrecoverable error state the stored error is returned with the cached
                // flag set, without calling the provider.
                return Observable.just(new ProviderResult<TransactionAdditionalDetails>(account, Result.error(com.welrato.safecharge.data.model.providers.data.error.Error.from(lastError), true)));
            } else {
                return provider.getTransactionDetails(transaction)
                        .observeOn(scheduler)
                        .<ProviderResult<? extends TransactionAdditionalDetails>>map(transactionDetails -> new ProviderResult<TransactionAdditionalDetails>(account, Result.ok(transactionDetails, false)))
                        .onErrorReturn(t -> {
                            Timber.e(t, "Error with Account: " + account);
                            return new ProviderResult<TransactionAdditionalDetails>(account, Result.error(com.welrato.safecharge.data.model.providers.data.error.Error.from(t)));
                        })
                        .doOnNext(result -> saveDetailsOnSuccess(transactionId, result));
            }
        }
    }

    private void saveDetailsOnSuccess(String transactionId, ProviderResult<? extends TransactionAdditionalDetails> result) {
        // Only fresh network details are saved; cached ones already came from the store.
        if (result.isSuccessful() && !result.hasUsedCache()) {
            //save cache
            dataStore.saveTransactionDetails(transactionId, result.getResult());
        }
    }

    private void saveTransactionDetails(Transaction transaction) {
        dataStore.saveTransactionDetails(transaction.getId(), transaction.getTransactionAdditionalDetails());
    }

    // Fetches the month's transactions of every enabled card, then the details of each
    // transaction; failed accounts appear as error entries.
    private Observable<MultiProviderResult<Transaction>> getAllCardTransactions(MonthYear monthYear) {

        //get transactions for month
        return getTransactionsForMonth(monthYear)
                .flatMap(this::fetchDetailsForAll)
                .map(list -> new MultiProviderResult<>(list));
    }

    //update account state

    private class UpdateAccountsStateActionMulti<T> implements Action1<MultiProviderResult<T>> {

        @Override
        public void call(MultiProviderResult<T> result) {
            // Cached results, including unrecoverable-error results flagged as cached, leave
            // account states unchanged.
            Stream.of(result.getResults())
                    .filter(r -> !r.hasUsedCache())
                    .forEach(r -> updateAccountState(r));
        }
    }

    private class UpdateAccountsStateActionSingle<T> implements Action1<ProviderResult<T>> {

        @Override
        public void call(ProviderResult<T> result) {
            // The same rule for single results: only fresh results update the account state.
            if (!result.hasUsedCache()) {
                updateAccountState(result);
            }
        }
    }

    private void updateAccountState(ProviderResult result) {
        CCAccount account = result.getAccount();
        AccountState oldState = account.getAccountState();
        // A copy is edited so that it can be compared with the old state.
        AccountState newState = new AccountState(oldState);

        com.welrato.safecharge.data.model.providers.data.error.Error theError = result.getError();
        // A successful result has no error and so clears the last error; a failure stores the
        // provider error, which later fetches check with isRecoverable.
        SCError lastError = theError != null ? theError.getProviderError() : null;
        newState.setLastError(lastError);

        // Nothing is written when the state is unchanged; otherwise both the live provider's
        // account and the stored account are updated.
        if (!newState.equals(oldState)) {
            CreditCardProvider provider = findProviderByAccountId(account.getId());
            if (provider != null) {
                provider.getAccount().setAccountState(newState);
            }
            prefs.updateAccountState(account, newState);
        }
    }

    private void onTransactionsPush(FCMMessage fcmMessage) {

        Timber.d("Received Transactions Push");

        analytics.logEvent("Received Push: Trans (All)");

        // The account and card counts are sent with the once-a-day analytics event.
        int acctSize = getAccounts().size();
        int cardSize = dataStore.getAllCards().size();
        final Map<String, String> params = new HashMap<>();
        params.put("ACCOUNTS_NUM", String.valueOf(acctSize));
        params.put("CARDS_NUM", String.valueOf(cardSize));
        analytics.logEventOnceADay("Received Push: Trans (OneDay)", params);

        // Only messages that ask for a transaction check can relaunch the job.
        if (((TransactionsFCMMessage) fcmMessage).getCheckForTransactions()) {
            final long lastSuccess = prefs.getLastSuccessResult();
            // When the last sync is 18 hours old or more, refreshJobSchedule(true) runs; it checks
            // the same age again and, if accounts are stored, asks for a near-immediate job run.
            if ((new Date().getTime() - lastSuccess) >= notifyJobMaxAgeMillis) {
                Timber.d("Last transactions job success time is too old, launching tran notify job");
                refreshJobSchedule(true);
            } else {
                Timber.d("Last transactions job success time is recent enouygh, no need to launch job");
            }
        }

    }

    // Listens to push messages of type transactions for as long as the subscription lasts; errors
    // in the stream are only logged.
    private void subscribeToPushMessages() {

        // Subscribe to transactions push messages
        SCFirebaseMessagingService.getMessages()
                .filter(fcmMessage -> fcmMessage.getType().equals("transactions"))

                .subscribe(this::onTransactionsPush, t -> Timber.e(t, "Error Occurred!"));

    }
}
