/*
 * Saves and restores two MainActivity fields through a state Bundle. Save writes the selected
 * month-year through a custom bundler and the subscription-checked flag as a boxed boolean.
 * Restore reads both back under the same keys, which the helper prefixes with this class's name.
 */
package com.welrato.safecharge.activities;

import android.os.Bundle;

import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.misc.ParcelerIcePickBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MainActivity$$Icepick<T extends MainActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H;
  static {
    BUNDLERS.put("mSelectedMonthYear", new ParcelerIcePickBundler());
    H = new Injector.Helper("com.welrato.safecharge.activities.MainActivity$$Icepick.", BUNDLERS);
  }

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the fields keep their current values and the
    // superclass restore is skipped as well.
    if (state == null) return;
    target.mSelectedMonthYear = (MonthYear) H.getWithBundler(state, "mSelectedMonthYear");
    target.mHasCheckedSubscription = H.getBoxedBoolean(state, "mHasCheckedSubscription");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "mSelectedMonthYear", target.mSelectedMonthYear);
    H.putBoxedBoolean(state, "mHasCheckedSubscription", target.mHasCheckedSubscription);
  }
}
