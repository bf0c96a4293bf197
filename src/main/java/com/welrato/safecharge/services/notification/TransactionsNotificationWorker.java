/*
 * Fetches transactions across accounts and turns the results into Android notifications, then
 * decides whether to schedule a sync. execute reads the job's extras into two instance flags,
 * limits non-immediate runs to daytime hours, and calls checkForNewTransactions, which blocks on
 * the manager's combined result. New transactions are grouped by card, and each group becomes one
 * notification. Non-recoverable provider errors become an account-issue notification. Both kinds
 * appear only after the subscription status grants access, and onJobSuccess reads the same flags
 * to choose an immediate sync, a conditional sync, or none.
 */
package com.welrato.safecharge.services.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.Henson;
import com.welrato.safecharge.activities.SettingsActivity;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.managers.subscription.SubscriptionManager;
import com.welrato.safecharge.data.managers.subscription.SubscriptionStatus;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.providers.data.MultiProviderResult;
import com.welrato.safecharge.data.model.providers.data.ProviderResult;
import com.welrato.safecharge.data.model.providers.data.error.Error;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.network.safecharge.SyncManager;
import com.welrato.safecharge.services.sync.SCSyncJob;
import com.welrato.safecharge.utils.NetworkUtils;
import com.welrato.safecharge.utils.UiUtil;
import com.welrato.safecharge.view.adapters.data.CardCustomization;
import com.evernote.android.job.Job;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;
import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

@SuppressWarnings("ConstantConditions")
public class TransactionsNotificationWorker {

    public static final String TAG = "TRNJobService";
    /**
     * Keys written into the extras by TransactionNotificationJob.buildJobRequest.
     */
    static final String KEY_IMMEDIATE_MODE = "KEY_IMMEDIATE_MODE";
    static final String KEY_SKIP_SYNC = "KEY_SKIP_SYNC";
    /**
     * Hour bounds are inclusive, covering 8 through 21, so 21:59 passes while 22:00 and 07:59 do
     * not.
     */
    private static final int WORK_ALLOWED_MIN_HOUR = 8;
    private static final int WORK_ALLOWED_MAX_HOUR = 21;
    private final Context mContext;
    private final CCManager mCCManager;
    private final UserPrefs mUserPrefs;
    private final AnalyticsHelper mAnalyticsHelper;
    private final SyncManager mSyncManager;
    private final SubscriptionManager mSubscriptionManager;

    /**
     * Set at the start of each execute and read later by onJobSuccess, so they carry one run's
     * state between those two calls.
     */
    private boolean mImmediate;
    private boolean mSkipSync;

    /**
     * Day.month pattern; for example, the 5th of March becomes 05.03.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("dd.MM");
    /**
     * Groups thousands and keeps two decimals, so 1234.5 becomes 1,234.50 with English symbols. It
     * is used only in the collapsed text for a single transaction.
     */
    private static final DecimalFormat DECIMAL_FORMATTER = new DecimalFormat("###,###,##0.00");

    public TransactionsNotificationWorker(Context context,
                                          CCManager ccManager,
                                          UserPrefs userPrefs,
                                          AnalyticsHelper analyticsHelper,
                                          SyncManager syncManager,
                                          SubscriptionManager subscriptionManager) {
        mContext = context;
        mCCManager = ccManager;
        mUserPrefs = userPrefs;
        mAnalyticsHelper = analyticsHelper;
        mSyncManager = syncManager;
        mSubscriptionManager = subscriptionManager;
    }

    /**
     * Returns SUCCESS without doing any work when the run is neither immediate nor inside the
     * allowed hours. A null extras bundle leaves both flags false.
     */
    public Job.Result execute(PersistableBundleCompat extras) {
        Timber.tag(TAG).d("onStartJob");
        Timber.tag(TAG).d("Accounts: " + mCCManager.getAccounts());

        mImmediate = extras != null && extras.getBoolean(KEY_IMMEDIATE_MODE, false);
        mSkipSync = extras != null && extras.getBoolean(KEY_SKIP_SYNC, false);
        if (mImmediate || isValidTime()) {
            // Both branches go on to the check; network availability only changes what is logged.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                return checkForNewTransactions();
            } else {
                Timber.tag(TAG).e("No network available! proceeding anyway!");
                return checkForNewTransactions();
            }

        }

        return Job.Result.SUCCESS;
    }

    /**
     * Blocks until the manager emits one combined result. A successful empty result is skipped,
     * while a non-empty one sets hasNewTransactions and is split by card id; for example, three
     * transactions on card A and one on card B give two notifications. A failed result is ignored
     * when its provider error is recoverable, otherwise it may raise an account-issue
     * notification. Any exception along the way yields FAILURE.
     */
    private Job.Result checkForNewTransactions() {
        Timber.tag(TAG).d("checkForNewTransactions()");
        try {
            MultiProviderResult<List<? extends Transaction>> allCardsResult = mCCManager.getAllTransactionsWithDetails().toBlocking().single();
            Timber.tag(TAG).d("checkForNewTransactions results: " + allCardsResult);
            boolean hasNewTransactions = false;
            for (ProviderResult<List<? extends Transaction>> result : allCardsResult.getResults()) {
                if (result.isSuccessful()) {
                    if (result.getResult().isEmpty()) {
                        Timber.tag(TAG).d("No New Transactions (Account Id: " + result.getAccount().getId() + ")");
                        continue;
                    }
                    hasNewTransactions = true;
                    mAnalyticsHelper.logEvent("Transactions Service - New Transactions");
                    Stream.of(result.getResult())
                            .groupBy(Transaction::getCardId)
                            .forEach(pair -> processCardTransactions(pair));
                } else {
                    //this is a failure!
                    Error error = result.getError();
                    // Recoverable errors raise no notification and leave the result unchanged.
                    if (error.getProviderError().isRecoverable()) {
                        //do nothing
                    } else {
                        Map<String, String> params = new HashMap<>();
                        // Tells analytics whether the failed result came from cache.
                        params.put("CACHE_USED", String.valueOf(result.hasUsedCache()));
                        // Errors from the status stream are logged here and do not reach the catch
                        // below.
                        mSubscriptionManager.observeStatus().subscribe(subscriptionStatus -> showAccountIssueIfSubscribed(params, result, subscriptionStatus), throwable -> Timber.e(throwable));
                    }
                }
            }
            return onJobSuccess(hasNewTransactions);
        } catch (Exception exception) {
            return onJobFailed(exception);
        }
    }

    /**
     * Shows the account-issue notice only when the subscription grants access. Unlike transaction
     * notices, it ignores the user's transaction-notification setting.
     */
    private void showAccountIssueIfSubscribed(Map<String, String> params, ProviderResult<List<? extends Transaction>> result, SubscriptionStatus subscriptionStatus) {
        if (subscriptionStatus.hasAccess()) {
            mAnalyticsHelper.logEvent("Notification Shown - Account Issue", params);
            showAccountIssueNotification(result.getAccount(), result.getError());
        }
    }

    /**
     * Receives one card's group from groupBy. Each group subscribes to the status separately, so
     * each card gets its own check and notification.
     */
    private void processCardTransactions(Map.Entry<String, ? extends List<? extends Transaction>> pair) {
        List<? extends Transaction> list = pair.getValue();
        Timber.tag(TAG).d("New Transactions (Card Id: " + pair.getKey() + ") (Total: " + list.size() + ") : " + list);
        mSubscriptionManager.observeStatus().subscribe(subscriptionStatus -> showNotificationIfSubscribed(list, subscriptionStatus), throwable -> Timber.e(throwable));
    }

    /**
     * Both subscription access and the user's transaction-notification preference must hold.
     */
    private void showNotificationIfSubscribed(List<? extends Transaction> list, SubscriptionStatus subscriptionStatus) {
        if (subscriptionStatus.hasAccess() && mUserPrefs.isTransactionsNotificationsEnabled()) {
            mAnalyticsHelper.logEvent("Notification Shown - New Transactions");
            showNotification(list);
        }
    }

    /**
     * Calendar.getInstance uses the device's default time zone, so the allowed window follows
     * local wall-clock hours.
     */
    private boolean isValidTime() {
        Calendar calendar = Calendar.getInstance(); // creates calendar
        calendar.setTimeInMillis(System.currentTimeMillis()); // sets calendar time/date
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY); // gets hour in 24h format
        boolean hourValid = hourOfDay >= WORK_ALLOWED_MIN_HOUR && hourOfDay <= WORK_ALLOWED_MAX_HOUR;
        Timber.tag(TAG).d("Hour right now is " + hourOfDay + ", and is " + (hourValid ? "VALID" : "INVALID") + " to check for new transactions");
        return hourValid;
    }

    private Job.Result onJobFailed(Throwable t) {
        Timber.tag(TAG).e(t, "Job Failed!");
        return Job.Result.FAILURE;
    }

    /**
     * Unless the run asked to skip sync, immediate runs schedule a sync right away regardless of
     * results. Other runs schedule the regular sync job only when new transactions arrived or the
     * sync manager reports one due. The result is SUCCESS in every branch.
     */
    private Job.Result onJobSuccess(boolean hasNewTransactions) {
        Timber.tag(TAG).d("Job Successfully Completed!");
        if (!mSkipSync) {
            if (mImmediate) {
                Timber.tag(TAG).d("Scheduling SCSyncJob Task - immediate");
                SCSyncJob.scheduleJobNow();
            } else {
                boolean shouldSync = mSyncManager.isSyncDue();
                if (hasNewTransactions || shouldSync) {
                    Timber.tag(TAG).d("Scheduling SCSyncJob Task (new transactions: " + hasNewTransactions + ", shouldSync: " + shouldSync + ")");
                    mAnalyticsHelper.logEvent("Tran Service - Scheduling Sync Job");
                    SCSyncJob.scheduleJob();
                }
            }
        }
        return Job.Result.SUCCESS;
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * Builds a big-text notice naming the account, its provider and the error. Tapping it opens
     * settings with the parent stack, and dismissing it reports to WorkerService.
     */
    private void showAccountIssueNotification(CCAccount account, Error error) {
        Context context = getContext();
        String providerName = context.getString(account.getCCProvider().getLocalizedName());
        String userName = account.getName();
        String errorString = context.getString(error.getErrorCode().getSimpleName());
        String notificationTitle = context.getString(R.string.notification_account_problem_title, userName);
        String notificationText = context.getString(R.string.notification_account_problem_text, userName,
                providerName, errorString);
        Timber.tag(TAG).d("showAccountIssueNotification, contentTitle: " + notificationTitle + ", contentText: " + notificationText);

        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle(notificationTitle);
        bigStyle.bigText(notificationText);
        Intent settingsIntent = Henson.with(context)
                .gotoSettingsActivity()
                .build();
        android.app.TaskStackBuilder stackBuilder = android.app.TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SettingsActivity.class);
        stackBuilder.addNextIntent(settingsIntent);
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the current time cut to an int, so notices built at different times
        // get their own PendingIntent instead of updating an earlier one's extras.
        PendingIntent settingsPendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
        Intent notificationDismissed = new Intent(context, WorkerService.class)
                .putExtra("WORK_TYPE", "WORK_ANALTYICS_LOG_NOTIFICATION_DISMISS")
                .putExtra("EXTRA_NOTIFICATION_NAME", "Account Issue");
        PendingIntent notificationDismissedPendingIntent = PendingIntent.getService(context, (int) System.currentTimeMillis(), notificationDismissed, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "DEFAULT");
        notificationBuilder.setContentTitle(notificationTitle);
        notificationBuilder.setContentText(Html.fromHtml(notificationText));
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_notif_icon);
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.lighter_yellow));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setStyle(bigStyle);
        notificationBuilder.setContentIntent(settingsPendingIntent);
        notificationBuilder.setDeleteIntent(notificationDismissedPendingIntent);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setCategory(NotificationCompat.CATEGORY_EVENT);
        }
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Keyed by the account's hash code, so a later issue for an account with the same hash
        // replaces the earlier notice.
        int id = account.hashCode();
        notificationManager.notify(id, notification);
    }

    @SuppressLint("StringFormatInvalid")
    public void showNotification(List<? extends Transaction> transactions) {
        Transaction transactionExample = transactions.get(0);

        boolean multiple = transactions.size() > 1;

        String cardId = transactionExample.getCardId();
        CardCustomization cardCustomization = mUserPrefs.getCardsSettings().getCardCustomization(cardId);
        // The card label comes from the last four digits in the id combined with the user's
        // customization for that card.
        String cardName = CreditCard.fullNameOrLast4Digits(CreditCard.last4DigitsFromId(cardId), cardCustomization);
        Context context = getContext();
        // The quantity string picks singular or plural by count and also takes the count as its
        // format argument.
        String contentTitle = context.getResources().getQuantityString(R.plurals.new_transaction_title_text, transactions.size(), transactions.size());
        String contentText;
        if (multiple) {
            contentText = context.getString(R.string.transaction_content_text_multiple, cardName);
        } else {
            contentText = context.getString(R.string.transaction_content_text_single,
                    DATE_FORMATTER.format(transactionExample.getBargainDate()),
                    transactionExample.getMerchantName(),
                    UiUtil.formatChargeWith(context,
                            transactionExample.getDebitAmount(), transactionExample.getDebitAmountCurrencyCode(),
                            DECIMAL_FORMATTER));
        }
        Timber.tag(TAG).d("showNotification, contentTitle: " + contentTitle + ", contentText: " + contentText);

        NotificationCompat.Style style;
        if (multiple) {
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            style = inboxStyle;
            for (int i = 1; i <= transactions.size(); i++) {
                Transaction t = transactions.get(i - 1);
                //only show first 4 items (or 5 items if total is 5)
                if ((i <= 4) || (i == 5 && transactions.size() == 5)) {
                    inboxStyle.addLine(Html.fromHtml(context.getString(R.string.transaction_line_text,
                            DATE_FORMATTER.format(t.getBargainDate()),
                            t.getMerchantName(),
                            UiUtil.formatCharge(context,
                                    t.getDebitAmount(), t.getDebitAmountCurrencyCode()))));
                } else if (i == 5 && transactions.size() > 5) {
                    //show "and x more" instead of a transaction line
                    inboxStyle.addLine(Html.fromHtml(context.getString(R.string.transaction_content_text_multiple_more,
                            transactions.size() - 4)));
                    break;
                }
            }
            inboxStyle.setBigContentTitle(contentTitle);
            inboxStyle.setSummaryText(context.getString(R.string.transaction_content_text_single_expanded_summary, cardName));
        } else {
            // Multi-payment transactions add a suffix with the payment number and total. Others
            // pass an empty string, so the format always gets the same number of arguments.
            String expandedText = context.getString(R.string.transaction_content_text_single_expanded,
                    DATE_FORMATTER.format(transactionExample.getBargainDate()),
                    transactionExample.getMerchantName(),
                    UiUtil.formatCharge(context, transactionExample.getDebitAmount(), transactionExample.getDebitAmountCurrencyCode()),
                    transactionExample.isMultiPayment() ?
                            context.getString(R.string.transaction_content_text_single_expanded_multi_payment_additional,
                                    transactionExample.getPaymentNumber(), transactionExample.getPaymentsTotal()) :
                            ""
            );
            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            style = bigStyle;
            bigStyle.setBigContentTitle(contentTitle);
            bigStyle.bigText(Html.fromHtml(expandedText));
            bigStyle.setSummaryText(context.getString(R.string.transaction_content_text_single_expanded_summary, cardName));
        }
        // Tapping opens the first transaction's details even when the notification covers several.
        final Intent openAppIntent = Henson.with(context)
                .gotoTransactionActivity()
                .openSpecificTransaction(transactionExample)
                .build();
        openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The mark-approved action carries a copy of every transaction in the group, wrapped for
        // parceling.
        Intent markApprovedIntent = new Intent(context, WorkerService.class)
                .putExtra("WORK_TYPE", "WORK_APPROVE_TRANSACTIONS")
                .putExtra("EXTRA_TRANSACTIONS", Parcels.wrap(new ArrayList<>(transactions)));
        Intent notificationDismissed = new Intent(context, WorkerService.class)
                .putExtra("WORK_TYPE", "WORK_ANALTYICS_LOG_NOTIFICATION_DISMISS")
                .putExtra("EXTRA_NOTIFICATION_NAME", "New Transactions");
        PendingIntent notificationDismissedPendingIntent = PendingIntent.getService(context, (int) System.currentTimeMillis(), notificationDismissed, PendingIntent.FLAG_UPDATE_CURRENT);
        // a request code apart from the dismiss intent's, so the two service intents don't share one PendingIntent
        PendingIntent markApprovePendingIntent = PendingIntent.getService(context, (int) System.currentTimeMillis() + 1, markApprovedIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent notificationClicked = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "DEFAULT");
        notificationBuilder.setContentTitle(contentTitle);
        notificationBuilder.setContentText(Html.fromHtml(contentText));
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_notif_icon);
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.lighter_yellow));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setStyle(style);
        // Uses a double tick for a group and a single tick for one transaction.
        int actionIcon = multiple ? R.drawable.ic_action_tick_double : R.drawable.ic_action_tick;
        notificationBuilder.addAction(actionIcon, context.getString(R.string.mark_approved), markApprovePendingIntent);
        notificationBuilder.addAction(R.drawable.ic_action_info, context.getString(R.string.more_details), notificationClicked);
        notificationBuilder.setContentIntent(notificationClicked);
        notificationBuilder.setDeleteIntent(notificationDismissedPendingIntent);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setCategory(NotificationCompat.CATEGORY_EVENT);
        }
        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //tagged by card id, so a newer notification replaces the card's previous one
        notificationManager.notify(cardId, 0, notification);
    }
}
