/*
 * Copies the required 'account' extra into SmsConfirmActivity by unwrapping it with Parceler.
 */
package com.welrato.safecharge.activities;

import android.os.Parcelable;

import com.welrato.safecharge.data.model.account.CCAccount;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class SmsConfirmActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final SmsConfirmActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "account");
    // A missing extra throws here, so an intent built without calling account() on the builder
    // cannot start the screen.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'account' for field 'account' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.account = (CCAccount) Parcels.unwrap((Parcelable) object);
  }
}
