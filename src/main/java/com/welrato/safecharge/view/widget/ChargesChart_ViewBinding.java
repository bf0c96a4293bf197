package com.welrato.safecharge.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class ChargesChart_ViewBinding implements Unbinder {
  private ChargesChart target;

  @UiThread
  public ChargesChart_ViewBinding(ChargesChart target) {
    this(target, target);
  }

  @UiThread
  public ChargesChart_ViewBinding(ChargesChart target, View source) {
    this.target = target;

    target.charges_pager = Utils.findRequiredViewAsType(source, R.id.charges_pager, "field 'charges_pager'", ViewPager.class);
    target.bottom_separator = Utils.findRequiredView(source, R.id.bottom_separator, "field 'bottom_separator'");
    target.no_data_to_show = Utils.findRequiredViewAsType(source, R.id.no_data_to_show, "field 'no_data_to_show'", TextView.class);
    target.zero_line = Utils.findRequiredView(source, R.id.zero_line, "field 'zero_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargesChart target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.charges_pager = null;
    target.bottom_separator = null;
    target.no_data_to_show = null;
    target.zero_line = null;
  }
}
