/*
 * Looks up the progress bar, archived offers list and message text view in an archive fragment's
 * layout and stores them on the fragment, while unbind() clears those fields and this binding's
 * own target.
 */
package com.welrato.safecharge.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class OffersArchiveFragment_ViewBinding implements Unbinder {
  private OffersArchiveFragment target;

  public OffersArchiveFragment_ViewBinding(OffersArchiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and the message names the field.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.archived_offers_list = Utils.findRequiredViewAsType(source, R.id.archived_offers_list, "field 'archived_offers_list'", RecyclerView.class);
    target.message_view = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'message_view'", TextView.class);
  }

  @Override
  public void unbind() {
    OffersArchiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call fail instead of nulling fields twice.
    this.target = null;

    target.progress_bar = null;
    target.archived_offers_list = null;
    target.message_view = null;
  }
}
