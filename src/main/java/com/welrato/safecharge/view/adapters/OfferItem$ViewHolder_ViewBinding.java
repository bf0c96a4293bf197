/*
 * Binds an OfferItem ViewHolder's image, title, content, new badge and status views by view id;
 * ButterKnife's findRequiredViewAsType throws when a view is missing or of the wrong type. unbind
 * nulls all five fields so the holder stops referencing the views, and may run only once.
 */
package com.welrato.safecharge.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OfferItem$ViewHolder_ViewBinding implements Unbinder {
  private OfferItem.ViewHolder target;

  public OfferItem$ViewHolder_ViewBinding(OfferItem.ViewHolder target, View source) {
    this.target = target;

    // The field name string only serves the error message when the view is absent.
    target.offer_image = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'offer_image'", SimpleDraweeView.class);
    target.offer_title = Utils.findRequiredViewAsType(source, R.id.offer_title, "field 'offer_title'", TextView.class);
    target.offer_content = Utils.findRequiredViewAsType(source, R.id.offer_content, "field 'offer_content'", TextView.class);
    target.offer_new_badge = Utils.findRequiredViewAsType(source, R.id.offer_new_badge, "field 'offer_new_badge'", TextView.class);
    target.offer_status = Utils.findRequiredViewAsType(source, R.id.offer_status, "field 'offer_status'", TextView.class);
  }

  @Override
  public void unbind() {
    OfferItem.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offer_image = null;
    target.offer_title = null;
    target.offer_content = null;
    target.offer_new_badge = null;
    target.offer_status = null;
  }
}
