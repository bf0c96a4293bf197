// Stand-in for anjlab's in-app billing library (com.anjlab.android.iab.v3:library, Google Play
// billing): the response codes the app reads, with the library's values.
package com.anjlab.android.iab.v3;

public class Constants {
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
}
