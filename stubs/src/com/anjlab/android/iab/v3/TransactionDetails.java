// Stand-in for anjlab's in-app billing library (com.anjlab.android.iab.v3:library, Google Play
// billing): an owned purchase. Only BillingProcessor.setTestPurchase makes one here.
package com.anjlab.android.iab.v3;

public class TransactionDetails {

    public final PurchaseInfo purchaseInfo;

    TransactionDetails(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }
}
