/*
 * Builds the Intent that launches NewAccountActivity, writing the same extra keys the extra
 * injector reads. Calling provider() is the only way to reach AllSet, so the required extra is
 * always set before the optional setters or build() can run. Values collect in a Bundler and reach
 * the Intent only on build().
 */
package com.welrato.safecharge.activities;

import android.content.Context;
import android.content.Intent;

import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.f2prateek.dart.henson.Bundler;

import org.parceler.Parcels;

public class NewAccountActivity$$IntentBuilder {
  private Bundler bundler = Bundler.create();
  private Intent intent;

  public NewAccountActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, NewAccountActivity.class);
  }

  public NewAccountActivity$$IntentBuilder.AllSet provider(CCProviderEnum value) {
    bundler.put("provider", value);
    return new NewAccountActivity$$IntentBuilder.AllSet();
  }

  public class AllSet {
    public NewAccountActivity$$IntentBuilder.AllSet setExistingAccount(CCAccount value) {
      // Wrapped with Parceler so the injector's Parcels.unwrap can rebuild the CCAccount.
      bundler.put("existingAccount", Parcels.wrap(value));
      return this;
    }

    public NewAccountActivity$$IntentBuilder.AllSet setTransitionName(String value) {
      bundler.put("transitionName", value);
      return this;
    }

    public NewAccountActivity$$IntentBuilder.AllSet setAttemptCheckCredentials(Boolean value) {
      bundler.put("attemptCheckCredentials", value);
      return this;
    }

    /**
     * Extras are copied into one shared Intent, so calling build() twice returns the same object
     * with the extras merged again.
     */
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
