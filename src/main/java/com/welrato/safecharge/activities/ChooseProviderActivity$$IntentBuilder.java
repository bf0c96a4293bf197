/*
 * Builds the Intent that opens ChooseProviderActivity. build() copies the Bundler's contents into
 * the Intent's extras, and this builder never puts anything into the Bundler, so the extras bundle
 * it adds is empty.
 */
package com.welrato.safecharge.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class ChooseProviderActivity$$IntentBuilder {
  private final Intent intent;
  private Bundler bundler = Bundler.create();

  public ChooseProviderActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, ChooseProviderActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
