/*
 * Checks for an active subscription first. Then it loads the categories and, one month after the
 * other, the detailed transactions of every card for the months in the "selection" extra. It
 * merges these with the user's per-transaction data into TransactionExtended items, which it sorts
 * by charge month and bargain date. It then shows a per-month and per-card summary, with any
 * provider errors. The export button writes the loaded list on an io thread through ExportHelper
 * and shares the resulting Uri through a chooser. If there is no subscription, the screen shows a
 * subscribe button instead, and onResume runs the check again. The transactions field and the
 * subscriptionRequired flag are the state that these steps hand to one another.
 */
package com.welrato.safecharge.activities;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;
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
import com.welrato.safecharge.data.billing.PurchasesManager;
import com.welrato.safecharge.data.helpers.ErrorHelper;
import com.welrato.safecharge.data.helpers.export.ExportHelper;
import com.welrato.safecharge.data.managers.categories.CategoriesManager;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.Month;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.TransactionExtended;
import com.welrato.safecharge.data.model.categories.Categories;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.export.Column;
import com.welrato.safecharge.data.model.providers.data.MultiProviderResult;
import com.welrato.safecharge.data.model.providers.data.ProviderResult;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.data.user.UserData;
import com.welrato.safecharge.data.user.data.TransactionUserData;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Category;
import com.welrato.safecharge.utils.UiUtil;
import com.welrato.safecharge.utils.rx.RxUtils;
import com.welrato.safecharge.view.adapters.data.CardsSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Gathers the transactions of the months chosen on the export screen (all cards, with their details, the
 * user's notes and approvals, and their categories), shows what will be exported, writes the Excel file
 * and shares it. Exporting needs an active subscription.
 */
public class ExportPreviewActivity extends BaseActivity {

    private static final String EXCEL_MIME_TYPE = "application/vnd.ms-excel";
    // month totals are in shekels, as the card charges are
    private static final String CURRENCY = "ILS";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.export_preview_text)
    TextView export_preview_text;
    @BindView(R.id.export_btn)
    Button export_btn;
    @BindView(R.id.subscribe_btn)
    Button subscribe_btn;

    CCManager ccManager;
    ErrorHelper errorHelper;
    UserPrefs userPrefs;
    UserData userData;
    CategoriesManager categoriesManager;
    AnalyticsHelper analyticsHelper;
    PurchasesManager purchasesManager;

    // the chosen months, MonthYear.toNumber()
    ArrayList<Integer> selection;

    private List<TransactionExtended> transactions;
    /**
     * True only while the screen shows the subscription-required state. onResume uses it to run
     * the check again after the user comes back, and checkSubscriptionAndLoad clears it before
     * each check.
     */
    private boolean subscriptionRequired;

    @Override
    protected void injectDependencies(ApplicationComponent applicationComponent) {
        applicationComponent.injectExportPreviewActivity(this);
    }

    //region lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_preview);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Map<String, String> params = new HashMap<>();
        // selection is set by the extra injector before this point. The count includes any
        // duplicate months, which selectedMonths later removes.
        params.put("MONTHS", String.valueOf(selection.size()));
        analyticsHelper.logEvent("Activity Open - Export Preview", params);

        // The export button stays disabled until transactions have loaded and are not empty. The
        // subscribe button is shown only when the check finds no subscription.
        export_btn.setEnabled(false);
        subscribe_btn.setVisibility(View.GONE);
        checkSubscriptionAndLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // checked again on return from the subscription screen
        if (subscriptionRequired) {
            checkSubscriptionAndLoad();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //endregion

    //region subscription

    private void checkSubscriptionAndLoad() {
        subscriptionRequired = false;
        showProgress();
        // first() takes the first premium-status emission, which only signals that purchases are
        // ready. The subscription itself is then read from getActiveSubscription in
        // onPurchasesReady.
        addSubscription(purchasesManager.observePremiumStatus()
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(initialized -> onPurchasesReady(), this::onPurchasesError));
    }

    private void onPurchasesReady() {
        // No active subscription: show the subscribe button and the notice, and keep export
        // disabled. onResume then repeats the check.
        if (purchasesManager.getActiveSubscription() == null) {
            analyticsHelper.logEvent("Export Preview - No Subscription");
            subscriptionRequired = true;
            progress_bar.setVisibility(View.GONE);
            export_preview_text.setText(R.string.export_preview_subscription_required);
            export_btn.setEnabled(false);
            subscribe_btn.setVisibility(View.VISIBLE);
        } else {
            subscribe_btn.setVisibility(View.GONE);
            loadTransactions();
        }
    }

    private void onPurchasesError(Throwable error) {
        Timber.e(error, "Purchases could not be checked");
        progress_bar.setVisibility(View.GONE);
        export_preview_text.setText(R.string.generic_error_text);
    }

    @OnClick(R.id.subscribe_btn)
    void onSubscribeClicked() {
        analyticsHelper.logEvent("Export Preview - Subscribe Clicked");
        startActivity(Henson.with(this).gotoSubscription().build());
    }

    //endregion

    //region loading

    private List<MonthYear> selectedMonths() {
        List<MonthYear> months = new ArrayList<>();
        // The LinkedHashSet drops repeated month numbers. Each number n splits into year n / 100
        // and month n % 100, so its last two digits are the month.
        for (Integer number : new LinkedHashSet<>(selection)) {
            months.add(new MonthYear(number / 100, Month.from(number % 100)));
        }
        // Sorted by MonthYear's natural order, so the months are requested, and appear in the
        // preview, in that order.
        Collections.sort(months);
        return months;
    }

    private void loadTransactions() {
        showProgress();
        // one month after the other, so that the providers are not asked for everything at once
        List<Observable<MultiProviderResult<Transaction>>> monthResults = new ArrayList<>();
        for (MonthYear monthYear : selectedMonths()) {
            // first() takes one result per month, so that each month's Observable completes.
            // concat and toList need every inner Observable to complete before they move on or
            // emit.
            monthResults.add(ccManager.getTransactionsWithDetails(CreditCard.ID_ALL_CARDS, monthYear).first());
        }
        // concat subscribes to the months one at a time, in the sorted order. toList then emits a
        // single list with one MultiProviderResult per month.
        Observable<List<MultiProviderResult<Transaction>>> allMonths = Observable.concat(Observable.from(monthResults)).toList();

        // Pairs the categories with the months' results. first() keeps only the first pair, so
        // onDataLoaded runs once.
        addSubscription(RxUtils.combinePairs(categoriesManager.getCategories(), allMonths)
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataLoaded, this::onDataError));
    }

    private void onDataLoaded(Pair<Categories, List<MultiProviderResult<Transaction>>> data) {
        Categories categories = data.first;
        Map<String, TransactionUserData> allUserData = userData.getAllTransactions();

        // Keyed by transaction id, so a transaction that comes back in more than one month's
        // results is kept once. A later put replaces the value, and the LinkedHashMap keeps the
        // key's first position.
        Map<String, TransactionExtended> byId = new LinkedHashMap<>();
        // A set, so the same error message from several months or accounts is listed once.
        Set<String> errors = new LinkedHashSet<>();
        for (MultiProviderResult<Transaction> monthResult : data.second) {
            for (ProviderResult<Transaction> result : monthResult.getResults()) {
                // Successful results with a null transaction are skipped without an error. Only
                // results that are not successful add a message.
                if (result.isSuccessful() && result.getResult() != null) {
                    Transaction transaction = result.getResult();
                    TransactionUserData transactionUserData = allUserData.get(transaction.getId());
                    Category category = categories.resolveCategory(transaction, transactionUserData);
                    if (category == null) {
                        // a category the user chose that the server no longer has
                        category = categories.getCategoryForTransaction(transaction);
                    }
                    // Each item carries the transaction, the user's data for it (null when there
                    // is none) and the resolved category.
                    byId.put(transaction.getId(), new TransactionExtended(transaction, transactionUserData, category));
                } else if (!result.isSuccessful()) {
                    errors.add(errorHelper.getErrorMessage(this, result.getError(), result.getAccount()));
                }
            }
        }

        transactions = new ArrayList<>(byId.values());
        // Orders by charge month first and by bargain date within the same month, which is also
        // the order buildPreview groups months and cards in.
        Collections.sort(transactions, (t1, t2) -> {
            int diff = t1.getTransaction().getChargeMonthYear().compareTo(t2.getTransaction().getChargeMonthYear());
            if (diff == 0) {
                diff = t1.getTransaction().getBargainDate().compareTo(t2.getTransaction().getBargainDate());
            }
            return diff;
        });

        Map<String, String> params = new HashMap<>();
        params.put("TRANSACTIONS", String.valueOf(transactions.size()));
        params.put("ERRORS", String.valueOf(errors.size()));
        analyticsHelper.logEvent("Export Preview - Data Loaded", params);

        progress_bar.setVisibility(View.GONE);
        export_preview_text.setText(buildPreview(transactions, errors));
        // Export is offered only when at least one transaction loaded. Errors alone leave it
        // disabled.
        export_btn.setEnabled(!transactions.isEmpty());
    }

    private void onDataError(Throwable error) {
        Timber.e(error, "Export data could not be loaded");
        analyticsHelper.logEvent("Export Preview - Data Error");
        progress_bar.setVisibility(View.GONE);
        export_preview_text.setText(R.string.generic_error_text);
        export_btn.setEnabled(false);
    }

    /**
     * Per month and card: the number of transactions and their total.
     */
    private String buildPreview(List<TransactionExtended> transactions, Set<String> errors) {
        StringBuilder text = new StringBuilder();
        if (transactions.isEmpty()) {
            text.append(getString(R.string.export_preview_no_transactions));
        } else {
            CardsSettings cardsSettings = userPrefs.getCardsSettings();
            // Month, then card id, each a LinkedHashMap, so the groups keep the order of the
            // sorted transactions.
            Map<MonthYear, Map<String, List<Transaction>>> byMonthAndCard = new LinkedHashMap<>();
            for (TransactionExtended transactionExtended : transactions) {
                Transaction transaction = transactionExtended.getTransaction();
                Map<String, List<Transaction>> byCard = byMonthAndCard.get(transaction.getChargeMonthYear());
                if (byCard == null) {
                    byCard = new LinkedHashMap<>();
                    byMonthAndCard.put(transaction.getChargeMonthYear(), byCard);
                }
                List<Transaction> cardTransactions = byCard.get(transaction.getCardId());
                if (cardTransactions == null) {
                    cardTransactions = new ArrayList<>();
                    byCard.put(transaction.getCardId(), cardTransactions);
                }
                cardTransactions.add(transaction);
            }

            text.append(getString(R.string.export_preview_total, transactions.size()));
            for (Map.Entry<MonthYear, Map<String, List<Transaction>>> month : byMonthAndCard.entrySet()) {
                MonthYear monthYear = month.getKey();
                text.append("\n\n").append(getString(R.string.export_preview_month,
                        monthYear.getMonth().getName(), monthYear.getYear()));
                for (Map.Entry<String, List<Transaction>> card : month.getValue().entrySet()) {
                    String cardId = card.getKey();
                    String cardName = CreditCard.fullNameOrLast4Digits(CreditCard.last4DigitsFromId(cardId),
                            cardsSettings.getCardCustomization(cardId));
                    // Only transactions charged in CURRENCY with a non-null debit amount add to
                    // the total. Others still count in the card's transaction number. For example,
                    // 3 transactions of which 2 are in ILS at 10 and 5 give "3" and a total of 15.
                    float total = 0f;
                    for (Transaction transaction : card.getValue()) {
                        if (CURRENCY.equals(transaction.getDebitAmountCurrencyCode()) && transaction.getDebitAmount() != null) {
                            total += transaction.getDebitAmount();
                        }
                    }
                    text.append("\n").append(getString(R.string.export_preview_card_line, cardName,
                            card.getValue().size(), UiUtil.formatCharge(this, total, CURRENCY)));
                }
            }
        }
        // Errors are appended after the summary, or after the no-transactions text, so partial
        // data is shown together with what failed.
        if (!errors.isEmpty()) {
            text.append("\n\n").append(getString(R.string.export_preview_errors));
            for (String error : errors) {
                text.append("\n").append(error);
            }
        }
        return text.toString();
    }

    private void showProgress() {
        progress_bar.setVisibility(View.VISIBLE);
        export_preview_text.setText("");
        export_btn.setEnabled(false);
    }

    //endregion

    //region export

    @OnClick(R.id.export_btn)
    void onExportClicked() {
        // Guards against a click before loading ends or when nothing loaded.
        if (transactions == null || transactions.isEmpty()) {
            return;
        }
        analyticsHelper.logEvent("Export Preview - Export Clicked");
        // The export works on the list as it was at click time, even if a later reload assigns a
        // new list to the field.
        final List<TransactionExtended> toExport = transactions;
        progress_bar.setVisibility(View.VISIBLE);
        export_btn.setEnabled(false);
        // The file is written on an io thread. Its Uri comes back on the main thread to shareFile,
        // or any exception goes to onExportFailed.
        addSubscription(Observable.fromCallable(() ->
                ExportHelper.exportTransactions(getApplicationContext(), Arrays.asList(Column.values()), toExport))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::shareFile, this::onExportFailed));
    }

    private void shareFile(Uri uri) {
        analyticsHelper.logEvent("Export Preview - Export Done");
        progress_bar.setVisibility(View.GONE);
        export_btn.setEnabled(true);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(EXCEL_MIME_TYPE);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.export_preview_share_subject));
        // Puts the Uri in ClipData as well as in EXTRA_STREAM, so that the read-permission flag
        // below applies to it for the app the user picks in the chooser.
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.export_preview_share_title)));
    }

    private void onExportFailed(Throwable error) {
        Timber.e(error, "Export failed");
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns a null message into "null" instead of putting null into the
        // analytics parameters.
        params.put("Error", String.valueOf(error.getMessage()));
        analyticsHelper.logEvent("Export Preview - Export Error", params);
        progress_bar.setVisibility(View.GONE);
        export_btn.setEnabled(true);
        Toast.makeText(this, R.string.export_preview_export_error, Toast.LENGTH_LONG).show();
    }

    //endregion
}
