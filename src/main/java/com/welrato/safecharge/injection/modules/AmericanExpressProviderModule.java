/*
 * Supplies the American Express base URL and builds its REST client, typed as the Isracard
 * interface.
 */
package com.welrato.safecharge.injection.modules;

import android.content.Context;

import com.welrato.safecharge.network.ccproviders.isracard.americanexpress.rest.AmericanExpressRestInterface;
import com.welrato.safecharge.network.ccproviders.isracard.isracard.rest.IsraCardRestInterface;

public class AmericanExpressProviderModule {
    /**
     * Read once at construction; a system property overrides the built-in default.
     */
    String apiUrl = System.getProperty("safecharge.amex.url", "https://pmobproxy.isracard.co.il/Mobile/api/v2/amex/");

    String getApiUrl() {
        return apiUrl;
    }

    /**
     * Uses the URL passed in, not the field.
     */
    IsraCardRestInterface createRestService(String apiUrl, Context context) {
       return AmericanExpressRestInterface.Creator.createService(apiUrl, context);
    }
}
