/*
 * Dependency-injection provider for CardProviderFactory. get() does not call get() on its
 * dependencies; it passes the four Provider objects themselves to newInstance. As a result,
 * CardProviderFactory creates a card provider only when getProvider asks for one. create wraps the
 * four providers once, and each get() builds a new CardProviderFactory around those same
 * providers.
 */
package com.welrato.safecharge.data.model.providers.common;

import com.welrato.safecharge.data.model.providers.americanexpress.AmericanExpressProvider;
import com.welrato.safecharge.data.model.providers.cal.CalCardProvider;
import com.welrato.safecharge.data.model.providers.isracard.IsraCardProvider;
import com.welrato.safecharge.data.model.providers.newleumicarrd.NewLeumiCardProvider;

import javax.inject.Provider;

public final class CardProviderFactory_Factory implements Provider<CardProviderFactory> {
  private final Provider<CalCardProvider> calCardProvider;

  private final Provider<IsraCardProvider> israCardProvider;


  private final Provider<AmericanExpressProvider> americanExpressProvider;

  /**
   * Goes into the constructor's fourth slot, which CardProviderFactory stores as
   * leumiCardProvider.
   */
  private final Provider<NewLeumiCardProvider> newLeumiCardProvider;

  public CardProviderFactory_Factory(Provider<CalCardProvider> calCardProvider, Provider<IsraCardProvider> israCardProvider, Provider<AmericanExpressProvider> americanExpressProvider, Provider<NewLeumiCardProvider> newLeumiCardProvider) {
    this.calCardProvider = calCardProvider;
    this.israCardProvider = israCardProvider;
    this.americanExpressProvider = americanExpressProvider;
    this.newLeumiCardProvider = newLeumiCardProvider;
  }

  @Override
  public CardProviderFactory get() {
    // The providers are handed over as-is, without calling get(), so building a
    // CardProviderFactory creates no card provider.
    return newInstance(calCardProvider, israCardProvider, americanExpressProvider, newLeumiCardProvider);
  }

  public static CardProviderFactory_Factory create(Provider<CalCardProvider> calCardProvider, Provider<IsraCardProvider> israCardProvider, Provider<AmericanExpressProvider> americanExpressProvider, Provider<NewLeumiCardProvider> newLeumiCardProvider) {
    return new CardProviderFactory_Factory(calCardProvider, israCardProvider, americanExpressProvider, newLeumiCardProvider);
  }

  public static CardProviderFactory newInstance(Provider<CalCardProvider> calCardProvider, Provider<IsraCardProvider> israCardProvider, Provider<AmericanExpressProvider> americanExpressProvider, Provider<NewLeumiCardProvider> newLeumiCardProvider) {
    return new CardProviderFactory(calCardProvider, israCardProvider, americanExpressProvider, newLeumiCardProvider);
  }
}
