/*
 * Wires an inbox fragment to its layout by storing four views on its fields. It stores the archive
 * counter text view as well and gives it a click listener that calls onOffersArchiveCounterClick.
 * The binding keeps that counter view itself so unbind() can detach the listener after clearing
 * the fragment's fields.
 */
package com.welrato.safecharge.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class OffersInboxFragment_ViewBinding implements Unbinder {
  private OffersInboxFragment target;

  /**
   * Held here because unbind() nulls target.offers_archive_counter but still needs this view
   * afterwards.
   */
  private View archiveCounterView;

  public OffersInboxFragment_ViewBinding(final OffersInboxFragment target, View source) {
    this.target = target;

    View view;
    target.offers_root = Utils.findRequiredViewAsType(source, R.id.offers_root, "field 'offers_root'", ViewGroup.class);
    target.offers_list = Utils.findRequiredViewAsType(source, R.id.offers_list, "field 'offers_list'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.message_view = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'message_view'", TextView.class);
    // The view is fetched untyped first because the same view feeds both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.offers_archive_counter, "field 'offers_archive_counter' and method 'onOffersArchiveCounterClick'");
    target.offers_archive_counter = Utils.castView(view, R.id.offers_archive_counter, "field 'offers_archive_counter'", TextView.class);
    archiveCounterView = view;
    // The debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOffersArchiveCounterClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OffersInboxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offers_root = null;
    target.offers_list = null;
    target.progress_bar = null;
    target.message_view = null;
    target.offers_archive_counter = null;

    // Removing the listener drops the fragment reference that the anonymous listener holds.
    archiveCounterView.setOnClickListener(null);
    archiveCounterView = null;
  }
}
