/*
 * Assigns the toolbar view from an OffersArchiveActivity's layout to the activity's toolbar field
 * and clears it again on unbind, which throws if the bindings were already cleared.
 */
package com.welrato.safecharge.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class OffersArchiveActivity_ViewBinding implements Unbinder {
  private OffersArchiveActivity target;

  public OffersArchiveActivity_ViewBinding(OffersArchiveActivity target, View source) {
    this.target = target;

    // No listeners are attached, so unbind has only this field to clear.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    OffersArchiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
