/*
 * ButterKnife binding for MainToolbar: the constructor copies the badge and icon container views
 * from the source view into the target's fields, and unbind clears them. Calling unbind twice is
 * rejected.
 */
package com.welrato.safecharge.view.misc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class MainToolbar_ViewBinding implements Unbinder {
  private MainToolbar target;

  @UiThread
  public MainToolbar_ViewBinding(MainToolbar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or has another type, so the
    // toolbar layout must contain both views.
    target.offers_badge = Utils.findRequiredViewAsType(source, R.id.offers_badge, "field 'offers_badge'", TextView.class);
    target.offers_icon_container = Utils.findRequiredViewAsType(source, R.id.offers_icon_container, "field 'offers_icon_container'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainToolbar target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offers_badge = null;
    target.offers_icon_container = null;
  }
}
