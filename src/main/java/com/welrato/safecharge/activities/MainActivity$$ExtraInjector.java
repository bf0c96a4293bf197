/*
 * Reads the two optional extras of MainActivity, a specific offer and a specific transaction, from
 * the source through Dart's finder. Each Parceler-wrapped value is unwrapped into the matching
 * field.
 */
package com.welrato.safecharge.activities;

import android.os.Parcelable;

import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta;
import com.f2prateek.dart.Dart;

import org.parceler.Parcels;

public class MainActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final MainActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "openSpecificOffer");
    // A missing extra is not an error: the field keeps whatever value it already had, and that is
    // how callers open MainActivity without a preselected item.
    if (object != null) {
      target.openSpecificOffer = (OfferWithMeta) Parcels.unwrap((Parcelable) object);
    }

    object = finder.getExtra(source, "openSpecificTransaction");
    if (object != null) {
      target.openSpecificTransaction = (Transaction) Parcels.unwrap((Parcelable) object);
    }
  }
}
