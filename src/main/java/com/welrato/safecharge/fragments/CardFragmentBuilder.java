/*
 * Packs the three arguments a CardFragment needs into a Bundle, and later copies them back onto
 * the fragment's fields. The constructor writes the two model objects through a shared Parceler
 * bundler, each after a boolean marker key, and writes the flag as a plain boolean. build or
 * newInstance then attaches that Bundle as the fragment's arguments. injectArguments must run
 * after the arguments are set; it reads each value back and throws IllegalStateException when any
 * is absent.
 */
package com.welrato.safecharge.fragments;

import android.os.Bundle;

import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.view.adapters.data.CardChargesData;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class CardFragmentBuilder {
  /**
   * Static, so every builder shares it; it stores and reads the model objects by key in the given
   * Bundle.
   */
  private static final ParcelerArgsBundler argsBundler = new ParcelerArgsBundler();

  private final Bundle args;

  /**
   * Create the builder for the fragment {@link CardFragment}
   */
  public CardFragmentBuilder(CardChargesData cardChargesData, MonthYear chosenMonthYear,
      boolean showSumInclusive) {
    args = new Bundle();
    // injectArguments tests this marker key, not the value key, to decide whether the argument was
    // supplied.
    args.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.cardChargesData", true);
    argsBundler.put("cardChargesData", cardChargesData, args);
    args.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chosenMonthYear", true);
    argsBundler.put("chosenMonthYear", chosenMonthYear, args);
    // A boolean needs no custom bundler, so its presence is checked directly by its own key.
    args.putBoolean("showSumInclusive", showSumInclusive);
  }

  /**
   * Inject the arguments of this builder into the {@link CardFragment} fragment.
   */
  public static final void injectArguments(final CardFragment fragment) {
    final Bundle args = fragment.getArguments();
    // A fragment created without this builder has no arguments, so injection stops here.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    Builder_cardChargesDataArg:  {
      if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.cardChargesData")) {
        throw new IllegalStateException("required argument cardChargesData is not set");
      }
      // The object is read back under the same plain key it was stored under and cast to its model
      // type.
      fragment.chargesData = (CardChargesData) argsBundler.get("cardChargesData", args);
    }
    Builder_showSumInclusiveArg:  {
      if (!args.containsKey("showSumInclusive")) {
        throw new IllegalStateException("required argument showSumInclusive is not set");
      }
      fragment.showSumInclusive = args.getBoolean("showSumInclusive");
    }
    Builder_chosenMonthYearArg:  {
      if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.chosenMonthYear")) {
        throw new IllegalStateException("required argument chosenMonthYear is not set");
      }
      fragment.chosenMonthYear = (MonthYear) argsBundler.get("chosenMonthYear", args);
    }
  }

  public static CardFragment newInstance(CardChargesData cardChargesData,
      MonthYear chosenMonthYear, boolean showSumInclusive) {
    // Shortcut for constructing a builder and calling build in one step.
    return new CardFragmentBuilder(cardChargesData,chosenMonthYear,showSumInclusive).build();
  }

  /**
   * Creates new instance of {@link CardFragment} and sets the arguments that has been
   * set to this builder.
   */
  public CardFragment build() {
    CardFragment fragment = new CardFragment();
    // The builder's own Bundle is attached, so it should not be reused for a second fragment.
    fragment.setArguments(args);
    return fragment;
  }
}
