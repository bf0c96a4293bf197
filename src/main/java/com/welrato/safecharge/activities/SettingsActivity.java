/*
 * Runs the settings screen. It shows the user's linked accounts and the selected consumer clubs,
 * switches for transaction notifications and inactive cards, the inclusive-sum choice and the
 * subscription status. onCreate binds the views, sets up both lists and starts the account and
 * club loads, whose Rx results switch each section between progress, empty text and list.
 * Preference and subscription-status observers keep the labels current. Child screens use request
 * code 100 for adding or editing an account and 101 for editing clubs. Each account row opens a
 * popup that offers delete or edit.
 */
package com.welrato.safecharge.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.base.BaseActivity;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.benefits.BenefitsManager;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.managers.subscription.SubscriptionManager;
import com.welrato.safecharge.data.managers.subscription.SubscriptionStatus;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.creditcard.AccountData;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.providers.data.MultiProviderResult;
import com.welrato.safecharge.data.model.providers.data.ProviderResult;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.network.safecharge.rest.responses.data.ConsumerClub;
import com.welrato.safecharge.utils.CollectionUtils;
import com.welrato.safecharge.utils.DialogFactory;
import com.welrato.safecharge.view.adapters.AccountItem;
import com.welrato.safecharge.view.adapters.ClubItem;
import com.welrato.safecharge.view.custom.IconsPopupMenu;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import jonathanfinerty.once.Once;

import rx.Subscription;

import timber.log.Timber;

/**
 * Acts as the click listener handed to every AccountItem; see onAccountClick.
 */
public class SettingsActivity extends BaseActivity implements AccountItem.OnAccountClickListener {

  @Override protected void injectDependencies(ApplicationComponent component) {
    component.injectSettingsActivity(this);
  }

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.accounts_progress_bar)
  ContentLoadingProgressBar accounts_progress_bar;
  @BindView(R.id.no_accounts_text)
  TextView no_accounts_text;
  @BindView(R.id.accounts_list)
  RecyclerView accounts_list;
  @BindView(R.id.clubs_progress_bar)
  ContentLoadingProgressBar clubs_progress_bar;
  @BindView(R.id.no_clubs_text)
  TextView no_clubs_text;
  @BindView(R.id.clubs_list)
  RecyclerView clubs_list;
  @BindView(R.id.inactive_cards_switch)
  SwitchCompat inactive_cards_switch;
  @BindView(R.id.notifications_switch)
  SwitchCompat notifications_switch;
  @BindView(R.id.show_sum_inclusive_value)
  TextView show_sum_inclusive_value;
  @BindView(R.id.subscription_status)
  TextView subscription_status;

  @Inject CCManager ccManager;
  @Inject BenefitsManager benefitsManager;
  @Inject UserPrefs userPrefs;
  @Inject AnalyticsHelper analyticsHelper;
  @Inject SubscriptionManager subscriptionManager;

  /**
   * Handles to the latest account and club loads, kept so a reload can cancel the previous request
   * before starting a new one.
   */
  private Subscription accountsSubscription;
  private Subscription clubsSubscription;

  /**
   * Any other request code, and any result other than RESULT_OK, is ignored.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 100) { // Add or edit account
      if (resultCode == RESULT_OK) {
        // After a successful add or edit this screen does not reload; it passes RESULT_OK back to
        // its own caller and closes.
        setResult(RESULT_OK);
        finish();
      }
    } else if (requestCode == 101) { // Edit clubs
      if (resultCode == RESULT_OK) {
        loadClubs();
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    // Binding must happen before any @BindView field is used, and every step below uses them.
    ButterKnife.bind(this);
    analyticsHelper.logEvent("Activity Open - Accounts");
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setupRecyclerView(clubs_list);
    setupRecyclerView(accounts_list);
    loadAccounts();
    loadClubs();
    // Each switch gets its saved state before its listener is attached, so restoring values does
    // not log analytics or write preferences again.
    notifications_switch.setChecked(userPrefs.isTransactionsNotificationsEnabled());
    notifications_switch
        .setOnCheckedChangeListener((buttonView, isChecked) -> onNotificationsToggled(buttonView, isChecked));
    inactive_cards_switch.setChecked(userPrefs.isInactiveCardsEnabled());
    inactive_cards_switch
        .setOnCheckedChangeListener((buttonView, isChecked) -> onInactiveCardsToggled(buttonView, isChecked));
    // The inclusive-sum label follows the preference stream, so a choice made in the dialog
    // updates it without an explicit refresh.
    addSubscription(userPrefs.observeShowInclusiveSum()
                            .subscribe(showInclusiveSum -> showInclusiveSum(showInclusiveSum)));
    // A subscription-status error is only logged; the label keeps whatever it last showed.
    addSubscription(subscriptionManager.observeStatus().subscribe(
        subscriptionStatus -> showSubscriptionStatus(subscriptionStatus),
        throwable -> Timber.e(throwable, "Error Occurred!")));
  }

  private void showAccounts(MultiProviderResult<AccountData> providerResults) {
    accounts_progress_bar.setVisibility(View.GONE);
    if (providerResults.getResults().isEmpty()) {
      no_accounts_text.setVisibility(View.VISIBLE);
      accounts_list.setVisibility(View.GONE);
    } else {
      no_accounts_text.setVisibility(View.GONE);
      accounts_list.setVisibility(View.VISIBLE);
      // Accounts are ordered by account id. For each successful result, its credit card list is
      // sorted by card id in place, which changes the list held by the result itself. Every
      // result, failed ones included, then becomes an AccountItem.
      List<AccountItem> accountItems = Stream.of(providerResults.getResults())
              .sorted((firstProviderResult, secondProviderResult) ->
                          firstProviderResult.getAccount().getId().compareTo(secondProviderResult.getAccount().getId()))
              .peek(providerResult -> {
                if (providerResult.isSuccessful()) {
                  List<? extends CreditCard> creditCards = providerResult.getResult().getCreditCards();
                  Collections.sort(creditCards, (firstCreditCard, secondCreditCard) ->
                          firstCreditCard.getId().compareTo(secondCreditCard.getId()));
                }
              })
              .map(providerResult -> createAccountItem(providerResult))
              .collect(Collectors.toList());
      // A new adapter replaces the old one on every load instead of updating the existing items.
      FastItemAdapter<AccountItem> adapter = new FastItemAdapter<>();
      adapter.setHasStableIds(true);
      adapter.set(accountItems);
      accounts_list.setAdapter(adapter);
    }
  }

  /**
   * A failed load looks the same to the user as having no accounts.
   */
  private void showAccountsError(Throwable throwable) {
    Timber.e(throwable, "Error Occurred!");
    accounts_progress_bar.setVisibility(View.GONE);
    no_accounts_text.setVisibility(View.VISIBLE);
    accounts_list.setVisibility(View.GONE);
  }

  /**
   * The empty text depends on the saved selection, not on the loaded clubs. With ids [3, 7]
   * selected and clubs 3 and 5 loaded, only club 3 is listed. If ids are selected but none match,
   * the list shows with no rows.
   */
  private void showClubs(List<ConsumerClub> consumerClubs) {
    List<Integer> selectedClubsIds = userPrefs.getSelectedClubs();
    clubs_progress_bar.setVisibility(View.GONE);
    if (CollectionUtils.isEmpty(selectedClubsIds)) {
      no_clubs_text.setVisibility(View.VISIBLE);
      clubs_list.setVisibility(View.GONE);
    } else {
      no_clubs_text.setVisibility(View.GONE);
      clubs_list.setVisibility(View.VISIBLE);
      List<ClubItem> clubItems = Stream.of(consumerClubs)
                                         .filter(consumerClub -> selectedClubsIds.contains(consumerClub.getId()))
                                         .map(consumerClub -> new ClubItem(consumerClub))
                                         .collect(Collectors.toList());
      FastItemAdapter<ClubItem> adapter = new FastItemAdapter<>();
      adapter.setHasStableIds(true);
      adapter.set(clubItems);
      clubs_list.setAdapter(adapter);
    }
  }

  private void showClubsError(Throwable throwable) {
    Timber.e(throwable, "Error Occurred!");
    clubs_progress_bar.setVisibility(View.GONE);
    no_clubs_text.setVisibility(View.VISIBLE);
    clubs_list.setVisibility(View.GONE);
  }

  /**
   * Shows the progress bar and cancels any earlier account load still in flight, so its late
   * result cannot overwrite this one. It then subscribes again, routing the result to showAccounts
   * or showAccountsError.
   */
  private void loadAccounts() {
    accounts_progress_bar.setVisibility(View.VISIBLE);
    accounts_list.setVisibility(View.GONE);
    if (accountsSubscription != null) {
      accountsSubscription.unsubscribe();
    }
    addSubscription(accountsSubscription = ccManager.getCards(true).subscribe(
        providerResults -> showAccounts(providerResults), throwable -> showAccountsError(throwable)));
  }

  /**
   * Follows the same pattern as loadAccounts for clubs; it is also rerun when the clubs editor
   * returns RESULT_OK.
   */
  private void loadClubs() {
    clubs_progress_bar.setVisibility(View.VISIBLE);
    clubs_list.setVisibility(View.GONE);
    if (clubsSubscription != null) {
      clubsSubscription.unsubscribe();
    }
    addSubscription(clubsSubscription = benefitsManager.loadConsumerClubs(null, true).subscribe(
        clubs -> showClubs(clubs), throwable -> showClubsError(throwable)));
  }

  /**
   * Shared setup for both lists: a vertical linear layout with a custom divider drawable and
   * nested scrolling turned off.
   */
  private void setupRecyclerView(RecyclerView recyclerView) {
    recyclerView.setHasFixedSize(true);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.divider2));
    recyclerView.addItemDecoration(dividerItemDecoration);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setNestedScrollingEnabled(false);
  }

  /**
   * Card data held by ccManager is cleared before the flag is stored, on every change in either
   * direction.
   */
  private void saveInactiveCardsSetting(boolean show) {
    ccManager.clearData();
    userPrefs.setInactiveCardsEnabled(show);
  }

  /**
   * Positive-button handler of the first-time confirmation dialog; it always saves the setting as
   * enabled.
   */
  private void confirmInactiveCards(DialogInterface dialog, int which) {
    saveInactiveCardsSetting(true);
  }

  private AccountItem createAccountItem(ProviderResult<AccountData> providerResult) {
    return new AccountItem(this, providerResult.getAccount(), this);
  }

  /**
   * Runs only from the confirmation dialog's positive button. The reload starts first; then, if no
   * accounts remain, the screen returns RESULT_OK and closes.
   */
  private void deleteAccount(final CCAccount account, DialogInterface dialog, int i) {
    analyticsHelper.logEvent("Delete Account Confirmed");
    ccManager.deleteAccount(account);
    loadAccounts();
    if (ccManager.getAccounts().isEmpty()) {
      setResult(RESULT_OK);
      finish(); // All accounts are deleted
    }
  }

  /**
   * Each row passes its own account, which the popup's item handler keeps for the delete or edit
   * action.
   */
  @Override public void onAccountClick(View view, CCAccount account) {
    IconsPopupMenu popup = new IconsPopupMenu(view.getContext(), view);
    popup.inflate(R.menu.menu_account_overflow_popup);
    popup.setOnMenuItemClickListener(item -> onAccountMenuItemSelected(account, item));
    popup.show();
  }

  /**
   * Writes the notification preference directly on every change, with no confirmation.
   */
  private void onNotificationsToggled(CompoundButton buttonView, boolean isChecked) {
    analyticsHelper.logEvent("User Settings - New Transactions Notifications " + (isChecked ? "Enabled" : "Disabled"));
    userPrefs.setTransactionsNotificationsEnabled(isChecked);
  }

  private void onInactiveCardsToggled(CompoundButton buttonView, boolean isChecked) {
    analyticsHelper.logEvent("User Settings - Inactive Cards " + (isChecked ? "Enabled" : "Disabled"));
    // Confirmation is asked only the first time inactive cards are enabled
    if (isChecked && !Once.beenDone(0, "TAG_ONCE_ENABLE_INACTIVE_CARDS")) {
      // Cancelling toggles the switch back, which re-enters this method with isChecked false; the
      // else branch then saves the setting as off. The one-time mark is set when the dialog is
      // shown, so later enables save directly whatever the answer was.
      DialogFactory
              .createResourceConfirmDialog(SettingsActivity.this,
                 R.string.dialog_confirm_title,
                 R.string.dialog_confirm_show_inactive,
                 (dialog, which) -> confirmInactiveCards(dialog, which),
                 (d, w) -> buttonView.toggle()).show();
      Once.markDone("TAG_ONCE_ENABLE_INACTIVE_CARDS");
    } else {
      saveInactiveCardsSetting(isChecked);
    }
  }

  @OnClick(R.id.notifications_container)
  void onNotificationsSwitchContainerClicked() {
    // Tapping the row toggles the switch, which fires the same change listener as tapping the
    // switch itself.
    notifications_switch.toggle();
  }

  @OnClick(R.id.inactive_cards_switch_container)
  void onInactiveCardsSwitchContainerClicked() {
    inactive_cards_switch.toggle();
  }

  /**
   * Converts between the boolean inclusive-sum preference and the entries of the
   * sum_inclusive_options array, matching entries against the inclusive and exclusive description
   * strings.
   */
  private class ShowInclusiveSumOption{
    private final boolean inclusiveSum;

    ShowInclusiveSumOption(boolean sumExpenseInclusive) {
      inclusiveSum = sumExpenseInclusive;
    }
    /**
     * The option is inclusive only when the array entry at this index equals the inclusive
     * description; any other entry counts as exclusive. An index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    ShowInclusiveSumOption(int selectedOption) {
      inclusiveSum = SettingsActivity.this.getResources().getStringArray(R.array.sum_inclusive_options)[selectedOption]
              .equals(SettingsActivity.this.getString(R.string.sum_inclusive_description));
    }
    /**
     * Returns the position of the matching description in the options array, or -1 if that text is
     * not an entry.
     */
    int getOptionIndex() {
      int showInclusiveSumDescriptionId = inclusiveSum ? R.string.sum_inclusive_description :
              R.string.sum_exclusive_description;
      return Arrays.asList(SettingsActivity.this.getResources().getStringArray(R.array.sum_inclusive_options)).
              indexOf(SettingsActivity.this.getString(showInclusiveSumDescriptionId));
    }
    String getDescription() {
      int showInclusiveSumDescriptionId = inclusiveSum ? R.string.sum_inclusive_description :
              R.string.sum_exclusive_description;
      return SettingsActivity.this.getString(showInclusiveSumDescriptionId);
    }

    public boolean isInclusive() {
      return inclusiveSum;
    }
  }

  @OnClick(R.id.show_sum_inclusive)
  void onShowSumInclusiveClicked() {
    // The dialog opens with the current preference preselected through getOptionIndex; picking a
    // row goes to onInclusiveSumSelected.
    boolean inclusiveSum = userPrefs.isShowInclusiveSum();
    ShowInclusiveSumOption currentOption = new ShowInclusiveSumOption(inclusiveSum);
    new AlertDialog.Builder(this)
            .setSingleChoiceItems(new ArrayAdapter<>(this, R.layout.select_dialog_singlechoice_material_right,
                    R.id.text1, getResources().getStringArray(R.array.sum_inclusive_options)),
                    currentOption.getOptionIndex(),
                    (dialog, which) -> onInclusiveSumSelected(dialog, which)
            ).show();
  }

  /**
   * Only stores the preference; the label is updated by the observer set up in onCreate.
   */
  private void onInclusiveSumSelected(DialogInterface dialog, int which) {
    ShowInclusiveSumOption selectedOption = new ShowInclusiveSumOption(which);
    userPrefs.setShowInclusiveSum(selectedOption.isInclusive());
    dialog.dismiss();
  }

  private void showInclusiveSum(Boolean showInclusiveSum) {
    ShowInclusiveSumOption currentOption = new ShowInclusiveSumOption(showInclusiveSum);
    show_sum_inclusive_value.setText(currentOption.getDescription());
  }

  private void showSubscriptionStatus(SubscriptionStatus subscriptionStatus) {
    subscription_status.setText(subscriptionStatus.getStatusText(this));
  }

  @OnClick(R.id.floating_action_button)
  void onFloatingActionButtonClicked() {
    // Request code 100 sends the result to onActivityResult, which closes this screen on success.
    startActivityForResult(Henson.with(this).gotoAddAccount().build(), 100);
  }

  @OnClick(R.id.edit_clubs)
  void onEditCardsDisplayClicked() {
    // Started without a request code, so nothing is reloaded when it returns.
    startActivity(Henson.with(this).gotoEditCardsDisplay().build());
  }

  @OnClick(R.id.edit_clubs_2)
  public void onEditClubsClicked() {
    // Request code 101 makes onActivityResult reload the clubs on RESULT_OK.
    startActivityForResult(Henson.with(this).gotoEditClubs().build(), 101);
  }

  /**
   * Always returns true, marking the click as handled, even for item ids not listed below.
   */
  private boolean onAccountMenuItemSelected(CCAccount account, MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_action_delete_account: {
        analyticsHelper.logEvent("Delete Account Clicked");
        DialogFactory
                .createResourceConfirmDialog(this,
                   R.string.are_you_sure_title,
                   R.string.are_you_sure_text,
                   (dialog, which) -> deleteAccount(account, dialog, which),
                   null).show();
        break;
      }
      case R.id.menu_action_edit_account: {
        analyticsHelper.logEvent("Edit Account Clicked");
        // Editing reuses the new-account screen with the account's provider and the existing
        // account, under the same request code 100 as adding.
        NewAccountActivity$$IntentBuilder.AllSet set = Henson.with(this)
                                                               .gotoNewAccountActivity()
                                                               .provider(account.getCCProvider());
        set.setExistingAccount(account);
        startActivityForResult(set.build(), 100);
        break;
      }
    }
    return true;
  }

  @OnClick(R.id.subscription_container)
  void onSubscriptionContainerClicked() {
    // Started without a request code; the status label needs no refresh here because it already
    // observes subscriptionManager.
    startActivity(Henson.with(this).gotoSubscription().build());
  }
}
