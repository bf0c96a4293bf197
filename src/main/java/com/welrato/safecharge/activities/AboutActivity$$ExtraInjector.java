/*
 * Copies the "focusSecurityNote" extra, looked up through the Dart finder on the given source
 * object, into the activity's field.
 */
package com.welrato.safecharge.activities;

import com.f2prateek.dart.Dart;

public class AboutActivity$$ExtraInjector {
  public static void inject(Dart.Finder paramFinder, AboutActivity paramAboutActivity, Object paramObject) {
    Object object = paramFinder.getExtra(paramObject, "focusSecurityNote");
    // A missing extra leaves the field as it was. A non-Boolean value would make the cast below
    // throw ClassCastException.
    if (object != null)
      paramAboutActivity.focusSecurityNote = (Boolean)object; 
  }
}
