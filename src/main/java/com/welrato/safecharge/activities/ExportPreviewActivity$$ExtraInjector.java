/*
 * Reads the required "selection" extra from the source through the Dart finder and stores it in
 * ExportPreviewActivity.selection as an ArrayList<Integer>, with an unchecked cast.
 */
package com.welrato.safecharge.activities;

import com.f2prateek.dart.Dart;

import java.util.ArrayList;

public class ExportPreviewActivity$$ExtraInjector {
  @SuppressWarnings("unchecked")
  public static void inject(Dart.Finder finder, final ExportPreviewActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "selection");
    // A missing extra stops the injection with IllegalStateException, so ExportPreviewActivity can
    // use selection without a null check.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'selection' for field 'selection' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.selection = (ArrayList<Integer>) object;
  }
}
