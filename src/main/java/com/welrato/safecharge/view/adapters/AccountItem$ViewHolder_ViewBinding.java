/*
 * Connects an account row's view holder to its views. The constructor looks up four views by id in
 * the row and stores them in the holder's fields. unbind clears those fields so the holder no
 * longer references the row. Each binding instance can be unbound once.
 */
package com.welrato.safecharge.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class AccountItem$ViewHolder_ViewBinding implements Unbinder {
  private AccountItem.ViewHolder target;

  public AccountItem$ViewHolder_ViewBinding(AccountItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has a different type; the quoted
    // field name appears in that error.
    target.overflow_btn = Utils.findRequiredViewAsType(source, R.id.overflow_btn, "field 'overflow_btn'", ImageView.class);
    target.account_username = Utils.findRequiredViewAsType(source, R.id.account_username, "field 'account_username'", TextView.class);
    target.account_status = Utils.findRequiredViewAsType(source, R.id.account_status, "field 'account_status'", TextView.class);
    target.provider_icon = Utils.findRequiredViewAsType(source, R.id.provider_icon, "field 'provider_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountItem.ViewHolder target = this.target;
    // A second unbind throws rather than doing nothing, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overflow_btn = null;
    target.account_username = null;
    target.account_status = null;
    target.provider_icon = null;
  }
}
