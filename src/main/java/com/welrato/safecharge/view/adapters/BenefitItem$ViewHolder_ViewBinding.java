/*
 * Connects a benefit row's view holder to its five views. The constructor looks up each view by id
 * and casts it to the field's type, including the autofit name text and the image view for the
 * category icon. unbind nulls every field so the holder stops referencing the row. Calling unbind
 * a second time throws.
 */
package com.welrato.safecharge.view.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.facebook.drawee.view.SimpleDraweeView;

import me.grantland.widget.AutofitTextView;

public class BenefitItem$ViewHolder_ViewBinding implements Unbinder {
  private BenefitItem.ViewHolder target;

  public BenefitItem$ViewHolder_ViewBinding(BenefitItem.ViewHolder target, View source) {
    this.target = target;

    target.distanceIndicator = Utils.findRequiredViewAsType(source, R.id.distance_indicator, "field 'distanceIndicator'", TextView.class);
    target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", AutofitTextView.class);
    target.businessAddress = Utils.findRequiredViewAsType(source, R.id.business_address, "field 'businessAddress'", TextView.class);
    target.categoryIcon = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'categoryIcon'", SimpleDraweeView.class);
    // BenefitItem.bindView empties this grid and refills it with discount views each time a row is
    // bound.
    target.discounts_list = Utils.findRequiredViewAsType(source, R.id.discounts_list, "field 'discounts_list'", GridLayout.class);
  }

  @Override
  public void unbind() {
    BenefitItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes this the only unbind call that can succeed.
    this.target = null;

    target.distanceIndicator = null;
    target.businessName = null;
    target.businessAddress = null;
    target.categoryIcon = null;
    target.discounts_list = null;
  }
}
