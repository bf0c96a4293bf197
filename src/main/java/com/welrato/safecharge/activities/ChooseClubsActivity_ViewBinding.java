package com.welrato.safecharge.activities;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class ChooseClubsActivity_ViewBinding implements Unbinder {
  private ChooseClubsActivity target;

  private View saveBtnView;

  private View clubNotShownTextView;

  public ChooseClubsActivity_ViewBinding(final ChooseClubsActivity target, View source) {
    this.target = target;

    View view;
    target.clubs_list = Utils.findRequiredViewAsType(source, R.id.clubs_list, "field 'clubs_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onSaveButtonClicked'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.club_not_shown_text, "method 'onClubNotShownTextClicked'");
    clubNotShownTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClubNotShownTextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseClubsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clubs_list = null;
    target.save_btn = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    clubNotShownTextView.setOnClickListener(null);
    clubNotShownTextView = null;
  }
}
