/*
 * Packs the card account, card customization and credit card for an EditCardDialogFragment into a
 * Bundle and restores them onto its fields. The constructor writes each value through the Parceler
 * bundler together with a boolean marker key. inject requires all three markers and throws on the
 * first one missing, checking cardCustomization, then creditCard, then account. newInstance is the
 * one-call form of the constructor plus build.
 */
package com.welrato.safecharge.fragments;

import android.os.Bundle;

import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.view.adapters.data.CardCustomization;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class EditCardDialogFragmentBuilder {
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments;

  /**
   * Create the builder for creating {@link EditCardDialogFragment} instances.
   */
  public EditCardDialogFragmentBuilder(CCAccount account, CardCustomization cardCustomization, CreditCard creditCard) {
    mArguments = new Bundle();
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.account", true);
    bundler.put("account", account, mArguments);
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.cardCustomization", true);
    bundler.put("cardCustomization", cardCustomization, mArguments);
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.creditCard", true);
    bundler.put("creditCard", creditCard, mArguments);
  }

  /**
   * Inject the supplied {@code fragment} with any arguments that were supplied to this builder.
   */
  public static final void inject(EditCardDialogFragment fragment) {
    Bundle args = fragment.getArguments();
    // A fragment created without this builder has no arguments and fails here before any field is
    // read.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Only the presence of the marker key counts, not its value. The value itself is read back
    // through the same bundler that stored it.
    if(!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.cardCustomization")) {
      throw new IllegalStateException("required argument cardCustomization is not set");
    }
    fragment.cardCustomization = (CardCustomization) bundler.get("cardCustomization", args);
    if(!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.creditCard")) {
      throw new IllegalStateException("required argument creditCard is not set");
    }
    fragment.creditCard = (CreditCard) bundler.get("creditCard", args);
    if(!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.account")) {
      throw new IllegalStateException("required argument account is not set");
    }
    fragment.account = (CCAccount) bundler.get("account", args);
  }

  public static EditCardDialogFragment newInstance(CCAccount account, CardCustomization cardCustomization,
      CreditCard creditCard) {
    return new EditCardDialogFragmentBuilder(account, cardCustomization, creditCard).build();
  }

  /**
   * Each call makes a new fragment but reuses this builder's single Bundle.
   */
  public EditCardDialogFragment build() {
    EditCardDialogFragment fragment = new EditCardDialogFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
