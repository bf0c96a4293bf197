/*
 * Builds an explicit Intent aimed at AboutActivity. Values set through focusSecurityNote wait in
 * the Bundler until build copies them into the Intent, so every setter call must come before
 * build.
 */
package com.welrato.safecharge.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class AboutActivity$$IntentBuilder {
  private Bundler bundler = Bundler.create();
  
  private Intent intent;
  
  public AboutActivity$$IntentBuilder(Context paramContext) {
    this.intent = new Intent(paramContext, AboutActivity.class);
  }
  
  /**
   * Returns the same Intent object on every call, re-adding the Bundler's current extras each
   * time.
   */
  public Intent build() {
    this.intent.putExtras(this.bundler.get());
    return this.intent;
  }
  
  public AboutActivity$$IntentBuilder focusSecurityNote(Boolean paramBoolean) {
    this.bundler.put("focusSecurityNote", paramBoolean);
    return this;
  }
}
