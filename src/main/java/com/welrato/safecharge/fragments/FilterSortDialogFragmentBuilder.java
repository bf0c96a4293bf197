/*
 * Packs a FilterAndSortOptions for a FilterSortDialogFragment into a Bundle under the key
 * EXTRA_SORT_FILTER_OPTIONS, next to a boolean marker key. inject restores it onto the fragment
 * and throws when the arguments or the marker are missing. newInstance chains the constructor and
 * build.
 */
package com.welrato.safecharge.fragments;

import android.os.Bundle;

import com.welrato.safecharge.view.adapters.data.FilterAndSortOptions;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

public final class FilterSortDialogFragmentBuilder {
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments;

  /**
   * Create the builder for creating {@link FilterSortDialogFragment} instances.
   */
  public FilterSortDialogFragmentBuilder(FilterAndSortOptions options) {
    mArguments = new Bundle();
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.EXTRA_SORT_FILTER_OPTIONS", true);
    bundler.put("EXTRA_SORT_FILTER_OPTIONS", options, mArguments);
  }

  /**
   * Inject the supplied {@code fragment} with any arguments that were supplied to this builder.
   */
  public static final void inject(FilterSortDialogFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if(!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.EXTRA_SORT_FILTER_OPTIONS")) {
      throw new IllegalStateException("required argument EXTRA_SORT_FILTER_OPTIONS is not set");
    }
    // Only the marker's presence is checked; the options themselves come back through the same
    // Parceler bundler that wrote them.
    fragment.sortFilterOptions = (FilterAndSortOptions) bundler.get("EXTRA_SORT_FILTER_OPTIONS", args);
  }

  public static FilterSortDialogFragment newInstance(FilterAndSortOptions options) {
    return new FilterSortDialogFragmentBuilder(options).build();
  }

  /**
   * Every build from one builder shares its single Bundle.
   */
  public FilterSortDialogFragment build() {
    FilterSortDialogFragment fragment = new FilterSortDialogFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
