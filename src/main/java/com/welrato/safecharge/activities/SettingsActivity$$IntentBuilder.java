/*
 * Builds an explicit Intent that starts SettingsActivity.
 */
package com.welrato.safecharge.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SettingsActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public SettingsActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SettingsActivity.class);
  }

  /**
   * Copies the bundler's extras into the single Intent created in the constructor; every call
   * returns that same object.
   */
  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
