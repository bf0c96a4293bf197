package com.welrato.safecharge.fragments.startup_dialogs;

import android.os.Bundle;

import com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta;
import com.welrato.safecharge.network.safecharge.rest.requests.data.LeadField;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import java.util.List;

public final class OfferConfirmDialogFragmentBuilder {
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments = new Bundle();

  /**
   * Create the builder for OfferConfirmDialogFragment
   */
  public OfferConfirmDialogFragmentBuilder(
      OfferWithMeta offerWithMeta) {
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.offerWithMeta", true);
    bundler.put("offerWithMeta", offerWithMeta, mArguments);
  }

  /**
   * Inject the arguments of the builder into the target. This method is an alternate way to inject arguments back to a previous instanceof OfferConfirmDialogFragment for which you previously
   * set the arguments using the {@code OfferConfirmDialogFragmentBuilder} .
   *
   * @param target the target instance to inject the dependencies
   * @throws IllegalStateException if any of the non optional arguments (annotated with "@Arg") are not set.
   */
  public static void injectArgs(OfferConfirmDialogFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.offerWithMeta")) {
      throw new IllegalStateException("required argument offerWithMeta is not set");
    }
    target.offerWithMeta = (OfferWithMeta) bundler.get("offerWithMeta", args);

    if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.additionalLeadFields")) {
      target.additionalLeadFields = (List<LeadField>) bundler.get("additionalLeadFields", args);
    }
  }

  public OfferConfirmDialogFragmentBuilder withAdditionalLeadFields(
      List<LeadField> additionalLeadFields) {
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.additionalLeadFields", true);
    bundler.put("additionalLeadFields", additionalLeadFields, mArguments);
    return this;
  }

  public OfferConfirmDialogFragment build() {
    OfferConfirmDialogFragment fragment = new OfferConfirmDialogFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
