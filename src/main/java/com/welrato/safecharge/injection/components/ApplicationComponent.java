/*
 * Declares the members-injection entry points of the application's Dagger graph. Each method is
 * void and takes the instance whose injected fields it must fill. Activities, fragments, services
 * and the application object are instantiated by Android rather than by the graph, so their
 * dependencies arrive through fields set by these methods instead of through constructors. The
 * editor-fold comments only group lines for the IDE and change nothing about the interface. A
 * class that gains injected fields needs its own method here; WhatsNewExportDialog calls
 * injectWhatsNewExportDialog from its injectComponent override.
 */
package com.welrato.safecharge.injection.components;

import com.welrato.safecharge.activities.AboutActivity;
import com.welrato.safecharge.activities.AboutMenuActivity;
import com.welrato.safecharge.activities.ChooseClubsActivity;
import com.welrato.safecharge.activities.ChooseProviderActivity;
import com.welrato.safecharge.activities.EditCardsDisplayActivity;
import com.welrato.safecharge.activities.ExportActivity;
import com.welrato.safecharge.activities.ExportPreviewActivity;
import com.welrato.safecharge.activities.MainActivity;
import com.welrato.safecharge.activities.NewAccountActivity;
import com.welrato.safecharge.activities.NewVersionActivity;
import com.welrato.safecharge.activities.SettingsActivity;
import com.welrato.safecharge.activities.SmsConfirmActivity;
import com.welrato.safecharge.activities.SubscriptionActivity;
import com.welrato.safecharge.activities.TransactionDetailsActivity;
import com.welrato.safecharge.activities.TroubleshootingActivity;
import com.welrato.safecharge.application.SafeChargeApplication;
import com.welrato.safecharge.fragments.BenefitsListFragment;
import com.welrato.safecharge.fragments.CardFragment;
import com.welrato.safecharge.fragments.CategorySelectDialogFragment;
import com.welrato.safecharge.fragments.FilterSortDialogFragment;
import com.welrato.safecharge.fragments.OffersArchiveFragment;
import com.welrato.safecharge.fragments.OffersInboxFragment;
import com.welrato.safecharge.fragments.PieChartFragment;
import com.welrato.safecharge.fragments.ShareDialogFragment;
import com.welrato.safecharge.fragments.TransactionsFragment;
import com.welrato.safecharge.fragments.startup_dialogs.OfferConfirmDialogFragment;
import com.welrato.safecharge.fragments.startup_dialogs.OfferDialogFragment;
import com.welrato.safecharge.fragments.startup_dialogs.RateUsDialogFragment;
import com.welrato.safecharge.fragments.startup_dialogs.ShareWithFriendsDialogFragment;
import com.welrato.safecharge.fragments.startup_dialogs.WhatsNewExportDialog;
import com.welrato.safecharge.services.RescheduleGcmTaskService;
import com.welrato.safecharge.services.fcm.SCFirebaseMessagingService;
import com.welrato.safecharge.services.notification.TransactionNotificationJob;
import com.welrato.safecharge.services.notification.WorkerService;
import com.welrato.safecharge.services.offers.SCOffersJob;
import com.welrato.safecharge.services.sync.SCSyncJob;

/**
 * Each method is named for its type instead of overloading one inject method, so every call site
 * picks its target explicitly and never depends on overload resolution.
 */
public interface ApplicationComponent {

// <editor-fold desc="Main activity">
    void injectMainActivity(MainActivity mainActivity);
// </editor-fold>

// <editor-fold desc="Provider Activities">
    void injectCardFragment(CardFragment cardFragment);

    /**
     * Only the instance passed in is filled; a new activity instance after recreation must go
     * through this call again to get its fields.
     */
    void injectChooseProviderActivity(ChooseProviderActivity chooseProviderActivity);
// </editor-fold>

// <editor-fold desc="Export Feature">
    void injectExportActivity(ExportActivity exportActivity);

    void injectExportPreviewActivity(ExportPreviewActivity exportPreviewActivity);

// </editor-fold>

// <editor-fold desc="FCM Services">
    void injectSCFirebaseMessagingService(SCFirebaseMessagingService scFirebaseMessagingService);
// </editor-fold>
// <editor-fold desc="Push Notifications">
    void injectWorkerService(WorkerService workerService);
    //</editor-fold>

// <editor-fold desc="Fragments">
    void injectTransactionsFragment(TransactionsFragment transactionsFragment);

    /**
     * Dialog fragments are filled the same way as plain fragments; none of these methods returns a
     * value, so the only effect is on the passed instance.
     */
    void injectFilterSortDialogFragment(FilterSortDialogFragment filterSortDialogFragment);

    void injectCategorySelectDialogFragment(CategorySelectDialogFragment categorySelectDialogFragment);

    void injectOffersInboxFragment(OffersInboxFragment offersInboxFragment);

    void injectOffersArchiveFragment(OffersArchiveFragment offersArchiveFragment);

    /**
     * These dialogs share the startup_dialogs package with WhatsNewExportDialog but sit under the
     * Fragments fold; where a method sits in a fold has no effect on the graph.
     */
    void injectOfferDialogFragment(OfferDialogFragment offerDialogFragment);

    void injectOfferConfirmDialogFragment(OfferConfirmDialogFragment offerConfirmDialogFragment);

    void injectPieChartFragment(PieChartFragment pieChartFragment);

    /**
     * Jobs are listed alongside fragments; each job instance has to be passed in itself, since
     * injection fills nothing but the object given.
     */
    void injectSCSyncJob(SCSyncJob scSyncJob);

    void injectTransactionNotificationJob(TransactionNotificationJob transactionNotificationJob);

    void injectSCOffersJob(SCOffersJob scOffersJob);

    void injectRateUsDialogFragment(RateUsDialogFragment rateUsDialogFragment);

    void injectShareWithFriendsDialogFragment(ShareWithFriendsDialogFragment shareWithFriendsDialogFragment);

    void injectBenefitsListFragment(BenefitsListFragment benefitsListFragment);
// </editor-fold>

// <editor-fold desc="Application">
    void injectSafeChargeApplication(SafeChargeApplication safeChargeApplication);
// </editor-fold>



// <editor-fold desc="Services">
    void injectRescheduleGcmTaskService(RescheduleGcmTaskService rescheduleGcmTaskService);
// </editor-fold>

// <editor-fold desc="Dialogs">
    void injectWhatsNewExportDialog(WhatsNewExportDialog whatsNewExportDialog);

    /**
     * WhatsNewCategoriesDialog has no method in this group, because it declares no injected
     * fields.
     */
    void injectShareDialogFragment(ShareDialogFragment shareDialogFragment);

// </editor-fold>

    void injectTransactionDetailsActivity(TransactionDetailsActivity transactionDetailsActivity);

    /**
     * The methods from here down sit outside any fold, which is purely a matter of layout in the
     * source.
     */
    void injectNewVersionActivity(NewVersionActivity newVersionActivity);

    void injectNewAccountActivity(NewAccountActivity newAccountActivity);

    void injectChooseClubsActivity(ChooseClubsActivity chooseClubsActivity);

    void injectSubscriptionActivity(SubscriptionActivity subscriptionActivity);

    void injectEditCardsDisplayActivity(EditCardsDisplayActivity editCardsDisplayActivity);

    void injectSmsConfirmActivity(SmsConfirmActivity smsConfirmActivity);



    void injectAboutMenuActivity(AboutMenuActivity aboutMenuActivity);

    void injectTroubleshootingActivity(TroubleshootingActivity troubleshootingActivity);

    void injectSettingsActivity(SettingsActivity settingsActivity);

    void injectAboutActivity(AboutActivity aboutActivity);
}
