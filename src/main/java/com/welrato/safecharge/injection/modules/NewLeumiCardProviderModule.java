/*
 * Supplies the Leumi Card base URL and builds its REST client.
 */
package com.welrato.safecharge.injection.modules;

import android.content.Context;

import com.welrato.safecharge.network.ccproviders.newleumicard.rest.NewLeumiCardApiInterface;

public class NewLeumiCardProviderModule {

    /**
     * Reads the system property on each call, falling back to the built-in default.
     */
    String getApiUrl() {
        return System.getProperty("safecharge.leumicard.url", "https://mpg.leumi-card.co.il/MPG49/DRS04/TPS2/lcapi/");
    }

    NewLeumiCardApiInterface createRestService(String apiUrl, Context context) {
        return NewLeumiCardApiInterface.Creator.createService(apiUrl, context);
    }
}
