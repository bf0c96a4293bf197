// Stand-in for anjlab's in-app billing library (com.anjlab.android.iab.v3:library, Google Play
// billing): the app only names this type as a parameter and reads nothing from it.
package com.anjlab.android.iab.v3;

public class SkuDetails {
}
