/*
 * Binds and releases the toolbar and provider list views of ChooseProviderActivity. The
 * constructor looks up each view by id in the source view and stores it in the matching field.
 * unbind() sets those fields back to null.
 */
package com.welrato.safecharge.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class ChooseProviderActivity_ViewBinding implements Unbinder {
  private ChooseProviderActivity target;

  public ChooseProviderActivity_ViewBinding(ChooseProviderActivity target, View source) {
    this.target = target;

    // A required lookup: the view must exist with this id and type. The quoted field description
    // is used in the error message when it doesn't.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.providers_list = Utils.findRequiredViewAsType(source, R.id.providers_list, "field 'providers_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseProviderActivity target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.providers_list = null;
  }
}
