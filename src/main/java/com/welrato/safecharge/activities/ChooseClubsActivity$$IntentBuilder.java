/*
 * Builds an explicit Intent aimed at ChooseClubsActivity. No setters exist, so build adds only
 * what the new Bundler holds and returns the same Intent on each call.
 */
package com.welrato.safecharge.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class ChooseClubsActivity$$IntentBuilder {
  private Bundler bundler = Bundler.create();
  
  private Intent intent;
  
  public ChooseClubsActivity$$IntentBuilder(Context paramContext) {
    this.intent = new Intent(paramContext, ChooseClubsActivity.class);
  }
  
  public Intent build() {
    this.intent.putExtras(this.bundler.get());
    return this.intent;
  }
}
