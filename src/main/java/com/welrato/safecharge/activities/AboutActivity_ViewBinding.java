/*
 * Binds an AboutActivity to its view tree. The constructor stores three required views in the
 * activity's fields and routes clicks on the Facebook and Play icons to activity methods through
 * debouncing listeners. unbind reverses all of this, and it works once per binding: a second call
 * throws IllegalStateException.
 */
package com.welrato.safecharge.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private View facebookIconView;
  
  private AboutActivity target;
  
  private View playIconView;
  
  /**
   * The required lookups throw if an id is absent or, for the typed ones, if the view has the
   * wrong class. The quoted strings name the field or method in that error.
   */
  public AboutActivity_ViewBinding(AboutActivity paramAboutActivity, View paramView) {
    this.target = paramAboutActivity;
    paramAboutActivity.version_name = Utils.findRequiredViewAsType(paramView, R.id.version_name, "field 'version_name'", TextView.class);
    paramAboutActivity.scroll_view = Utils.findRequiredViewAsType(paramView, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    paramAboutActivity.is_safe_container = Utils.findRequiredViewAsType(paramView, R.id.is_safe_container, "field 'is_safe_container'", LinearLayout.class);
    View view = Utils.findRequiredView(paramView, R.id.facebook_icon, "method 'onFacebookIconClicked'");
    // Kept so unbind can detach this listener later. The activity itself holds no reference to the
    // view.
    this.facebookIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            paramAboutActivity.onFacebookIconClicked();
          }
        });
    view = Utils.findRequiredView(paramView, R.id.play_icon, "method 'onPlayStoreIconClicked'");
    this.playIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            paramAboutActivity.onPlayStoreIconClicked();
          }
        });
  }
  
  @Override
  public void unbind() {
    AboutActivity aboutActivity = this.target;
    if (aboutActivity != null) {
      // Clearing target first sends any later unbind to the throwing branch below.
      this.target = null;
      aboutActivity.version_name = null;
      aboutActivity.scroll_view = null;
      aboutActivity.is_safe_container = null;
      this.facebookIconView.setOnClickListener(null);
      this.facebookIconView = null;
      this.playIconView.setOnClickListener(null);
      this.playIconView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
