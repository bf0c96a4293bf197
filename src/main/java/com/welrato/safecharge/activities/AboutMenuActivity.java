package com.welrato.safecharge.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.base.BaseActivity;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.fragments.ShareDialogFragment;
import com.welrato.safecharge.fragments.base.BaseDialogFragment;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.utils.IntentUtils;
import com.facebook.share.widget.LikeView;

import java.lang.reflect.Method;

import timber.log.Timber;

public class AboutMenuActivity extends BaseActivity {
  AnalyticsHelper analyticsHelper;
  
  @BindView(R.id.real_fb_like)
  LikeView real_fb_like;
  
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  
  @Override
  protected void injectDependencies(ApplicationComponent paramApplicationComponent) {
    paramApplicationComponent.injectAboutMenuActivity(this);
  }
  
  @OnClick({2131296266})
  void onAboutClicked() {
    this.analyticsHelper.logEvent("About - Clicked");
    startActivity(Henson.with(this).gotoAboutActivity().build());
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_about_menu);
    ButterKnife.bind(this);
    this.analyticsHelper.logEvent("Activity Open - About Menu");
    setSupportActionBar(this.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    this.real_fb_like.setObjectIdAndType("https://www.facebook.com/examplepage", LikeView.ObjectType.PAGE);
  }
  
  @OnClick({2131296573})
  void onFacebookLike() {
    this.analyticsHelper.logEvent("Facebook Like Clicked");
    // Triggers the like action of the LikeView; shows the view itself if that fails
    try {
      Method method = this.real_fb_like.getClass().getDeclaredMethod("toggleLike", new Class[0]);
      method.setAccessible(true);
      method.invoke(this.real_fb_like, new Object[0]);
      return;
    } catch (Exception exception) {
      Timber.e(exception);
      this.real_fb_like.setVisibility(0);
      return;
    } 
  }
  
  @OnClick({2131296597})
  void onGiveFeedbackClicked() {
    this.analyticsHelper.logEvent("Feedback Bar Clicked");
    IntentUtils.sendEmail(this, new String[] { getString(R.string.feedback_email) }, getString(R.string.feedback_subject, new Object[] { "1.9.6.0" }));
  }
  
  @OnClick({2131296790})
  void onRateUsClicked() {
    this.analyticsHelper.logEvent("Rate Us - Clicked");
    IntentUtils.openPlayStore(this);
  }
  
  @OnClick({2131296835})
  void onShareClicked() {
    BaseDialogFragment.dismissDialog(getSupportFragmentManager());
    ShareDialogFragment.newInstance().show2(getSupportFragmentManager());
    this.analyticsHelper.logEvent("Show Share Dialog");
  }
}
