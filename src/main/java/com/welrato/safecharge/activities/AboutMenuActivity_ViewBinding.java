/*
 * Binds an AboutMenuActivity to its view tree. The constructor stores the toolbar and LikeView in
 * the activity's fields, then attaches a debouncing click listener to each of five menu views,
 * each forwarding to its own activity method. Each view is kept in a field so that unbind can
 * later remove its listener and drop it.
 */
package com.welrato.safecharge.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.facebook.share.widget.LikeView;

public class AboutMenuActivity_ViewBinding implements Unbinder {
  private View aboutView;
  
  private View fbLikeUsView;
  
  private AboutMenuActivity target;
  
  private View giveFeedbackView;
  
  private View rateUsView;
  
  private View shareView;
  
  /**
   * Binding runs in a fixed sequence: fields first, then listeners. A missing required view throws
   * partway through, which leaves earlier fields and listeners set while no Unbinder is returned
   * to clear them.
   */
  public AboutMenuActivity_ViewBinding(AboutMenuActivity paramAboutMenuActivity, View paramView) {
    this.target = paramAboutMenuActivity;
    paramAboutMenuActivity.toolbar = Utils.findRequiredViewAsType(paramView, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    paramAboutMenuActivity.real_fb_like = Utils.findRequiredViewAsType(paramView, R.id.real_fb_like, "field 'real_fb_like'", LikeView.class);
    // One local variable is reused for all five views. Each view is saved to its own field before
    // the variable is reassigned, since only that field lets unbind reach the view again.
    View view = Utils.findRequiredView(paramView, R.id.about, "method 'onAboutClicked'");
    this.aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            paramAboutMenuActivity.onAboutClicked();
          }
        });
    view = Utils.findRequiredView(paramView, R.id.share, "method 'onShareClicked'");
    this.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            paramAboutMenuActivity.onShareClicked();
          }
        });
    view = Utils.findRequiredView(paramView, R.id.rate_us, "method 'onRateUsClicked'");
    this.rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            paramAboutMenuActivity.onRateUsClicked();
          }
        });
    view = Utils.findRequiredView(paramView, R.id.give_feedback, "method 'onGiveFeedbackClicked'");
    this.giveFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            paramAboutMenuActivity.onGiveFeedbackClicked();
          }
        });
    // A click on this view calls onFacebookLike, which is separate from the LikeView bound to
    // real_fb_like above.
    view = Utils.findRequiredView(paramView, R.id.fb_like_us, "method 'onFacebookLike'");
    this.fbLikeUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            paramAboutMenuActivity.onFacebookLike();
          }
        });
  }
  
  @Override
  public void unbind() {
    // unbind releases the activity's two fields and all five listeners, so no view keeps a
    // reference back to the activity.
    AboutMenuActivity aboutMenuActivity = this.target;
    if (aboutMenuActivity != null) {
      // With target set to null, a repeated unbind reaches the exception instead of calling
      // setOnClickListener on already-nulled views.
      this.target = null;
      aboutMenuActivity.toolbar = null;
      aboutMenuActivity.real_fb_like = null;
      this.aboutView.setOnClickListener(null);
      this.aboutView = null;
      this.shareView.setOnClickListener(null);
      this.shareView = null;
      this.rateUsView.setOnClickListener(null);
      this.rateUsView = null;
      this.giveFeedbackView.setOnClickListener(null);
      this.giveFeedbackView = null;
      this.fbLikeUsView.setOnClickListener(null);
      this.fbLikeUsView = null;
      return;
    } 
    // Reached on every call after the first, since target stays null once cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
