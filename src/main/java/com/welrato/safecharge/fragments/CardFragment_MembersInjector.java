/*
 * Sets a CardFragment's ErrorHelper field, with injectMembers taking a value from the provider on
 * each call and injectErrorHelper assigning a given instance directly.
 */
package com.welrato.safecharge.fragments;

import com.welrato.safecharge.data.helpers.ErrorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardFragment_MembersInjector implements MembersInjector<CardFragment> {
  private final Provider<ErrorHelper> errorHelperProvider;

  public CardFragment_MembersInjector(Provider<ErrorHelper> errorHelperProvider) {
    this.errorHelperProvider = errorHelperProvider;
  }

  @Override
  public void injectMembers(CardFragment instance) {
    // The field assignment is delegated to the static method, so both paths write the field the
    // same way.
    injectErrorHelper(instance, errorHelperProvider.get());
  }

  public static void injectErrorHelper(CardFragment instance, ErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }
}
