package com.welrato.safecharge.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.base.BaseActivity;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.helpers.ErrorHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.creditcard.AccountData;
import com.welrato.safecharge.data.model.providers.data.MultiProviderResult;
import com.welrato.safecharge.data.model.providers.data.ProviderResult;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.utils.rx.RxUtils;
import com.welrato.safecharge.view.adapters.data.AllCardsChargesData;
import com.welrato.safecharge.view.adapters.data.CardsSettings;
import com.welrato.safecharge.view.widget.ExportChart;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ExportActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.export_chart)
    ExportChart export_chart;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.continue_btn)
    Button continue_btn;
    @BindView(R.id.no_data_to_show)
    TextView no_data_to_show;

    CCManager ccManager;
    ErrorHelper errorHelper;
    UserPrefs userPrefs;
    AnalyticsHelper analyticsHelper;

    @Override
    protected void injectDependencies(ApplicationComponent applicationComponent) {
        applicationComponent.injectExportActivity(this);
    }

    //region lifecycle methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //init
        setContentView(R.layout.activity_export);
        // Must follow setContentView, or the bound views cannot be found and stay null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // analyticsHelper is an injected field, so injection must have run by this point.
        analyticsHelper.logEvent("Activity Open - Export");

        // setSupportActionBar above must run first, or getSupportActionBar can return null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Settings take only their first emission, so the chart is built from one snapshot and
        // later settings changes do not rebuild it. The progress bar is shown on subscribe, before
        // either source delivers.
        addSubscription(
                // combine the data and settings observables
                RxUtils.combinePairs(ccManager.getCards(true), userPrefs.observeCardsSettings().first())
                        // show the progress bar, then the chart or an error screen
                        .doOnSubscribe(this::showProgress)
                        .subscribe(this::onDataLoaded, this::onDataError)
        );
    }

    //endregion

    //region click listeners

    @OnClick(R.id.continue_btn)
    @SuppressWarnings("unused")
    void onExportButtonClicked() {
        analyticsHelper.logEvent("Export - Export Button Clicked");
        //get selection from chart
        final ArrayList<Integer> selection = new ArrayList<>(export_chart.getSelection());

        //nothing selected, nothing to export
        if(selection.isEmpty()){
            Toast.makeText(this, R.string.export_error_none_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.export_confirm_message)
                //set buttons
                .setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> onGetDataDialogContinue(selection, dialog, which))
                .setNegativeButton(R.string.dialog_action_cancel, (dialog, which) -> onGetDataDialogCancel(dialog, which))
                .create().show();
    }

    //endregion

    //region helper methods

    /**
     * show the progress bar
     */
    private void showProgress(){
        no_data_to_show.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the chart's space in the layout while loading.
        export_chart.setVisibility(View.INVISIBLE);
        progress_bar.setVisibility(View.VISIBLE);
    }

    /**
     * called as soon as the data and the settings an fetched sucessfully,
     * show chart of show an error screen if needed
     * @param pair data and settings
     */
    private void onDataLoaded(Pair<MultiProviderResult<AccountData>, CardsSettings> pair) {
            progress_bar.setVisibility(View.GONE);
            final MultiProviderResult<AccountData> data = pair.first;
            // The empty check comes first, so an empty result shows the no-data text without
            // looking at failures.
            if (data.isEmpty()) {
                analyticsHelper.logEvent("Export - No Data");
                //no data to show
                no_data_to_show.setText(R.string.no_data_to_show);
                no_data_to_show.setVisibility(View.VISIBLE);
            }
            else {
                //check for exceptions:
                final List<ProviderResult<AccountData>> failed_results = data.getFailedResults();
                // A single failed provider hides the whole chart. Only the first failure's message
                // is shown, and the rest are not reported.
                if (!failed_results.isEmpty()) {
                    analyticsHelper.logEvent("Export - Data Error");
                    //show the first error
                    final ProviderResult<AccountData> first_error = failed_results.get(0);
                    final String error_text = errorHelper.getErrorMessage(this, first_error.getError(), first_error.getAccount());
                    no_data_to_show.setText(error_text);
                    no_data_to_show.setVisibility(View.VISIBLE);
                } else {
                    analyticsHelper.logEvent("Export - Chart With Data");
                    //build data in correct format for the chart
                    final AllCardsChargesData all_cards_data = new AllCardsChargesData(data, pair.second);

                    //show the data on the chart
                    export_chart.setVisibility(View.VISIBLE);
                    export_chart.setData(all_cards_data);

                    // This is the only place in this class that enables the button, so export is
                    // reachable only after a chart with data and no failures has been shown.
                    continue_btn.setEnabled(true);
                }
            }
    }

    /**
     * called if the data fetching encountered an exception
     * @param e the exception that occurred
     */
    private void onDataError(Throwable e) {
        analyticsHelper.logEvent("Export - Data Error");
        progress_bar.setVisibility(View.GONE);
        no_data_to_show.setText(R.string.generic_error_text);
        no_data_to_show.setVisibility(View.VISIBLE);
        // The user sees only the generic text, so the log holds the actual cause.
        Timber.e(e, "Error Occurred!");
    }

    /**
     * positive callback of the export confirmation dialog, opens the next screen with the selection
     * @param which // unused !
     * @param dialog  // unused !
     */
    @SuppressWarnings("unused")
    private void onGetDataDialogContinue(ArrayList<Integer> selection, DialogInterface dialog, int which) {
        startActivity(Henson.with(this).gotoExportData().selection(selection).build());
        analyticsHelper.logEvent("Export - GetData Dialog Continue");
    }

    /**
     * negative callback of the export confirmation dialog
     */
    private void onGetDataDialogCancel(DialogInterface dialogInterface, int i) {
        analyticsHelper.logEvent("Export - GetData Dialog Cancel");
    }


    //endregion

}
