/*
 * Lets Icepick save and restore fields of any type by storing them in the Bundle under the given
 * key as Parceler-wrapped Parcelables.
 */
package com.welrato.safecharge.misc;

import android.os.Bundle;

import icepick.Bundler;

import org.parceler.Parcels;

public class ParcelerIcePickBundler implements Bundler<Object> {
  @Override public Object get(String key, Bundle bundle) {
    return Parcels.unwrap(bundle.getParcelable(key));
  }

  @Override public void put(String key, Object value, Bundle bundle) {
    bundle.putParcelable(key, Parcels.wrap(value));
  }
}
