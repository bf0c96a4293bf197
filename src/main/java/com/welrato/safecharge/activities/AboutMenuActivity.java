package com.welrato.safecharge.activities;

import android.os.Bundle;
import android.view.View;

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
import com.welrato.safecharge.network.safecharge.rest.SCRestInterface;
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
  protected void injectDependencies(ApplicationComponent applicationComponent) {
    applicationComponent.injectAboutMenuActivity(this);
  }
  
  @OnClick(R.id.about)
  void onAboutClicked() {
    this.analyticsHelper.logEvent("About - Clicked");
    // No extra is set on this intent, so focusSecurityNote stays null there and the about screen
    // opens without scrolling.
    startActivity(Henson.with(this).gotoAboutActivity().build());
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about_menu);
    ButterKnife.bind(this);
    this.analyticsHelper.logEvent("Activity Open - About Menu");
    setSupportActionBar(this.toolbar);
    // getSupportActionBar() is non-null here only because the toolbar was installed on the line
    // above; keep this order.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The LikeView needs its target page set before onFacebookLike triggers it, otherwise a toggle
    // has nothing to act on.
    this.real_fb_like.setObjectIdAndType("https://www.facebook.com/examplepage", LikeView.ObjectType.PAGE);
  }
  
  @OnClick(R.id.fb_like_us)
  void onFacebookLike() {
    this.analyticsHelper.logEvent("Facebook Like Clicked");
    // Triggers the like action of the LikeView; shows the view itself if that fails
    try {
      // getDeclaredMethod searches only the runtime class itself. If toggleLike is missing there
      // or throws, the catch below logs the failure and shows the real LikeView for the user to
      // tap.
      Method method = this.real_fb_like.getClass().getDeclaredMethod("toggleLike", new Class[0]);
      method.setAccessible(true);
      method.invoke(this.real_fb_like, new Object[0]);
      return;
    } catch (Exception exception) {
      Timber.e(exception);
      this.real_fb_like.setVisibility(View.VISIBLE);
      return;
    } 
  }
  
  @OnClick(R.id.give_feedback)
  void onGiveFeedbackClicked() {
    this.analyticsHelper.logEvent("Feedback Bar Clicked");
    IntentUtils.sendEmail(this, new String[] { getString(R.string.feedback_email) }, getString(R.string.feedback_subject, SCRestInterface.CLIENT_VERSION_NAME));
  }
  
  @OnClick(R.id.rate_us)
  void onRateUsClicked() {
    this.analyticsHelper.logEvent("Rate Us - Clicked");
    IntentUtils.openPlayStore(this);
  }
  
  @OnClick(R.id.share)
  void onShareClicked() {
    // dismissDialog runs before showDialog, so nothing it closes can end up covering the new share
    // dialog.
    BaseDialogFragment.dismissDialog(getSupportFragmentManager());
    ShareDialogFragment.newInstance().showDialog(getSupportFragmentManager());
    this.analyticsHelper.logEvent("Show Share Dialog");
  }
}
