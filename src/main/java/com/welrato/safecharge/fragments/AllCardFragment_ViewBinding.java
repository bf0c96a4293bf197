/*
 * Looks up the views of an AllCardFragment's layout by resource id and stores them in the
 * fragment's fields, then clears those fields on unbind. Each lookup uses
 * Utils.findRequiredViewAsType, which throws if the id is missing from the source view or the view
 * has a different type, naming the quoted field in the message. unbind works once per binding; a
 * second call throws IllegalStateException.
 */
package com.welrato.safecharge.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class AllCardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind to mark the binding as cleared.
   */
  private AllCardFragment target;

  /**
   * source is the root of the fragment's inflated layout, and all twelve ids must be found under
   * it or construction fails partway through.
   */
  public AllCardFragment_ViewBinding(AllCardFragment target, View source) {
    this.target = target;

    target.card_root_container = Utils.findRequiredViewAsType(source, R.id.card_root_container, "field 'card_root_container'", ViewGroup.class);
    target.card_root = Utils.findRequiredViewAsType(source, R.id.card_root, "field 'card_root'", CardView.class);
    target.all_charges_total = Utils.findRequiredViewAsType(source, R.id.all_charges_total, "field 'all_charges_total'", TextView.class);
    target.free_budget = Utils.findRequiredViewAsType(source, R.id.free_budget, "field 'free_budget'", TextView.class);
    target.budget_subtitle = Utils.findRequiredViewAsType(source, R.id.budget_subtitle, "field 'budget_subtitle'", TextView.class);
    target.first_badge = Utils.findRequiredViewAsType(source, R.id.first_badge, "field 'first_badge'", TextView.class);
    target.second_badge = Utils.findRequiredViewAsType(source, R.id.second_badge, "field 'second_badge'", TextView.class);
    target.budget_progress = Utils.findRequiredViewAsType(source, R.id.budget_progress, "field 'budget_progress'", DonutProgress.class);
    target.budget_container = Utils.findRequiredViewAsType(source, R.id.budget_container, "field 'budget_container'", FrameLayout.class);
    target.left_side_month_difference = Utils.findRequiredViewAsType(source, R.id.left_side_month_difference, "field 'left_side_month_difference'", ViewGroup.class);
    target.right_side_month_difference = Utils.findRequiredViewAsType(source, R.id.right_side_month_difference, "field 'right_side_month_difference'", ViewGroup.class);
    target.all_charges_title = Utils.findRequiredViewAsType(source, R.id.all_charges_title, "field 'all_charges_title'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so any later unbind
    // call reaches the null check and throws.
    AllCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the fragment's references to the old views; code touching these
    // fields after unbind gets null.
    target.card_root_container = null;
    target.card_root = null;
    target.all_charges_total = null;
    target.free_budget = null;
    target.budget_subtitle = null;
    target.first_badge = null;
    target.second_badge = null;
    target.budget_progress = null;
    target.budget_container = null;
    target.left_side_month_difference = null;
    target.right_side_month_difference = null;
    target.all_charges_title = null;
  }
}
