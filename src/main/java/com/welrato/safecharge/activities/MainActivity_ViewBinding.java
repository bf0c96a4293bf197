/*
 * Binds MainActivity's layout views and one click handler to its fields, and clears them again on
 * unbind. The constructor looks up each view by id in the source view and fails if a view is
 * absent or has the wrong type. It also wires the deals/cards switch to
 * onBenefitsCardsSwitchClicked, and unbind reverses all of this exactly once.
 */
package com.welrato.safecharge.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.welrato.safecharge.view.widget.ChargesChart;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after the target's field has
   * been nulled.
   */
  private View dealsCardsSwitchView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The switch is looked up as a plain View first because the same view serves both the field
    // cast and the click listener, and the description names both uses so an error for a missing
    // id reports each of them.
    view = Utils.findRequiredView(source, R.id.deals_cards_switch, "field 'deals_cards_switch' and method 'onBenefitsCardsSwitchClicked'");
    target.deals_cards_switch = Utils.castView(view, R.id.deals_cards_switch, "field 'deals_cards_switch'", ViewSwitcher.class);
    dealsCardsSwitchView = view;
    // The debouncing listener drops rapid repeat clicks, so the handler doesn't run twice for a
    // single double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBenefitsCardsSwitchClicked(clicked);
      }
    });
    target.cards_progress_bar = Utils.findRequiredViewAsType(source, R.id.cards_progress_bar, "field 'cards_progress_bar'", ContentLoadingProgressBar.class);
    target.coordinator_layout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinator_layout'", CoordinatorLayout.class);
    target.charges_chart = Utils.findRequiredViewAsType(source, R.id.charges_chart, "field 'charges_chart'", ChargesChart.class);
    target.bottom_container = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottom_container'", FrameLayout.class);
    target.chart_progress_bar = Utils.findRequiredViewAsType(source, R.id.chart_progress_bar, "field 'chart_progress_bar'", ContentLoadingProgressBar.class);
    target.cards_container = Utils.findRequiredViewAsType(source, R.id.cards_container, "field 'cards_container'", ViewGroup.class);
    target.benefits_container = Utils.findRequiredViewAsType(source, R.id.benefits_container, "field 'benefits_container'", ViewGroup.class);
    target.main_root = Utils.findRequiredViewAsType(source, R.id.main_root, "field 'main_root'", ViewGroup.class);
    // Not a view: an integer resource read once from the source's context, and unbind does not
    // reset it.
    target.ANIMATION_DURATION_CARD_TO_TRANSACTIONS = source.getContext().getResources().getInteger(R.integer.animation_duration_card_to_transactions);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind call fail fast
    // instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.deals_cards_switch = null;
    target.cards_progress_bar = null;
    target.coordinator_layout = null;
    target.charges_chart = null;
    target.bottom_container = null;
    target.chart_progress_bar = null;
    target.cards_container = null;
    target.benefits_container = null;
    target.main_root = null;

    dealsCardsSwitchView.setOnClickListener(null);
    dealsCardsSwitchView = null;
  }
}
