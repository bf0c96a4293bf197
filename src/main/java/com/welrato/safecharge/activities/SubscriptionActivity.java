/*
 * Shows the subscription plans and the current plan, and starts purchases through
 * PurchasesManager. The status is observed from SubscriptionManager, and each emitted status
 * updates the status text and the active marker on one of three plans. A plan click starts a
 * purchase unless that plan is already active. A completed purchase is logged and the status is
 * loaded again, while a failure shows a dialog unless the user canceled. Billing results come back
 * through onActivityResult, which PurchasesManager gets to handle first.
 */
package com.welrato.safecharge.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.base.BaseActivity;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.billing.IAPSubscription;
import com.welrato.safecharge.data.billing.PurchasesManager;
import com.welrato.safecharge.data.managers.subscription.SubscriptionManager;
import com.welrato.safecharge.data.managers.subscription.SubscriptionStatus;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.utils.DialogFactory;
import com.welrato.safecharge.utils.IntentUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class SubscriptionActivity extends BaseActivity {

  @Override protected void injectDependencies(ApplicationComponent component) {
    component.injectSubscriptionActivity(this);
  }

  @BindView(R.id.subscription_status)
  TextView subscription_status;
  @BindView(R.id.regular_active_indicator)
  TextView regular_active_indicator;
  @BindView(R.id.subscription_regular_container)
  LinearLayout subscription_regular_container;
  @BindView(R.id.gold_active_indicator)
  TextView gold_active_indicator;
  @BindView(R.id.subscription_gold_container)
  LinearLayout subscription_gold_container;
  @BindView(R.id.platinum_active_indicator)
  TextView platinum_active_indicator;
  @BindView(R.id.subscription_platinum_container)
  LinearLayout subscription_platinum_container;

  @Inject AnalyticsHelper analyticsHelper;
  @Inject SubscriptionManager subscriptionManager;
  @Inject PurchasesManager purchasesManager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_subscription);
    ButterKnife.bind(this);
    analyticsHelper.logEvent("Activity Open - Subscription");
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    loadSubscriptionStatus();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The billing flow returns its result here. Only results that PurchasesManager does not claim
    // are passed to the default handling.
    if (!purchasesManager.handleActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  private void loadSubscriptionStatus() {
    // Each emitted status updates the screen for as long as the subscription is held. An error is
    // only logged, so the screen keeps the previous status text.
    addSubscription(subscriptionManager.observeStatus().subscribe(
        subscriptionStatus -> showSubscriptionStatus(subscriptionStatus),
        throwable -> Timber.e(throwable, "Error Occurred!")));
  }

  private void showSubscriptionStatus(SubscriptionStatus subscriptionStatus) {
    subscription_status.setText(subscriptionStatus.getStatusText(this));
    SubscriptionStatus.Status status = subscriptionStatus.getStatus();
    // At most one marker is visible: the one whose plan equals the status. Any other status, such
    // as no subscription, hides all three.
    regular_active_indicator.setVisibility(
        status == SubscriptionStatus.Status.SUBSCRIPTION_REGULAR ? View.VISIBLE : View.GONE);
    gold_active_indicator.setVisibility(
        status == SubscriptionStatus.Status.SUBSCRIPTION_GOLD ? View.VISIBLE : View.GONE);
    platinum_active_indicator.setVisibility(
        status == SubscriptionStatus.Status.SUBSCRIPTION_PLATINUM ? View.VISIBLE : View.GONE);
  }

  @OnClick(R.id.subscription_regular_container)
  void onSubscriptionRegularClicked() {
    purchase(IAPSubscription.REGULAR, "Regular");
  }

  @OnClick(R.id.subscription_gold_container)
  void onSubscriptionGoldClicked() {
    purchase(IAPSubscription.GOLD, "Gold");
  }

  @OnClick(R.id.subscription_platinum_container)
  void onSubscriptionPlatinumClicked() {
    purchase(IAPSubscription.PLATINUM, "Platinum");
  }

  @OnClick(R.id.contact_us_btn)
  void onContactUsClicked() {
    analyticsHelper.logEvent("Subscription - Contact Us Clicked");
    IntentUtils.sendEmail(this, new String[] { getString(R.string.feedback_email) },
        getString(R.string.subscription_contact_us_subject));
  }

  private void purchase(IAPSubscription subscription, String planName) {
    // Clicking the plan that is already active does nothing: no analytics event is logged and no
    // purchase flow starts.
    if (subscription == purchasesManager.getActiveSubscription()) {
      return; // already the active plan
    }
    analyticsHelper.logEvent("Subscription - " + planName + " Clicked");
    // The plan name is captured for both callbacks, so the success and failure events name the
    // plan the user tapped.
    addSubscription(purchasesManager.purchase(this, subscription).subscribe(
        purchased -> onPurchased(purchased, planName),
        throwable -> onPurchaseFailed(throwable, planName)));
  }

  private void onPurchased(IAPSubscription subscription, String planName) {
    analyticsHelper.logIAPEvent("Subscription - " + planName + " Purchased", purchasesManager.getSkuDetails(subscription));
    // The status is observed again so that the screen reflects the new plan, with the SKU details
    // for the purchased plan logged first.
    loadSubscriptionStatus();
  }

  private void onPurchaseFailed(Throwable throwable, String planName) {
    Timber.e(throwable, "Purchase failed");
    // A purchase the user canceled is still logged to Timber above, but it raises no analytics
    // event and no dialog. Other billing errors and any non-billing throwable show the failure
    // dialog.
    if (throwable instanceof PurchasesManager.BillingException
        && ((PurchasesManager.BillingException) throwable).isCanceledByUser()) {
      return;
    }
    analyticsHelper.logEvent("Subscription - " + planName + " Purchase Failed");
    DialogFactory.createResourceDialog(this, R.string.subscription_purchase_failed).show();
  }
}
