/*
 * Keeps the API base URL and builds the REST client from a URL and a Context for the two factories
 * that follow.
 */
package com.welrato.safecharge.injection.modules;

import android.content.Context;

import com.welrato.safecharge.network.ccproviders.cal.rest.CalRestInterface;

public class CalCardProviderModule {

    /**
     * Read once per module instance from a JVM system property, with the built-in default used
     * when the property is unset.
     */
    String apiUrl = System.getProperty("safecharge.cal.url", "https://cal4u.cal-online.co.il/");

    CalRestInterface createRestService(String apiUrl, Context context) {
        return CalRestInterface.Creator.createRestInterface(apiUrl, context);
    }

    String getApiUrl() {
        return apiUrl;
    }
}
