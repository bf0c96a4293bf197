package com.welrato.safecharge.view.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class ChargesChart$MonthsAdapter$MonthChargeViewHolder_ViewBinding implements Unbinder {
  private ChargesChart.MonthsAdapter.MonthChargeViewHolder target;

  @UiThread
  public ChargesChart$MonthsAdapter$MonthChargeViewHolder_ViewBinding(ChargesChart.MonthsAdapter.MonthChargeViewHolder target, View source) {
    this.target = target;

    target.month_charge_bar_container = Utils.findRequiredViewAsType(source, R.id.month_charge_bar_container, "field 'month_charge_bar_container'", LinearLayout.class);
    target.month_charge = Utils.findRequiredViewAsType(source, R.id.month_charge, "field 'month_charge'", TextView.class);
    target.month_charge_bar = Utils.findRequiredView(source, R.id.month_charge_bar, "field 'month_charge_bar'");
    target.month_name = Utils.findRequiredViewAsType(source, R.id.month_name, "field 'month_name'", TextView.class);
    target.bar_container = Utils.findRequiredViewAsType(source, R.id.bar_container, "field 'bar_container'", LinearLayout.class);
    target.unknown_transactions_count_badge = Utils.findRequiredView(source, R.id.unknown_transactions_count_badge, "field 'unknown_transactions_count_badge'");
    target.denied_transactions_count_badge = Utils.findRequiredView(source, R.id.denied_transactions_count_badge, "field 'denied_transactions_count_badge'");
    target.all_approved_transactions_badge = Utils.findRequiredView(source, R.id.all_approved_transactions_badge, "field 'all_approved_transactions_badge'");
    target.space_between_badges = Utils.findRequiredViewAsType(source, R.id.space_between_badges, "field 'space_between_badges'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargesChart.MonthsAdapter.MonthChargeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.month_charge_bar_container = null;
    target.month_charge = null;
    target.month_charge_bar = null;
    target.month_name = null;
    target.bar_container = null;
    target.unknown_transactions_count_badge = null;
    target.denied_transactions_count_badge = null;
    target.all_approved_transactions_badge = null;
    target.space_between_badges = null;
  }
}
