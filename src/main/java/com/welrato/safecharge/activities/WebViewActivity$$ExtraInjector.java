/*
 * Reads the url extra through the finder and stores it on the activity. A missing extra throws
 * IllegalStateException instead of leaving url null.
 */
package com.welrato.safecharge.activities;

import com.f2prateek.dart.Dart;

public class WebViewActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final WebViewActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "url");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'url' for field 'url' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.url = (String) object;
  }
}
