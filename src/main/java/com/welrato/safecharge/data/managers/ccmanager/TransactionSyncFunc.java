/*
 * Rx function that takes an incoming List and hands it, along with the captured ids, force flag
 * and result, to manager.recordFirstTimeResultsAndReturn. It then emits the captured result
 * instead of the list, discarding that method's return value.
 */
package com.welrato.safecharge.data.managers.ccmanager;

import com.welrato.safecharge.data.model.providers.data.MultiProviderResult;

import java.util.List;
import java.util.Set;

import rx.functions.Func1;

public final class TransactionSyncFunc implements Func1 {
  public final CCManager manager;

  public final Set ids;

  public final boolean force;

  public final MultiProviderResult result;

  public TransactionSyncFunc(CCManager manager, Set ids, boolean force, MultiProviderResult result) {
    this.manager = manager;
    this.ids = ids;
    this.force = force;
    this.result = result;
  }

  @Override
  public final Object call(Object arg) {
    // Raw cast: an argument that is not a List throws ClassCastException here.
    manager.recordFirstTimeResultsAndReturn(ids, force, result, (List) arg);
    return result;
  }
}
