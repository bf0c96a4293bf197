/*
 * Copies ChargesChart's collapsed flag, selected card id and pre-collapse Dimensions into a Bundle
 * and back, each keyed by the field name under the prefix built from the chart's class name plus
 * "$$Icepick.". save first wraps the parent's state with putParent and then adds the fields;
 * restore reads the fields and then passes the parent state back to super. Only
 * mOriginalDimensions goes through a custom bundler, the one registered in BUNDLERS.
 */
package com.welrato.safecharge.view.widget;

import android.os.Bundle;
import android.os.Parcelable;

import com.welrato.safecharge.misc.ParcelerIcePickBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ChargesChart$$Icepick<T extends ChargesChart> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  static {
    BUNDLERS.put("mOriginalDimensions", new ParcelerIcePickBundler());
  }

  private static final Injector.Helper H = new Injector.Helper(ChargesChart.class.getName() + "$$Icepick.", BUNDLERS);

  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.mCollapsed = H.getBoolean(bundle, "mCollapsed");
    target.mOriginalDimensions = (ChargesChart.Dimensions) H.getWithBundler(bundle, "mOriginalDimensions");
    target.mSelectedCardId = H.getString(bundle, "mSelectedCardId");
    return super.restore(target, H.getParent(bundle));
  }

  @Override public Parcelable save(T target, Parcelable state) {
    Bundle bundle = H.putParent(super.save(target, state));
    H.putBoolean(bundle, "mCollapsed", target.mCollapsed);
    H.putWithBundler(bundle, "mOriginalDimensions", target.mOriginalDimensions);
    H.putString(bundle, "mSelectedCardId", target.mSelectedCardId);
    return bundle;
  }
}
