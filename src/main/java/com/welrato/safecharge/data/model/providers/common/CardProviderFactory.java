/*
 * Chooses the CreditCardProvider implementation for a CCProviderEnum value. It holds one injected
 * Provider per card provider, and each getProvider call asks the matching one for an instance.
 * Nothing is cached here, so callers get whatever that Provider yields on each call. The
 * LEUMI_CARD constant is served by NewLeumiCardProvider.
 */
package com.welrato.safecharge.data.model.providers.common;

import com.welrato.safecharge.data.model.providers.americanexpress.AmericanExpressProvider;
import com.welrato.safecharge.data.model.providers.cal.CalCardProvider;
import com.welrato.safecharge.data.model.providers.isracard.IsraCardProvider;
import com.welrato.safecharge.data.model.providers.newleumicarrd.NewLeumiCardProvider;

import javax.inject.Provider;

public class CardProviderFactory {

    private final Provider<CalCardProvider> calCardProvider;
    private final Provider<IsraCardProvider> israCardProvider;
    private final Provider<AmericanExpressProvider> americanExpressProvider;
    private final Provider<NewLeumiCardProvider> leumiCardProvider;

    public CardProviderFactory(Provider<CalCardProvider> calCardProvider,
                               Provider<IsraCardProvider> israCardProvider,
                               Provider<AmericanExpressProvider> americanExpressProvider,
                               Provider<NewLeumiCardProvider> leumiCardProvider) {
        this.calCardProvider = calCardProvider;
        this.israCardProvider = israCardProvider;
        this.americanExpressProvider = americanExpressProvider;
        this.leumiCardProvider = leumiCardProvider;
    }

    /**
     * A null providerEnum makes the switch throw NullPointerException. A constant without a case
     * returns null, so the result can be null.
     */
    public CreditCardProvider getProvider(CCProviderEnum providerEnum) {
        switch (providerEnum) {
            case LEUMI_CARD:
                return leumiCardProvider.get();
            case CAL:
                return calCardProvider.get();
            case ISRACARD:
                return israCardProvider.get();
            case AMERICAN_EXPRESS:
                return americanExpressProvider.get();
            default:
                return null;
        }
    }
}
