/*
 * Starts intent building with a Context: with() wraps the context, and each goto method on the
 * returned object creates a fresh intent builder for one activity class. Several differently named
 * entries share a builder type, so they open the same activity. Each call creates a new builder,
 * so two builders never share extras.
 */
package com.welrato.safecharge.activities;

import android.content.Context;

/**
 * Intent builders of the app's screens, under the names their callers use.
 */
public class Henson {
  private Henson() {
  }

  public static WithContextSetState with(Context context) {
    return new WithContextSetState(context);
  }

  /**
   * Holds only the context passed to with(). Every goto method hands that same context to the
   * builder it creates, and build() on the builder then produces the Intent.
   */
  public static class WithContextSetState {
    private final Context context;

    private WithContextSetState(Context context) {
      this.context = context;
    }

    public AboutActivity$$IntentBuilder gotoAboutActivity() {
      return new AboutActivity$$IntentBuilder(context);
    }

    /**
     * Creates the same AboutActivity builder as gotoAboutActivity, so the resulting intent targets
     * AboutActivity.
     */
    public AboutActivity$$IntentBuilder gotoSecurityNoteActivity() {
      return new AboutActivity$$IntentBuilder(context);
    }

    public AboutMenuActivity$$IntentBuilder gotoAboutMenuActivity() {
      return new AboutMenuActivity$$IntentBuilder(context);
    }

    public ChooseProviderActivity$$IntentBuilder gotoAddAccount() {
      return new ChooseProviderActivity$$IntentBuilder(context);
    }

    public NewAccountActivity$$IntentBuilder gotoNewAccountActivity() {
      return new NewAccountActivity$$IntentBuilder(context);
    }

    public SmsConfirmActivity$$IntentBuilder gotoSmsConfirmationActivity() {
      return new SmsConfirmActivity$$IntentBuilder(context);
    }

    public TroubleshootingActivity$$IntentBuilder gotoHelpActivity() {
      return new TroubleshootingActivity$$IntentBuilder(context);
    }

    public EditCardsDisplayActivity$$IntentBuilder gotoEditCardsDisplay() {
      return new EditCardsDisplayActivity$$IntentBuilder(context);
    }

    public ChooseClubsActivity$$IntentBuilder gotoChooseClubsActivity() {
      return new ChooseClubsActivity$$IntentBuilder(context);
    }

    /**
     * Shares ChooseClubsActivity with gotoChooseClubsActivity. Any difference between the two
     * flows has to come from extras the caller sets on the builder.
     */
    public ChooseClubsActivity$$IntentBuilder gotoEditClubs() {
      return new ChooseClubsActivity$$IntentBuilder(context);
    }

    public SubscriptionActivity$$IntentBuilder gotoSubscription() {
      return new SubscriptionActivity$$IntentBuilder(context);
    }

    public ExportActivity$$IntentBuilder gotoExportActivity() {
      return new ExportActivity$$IntentBuilder(context);
    }

    public ExportPreviewActivity$$IntentBuilder gotoExportData() {
      return new ExportPreviewActivity$$IntentBuilder(context);
    }

    public SettingsActivity$$IntentBuilder gotoSettingsActivity() {
      return new SettingsActivity$$IntentBuilder(context);
    }

    /**
     * This entry and gotoOffersActivity both build intents for MainActivity. Which screen appears
     * then depends on the extras read by MainActivity's extra injector.
     */
    public MainActivity$$IntentBuilder gotoTransactionActivity() {
      return new MainActivity$$IntentBuilder(context);
    }

    public MainActivity$$IntentBuilder gotoOffersActivity() {
      return new MainActivity$$IntentBuilder(context);
    }

    public OffersArchiveActivity$$IntentBuilder gotoOffersArchiveActivity() {
      return new OffersArchiveActivity$$IntentBuilder(context);
    }

    public WebViewActivity$$IntentBuilder gotoWebViewActivity() {
      return new WebViewActivity$$IntentBuilder(context);
    }
  }
}
