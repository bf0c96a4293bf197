/*
 * Reads the required "transaction" extra through the Dart finder and unwraps it with Parceler into
 * the activity's field. A missing extra throws IllegalStateException instead of leaving the field
 * null.
 */
package com.welrato.safecharge.activities;

import android.os.Parcelable;

import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class TransactionDetailsActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, TransactionDetailsActivity target, Object source) {
    Object extra = finder.getExtra(source, "transaction");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'transaction' for field 'transaction' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.transaction = Parcels.unwrap((Parcelable) extra);
  }
}
