/*
 * Keeps the API base URL and builds IsraCardRestInterface from a URL and a Context for the
 * matching factories.
 */
package com.welrato.safecharge.injection.modules;

import android.content.Context;

import com.welrato.safecharge.network.ccproviders.isracard.isracard.rest.IsraCardRestInterface;

public class IsraCardProviderModule {
    /**
     * Set once per module instance from a JVM system property, falling back to the built-in
     * default when that property is not defined.
     */
    String apiUrl = System.getProperty("safecharge.isracard.url", "https://pmobproxy.isracard.co.il/Mobile/api/v2/isracard/");

    String getApiUrl() {
        return apiUrl;
    }

    IsraCardRestInterface createRestService(String apiUrl, Context context) {
        return IsraCardRestInterface.Creator.createService(apiUrl, context);
    }
}
