// Stand-in for anjlab's in-app billing library (com.anjlab.android.iab.v3:library, Google Play
// billing): there is no store here, so nothing is ever purchased. initialize() reports billing as
// initialized with no owned subscription; subscribe() fails at once with the billing error
// BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE; no listing details exist. The one member added to
// the real API is setTestPurchase, for test code only: neither the app nor its start calls it, and
// no key, setting or date makes a subscription owned.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /** Subscriptions a test has declared owned, by product id. Empty unless a test fills it. */
    private static final Map<String, TransactionDetails> testPurchases = new ConcurrentHashMap<>();

    private final IBillingHandler handler;
    private boolean initialized;

    private BillingProcessor(IBillingHandler handler) {
        this.handler = handler;
    }

    /** Creates a processor that binds to the store only when initialize() is called. */
    public static BillingProcessor newBillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        return new BillingProcessor(handler);
    }

    /**
     * TEST ONLY: declares the subscription {@code productId} owned, bought at {@code purchaseTime},
     * renewing or not; a null {@code purchaseTime} removes it again. Holds for every processor of
     * the process. Nothing in the app or its start command may call this.
     */
    public static void setTestPurchase(String productId, Date purchaseTime, boolean autoRenewing) {
        if (purchaseTime == null) {
            testPurchases.remove(productId);
        } else {
            testPurchases.put(productId, new TransactionDetails(new PurchaseInfo(new PurchaseData(purchaseTime, autoRenewing))));
        }
    }

    public void initialize() {
        initialized = true;
        if (handler != null) {
            handler.onBillingInitialized();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isSubscribed(String productId) {
        return initialized && productId != null && testPurchases.containsKey(productId);
    }

    public TransactionDetails getSubscriptionTransactionDetails(String productId) {
        return initialized && productId != null ? testPurchases.get(productId) : null;
    }

    /** No store, so no listing: always null. */
    public SkuDetails getSubscriptionListingDetails(String productId) {
        return null;
    }

    /** No store to buy from: reports a billing error and returns false. */
    public boolean subscribe(Activity activity, String productId) {
        if (handler != null) {
            handler.onBillingError(Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
        }
        return false;
    }

    /** No purchase flow is ever started here, so no result belongs to it. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
