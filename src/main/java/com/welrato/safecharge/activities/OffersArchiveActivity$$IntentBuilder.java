/*
 * Builds the Intent that opens OffersArchiveActivity, with no setters for extras, so build() adds
 * only the bundler's empty bundle.
 */
package com.welrato.safecharge.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class OffersArchiveActivity$$IntentBuilder {
  private final Intent intent;
  private Bundler bundler = Bundler.create();

  public OffersArchiveActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, OffersArchiveActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
