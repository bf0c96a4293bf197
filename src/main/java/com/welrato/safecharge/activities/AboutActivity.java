package com.welrato.safecharge.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.base.BaseActivity;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.network.safecharge.rest.SCRestInterface;
import com.welrato.safecharge.utils.IntentUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the about screen and, when focusSecurityNote is true, scrolls down to the security note
 * container after opening.
 */
public class AboutActivity extends BaseActivity {
  AnalyticsHelper analyticsHelper;
  
  @BindView(R.id.is_safe_container)
  LinearLayout is_safe_container;
  
  Boolean focusSecurityNote;
  
  @BindView(R.id.scroll_view)
  ScrollView scroll_view;
  
  @BindView(R.id.version_name)
  TextView version_name;
  
  private void scrollToSafeContainer() {
    this.scroll_view.smoothScrollTo(0, this.is_safe_container.getTop());
  }
  
  @Override
  protected void injectDependencies(ApplicationComponent applicationComponent) {
    applicationComponent.injectAboutActivity(this);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
    ButterKnife.bind(this);
    Map<String, String> params = new HashMap<>();
    // A null focusSecurityNote counts as false here and in the check below, so the event logs
    // "false" when no value was supplied.
    params.put("Focus Security Note", String.valueOf(this.focusSecurityNote != null && this.focusSecurityNote.booleanValue()));
    this.analyticsHelper.logEvent("Activity Open - About", params);
    this.version_name.setText(getString(R.string.version_name, SCRestInterface.CLIENT_VERSION_NAME));
    // The scroll is delayed by 300 ms because getTop() reads 0 until a layout pass has placed the
    // container; scrolling at once would leave the view at the top.
    if (this.focusSecurityNote != null && this.focusSecurityNote.booleanValue())
      this.scroll_view.postDelayed(() -> scrollToSafeContainer(), 300L); 
  }
  
  @OnClick(R.id.facebook_icon)
  void onFacebookIconClicked() {
    this.analyticsHelper.logEvent("Facebook Icon - Clicked");
    IntentUtils.openFacebookPage(this);
  }
  
  @OnClick(R.id.play_icon)
  void onPlayStoreIconClicked() {
    this.analyticsHelper.logEvent("Play Icon - Clicked");
    IntentUtils.openPlayStore(this);
  }
}
