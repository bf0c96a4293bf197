// Stand-in for anjlab's in-app billing library (com.anjlab.android.iab.v3:library, Google Play
// billing): the fields of a purchase the app reads.
package com.anjlab.android.iab.v3;

import java.util.Date;

public class PurchaseData {

    public Date purchaseTime;
    public boolean autoRenewing;

    PurchaseData(Date purchaseTime, boolean autoRenewing) {
        this.purchaseTime = purchaseTime;
        this.autoRenewing = autoRenewing;
    }
}
