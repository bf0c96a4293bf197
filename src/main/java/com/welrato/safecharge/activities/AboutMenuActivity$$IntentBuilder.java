/*
 * Builds an explicit Intent aimed at AboutMenuActivity. No setters exist, so build adds only what
 * the newly created Bundler holds and returns the same Intent on each call.
 */
package com.welrato.safecharge.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class AboutMenuActivity$$IntentBuilder {
  private Bundler bundler = Bundler.create();
  
  private Intent intent;
  
  public AboutMenuActivity$$IntentBuilder(Context paramContext) {
    this.intent = new Intent(paramContext, AboutMenuActivity.class);
  }
  
  public Intent build() {
    this.intent.putExtras(this.bundler.get());
    return this.intent;
  }
}
