/*
 * Builds an Intent that opens ExportActivity. Nothing in this class adds to the bundler, so build
 * attaches an empty extras bundle.
 */
package com.welrato.safecharge.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class ExportActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public ExportActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, ExportActivity.class);
  }

  public Intent build() {
    // Copies whatever the bundler holds at call time into the same Intent instance, which is
    // returned on every call.
    intent.putExtras(bundler.get());
    return intent;
  }
}
