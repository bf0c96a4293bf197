/*
 * Rx mapping function that casts its argument to MultiProviderResult and passes it to
 * manager.applyDisabledFilter with the captured force flag. Whatever applyDisabledFilter returns
 * is ignored, and the same result object is emitted. A non-MultiProviderResult argument throws
 * ClassCastException.
 */
package com.welrato.safecharge.data.managers.ccmanager;

import com.welrato.safecharge.data.model.providers.data.MultiProviderResult;

import rx.functions.Func1;

public final class ProviderResultFunc implements Func1 {
  public final CCManager manager;

  public final boolean force;

  public ProviderResultFunc(CCManager manager, boolean force) {
    this.manager = manager;
    this.force = force;
  }

  @Override
  public final Object call(Object arg) {
    MultiProviderResult result = (MultiProviderResult) arg;
    manager.applyDisabledFilter(force, result);
    return result;
  }
}
