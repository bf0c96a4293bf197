/*
 * Packs the arguments an AllCardFragment needs into a Bundle and later copies them back into the
 * fragment's fields. The constructor stores the required month, inclusive-sum flag and charge
 * list, withBudget optionally adds a budget, and build attaches the Bundle to a new fragment.
 * injectArguments must then be called on that fragment to fill its fields, and it throws
 * IllegalStateException when the Bundle is absent or a required entry is missing.
 */
package com.welrato.safecharge.fragments;

import android.os.Bundle;

import com.welrato.safecharge.data.model.MonthChargeDataExtended;
import com.welrato.safecharge.data.model.MonthYear;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import java.util.List;

public final class AllCardFragmentBuilder {
  private final Bundle mArguments;

  /**
   * One static bundler is shared by all builders and by injectArguments, so a value written here
   * is read back with the same wrapping.
   */
  private static final ParcelerArgsBundler parcelerBundler
      = new ParcelerArgsBundler();

  public AllCardFragmentBuilder(MonthYear chosenMonthYear,boolean showSumInclusive,
      List<MonthChargeDataExtended> totalCharges) {
    mArguments = new Bundle();

    // A boolean marker under a prefixed key records that chosenMonthYear was supplied;
    // injectArguments checks this marker, not the "chosenMonthYear" entry, so writing the value
    // without the marker still fails the read.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chosenMonthYear", true);
    parcelerBundler.put("chosenMonthYear", chosenMonthYear, mArguments);

    mArguments.putBoolean("showSumInclusive",showSumInclusive);

    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.totalCharges", true);
    parcelerBundler.put("totalCharges", totalCharges, mArguments);
  }

  @SuppressWarnings("all")
  public static final void injectArguments(AllCardFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
    throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // budget is optional: if withBudget was never called, the fragment's budget field keeps
    // whatever value it already had.
    if (args != null && args.containsKey("budget")) {
      fragment.budget = args.getInt("budget");
    }

    if(!args.containsKey("showSumInclusive")) {
        throw new IllegalStateException("required argument showSumInclusive is not set");
    }
    fragment.showSumInclusive = args.getBoolean("showSumInclusive");

    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chosenMonthYear")) {
      throw new IllegalStateException("required argument chosenMonthYear is not set");
    }
    fragment.chosenMonthYear = (MonthYear) parcelerBundler.get("chosenMonthYear", args);

    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.totalCharges")) {
      throw new IllegalStateException("required argument totalCharges is not set");
    }
    fragment.totalCharges = (List<MonthChargeDataExtended>) parcelerBundler.get("totalCharges", args);
  }

  /**
   * The Integer is unboxed by putInt, so a null budget throws NullPointerException; returning this
   * allows chaining before build.
   */
  public AllCardFragmentBuilder withBudget(Integer budget) {
    mArguments.putInt("budget", budget);
    return this;
  }

  /**
   * Every call attaches the same mArguments instance, so fragments built twice from one builder
   * share one Bundle.
   */
  public AllCardFragment build() {
    AllCardFragment fragment = new AllCardFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
