/*
 * Builds the Intent that opens WebViewActivity. url stores the address under the "url" key that
 * the extra injector reads, and build copies those extras into the Intent.
 */
package com.welrato.safecharge.activities;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class WebViewActivity$$IntentBuilder {
  private final Intent intent;
  private Bundler bundler = Bundler.create();

  public WebViewActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, WebViewActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }

  public WebViewActivity$$IntentBuilder url(String url) {
    bundler.put("url", url);
    return this;
  }
}
