/*
 * Screen that tells the user a newer app version exists and sends them to the update page when its
 * button is pressed. It logs an analytics event on open and on each click.
 */
package com.welrato.safecharge.activities;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.base.BaseActivity;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.utils.IntentUtils;

import javax.inject.Inject;

public class NewVersionActivity extends BaseActivity {

  @Override protected void injectDependencies(ApplicationComponent component) {
    component.injectNewVersionActivity(this);
  }

  @Inject AnalyticsHelper analyticsHelper;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_version);
    // Must follow setContentView, because binding looks up update_version_btn in the inflated
    // layout and wires its click to onUpdateVersionButtonClicked.
    ButterKnife.bind(this);
    analyticsHelper.logEvent("Activity Open - New Version");
  }

  @OnClick(R.id.update_version_btn)
  void onUpdateVersionButtonClicked() {
    analyticsHelper.logEvent("Update Version Button - Clicked");
    IntentUtils.openAppUpdatePage(this);
  }
}
