/*
 * Saves and restores two NewAccountActivity fields across state loss through Icepick. The helper H
 * stores them under keys prefixed with this class's name. save writes the parent's state first and
 * then these fields, while restore reads these fields and then delegates to the parent.
 */
package com.welrato.safecharge.activities;

import android.os.Bundle;

import com.welrato.safecharge.data.model.account.CCAccount;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewAccountActivity$$Icepick<T extends NewAccountActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.welrato.safecharge.activities.NewAccountActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the fields keep their current values.
    if (state == null) {
      return;
    }
    // The account is stored as Serializable and the flag as a boxed Boolean, so a null flag can
    // round-trip.
    target.mAwaitConfirmAccount = (CCAccount) H.getSerializable(state, "mAwaitConfirmAccount");
    target.mIsResolving = (java.lang.Boolean) H.getBoxedBoolean(state, "mIsResolving");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mAwaitConfirmAccount", target.mAwaitConfirmAccount);
    H.putBoxedBoolean(state, "mIsResolving", target.mIsResolving);
  }
}
