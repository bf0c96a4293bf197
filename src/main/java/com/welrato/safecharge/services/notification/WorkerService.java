/*
 * Runs background jobs that arrive as intents on the IntentService worker thread, choosing one of
 * three by the "WORK_TYPE" extra: registering an anonymous user if needed and then sending the
 * push token, marking transactions approved in stored user data, or logging a notification
 * dismissal. Dependencies are injected in onCreate, before any intent is handled. Approval cancels
 * the card's notification, groups the transactions by charge month and saves one updated map per
 * month.
 */
package com.welrato.safecharge.services.notification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.annimon.stream.Stream;
import com.welrato.safecharge.application.SafeChargeApplication;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.creditcard.ApprovalState;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.user.UserData;
import com.welrato.safecharge.data.user.data.TransactionUserData;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.utils.StringUtils;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Completable;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class WorkerService extends IntentService {

    @Inject
    UserData               userData;
    @Inject
    AnalyticsHelper        analyticsHelper;
    @Inject
    SCApiService           apiService;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The default constructor names the worker thread after the class.
     */
    public WorkerService() {
        this(WorkerService.class.getName());
    }

    public WorkerService(String name) {
        super(name);
    }

    private void logNotificationDismiss(String approvalNotificationType) {
        // A null or empty type logs no event.
        if(StringUtils.isNotEmpty(approvalNotificationType)) {
            analyticsHelper.logEvent("Notification Dismiss - " + approvalNotificationType);
        }
    }

    private void approveTransactions(List<Transaction> transactions) {
        Timber.d("approveTransactions: " + transactions);
        // The first transaction's card id is used for every group, so the list must not be empty.
        final String cardId = transactions.get(0).getCardId();
        // Cancels the notification whose tag is the card id and whose id is 0.
        cancelNotification(cardId);

        // Example: three transactions spread over two charge months form two groups, so there are
        // two stored-map loads and two saves.
        Stream.of(transactions).groupBy(Transaction::getChargeMonthYear).forEach(entry -> approveTransactionGroup(cardId, entry));
        Timber.d("approveTransactions done");
    }

    private void cancelNotification(String id) {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(id, 0);
    }

    private void approveTransactionGroup(String cardId, Map.Entry<MonthYear, List<Transaction>> entry) {
        final MonthYear monthYear = entry.getKey();
        // This is the stored map for this card and month. Missing entries are created so that
        // every transaction ends up APPROVED, while existing entries keep their other fields.
        final Map<String, TransactionUserData> transactionUserDataMap = userData.getTransactions(cardId, monthYear);

        Stream.of(entry.getValue()).forEach(trx -> {
            TransactionUserData transactionUserData;
            if(transactionUserDataMap.containsKey(trx.getId())) {
                transactionUserData = transactionUserDataMap.get(trx.getId());
            } else {
                transactionUserData = new TransactionUserData(trx.getId());
                transactionUserDataMap.put(trx.getId(), transactionUserData);
            }
            transactionUserData.setApprovalState(ApprovalState.APPROVED);
        });

        // The whole map is written back once per month, not once per transaction.
        userData.saveTransactionMap(cardId, monthYear, transactionUserDataMap);
    }

    private void registerOrSendPushToken() {
        // Starts as an already completed Completable, so a registered user goes straight to
        // sending the token.
        Completable pushToken = Completable.complete();
        if(!apiService.isUserRegistered()) {
            analyticsHelper.logEvent("Register Anonymous User");
            pushToken = apiService.registerAnonymousUser(this);
        }
        try {
            // andThen sends the token only after any registration finishes, and await blocks the
            // worker thread until both are done.
            pushToken.andThen(apiService.sendPushToken()).await();
            Timber.d("scRegisterOrSendPushToken Done");
        } catch (Exception e) {
            Timber.e(e, "scRegisterOrSendPushToken Failed");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens here because onHandleIntent relies on the injected fields.
        SafeChargeApplication.get(this).getComponent().injectWorkerService(this);
    }

    @Override
    public void onDestroy() {
        Timber.d("WorkerService onDestroy");
        // The null check covers a second call after the field has been cleared.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("onHandleIntent, intent: " + intent);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A null intent, missing extras, a missing work type or an unknown type all end
                // the call with nothing done.
                String workType = extras.getString("WORK_TYPE", null);
                if (workType != null) {
                    switch (workType) {
                        case "WORK_REGISTER_ANONYMOUS_USER_OR_UPDATE_TOKEN":
                            registerOrSendPushToken();
                            break;
                        case "WORK_APPROVE_TRANSACTIONS":
                            analyticsHelper.logEvent("Mark Approved - Service");
                            // The transactions arrive wrapped as a Parcelable and are unwrapped
                            // back into a list.
                            approveTransactions(Parcels.unwrap(extras.getParcelable("EXTRA_TRANSACTIONS")));
                            break;
                        case "WORK_ANALTYICS_LOG_NOTIFICATION_DISMISS":
                            logNotificationDismiss(extras.getString("EXTRA_NOTIFICATION_NAME", null));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
