/*
 * Uploads credit-card transactions and their details for recent months to a remote service, and
 * keeps a persisted per-account, per-card, per-month record of which uploads have succeeded.
 * startSync initializes the API service when needed and prepares a session. It then fetches cards,
 * works out which months still need uploading, and builds an Rx chain. In that chain, providers
 * run side by side, accounts run one after another, and each card's months are fetched oldest
 * first. One SyncMetaData instance is read from SCPrefs per sync, updated and saved as each upload
 * completes, and finally summarized and sent to the server even when the upload chain fails.
 * isSyncDue tells callers whether a day has passed since the last fully successful sync.
 */
package com.welrato.safecharge.network.safecharge;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.creditcard.AccountData;
import com.welrato.safecharge.data.model.creditcard.AccountInfo;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.providers.data.MultiProviderResult;
import com.welrato.safecharge.data.model.providers.data.ProviderResult;
import com.welrato.safecharge.data.model.providers.data.Result;
import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;
import com.welrato.safecharge.network.safecharge.data.sync.AccountCardMonthYearSyncStatus;
import com.welrato.safecharge.network.safecharge.data.sync.AccountSyncStatus;
import com.welrato.safecharge.network.safecharge.data.sync.CardSyncStatus;
import com.welrato.safecharge.network.safecharge.data.sync.MonthYearSyncStatus;
import com.welrato.safecharge.network.safecharge.data.sync.ResetSyncDataPolicy;
import com.welrato.safecharge.network.safecharge.data.sync.SyncMetaData;
import com.welrato.safecharge.network.safecharge.rest.requests.SCSyncStatusAccount;
import com.welrato.safecharge.utils.CollectionUtils;
import com.welrato.safecharge.utils.rx.RetryWithDelay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Clears stored sync state once on construction when the reset policy asks for it, so that check
 * runs per instance rather than per sync.
 */
public class SyncManager {
    private final Context context;
    /**
     * Source and store for SyncMetaData and ResetSyncDataPolicy; every status change made here is
     * written back through it right away.
     */
    private final SCPrefs prefs;
    private final CCManager ccManager;
    private final SCApiService apiService;

    /**
     * Decides whether a one-month transaction fetch should be uploaded. Success gives true. A
     * failure coded UNSUPPORTED_OPERATION gives false, so the month is skipped without error. Any
     * other failure is rethrown inside a RuntimeException, which ends that card's transaction
     * chain with an error.
     */
    private static final Func1<ProviderResult<List<? extends Transaction>>, Boolean>
            transactionResultFilter = result -> {
        if (!result.isSuccessful()) {
            com.welrato.safecharge.data.model.providers.data.error.Error error = result.getError();
            if (error.getErrorCode() != ErrorCode.UNSUPPORTED_OPERATION) {
                throw new RuntimeException(error.getThrowable());
            } else {
                return false;
            }
        }
        return true;
    };

    /**
     * Same three-way decision for a multi-provider details fetch, but only the first entry of
     * getFailedResults decides the outcome. A result with no failed entries passes whatever its
     * other entries hold, and a false here makes the caller's filter drop the emission, so no
     * upload follows.
     */
    public static final Func1<MultiProviderResult<Transaction>, Boolean>
            multiTransactionResultFilter = (results) -> {
        List<? extends Result> failedResults = results.getFailedResults();
        Result failedResult = CollectionUtils.isNotEmpty(failedResults) ?
                failedResults.get(0) : null;
        if (failedResult != null) {
            com.welrato.safecharge.data.model.providers.data.error.Error error = failedResult.getError();
            if (error.getErrorCode() != ErrorCode.UNSUPPORTED_OPERATION) {
                throw new RuntimeException(error.getThrowable());
            } else {
                return false;
            }
        }
        return true;
    };

    public SyncManager(final SCPrefs prefs,
                       final CCManager ccManager,
                       final SCApiService apiService,
                       final Context context) {
        this.prefs = prefs;
        this.ccManager = ccManager;
        this.apiService = apiService;
        this.context = context;
        // Runs before any sync is built, so startSync reads metadata already cleared by a pending
        // full-resync policy.
        resetSyncDataIfNeeded();
    }


    private void logTransactionsSyncing(final CreditCard creditCard,
                                        final MonthYear monthYear,
                                        final CCAccount account,
                                        final Subscription subscription) {
        Timber.d("Syncing: TRANSACTIONS "
                + buildSyncLabel(creditCard, monthYear, account));
    }

    /**
     * Called from doOnCompleted of an upload, so the flag is set only after the server call
     * finishes. Each get-or-create call rebuilds a missing level of the account, card and month
     * tree instead of failing.
     */
    private void markTransactionsSynced(final SyncMetaData syncMetaData,
                                        final CCAccount account,
                                        final CreditCard creditCard,
                                        final MonthYear monthYear) {
        // Holding the lock keeps this nested update and its save from interleaving with another
        // completion that writes the same object, since provider chains are merged and may finish
        // on different threads.
        synchronized (syncMetaData) {
            syncMetaData.getAccountStatusOrCreate(account.getId())
                    .getCardStatusOrCreate(creditCard.getId())
                    .getMonthYearStatusOrCreate(monthYear)
                    .setTransactionsSynced(true);
            prefs.saveSyncMetaData(syncMetaData);
        }
        Timber.d("Synced SUCCESS: TRANSACTIONS "
                + buildSyncLabel(creditCard, monthYear, account));
    }

    private void logTransactionsSyncFailed(final CreditCard creditCard,
                                           final MonthYear monthYear,
                                           final CCAccount account,
                                           final Throwable error) {
        Timber.d("Synced FAILED: TRANSACTIONS "
                + buildSyncLabel(creditCard, monthYear, account));
    }

    private void logTransactionDetailsSyncing(final CreditCard creditCard,
                                              final MonthYear monthYear,
                                              final CCAccount account,
                                              final Subscription subscription) {
        Timber.d("Syncing: TRANSACTIONS_DETAILS of "
                + buildSyncLabel(creditCard, monthYear, account));
    }

    private void markTransactionDetailsSynced(final SyncMetaData syncMetaData,
                                              final CCAccount account,
                                              final CreditCard creditCard,
                                              final MonthYear monthYear) {
        synchronized (syncMetaData) {
            syncMetaData.getAccountStatusOrCreate(account.getId())
                    .getCardStatusOrCreate(creditCard.getId())
                    .getMonthYearStatusOrCreate(monthYear)
                    .setTransactionDetailsSynced(true);
            prefs.saveSyncMetaData(syncMetaData);
        }
        Timber.d("Synced SUCCESS: TRANSACTIONS_DETAILS "
                + buildSyncLabel(creditCard, monthYear, account));
    }

    private void logTransactionDetailsSyncFailed(final CreditCard creditCard,
                                                 final MonthYear monthYear,
                                                 final CCAccount account,
                                                 final Throwable error) {
        Timber.d("Synced FAILED: TRANSACTIONS_DETAILS "
                + buildSyncLabel(creditCard, monthYear, account));
    }

    /**
     * Collecting statuses creates any missing account, card and month entries and clears the flags
     * of the two newest months, so the metadata is saved here before any upload starts. Without
     * this save, those changes would reach prefs only through a later mark or through finishSync.
     */
    private Completable prepareSync(final SyncMetaData syncMetaData,
                                    final MultiProviderResult<AccountData> result) {
        final List<AccountCardMonthYearSyncStatus> requiredToSync =
                collectRequiredStatuses(syncMetaData, result);
        Timber.d("Required To Sync:\n"
                + Stream.of(requiredToSync).map(Object::toString)
                .reduce((string, str) -> string + "\n" + str).orElse(""));
        prefs.saveSyncMetaData(syncMetaData);
        return createSyncCompletable(syncMetaData, result, requiredToSync);
    }

    /**
     * Runs from doOnTerminate, so it fires on success and on error alike. The timestamp that
     * isSyncDue checks moves forward only when isFullySynced holds, so after a partial sync the
     * next sync stays due.
     */
    private void finishSync(final SyncMetaData syncMetaData) {
        if (isFullySynced(syncMetaData)) {
            syncMetaData.setLastSuccessfulSync(new Date().getTime());
        }
        Timber.d("Sync Status After: " + syncMetaData);
        prefs.saveSyncMetaData(syncMetaData);
    }

    /**
     * Sends the whole transformed status tree together with the fully-synced flag. startSync
     * defers this call, so the transform reads the metadata as it stands after the upload chain,
     * not as it was when the chain was built.
     */
    private Completable uploadSyncStatus(final SyncMetaData syncMetaData) {
        final List<SCSyncStatusAccount> transformedSyncStatus =
                SCDataTransformer.transformSyncStatus(syncMetaData);
        return apiService.sendSyncStatus(transformedSyncStatus,
                isFullySynced(syncMetaData));
    }

    /**
     * Clears the metadata in memory, marks the policy as applied, then saves both, so the reset is
     * not repeated on the next construction unless the policy asks again.
     */
    private void resetSyncDataIfNeeded() {
        final ResetSyncDataPolicy resetSyncDataPolicy = prefs.getResetSyncDataPolicy();
        if (resetSyncDataPolicy.shouldDoFullResync()) {
            final SyncMetaData syncMetaData = prefs.getSyncMetaData();
            syncMetaData.clear();
            resetSyncDataPolicy.markDataReset();
            prefs.saveSyncMetaData(syncMetaData);
            prefs.saveResetSyncDataPolicy(resetSyncDataPolicy);
        }
    }

    /**
     * Builds the comma-joined account, card and month tag that appears in every sync log line.
     */
    private String buildSyncLabel(final CreditCard creditCard,
                                  final MonthYear monthYear,
                                  final CCAccount account) {
        return account.getId() + ","
                + (creditCard.getId()) + ","
                + monthYear.toString();
    }

    /**
     * Returns every account, card and month triple from the fetched cards whose transactions or
     * details still need uploading. As a side effect, it creates missing status entries and resets
     * the flags of the two newest months.
     */
    private List<AccountCardMonthYearSyncStatus> collectRequiredStatuses(
            final SyncMetaData syncMetaData,
            final MultiProviderResult<AccountData> multiResult) {
        final List<AccountCardMonthYearSyncStatus> collectedStatus = new ArrayList<>();
        // Only successful provider results are walked, so an account whose card fetch failed gets
        // no new entry here, and isFullySynced stays false if that account had no entry before.
        for (ProviderResult<AccountData> result : multiResult.getSuccessfulResults()) {
            final String accountId = result.getAccount().getId();
            final AccountSyncStatus accountSyncStatus =
                    syncMetaData.getAccountStatusOrCreate(accountId);
            final AccountData accountData = result.getResult();
            for (CreditCard card : accountData.getCreditCards()) {
                final String cardId = card.getId();
                final CardSyncStatus cardSyncStatus =
                        accountSyncStatus.getCardStatusOrCreate(cardId);
                final MonthYear nextMonthYear = card.getNextChargeMonthYear();
                // The next charge month and the five months before it
                List<MonthYear> monthYears = new ArrayList<>();
                MonthYear monthYear = nextMonthYear;
                // With a next charge month of June, the loop adds June, May, April, March,
                // February and January, in that newest-first order; addCardSyncs sorts them later.
                for (int i = 6; i > 0; i--) {
                    monthYears.add(monthYear);
                    monthYear = monthYear.previousMonthYear();
                }
                final MonthYear prevMonthYear = nextMonthYear.previousMonthYear();
                // The two most recent months are always synced again
                final Stream<AccountCardMonthYearSyncStatus> requiredToSync =
                        Stream.of(monthYears).map(innerMonthYear -> {
                            final MonthYearSyncStatus monthYearStatus =
                                    cardSyncStatus.getMonthYearStatusOrCreate(innerMonthYear);
                            // Clearing both flags makes these two months pass the filter below
                            // even when an earlier sync marked them done; older months pass only
                            // while at least one of their flags is still false.
                            if (innerMonthYear.equals(nextMonthYear)
                                    || innerMonthYear.equals(prevMonthYear)) {
                                monthYearStatus.setTransactionDetailsSynced(false);
                                monthYearStatus.setTransactionsSynced(false);
                            }
                            return new AccountCardMonthYearSyncStatus(accountId,
                                    cardId,
                                    innerMonthYear,
                                    monthYearStatus);
                        }).filter(status -> !status.getMonthYearSyncStatus()
                                .isTransactionDetailsSynced()
                                || !status.getMonthYearSyncStatus().isTransactionsSynced());
                // The stream is lazy, so the map, with its flag resets and get-or-create calls,
                // runs only here when it is collected.
                collectedStatus.addAll(requiredToSync.collect(Collectors.toList()));
            }
        }
        return collectedStatus;
    }

    /**
     * Receives one account's statuses, groups them by card and lets addCardSyncs fill two lists.
     * Concatenating all transaction chains before all details chains means that, for cards A and
     * B, A's then B's transactions upload first, and details start only after both finish. An
     * error in any transaction chain keeps every details chain of this account from running.
     */
    private Completable createCardTransactionsSync(
            final SyncMetaData syncMetaData,
            final List<AccountCardMonthYearSyncStatus> groupedRequiredToSync,
            final MultiProviderResult<AccountData> multiResult) {

        final List<Completable> transactionSyncs = new ArrayList<>();
        final List<Completable> detailsSyncs = new ArrayList<>();

        Stream.of(groupedRequiredToSync)
                .groupBy(AccountCardMonthYearSyncStatus::getCardId)
                .forEach(entry -> addCardSyncs(multiResult,
                        syncMetaData,
                        transactionSyncs,
                        detailsSyncs, entry));

        return Completable.concat(transactionSyncs)
                .andThen(Completable.concat(detailsSyncs));
    }

    /**
     * Receives one provider's statuses, splits them by account id, and runs the accounts one after
     * another through concat. A failing account therefore stops the accounts after it within the
     * same provider.
     */
    private Completable createAccountDetailsSync(
            final SyncMetaData syncMetaData,
            final List<AccountCardMonthYearSyncStatus> groupedRequiredToSync,
            final MultiProviderResult<AccountData> multiResult) {

        final Stream<Completable> accountTransactionsSync =
                Stream.of(groupedRequiredToSync)
                        .groupBy(AccountCardMonthYearSyncStatus::getAccountId)
                        .map(accountEntry ->
                                createAccountTransactionsSync(syncMetaData, multiResult, accountEntry));
        return Completable.concat(accountTransactionsSync.collect(Collectors.toList()));
    }

    private Completable createSyncCompletable(final SyncMetaData syncMetaData,
                                              final MultiProviderResult<AccountData> multiResult,
                                              final List<AccountCardMonthYearSyncStatus> requiredToSync) {
        // Grouping uses the provider derived from each status's account id, so accounts of one
        // provider share a sequential chain.
        final List<Completable> providerSync = Stream
                .of(requiredToSync)
                .groupBy(status -> CCAccount.providerFromAccountId(status.getAccountId()))
                .map(providerEntry ->
                        createProviderSync(syncMetaData, multiResult, providerEntry))
                .collect(Collectors.toList());

        // Merge subscribes all provider chains at once, and an error from any one of them
        // terminates the result. An empty requiredToSync gives an empty merge, which completes at
        // once.
        return Completable.merge(providerSync);
    }

    private Completable createTransactionsSyncChain(final SyncMetaData syncMetaData,
                                                    final List<AccountCardMonthYearSyncStatus> groupedRequiredToSync,
                                                    final CreditCard creditCard,
                                                    final AccountInfo accountInfo) {
        // Built from the newest month backwards, so the oldest month is fetched first
        Completable aggregatedTransactionSyncCompletable = Completable.complete();
        // The list is sorted ascending, so this walks from the newest month down. Each pass wraps
        // the chain built so far: it fetches this month, then merges the month's upload with that
        // chain. For pending January, February and March, the finished chain fetches January, then
        // uploads January while fetching February, and so on.
        for (int counter = groupedRequiredToSync.size() - 1; counter >= 0; counter--) {
            final AccountCardMonthYearSyncStatus syncStatus =
                    groupedRequiredToSync.get(counter);
            // A month whose transactions flag is already set is left out of the nesting entirely;
            // it may still be in the list because its details are pending.
            if (!syncStatus.getMonthYearSyncStatus().isTransactionsSynced()) {
                final MonthYear monthYear = syncStatus.getMonthYear();
                // Captured in a final local because the lambda below needs the chain as it was
                // before this pass reassigns the variable.
                final Completable previousSyncCompletable = aggregatedTransactionSyncCompletable;
                // When the filter returns false, the month's upload is skipped but the newer
                // months still run, because the earlier chain is returned in its place.
                aggregatedTransactionSyncCompletable =
                        ccManager.getCardTransactions(syncStatus.getCardId(), monthYear)
                                .flatMapCompletable(result ->
                                        transactionResultFilter.call(result)
                                                ? transactionsSyncStep(accountInfo,
                                                creditCard,
                                                monthYear,
                                                syncMetaData,
                                                previousSyncCompletable,
                                                result)
                                                : previousSyncCompletable)
                                .toCompletable();
            }
        }
        return aggregatedTransactionSyncCompletable;
    }

    private Completable createTransactionDetailsSyncChain(final SyncMetaData syncMetaData,
                                                          final List<AccountCardMonthYearSyncStatus> groupedRequiredToSync,
                                                          final CreditCard creditCard,
                                                          final AccountInfo accountInfo) {
        // Unlike the transactions chain, months are combined with mergeWith, so every pending
        // month's details fetch is subscribed together rather than in sequence. A fetch whose
        // result the filter drops completes without an upload.
        Completable aggregatedTransactionsDetailsSyncCompletable = Completable.complete();
        for (int counter = groupedRequiredToSync.size() - 1; counter >= 0; counter--) {
            final AccountCardMonthYearSyncStatus syncStatus =
                    groupedRequiredToSync.get(counter);
            if (!syncStatus.getMonthYearSyncStatus().isTransactionDetailsSynced()) {
                final MonthYear monthYear = syncStatus.getMonthYear();
                aggregatedTransactionsDetailsSyncCompletable =
                        aggregatedTransactionsDetailsSyncCompletable.mergeWith(
                                ccManager.getTransactionsWithDetails(syncStatus.getCardId(),
                                        monthYear)
                                        .filter(multiTransactionResultFilter)
                                        .flatMapCompletable(multiResult ->
                                                transactionDetailsSyncStep(syncStatus,
                                                        creditCard,
                                                        monthYear,
                                                        syncMetaData,
                                                        multiResult))
                                        .toCompletable());
            }
        }
        return aggregatedTransactionsDetailsSyncCompletable;
    }

    /**
     * Requires every stored flag to report synced, as judged by allSynced, and an entry for every
     * account ccManager knows. An account that has never produced a successful card fetch keeps
     * this false.
     */
    private boolean isFullySynced(final SyncMetaData syncMetaData) {
        return syncMetaData.allSynced() &&
                Stream.of(ccManager.getAccounts())
                        .allMatch(account -> syncMetaData.getAccounts()
                                .containsKey(account.getId()));
    }

    private void addCardSyncs(MultiProviderResult<AccountData> multiResult,
                              SyncMetaData syncMetaData,
                              List<Completable> transactionSync,
                              List<Completable> detailsSync,
                              Map.Entry<String, List<AccountCardMonthYearSyncStatus>>
                                      cardMonthYearsEntry) {
        // Finds the card by id across successful provider results, taking the first match and that
        // result's account info.
        final String cardId = cardMonthYearsEntry.getKey();
        CreditCard creditCard = null;
        AccountInfo accountInfo = null;
        for (ProviderResult<AccountData> providerResult : multiResult.getSuccessfulResults()) {
            creditCard = Stream.of(providerResult.getResult().getCreditCards())
                    .filter(card -> card.getId().equals(cardId)).findFirst().orElse(null);
            if (creditCard != null) {
                accountInfo = providerResult.getResult().getAccountInfo();
                break;
            }
        }
        if (creditCard != null && accountInfo != null) {
            final List<AccountCardMonthYearSyncStatus> groupedRequiredToSync =
                    cardMonthYearsEntry.getValue();
            // Sorts the group in place into ascending MonthYear order; both chain builders depend
            // on this when they walk the list from its end.
            Collections.sort(groupedRequiredToSync,
                    (status, otherStatus) ->
                            status.getMonthYear().compareTo(otherStatus.getMonthYear()));
            final Completable singleCardTransactionSyncChain =
                    createTransactionsSyncChain(syncMetaData,
                            groupedRequiredToSync,
                            creditCard,
                            accountInfo);
            final Completable singleCardTransactionDetailsSyncChain =
                    createTransactionDetailsSyncChain(syncMetaData,
                            groupedRequiredToSync,
                            creditCard,
                            accountInfo);
            transactionSync.add(singleCardTransactionSyncChain);
            detailsSync.add(singleCardTransactionDetailsSyncChain);
        } else {
            Timber.e("Error, credit card wasn't found among the successful results");
        }
    }

    private Completable createAccountTransactionsSync(SyncMetaData syncMetaData,
                                                      MultiProviderResult<AccountData>
                                                              multiResult,
                                                      Map.Entry<String,
                                                              List<AccountCardMonthYearSyncStatus>>
                                                              accountEntry) {
        // The account id only served to group the statuses; the per-card builder works from the
        // statuses alone.
        return createCardTransactionsSync(
                syncMetaData,
                accountEntry.getValue(),
                multiResult);
    }

    private Completable createProviderSync(SyncMetaData syncMetaData,
                                           MultiProviderResult<AccountData> multiResult,
                                           Map.Entry<?,
                                                   List<AccountCardMonthYearSyncStatus>> providerEntry) {
        // The provider key only served to group the statuses; the account-level builder regroups
        // them by account id.
        return createAccountDetailsSync(
                syncMetaData,
                providerEntry.getValue(),
                multiResult);
    }


    /**
     * Builds the upload of one month's transactions and merges it with the chain for the newer
     * months, so both are subscribed together. doOnSubscribe sits above retryWhen, so the
     * "Syncing" line is logged again on each retry attempt. doOnCompleted and doOnError sit below
     * it, so the flag is written only after a successful upload, and the failure log fires only
     * once retrying gives up.
     */
    private Completable transactionsSyncStep(AccountInfo accountInfo,
                                             CreditCard creditCard,
                                             MonthYear monthYear,
                                             SyncMetaData syncMetaData,
                                             Completable aggregatedTransactionSyncCompletable,
                                             ProviderResult<List<? extends Transaction>> result) {
        final CCAccount account = result.getAccount();
        final Completable partCompletable = apiService
                .sendTransactions(SCDataTransformer.transformAccount(account,
                        accountInfo,
                        creditCard,
                        monthYear,
                        result.getResult()))
                .doOnSubscribe(subscription ->
                        logTransactionsSyncing(creditCard,
                                monthYear,
                                account,
                                subscription))
                .retryWhen(new RetryWithDelay(1, 2000))
                .doOnCompleted(() ->
                        markTransactionsSynced(syncMetaData, account, creditCard, monthYear))
                .doOnError(error ->
                        logTransactionsSyncFailed(creditCard, monthYear, account, error));
        // If this upload fails, the merge errors and the chain for the newer months is cancelled,
        // which leaves their flags unset for the next sync.
        return Completable.merge(partCompletable, aggregatedTransactionSyncCompletable);
    }

    private Completable transactionDetailsSyncStep(AccountCardMonthYearSyncStatus monthYearSyncStatus,
                                                   CreditCard creditCard,
                                                   MonthYear monthYear,
                                                   SyncMetaData syncMetaData,
                                                   MultiProviderResult<Transaction> multiResult) {
        // Holds every entry of getResults, not only the successful ones.
        final List<ProviderResult<Transaction>> successfulResults = multiResult.getResults();

        // The account comes from the first result. When the result list is empty, it is looked up
        // among ccManager's accounts by the status's account id and stays null if none matches.
        final CCAccount account = successfulResults.isEmpty() ?
                Stream.of(ccManager.getAccounts())
                        .filter(acc -> acc.getId().equals(monthYearSyncStatus.getAccountId()))
                        .findFirst().orElse(null) :
                successfulResults.get(0).getAccount();
        // Each result's payload becomes one detailed transaction, so an empty result list still
        // sends an upload for this month with no transactions. Retry and logging follow the same
        // order as in transactionsSyncStep.
        final List<Transaction> detailedTransactions =
                Stream.of(successfulResults).map(result -> result.getResult())
                        .collect(Collectors.toList());
        return apiService
                .sendTransactionDetails(SCDataTransformer.transformAccountAdditionalDetails(account,
                        creditCard,
                        monthYear,
                        detailedTransactions))
                .doOnSubscribe(subscription ->
                        logTransactionDetailsSyncing(creditCard, monthYear, account, subscription))
                .retryWhen(new RetryWithDelay(1, 2000))
                .doOnCompleted(() ->
                        markTransactionDetailsSynced(syncMetaData,
                                account,
                                creditCard,
                                monthYear))
                .doOnError(error ->
                        logTransactionDetailsSyncFailed(creditCard, monthYear, account, error));
    }

    /**
     * Reads fresh metadata from prefs on each call. Null means the timestamp was never set, which
     * finishSync does only when everything is synced.
     */
    public boolean isSyncDue() {
        final SyncMetaData syncMetaData = prefs.getSyncMetaData();
        final Long lastSuccessfulSync = syncMetaData.getLastSuccessfulSync();
        // A sync is due once a day
        return lastSuccessfulSync == null ||
                new Date().getTime() - lastSuccessfulSync > 86400000L;
    }

    /**
     * Nothing runs until the returned Completable is subscribed. However, the initialization check
     * and the metadata load happen at call time, so subscribing much later still uses that earlier
     * state.
     */
    public Completable startSync() {
        Completable syncChainCompletable = Completable.complete();

        if (!apiService.isInitialized()) {
            syncChainCompletable = apiService.initialize(context);
        }

        final SyncMetaData syncMetaData = prefs.getSyncMetaData();
        // Both the "Sync Status Before" log and finishSync are attached here, so finishSync runs
        // whether the card fetch or any upload completes or fails.
        final Completable syncWithCloudCompletable =
                ccManager.getCardsInternal(true, true)
                        .flatMapCompletable(result -> prepareSync(syncMetaData, result))
                        .toCompletable()
                        .doOnSubscribe(subscription -> Timber.d("Sync Status Before: " + syncMetaData))
                        .doOnTerminate(() -> finishSync(syncMetaData));
        // Deferred so the status tree is built only after the sync chain ends; see
        // uploadSyncStatus.
        final Completable uploadSyncStatus =
                Completable.defer(() -> uploadSyncStatus(syncMetaData));

        // concatDelayError still sends the status after the sync chain errors, then reports the
        // earlier error once that send ends.
        final Completable mainSyncChain =
                Observable.concatDelayError(syncWithCloudCompletable.toObservable(), uploadSyncStatus.toObservable())
                        .toCompletable();
        // Session preparation must complete before the main chain, and any initialization before
        // that; an error at either step stops everything after it.
        syncChainCompletable = syncChainCompletable
                .andThen(apiService.prepareSession())
                .andThen(mainSyncChain)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                    Timber.d("SyncManager: Sync Data Started");
                });
        return syncChainCompletable;
    }
}
