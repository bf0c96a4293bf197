/*
 * Builds the Intent that starts TransactionDetailsActivity in two steps. transaction() wraps the
 * object under the "transaction" key that the extra injector reads. build() exists only on the
 * returned AllSet, so an intent cannot be built without a transaction.
 */
package com.welrato.safecharge.activities;

import android.content.Context;
import android.content.Intent;

import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.f2prateek.dart.henson.Bundler;

import org.parceler.Parcels;

public class TransactionDetailsActivity$$IntentBuilder {
  private Bundler bundler = Bundler.create();

  private Intent intent;

  public TransactionDetailsActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, TransactionDetailsActivity.class);
  }

  public TransactionDetailsActivity$$IntentBuilder.AllSet transaction(
      Transaction transaction) {
    this.bundler.put("transaction", Parcels.wrap(transaction));
    return new TransactionDetailsActivity$$IntentBuilder.AllSet();
  }

  /**
   * build copies the bundle into the one shared intent, so calling it twice returns the same
   * Intent object.
   */
  public class AllSet {
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
