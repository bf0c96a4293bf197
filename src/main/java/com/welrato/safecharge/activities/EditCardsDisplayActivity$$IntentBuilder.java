/*
 * Builds the Intent that opens EditCardsDisplayActivity. build() copies the Bundler into the
 * extras, and this builder puts nothing into it, so no extras are added.
 */
package com.welrato.safecharge.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class EditCardsDisplayActivity$$IntentBuilder {
  private final Intent intent;
  private Bundler bundler = Bundler.create();

  public EditCardsDisplayActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, EditCardsDisplayActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
