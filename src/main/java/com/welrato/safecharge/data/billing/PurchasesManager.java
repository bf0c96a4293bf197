package com.welrato.safecharge.data.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.PurchaseData;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.welrato.safecharge.data.time.TimeProvider;

import java.util.Calendar;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * The in-app subscriptions bought in the store (Google Play billing through anjlab's
 * BillingProcessor). A subscription that no longer renews counts only until its paid period ends,
 * measured on the network time of {@link TimeProvider}, not on the device clock.
 */
public class PurchasesManager implements BillingProcessor.IBillingHandler {

    private static final String TAG = "PurchasesManager";

    // The Play Console licence key (the app's RSA public key) is not in the recovered source;
    // without one the billing library does not verify purchase signatures.
    private static final String LICENSE_KEY = null;

    // Length of one paid period of a subscription.
    private static final int PERIOD_MONTHS = 1;

    private final TimeProvider timeProvider;
    private final BillingProcessor billingProcessor;

    // Whether a subscription is active; first set once billing has initialized (or failed to).
    private final BehaviorSubject<Boolean> premiumStatus = BehaviorSubject.create();
    private final PublishSubject<PurchaseOutcome> purchaseOutcomes = PublishSubject.create();

    // Network time minus SystemClock.elapsedRealtime(); null until the time server has answered.
    private volatile Long trustedClockOffset;

    public PurchasesManager(Context context, TimeProvider timeProvider) {
        this.timeProvider = timeProvider;
        this.billingProcessor = BillingProcessor.newBillingProcessor(context, LICENSE_KEY, this);
        billingProcessor.initialize();
    }

    /** The highest plan that is active now, or null if none is (or billing is not ready). */
    public IAPSubscription getActiveSubscription() {
        if (!billingProcessor.isInitialized()) {
            return null;
        }
        IAPSubscription[] plans = IAPSubscription.values();
        for (int i = plans.length - 1; i >= 0; i--) {
            if (isActive(plans[i])) {
                return plans[i];
            }
        }
        return null;
    }

    /**
     * Emits whether a subscription is active, once billing has initialized (at once if it already
     * has), then completes.
     */
    public Observable<Boolean> observePremiumStatus() {
        return premiumStatus.first();
    }

    /**
     * Starts the store's purchase flow for {@code subscription}. Emits the plan once it is bought,
     * or fails with a {@link BillingException}. The activity must pass its onActivityResult to
     * {@link #handleActivityResult}.
     */
    public Observable<IAPSubscription> purchase(Activity activity, IAPSubscription subscription) {
        return Observable.create(subscriber -> {
            boolean[] settled = {false};
            subscriber.add(purchaseOutcomes
                    .filter(outcome -> outcome.error != null || subscription.getProductId().equals(outcome.productId))
                    .first()
                    .subscribe(outcome -> {
                        settled[0] = true;
                        if (outcome.error != null) {
                            subscriber.onError(outcome.error);
                        } else {
                            subscriber.onNext(subscription);
                            subscriber.onCompleted();
                        }
                    }, subscriber::onError));
            if (!billingProcessor.subscribe(activity, subscription.getProductId()) && !settled[0]) {
                settled[0] = true;
                subscriber.onError(new BillingException(Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null));
            }
        });
    }

    /** Hands an activity result to the purchase flow; true if it belonged to it. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return billingProcessor.handleActivityResult(requestCode, resultCode, data);
    }

    /** The store listing of a plan, or null if the store has none. */
    public SkuDetails getSkuDetails(IAPSubscription subscription) {
        return billingProcessor.getSubscriptionListingDetails(subscription.getProductId());
    }

    @Override
    public void onBillingInitialized() {
        Timber.tag(TAG).d("Billing initialized");
        refreshPremiumStatus();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        refreshPremiumStatus();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Timber.tag(TAG).d("Purchased %s", productId);
        refreshPremiumStatus();
        purchaseOutcomes.onNext(new PurchaseOutcome(productId, null));
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Timber.tag(TAG).e(error, "Billing error %d", errorCode);
        if (!billingProcessor.isInitialized() && !premiumStatus.hasValue()) {
            // Billing could not start: nothing is owned, let the subscription status go on.
            premiumStatus.onNext(false);
        }
        purchaseOutcomes.onNext(new PurchaseOutcome(null, new BillingException(errorCode, error)));
    }

    private boolean isActive(IAPSubscription subscription) {
        PurchaseData purchase = getOwnedPurchase(subscription);
        if (purchase == null) {
            return false;
        }
        if (purchase.autoRenewing) {
            return true;
        }
        Long now = trustedNow();
        return now != null && purchase.purchaseTime != null && now < endOfPaidPeriod(purchase.purchaseTime.getTime());
    }

    private PurchaseData getOwnedPurchase(IAPSubscription subscription) {
        String productId = subscription.getProductId();
        if (!billingProcessor.isSubscribed(productId)) {
            return null;
        }
        TransactionDetails details = billingProcessor.getSubscriptionTransactionDetails(productId);
        if (details == null || details.purchaseInfo == null) {
            return null;
        }
        return details.purchaseInfo.purchaseData;
    }

    private static long endOfPaidPeriod(long purchaseTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(purchaseTime);
        calendar.add(Calendar.MONTH, PERIOD_MONTHS);
        return calendar.getTimeInMillis();
    }

    private Long trustedNow() {
        Long offset = trustedClockOffset;
        return offset == null ? null : offset + SystemClock.elapsedRealtime();
    }

    // Publishes the premium status; asks the time server first if an owned subscription no longer
    // renews and the network time is not known yet.
    private void refreshPremiumStatus() {
        if (trustedClockOffset == null && ownsNonRenewingSubscription()) {
            timeProvider.getTime().subscribe(time -> {
                trustedClockOffset = time - SystemClock.elapsedRealtime();
                publishPremiumStatus();
            }, throwable -> {
                Timber.tag(TAG).e(throwable, "No network time: subscriptions that do not renew are not counted");
                publishPremiumStatus();
            });
        } else {
            publishPremiumStatus();
        }
    }

    private boolean ownsNonRenewingSubscription() {
        for (IAPSubscription subscription : IAPSubscription.values()) {
            PurchaseData purchase = getOwnedPurchase(subscription);
            if (purchase != null && !purchase.autoRenewing) {
                return true;
            }
        }
        return false;
    }

    private void publishPremiumStatus() {
        premiumStatus.onNext(getActiveSubscription() != null);
    }

    /** A failed purchase or billing start, with the billing library's error code. */
    public static class BillingException extends Exception {
        private final int errorCode;

        public BillingException(int errorCode, Throwable cause) {
            super("Billing error " + errorCode, cause);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public boolean isCanceledByUser() {
            return errorCode == Constants.BILLING_RESPONSE_RESULT_USER_CANCELED;
        }
    }

    private static final class PurchaseOutcome {
        final String productId;
        final BillingException error;

        PurchaseOutcome(String productId, BillingException error) {
            this.productId = productId;
            this.error = error;
        }
    }
}
