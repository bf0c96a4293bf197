/*
 * Packs the arguments of a CategorySelectDialogFragment into a Bundle and unpacks them again onto
 * the fragment's fields. Each value is written through the Parceler bundler beside a boolean
 * marker key. inject uses those markers to tell which arguments were supplied: the category list
 * is required and the selected category is optional.
 */
package com.welrato.safecharge.fragments;

import android.os.Bundle;

import com.welrato.safecharge.network.safecharge.rest.responses.data.Category;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import java.util.List;

public final class CategorySelectDialogFragmentBuilder {
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments;

  /**
   * Create the builder for creating {@link CategorySelectDialogFragment} instances.
   */
  public CategorySelectDialogFragmentBuilder(List<Category> categories) {
    mArguments = new Bundle();
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.categories", true);
    bundler.put("categories", categories, mArguments);
  }

  /**
   * Inject the supplied {@code fragment} with any arguments that were supplied to this builder.
   */
  public static final void inject(CategorySelectDialogFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // getBoolean gives false for a missing key, so without a withSelectedCategory call the field
    // is left untouched.
    if(args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.selectedCategory")) {
      fragment.selectedCategory = (Category) bundler.get("selectedCategory", args);
    }
    if(!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.categories")) {
      throw new IllegalStateException("required argument categories is not set");
    }
    fragment.categories = (List<Category>) bundler.get("categories", args);
  }

  public CategorySelectDialogFragmentBuilder withSelectedCategory(Category selectedCategory) {
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.selectedCategory", true);
    bundler.put("selectedCategory", selectedCategory, mArguments);

    return this;
  }

  /**
   * Every build call on one builder hands its fragment the same Bundle object, so a later
   * withSelectedCategory call changes that fragment's arguments too.
   */
  public CategorySelectDialogFragment build() {
    CategorySelectDialogFragment fragment = new CategorySelectDialogFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
