/*
 * Binds BenefitsListFragment's views by resource id to its fields and wires two click handlers
 * that call fragment methods. Every lookup is required and throws if the id is missing or the view
 * has the wrong type. unbind nulls the fields, detaches both listeners and can only run once; a
 * second call throws IllegalStateException.
 */
package com.welrato.safecharge.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.welrato.safecharge.view.custom.ClearableEditText;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BenefitsListFragment_ViewBinding implements Unbinder {
  private BenefitsListFragment target;

  /**
   * The two clickable views are kept here, not only in the fragment, so unbind can remove their
   * listeners even though choose_clubs_btn has no fragment field.
   */
  private View fabMapListSwitchView;

  private View chooseClubsButtonView;

  public BenefitsListFragment_ViewBinding(final BenefitsListFragment target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, so it holds the untyped view rather than a cast
    // one.
    View view;
    target.message_view = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'message_view'", TextView.class);
    target.no_clubs_selected_view = Utils.findRequiredViewAsType(source, R.id.no_clubs_selected_view, "field 'no_clubs_selected_view'", ViewGroup.class);
    target.benefits_view = Utils.findRequiredViewAsType(source, R.id.benefits_view, "field 'benefits_view'", ViewGroup.class);
    target.query_text = Utils.findRequiredViewAsType(source, R.id.query_text, "field 'query_text'", ClearableEditText.class);
    target.category_select_spinner = Utils.findRequiredViewAsType(source, R.id.category_select_spinner, "field 'category_select_spinner'", Spinner.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.query_container = Utils.findRequiredViewAsType(source, R.id.query_container, "field 'query_container'", LinearLayout.class);
    target.query_search_icon = Utils.findRequiredViewAsType(source, R.id.query_search_icon, "field 'query_search_icon'", ImageView.class);
    target.benefits_list = Utils.findRequiredViewAsType(source, R.id.benefits_list, "field 'benefits_list'", RecyclerView.class);
    target.error_text = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'error_text'", TextView.class);
    target.error_action_text = Utils.findRequiredViewAsType(source, R.id.error_action_text, "field 'error_action_text'", TextView.class);
    target.error_view_container = Utils.findRequiredViewAsType(source, R.id.error_view_container, "field 'error_view_container'", ViewGroup.class);
    // The view is fetched untyped first so the same instance can receive the listener and also be
    // cast; castView throws if it is not a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fab_map_list_switch, "field 'fab_map_list_switch' and method 'onFloatingActionButtonClicked'");
    target.fab_map_list_switch = Utils.castView(view, R.id.fab_map_list_switch, "field 'fab_map_list_switch'", FloatingActionButton.class);
    fabMapListSwitchView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a fast double tap triggers the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is final so the anonymous listener can capture it; the call goes to the fragment
        // even after unbind unless the listener is removed.
        target.onFloatingActionButtonClicked();
      }
    });
    target.map_container = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'map_container'", ViewGroup.class);
    target.content_container = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'content_container'", ViewGroup.class);
    target.bottom_bar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottom_bar'", ViewGroup.class);
    target.benefit_view_container = Utils.findRequiredViewAsType(source, R.id.benefit_view_container, "field 'benefit_view_container'", ViewGroup.class);
    target.navigate_to_merchant = Utils.findRequiredViewAsType(source, R.id.navigate_to_merchant, "field 'navigate_to_merchant'", Button.class);
    target.call_merchant = Utils.findRequiredViewAsType(source, R.id.call_merchant, "field 'call_merchant'", Button.class);
    // Only a click handler is bound here; the button itself is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.choose_clubs_btn, "method 'onChooseClubsButtonClicked'");
    chooseClubsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseClubsButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BenefitsListFragment target = this.target;
    // Copying and nulling target first makes any second unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_view = null;
    target.no_clubs_selected_view = null;
    target.benefits_view = null;
    target.query_text = null;
    target.category_select_spinner = null;
    target.progress_bar = null;
    target.query_container = null;
    target.query_search_icon = null;
    target.benefits_list = null;
    target.error_text = null;
    target.error_action_text = null;
    target.error_view_container = null;
    target.fab_map_list_switch = null;
    target.map_container = null;
    target.content_container = null;
    target.bottom_bar = null;
    target.benefit_view_container = null;
    target.navigate_to_merchant = null;
    target.call_merchant = null;

    // Listeners are detached so the views no longer call into the fragment after unbind; the view
    // references are then dropped.
    fabMapListSwitchView.setOnClickListener(null);
    fabMapListSwitchView = null;
    chooseClubsButtonView.setOnClickListener(null);
    chooseClubsButtonView = null;
  }
}
