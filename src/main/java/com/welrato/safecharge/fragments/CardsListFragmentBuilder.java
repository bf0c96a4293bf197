/*
 * Builds a CardsListFragment with an optional budget argument, and copies arguments back onto the
 * fragment's fields. withBudget is the only setter, and build attaches the Bundle. injectArguments
 * sets budget only when its key is present. It sets the other three fields only when their marker
 * key is true, and Bundle.getBoolean returns false for an absent key, so such fields otherwise
 * keep their current values.
 */
package com.welrato.safecharge.fragments;

import android.os.Bundle;

import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.view.adapters.data.AllCardsChargesData;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class CardsListFragmentBuilder {
  private static final ParcelerArgsBundler argsBundler = new ParcelerArgsBundler();

  private final Bundle args;

  /**
   * Create the builder for the fragment {@link CardsListFragment}
   */
  public CardsListFragmentBuilder() {
    args = new Bundle();
  }

  public CardsListFragmentBuilder withBudget(Integer budget) {
    // The Integer is unboxed to an int here; returning this lets calls chain before build.
    this.args.putInt("budget", budget);
    return this;
  }

  /**
   * Inject the arguments of this builder into the {@link CardsListFragment} fragment.
   */
  public static final void injectArguments(final CardsListFragment fragment) {
    final Bundle args = fragment.getArguments();
    Builder_budgetArg:  {
      // An absent budget key leaves the budget field at its current value.
      if (args != null && args.containsKey("budget")) {
        fragment.budget = args.getInt("budget");
      }
    }
    Builder_mSelectedMonthYearArg:  {
      // The marker key only gates the read; the value itself is stored under the shorter key.
      if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.selectedMonthYear")) {
        fragment.mSelectedMonthYear = (MonthYear) argsBundler.get("selectedMonthYear", args);
      }
    }
    Builder_mShowInclusiveSumArg:  {
      if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.showInclusiveSum")) {
        // The Boolean is read through the Parceler bundler and cast, rather than through
        // getBoolean.
        fragment.mShowInclusiveSum = (Boolean) argsBundler.get("showInclusiveSum", args);
      }
    }
    Builder_mAllCardsChargesDataArg:  {
      if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.allCardsChargesData")) {
        // The charges data is also read through the Parceler bundler, from its own value key.
        fragment.mAllCardsChargesData = (AllCardsChargesData) argsBundler.get("allCardsChargesData", args);
      }
    }
  }

  /**
   * Creates new instance of {@link CardsListFragment} and sets the arguments that has been
   * set to this builder.
   */
  public CardsListFragment build() {
    CardsListFragment fragment = new CardsListFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
