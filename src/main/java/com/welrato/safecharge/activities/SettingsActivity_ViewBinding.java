package com.welrato.safecharge.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View viewNotificationsContainer;

  private View viewInactiveCardsSwitchContainer;

  private View viewShowSumInclusive;

  private View viewFloatingActionButton;

  private View viewEditClubs;

  private View viewEditClubs2;

  private View viewSubscriptionContainer;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.accounts_progress_bar = Utils.findRequiredViewAsType(source, R.id.accounts_progress_bar, "field 'accounts_progress_bar'", ContentLoadingProgressBar.class);
    target.no_accounts_text = Utils.findRequiredViewAsType(source, R.id.no_accounts_text, "field 'no_accounts_text'", TextView.class);
    target.accounts_list = Utils.findRequiredViewAsType(source, R.id.accounts_list, "field 'accounts_list'", RecyclerView.class);
    target.clubs_progress_bar = Utils.findRequiredViewAsType(source, R.id.clubs_progress_bar, "field 'clubs_progress_bar'", ContentLoadingProgressBar.class);
    target.no_clubs_text = Utils.findRequiredViewAsType(source, R.id.no_clubs_text, "field 'no_clubs_text'", TextView.class);
    target.clubs_list = Utils.findRequiredViewAsType(source, R.id.clubs_list, "field 'clubs_list'", RecyclerView.class);
    target.inactive_cards_switch = Utils.findRequiredViewAsType(source, R.id.inactive_cards_switch, "field 'inactive_cards_switch'", SwitchCompat.class);
    target.notifications_switch = Utils.findRequiredViewAsType(source, R.id.notifications_switch, "field 'notifications_switch'", SwitchCompat.class);
    target.show_sum_inclusive_value = Utils.findRequiredViewAsType(source, R.id.show_sum_inclusive_value, "field 'show_sum_inclusive_value'", TextView.class);
    target.subscription_status = Utils.findRequiredViewAsType(source, R.id.subscription_status, "field 'subscription_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notifications_container, "method 'onNotificationsSwitchContainerClicked'");
    viewNotificationsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationsSwitchContainerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.inactive_cards_switch_container, "method 'onInactiveCardsSwitchContainerClicked'");
    viewInactiveCardsSwitchContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInactiveCardsSwitchContainerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_sum_inclusive, "method 'onShowSumInclusiveClicked'");
    viewShowSumInclusive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowSumInclusiveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.floating_action_button, "method 'onFloatingActionButtonClicked'");
    viewFloatingActionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatingActionButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_clubs, "method 'onEditCardsDisplayClicked'");
    viewEditClubs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditCardsDisplayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_clubs_2, "method 'onEditClubsClicked'");
    viewEditClubs2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClubsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.subscription_container, "method 'onSubscriptionContainerClicked'");
    viewSubscriptionContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubscriptionContainerClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.accounts_progress_bar = null;
    target.no_accounts_text = null;
    target.accounts_list = null;
    target.clubs_progress_bar = null;
    target.no_clubs_text = null;
    target.clubs_list = null;
    target.inactive_cards_switch = null;
    target.notifications_switch = null;
    target.show_sum_inclusive_value = null;
    target.subscription_status = null;

    viewNotificationsContainer.setOnClickListener(null);
    viewNotificationsContainer = null;
    viewInactiveCardsSwitchContainer.setOnClickListener(null);
    viewInactiveCardsSwitchContainer = null;
    viewShowSumInclusive.setOnClickListener(null);
    viewShowSumInclusive = null;
    viewFloatingActionButton.setOnClickListener(null);
    viewFloatingActionButton = null;
    viewEditClubs.setOnClickListener(null);
    viewEditClubs = null;
    viewEditClubs2.setOnClickListener(null);
    viewEditClubs2 = null;
    viewSubscriptionContainer.setOnClickListener(null);
    viewSubscriptionContainer = null;
  }
}
