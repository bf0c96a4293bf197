/*
 * Builds the Intent for SmsConfirmActivity. The account is stored under the same 'account' key
 * that the extra injector requires.
 */
package com.welrato.safecharge.activities;

import android.content.Context;
import android.content.Intent;

import com.welrato.safecharge.data.model.account.CCAccount;

import com.f2prateek.dart.henson.Bundler;

import org.parceler.Parcels;

public class SmsConfirmActivity$$IntentBuilder {
  private final Intent intent;
  private Bundler bundler = Bundler.create();

  public SmsConfirmActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SmsConfirmActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }

  /**
   * The account is wrapped with Parceler before it goes into the bundle, because the extra
   * injector unwraps it with Parcels.unwrap. Calling this again with another account replaces the
   * earlier value under the same key.
   */
  public SmsConfirmActivity$$IntentBuilder account(CCAccount account) {
    bundler.put("account", Parcels.wrap(account));
    return this;
  }
}
