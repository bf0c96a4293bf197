package com.welrato.safecharge.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.welrato.safecharge.data.model.creditcard.AccountData;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.providers.data.MultiProviderResult;
import com.welrato.safecharge.data.model.providers.data.ProviderResult;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.network.safecharge.rest.SCRestInterface;
import com.welrato.safecharge.network.safecharge.rest.requests.SCSaveSettingsRequest;
import com.welrato.safecharge.network.safecharge.rest.requests.data.Benefits;
import com.welrato.safecharge.network.safecharge.rest.responses.data.ConsumerClub;
import com.welrato.safecharge.utils.DialogFactory;
import com.welrato.safecharge.utils.IntentUtils;
import com.welrato.safecharge.view.adapters.ClubChooseItem;
import com.welrato.safecharge.view.adapters.ClubHeadersAdapter;
import com.welrato.safecharge.view.adapters.ClubSelectionAdapter;
import com.mikepenz.fastadapter.AbstractAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Lets the user pick consumer clubs for the cards from successful providers. The choice is stored
 * in UserPrefs and sent to the server, and RESULT_OK is returned only after the server accepts it.
 */
public class ChooseClubsActivity extends BaseActivity {
  AnalyticsHelper analyticsHelper;
  
  BenefitsManager benefitsManager;
  
  SCApiService apiService;
  
  CCManager ccManager;
  
  @BindView(R.id.clubs_list)
  RecyclerView clubs_list;
  
  @BindView(R.id.save_btn)
  Button save_btn;
  
  UserPrefs userPrefs;
  
  private void setupClubsList() {
    ClubHeadersAdapter clubHeadersAdapter = new ClubHeadersAdapter(this);
    this.clubs_list.setLayoutManager(new LinearLayoutManager(this));
    this.clubs_list.setItemAnimator(new DefaultItemAnimator());
    ClubSelectionAdapter clubSelectionAdapter = new ClubSelectionAdapter();
    clubHeadersAdapter.wrap(clubSelectionAdapter);
    this.clubs_list.setAdapter(clubHeadersAdapter);
    StickyRecyclerHeadersDecoration stickyRecyclerHeadersDecoration = new StickyRecyclerHeadersDecoration(clubHeadersAdapter);
    this.clubs_list.addItemDecoration(stickyRecyclerHeadersDecoration);
    // Refresh the sticky headers whenever the adapter data changes
    clubHeadersAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
          @Override
          public void onChanged() {
            stickyRecyclerHeadersDecoration.invalidateHeaders();
          }
        });
  }
  
  private void saveSettings() {
    // The ids are written to UserPrefs before the request is sent, so they stay stored even when
    // the save fails. For example, selected clubs 3 and 7 give [3, 7].
    List<Integer> list = Stream.of(getClubSelectionAdapter().getSelectedItems()).map(item -> item.getClub().getId()).collect(Collectors.toList());
    this.userPrefs.setSelectedClubs(list);
    showProgressDialog();
    this.apiService.saveSettings(new SCSaveSettingsRequest(new Benefits(list))).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> onSaveSuccess(), e -> onSaveError(e));
  }
  
  private ClubSelectionAdapter getClubSelectionAdapter() {
    // The list's adapter is the ClubHeadersAdapter that wraps the selection adapter. This works
    // only after setupClubsList has run; before that getAdapter() returns null.
    return (ClubSelectionAdapter)((AbstractAdapter)this.clubs_list.getAdapter()).getFastAdapter();
  }
  
  private void onSaveSuccess() {
    hideProgressDialog();
    setResult(RESULT_OK);
    finish();
  }
  
  /**
   * Unlike a load error, the activity stays open so the user can press save again.
   */
  private void onSaveError(Throwable error) {
    hideProgressDialog();
    Timber.e(error, "Error Occurred!");
    DialogFactory.createResourceDialog(this, R.string.generic_error_text).show();
  }
  
  /**
   * Only the load-error dialog finishes the activity, since without clubs there is nothing to
   * choose.
   */
  private void onErrorDialogDismissed(DialogInterface dialog) {
    finish();
  }
  
  private void onSendFeedbackClicked(DialogInterface dialog, int which) {
    this.analyticsHelper.logEvent("Club Not Shown - Send Feedback");
    IntentUtils.sendEmail(this, new String[] { getString(R.string.feedback_email) }, getString(R.string.feedback_subject, SCRestInterface.CLIENT_VERSION_NAME));
  }
  
  private Observable<List<ConsumerClub>> getClubsForAccounts(MultiProviderResult<AccountData> cardsResult) {
    // Only successful provider results contribute cards, so failed providers are skipped. One
    // success with 2 cards plus one failure yields 2 cards. If every provider fails, the list is
    // empty.
    List<CreditCard> list = Stream.of(cardsResult.getSuccessfulResults()).flatMap((ProviderResult<AccountData> providerResult) -> Stream.<CreditCard>of(providerResult.getResult().getCreditCards())).collect(Collectors.toList());
    return this.benefitsManager.getClubs(list);
  }
  
  private void onClubsLoaded(Bundle savedInstanceState, List<ConsumerClub> clubs) {
    // Save becomes enabled once clubs arrive and is disabled again on a load error.
    this.save_btn.setEnabled(true);
    bindClubs(clubs, this.userPrefs.getSelectedClubs(), savedInstanceState);
  }
  
  private void onClubsLoadError(Throwable error) {
    this.save_btn.setEnabled(false);
    Timber.e(error, "Error Occurred!");
    Dialog dialog = DialogFactory.createResourceDialog(this, R.string.generic_error_text);
    dialog.setOnDismissListener(di -> onErrorDialogDismissed(di));
    dialog.show();
  }
  
  private void onDisclaimerAccepted(DialogInterface dialog, int which) {
    this.analyticsHelper.logEvent("Benefits Disclaimer - Accept");
    this.userPrefs.setAcceptedBenefitsDisclaimer(true);
    saveSettings();
  }
  
  private ClubChooseItem createClubItem(List<Integer> selectedClubIds, ConsumerClub club) {
    boolean selected;
    // A null list means no selection was ever stored, so the server's suggestions become the
    // defaults. A stored list wins even when it is empty, and then nothing is preselected.
    if (selectedClubIds != null) {
      selected = Stream.of(selectedClubIds).anyMatch(integer -> integer.equals(club.getId()));
    } else {
      selected = club.isSuggested().booleanValue();
    } 
    ClubChooseItem clubChooseItem = new ClubChooseItem(this, club);
    clubChooseItem.withSetSelected(selected);
    return clubChooseItem;
  }
  
  private void bindClubs(List<ConsumerClub> clubs, List<Integer> selectedClubIds, Bundle savedInstanceState) {
    List<ClubChooseItem> items = Stream.of(clubs).map(club -> createClubItem(selectedClubIds, club)).collect(Collectors.toList());
    // The header adapter is told about suggested clubs before the items are added.
    boolean hasSuggestedClubs = Stream.of(items).anyMatch(item -> item.getClub().isSuggested());
    ((ClubHeadersAdapter)this.clubs_list.getAdapter()).setHasSuggestedClubs(hasSuggestedClubs);
    ClubSelectionAdapter clubSelectionAdapter = getClubSelectionAdapter();
    clubSelectionAdapter.add(items);
    // Restoring after add() lets a saved selection after rotation override the prefs and
    // suggestion defaults set just above. Before add() there would be no items to restore onto.
    clubSelectionAdapter.withSavedInstanceState(savedInstanceState);
  }
  
  @Override
  protected void injectDependencies(ApplicationComponent applicationComponent) {
    applicationComponent.injectChooseClubsActivity(this);
  }
  
  @OnClick(R.id.club_not_shown_text)
  public void onClubNotShownTextClicked() {
    this.analyticsHelper.logEvent("Choose Clubs - Club Not Shown Clicked");
    (new AlertDialog.Builder(this)).setMessage(R.string.dialog_club_not_shown_message).setPositiveButton(R.string.send_feedback, (di, i) -> onSendFeedbackClicked(di, i)).setNegativeButton(R.string.cancel, null).show();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_clubs);
    ButterKnife.bind(this);
    this.analyticsHelper.logEvent("Activity Open - Choose Clubs");
    setupClubsList();
    addSubscription(this.ccManager.getCards(false)
        .flatMap(result -> getClubsForAccounts(result))
        .subscribe(list -> onClubsLoaded(savedInstanceState, list), e -> onClubsLoadError(e)));
  }
  
  @OnClick(R.id.save_btn)
  public void onSaveButtonClicked() {
    this.analyticsHelper.logEvent("Choose Clubs - Save Clicked");
    // The disclaimer is shown until it is accepted once. Accepting stores that in UserPrefs and
    // saves at once.
    if (this.userPrefs.isAcceptedBenefitsDisclaimer()) {
      saveSettings();
    } else {
      (new AlertDialog.Builder(this)).setMessage(R.string.dialog_benefits_data_disclaimer_message).setPositiveButton(R.string.i_accept, (di, i) -> onDisclaimerAccepted(di, i)).setNegativeButton(R.string.cancel, null).show();
    } 
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Keeps selections the user has not saved yet across recreation; onClubsLoaded restores them.
    getClubSelectionAdapter().saveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }
}
