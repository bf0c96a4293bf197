/*
 * Copies launch extras from a source object into a NewAccountActivity through Dart's Finder, one
 * key per field. The "provider" extra is required and aborts injection when absent. The other
 * three extras are optional, so a missing key leaves that field unchanged. The key strings must
 * match the ones NewAccountActivity$$IntentBuilder writes.
 */
package com.welrato.safecharge.activities;

import android.os.Parcelable;

import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class NewAccountActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final NewAccountActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "provider");
    // Fails fast instead of leaving provider null, since no caller-supplied default exists for it.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'provider' for field 'provider' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.provider = (CCProviderEnum) object;

    object = finder.getExtra(source, "existingAccount");
    // The account travels wrapped by Parcels.wrap in the intent builder, so it must be unwrapped
    // before the cast.
    if (object != null) {
      target.existingAccount = (CCAccount) Parcels.unwrap((Parcelable) object);
    }

    object = finder.getExtra(source, "transitionName");
    if (object != null) {
      target.transitionName = (String) object;
    }

    object = finder.getExtra(source, "attemptCheckCredentials");
    if (object != null) {
      target.attemptCheckCredentials = (Boolean) object;
    }
  }
}
