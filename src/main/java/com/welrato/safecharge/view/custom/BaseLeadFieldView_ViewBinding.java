package com.welrato.safecharge.view.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class BaseLeadFieldView_ViewBinding implements Unbinder {
  private BaseLeadFieldView target;

  public BaseLeadFieldView_ViewBinding(BaseLeadFieldView target) {
    this(target, target);
  }

  public BaseLeadFieldView_ViewBinding(BaseLeadFieldView target, View source) {
    this.target = target;

    target.lead_field_label = Utils.findRequiredViewAsType(source, R.id.lead_field_label, "field 'lead_field_label'", TextView.class);
    target.lead_field_input = Utils.findRequiredViewAsType(source, R.id.lead_field_input, "field 'lead_field_input'", EditText.class);
    target.lead_field_divider = Utils.findRequiredView(source, R.id.lead_field_divider, "field 'lead_field_divider'");
  }

  @Override
  public void unbind() {
    BaseLeadFieldView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lead_field_label = null;
    target.lead_field_input = null;
    target.lead_field_divider = null;
  }
}
