/*
 * Builds an Intent that starts MainActivity: chained setters collect optional extras in a bundler,
 * and build copies them into the Intent.
 */
package com.welrato.safecharge.activities;

import android.content.Context;
import android.content.Intent;

import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta;
import com.f2prateek.dart.henson.Bundler;

import org.parceler.Parcels;

public class MainActivity$$IntentBuilder  {
  private final Intent intent;
  private Bundler bundler = Bundler.create();

  public MainActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, MainActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }

  public MainActivity$$IntentBuilder openSpecificOffer(OfferWithMeta openSpecificOffer) {
    // Parcels.wrap turns the offer into a Parcelable extra stored under the key openSpecificOffer,
    // so the receiving side has to unwrap it under that same key.
    bundler.put("openSpecificOffer", Parcels.wrap(openSpecificOffer));
    return this;
  }

  public MainActivity$$IntentBuilder openSpecificTransaction(Transaction openSpecificTransaction) {
    bundler.put("openSpecificTransaction", Parcels.wrap(openSpecificTransaction));
    return this;
  }
}
