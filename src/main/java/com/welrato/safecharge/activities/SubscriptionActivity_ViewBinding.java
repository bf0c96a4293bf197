/*
 * Connects a SubscriptionActivity's layout to its fields and click handlers. The constructor looks
 * up each required view under the source view and assigns the status and indicator text views and
 * the three plan container layouts to the activity. It also attaches debounced click listeners
 * that call the matching activity method. The views that carry listeners are also kept in this
 * object's fields so that unbind can detach them. unbind works only once: it clears the activity
 * fields, removes all four listeners and throws if called again.
 */
package com.welrato.safecharge.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class SubscriptionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that bindings were
   * already cleared.
   */
  private SubscriptionActivity target;

  private View regularContainerView;

  private View goldContainerView;

  private View platinumContainerView;

  /**
   * The contact button is not stored on the activity, so this field is the only reference unbind
   * has for removing its listener.
   */
  private View contactUsButton;

  public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails if the id is absent or the view is not a TextView, and the description string
    // names the field in that failure.
    target.subscription_status = Utils.findRequiredViewAsType(source, R.id.subscription_status, "field 'subscription_status'", TextView.class);
    target.regular_active_indicator = Utils.findRequiredViewAsType(source, R.id.regular_active_indicator, "field 'regular_active_indicator'", TextView.class);
    // One lookup serves two roles: the view is assigned to the activity field and registered as
    // the click target, so its description names both.
    view = Utils.findRequiredView(source, R.id.subscription_regular_container, "field 'subscription_regular_container' and method 'onSubscriptionRegularClicked'");
    target.subscription_regular_container = Utils.castView(view, R.id.subscription_regular_container, "field 'subscription_regular_container'", LinearLayout.class);
    regularContainerView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubscriptionRegularClicked();
      }
    });
    target.gold_active_indicator = Utils.findRequiredViewAsType(source, R.id.gold_active_indicator, "field 'gold_active_indicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscription_gold_container, "field 'subscription_gold_container' and method 'onSubscriptionGoldClicked'");
    target.subscription_gold_container = Utils.castView(view, R.id.subscription_gold_container, "field 'subscription_gold_container'", LinearLayout.class);
    goldContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubscriptionGoldClicked();
      }
    });
    target.platinum_active_indicator = Utils.findRequiredViewAsType(source, R.id.platinum_active_indicator, "field 'platinum_active_indicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subscription_platinum_container, "field 'subscription_platinum_container' and method 'onSubscriptionPlatinumClicked'");
    target.subscription_platinum_container = Utils.castView(view, R.id.subscription_platinum_container, "field 'subscription_platinum_container'", LinearLayout.class);
    platinumContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubscriptionPlatinumClicked();
      }
    });
    // Only a click target is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.contact_us_btn, "method 'onContactUsClicked'");
    contactUsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContactUsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps so that a repeat call fails the null check above.
    this.target = null;

    target.subscription_status = null;
    target.regular_active_indicator = null;
    target.subscription_regular_container = null;
    target.gold_active_indicator = null;
    target.subscription_gold_container = null;
    target.platinum_active_indicator = null;
    target.subscription_platinum_container = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    regularContainerView.setOnClickListener(null);
    regularContainerView = null;
    goldContainerView.setOnClickListener(null);
    goldContainerView = null;
    platinumContainerView.setOnClickListener(null);
    platinumContainerView = null;
    contactUsButton.setOnClickListener(null);
    contactUsButton = null;
  }
}
