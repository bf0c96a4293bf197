/*
 * Builds an explicit Intent for TroubleshootingActivity. Each build call copies the bundler's
 * extras into that Intent and returns the same instance.
 */
package com.welrato.safecharge.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class TroubleshootingActivity$$IntentBuilder {
  private final Intent intent;
  private Bundler bundler = Bundler.create();

  public TroubleshootingActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, TroubleshootingActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
