/*
 * Finds the toolbar and help list in a source view and stores them on the activity, then clears
 * both on unbind.
 */
package com.welrato.safecharge.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class TroubleshootingActivity_ViewBinding implements Unbinder {
  private TroubleshootingActivity target;

  public TroubleshootingActivity_ViewBinding(TroubleshootingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when no view with that id exists; the quoted field name goes
    // into its error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.help_list = Utils.findRequiredViewAsType(source, R.id.help_list, "field 'help_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TroubleshootingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a second unbind hit the check above and throw.
    this.target = null;

    target.toolbar = null;
    target.help_list = null;
  }
}
