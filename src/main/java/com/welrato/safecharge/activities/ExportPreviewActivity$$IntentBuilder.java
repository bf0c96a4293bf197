/*
 * Builds the Intent that opens ExportPreviewActivity. selection() puts the list into the Bundler,
 * and build() copies the Bundler into the Intent's extras.
 */
package com.welrato.safecharge.activities;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import com.f2prateek.dart.henson.Bundler;

public class ExportPreviewActivity$$IntentBuilder {
  private final Intent intent;
  private Bundler bundler = Bundler.create();

  public ExportPreviewActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, ExportPreviewActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }

  public ExportPreviewActivity$$IntentBuilder selection(ArrayList<Integer> selection) {
    // Must use the same "selection" key that ExportPreviewActivity$$ExtraInjector reads, or the
    // screen fails on open for lack of a required extra.
    bundler.put("selection", selection);
    return this;
  }
}
