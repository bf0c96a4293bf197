/*
 * Creates a BenefitsListFragment with an empty argument Bundle; the fragment takes no arguments,
 * so injectArguments has nothing to read.
 */
package com.welrato.safecharge.fragments;

import android.os.Bundle;

public final class BenefitsListFragmentBuilder {
  private final Bundle mArguments;

  public BenefitsListFragmentBuilder() {
    mArguments = new Bundle();
  }

  @SuppressWarnings("all")
  public static final void injectArguments(BenefitsListFragment fragment) {
  }

  public BenefitsListFragment build() {
    BenefitsListFragment fragment = new BenefitsListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
