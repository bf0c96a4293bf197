// Stand-in for anjlab's in-app billing library (com.anjlab.android.iab.v3:library, Google Play
// billing): the store's record of a purchase, with its parsed data.
package com.anjlab.android.iab.v3;

public class PurchaseInfo {

    public final PurchaseData purchaseData;

    PurchaseInfo(PurchaseData purchaseData) {
        this.purchaseData = purchaseData;
    }
}
