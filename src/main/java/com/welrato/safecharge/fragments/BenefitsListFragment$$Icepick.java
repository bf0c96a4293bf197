/*
 * Saves and restores BenefitsListFragment's mQueryBoxExpanded flag in the instance-state Bundle,
 * under a key prefixed with this class name through H. Save writes the superclass state first, and
 * restore reads this field before handing the Bundle to the superclass.
 */
package com.welrato.safecharge.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BenefitsListFragment$$Icepick<T extends BenefitsListFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.welrato.safecharge.fragments.BenefitsListFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null state means nothing was saved, so the field keeps its current value.
    if (state == null) return;
    // A boxed Boolean is used, so a saved null is restored as null instead of false.
    target.mQueryBoxExpanded = H.getBoxedBoolean(state, "mQueryBoxExpanded");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoxedBoolean(state, "mQueryBoxExpanded", target.mQueryBoxExpanded);
  }
}
