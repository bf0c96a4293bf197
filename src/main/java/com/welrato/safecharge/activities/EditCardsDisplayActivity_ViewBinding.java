/*
 * Finds the edit-cards screen's toolbar and two card lists in the inflated layout and stores them
 * in the activity's fields. It clears them again on unbind.
 */
package com.welrato.safecharge.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class EditCardsDisplayActivity_ViewBinding implements Unbinder {
  private EditCardsDisplayActivity target;

  public EditCardsDisplayActivity_ViewBinding(EditCardsDisplayActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes the constructor
    // throw rather than leave a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shown_cards_list = Utils.findRequiredViewAsType(source, R.id.shown_cards_list, "field 'shown_cards_list'", RecyclerView.class);
    target.hidden_cards_list = Utils.findRequiredViewAsType(source, R.id.hidden_cards_list, "field 'hidden_cards_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditCardsDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind call fails at the check above
    // instead of running twice.
    this.target = null;

    target.toolbar = null;
    target.shown_cards_list = null;
    target.hidden_cards_list = null;
  }
}
