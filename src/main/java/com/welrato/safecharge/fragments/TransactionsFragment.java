/*
 * Shows one charge month of transactions for a single card or for all cards, loading them in two
 * stages and keeping the user's sort, filter and per-transaction choices. onViewCreated builds the
 * adapter and starts two independent loads: categories from categoriesManager and transactions
 * from ccManager. For an uncached month, rows without details appear first and are later updated
 * with the detailed transactions. The shared fields categories, loading and loadErrorMessage
 * decide what each callback does, so the two loads may finish in either order. Dialog results come
 * back through onActivityResult by request code, and category or approval changes are written to
 * userData per card and month.
 */
package com.welrato.safecharge.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SwipeRemoveItemTouchHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.annimon.stream.Stream;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.TransactionDetailsActivity$$IntentBuilder;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.helpers.ErrorHelper;
import com.welrato.safecharge.data.managers.categories.CategoriesManager;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.categories.Categories;
import com.welrato.safecharge.data.model.creditcard.ApprovalState;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.providers.data.MultiProviderResult;
import com.welrato.safecharge.data.model.providers.data.ProviderResult;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.data.user.UserData;
import com.welrato.safecharge.data.user.data.TransactionUserData;
import com.welrato.safecharge.fragments.base.BaseFragment;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Category;
import com.welrato.safecharge.view.adapters.TransactionItem;
import com.welrato.safecharge.view.adapters.TransactionsFastAdapter;
import com.welrato.safecharge.view.adapters.data.CardsSettings;
import com.welrato.safecharge.view.adapters.data.Filter;
import com.welrato.safecharge.view.adapters.data.FilterAndSortOptions;
import com.welrato.safecharge.view.adapters.data.SortOrder;
import com.welrato.safecharge.view.misc.SimpleItemTouchHelperCallback;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * The transactions of one card (or of all cards) in one charge month: sorted and filtered as the user chose,
 * each with its category and approval state. A row opens the transaction's details; its right side changes
 * the category; its approval button (or a swipe) changes the approval state.
 */
public class TransactionsFragment extends BaseFragment implements TransactionItem.TransactionActionsListener {

    private static final String ARG_CARD_ID = "cardId";
    private static final String ARG_MONTH_YEAR = "monthYear";

    /**
     * Keys for the state that must survive recreation: the active options, a category-filter
     * choice still waiting for its category, and the transaction whose category dialog is open.
     */
    private static final String STATE_OPTIONS = "STATE_OPTIONS";
    private static final String STATE_PENDING_OPTIONS = "STATE_PENDING_OPTIONS";
    private static final String STATE_CATEGORY_TRANSACTION_ID = "STATE_CATEGORY_TRANSACTION_ID";

    private static final String TAG_CATEGORIES_CHART = "CATEGORIES_CHART";

    /**
     * Request codes set as target request codes on the dialogs; onActivityResult uses them to
     * route each result.
     */
    private static final int REQUEST_SORT_FILTER = 1;
    private static final int REQUEST_FILTER_CATEGORY = 2;
    private static final int REQUEST_TRANSACTION_CATEGORY = 3;

    @BindView(R.id.transactions_list)
    RecyclerView transactions_list;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.no_transactions_text)
    TextView no_transactions_text;
    @BindView(R.id.categories_chart_container)
    ViewGroup categories_chart_container;

    /**
     * Filled by TransactionsFragment_MembersInjector; onCreate reads userPrefs, so injection has
     * to happen before it.
     */
    CCManager ccManager;
    UserPrefs userPrefs;
    UserData userData;
    AnalyticsHelper analyticsHelper;
    ErrorHelper errorHelper;
    CategoriesManager categoriesManager;

    private String cardId;
    private MonthYear monthYear;

    /**
     * What the user chose; the adapter is given effectiveOptions(), which may be a reduced copy of
     * this while categories are missing.
     */
    private FilterAndSortOptions options;
    // sort/filter chosen with the "category" filter, waiting for the category to filter by
    private FilterAndSortOptions pendingOptions;
    // the transaction whose category is being chosen
    private String categoryTransactionId;

    private TransactionsFastAdapter adapter;
    /**
     * Null until categoriesManager delivers, and it stays null if that load fails; many methods
     * read null as "categories not ready yet".
     */
    private Categories categories;
    /**
     * Only the first provider error of a load is kept; showContent displays it when there are no
     * rows.
     */
    private String loadErrorMessage;
    /**
     * True from loadTransactions until the detailed result or a failure arrives; while it is true
     * and there are no rows, showContent keeps the progress bar.
     */
    private boolean loading;
    private Unbinder unbinder;

    /**
     * @param cardId    the card whose transactions are shown; null or {@link CreditCard#ID_ALL_CARDS} for all cards
     * @param monthYear the charge month
     */
    public static TransactionsFragment newInstance(String cardId, MonthYear monthYear) {
        Bundle args = new Bundle();
        // A null cardId is stored as ID_ALL_CARDS, so later code only needs to compare against
        // that constant.
        args.putString(ARG_CARD_ID, cardId != null ? cardId : CreditCard.ID_ALL_CARDS);
        args.putParcelable(ARG_MONTH_YEAR, Parcels.wrap(monthYear));
        TransactionsFragment fragment = new TransactionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent(ApplicationComponent component) {
        component.injectTransactionsFragment(this);
    }

    //region lifecycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null || args.getParcelable(ARG_MONTH_YEAR) == null) {
            throw new IllegalStateException("TransactionsFragment needs a month; create it with newInstance()");
        }
        cardId = args.getString(ARG_CARD_ID, CreditCard.ID_ALL_CARDS);
        monthYear = Parcels.unwrap(args.getParcelable(ARG_MONTH_YEAR));

        // Restoring depends on STATE_OPTIONS; pendingOptions is optional because
        // onSaveInstanceState writes it only when it is set.
        if (savedInstanceState != null && savedInstanceState.getParcelable(STATE_OPTIONS) != null) {
            options = Parcels.unwrap(savedInstanceState.getParcelable(STATE_OPTIONS));
            if (savedInstanceState.getParcelable(STATE_PENDING_OPTIONS) != null) {
                pendingOptions = Parcels.unwrap(savedInstanceState.getParcelable(STATE_PENDING_OPTIONS));
            }
            categoryTransactionId = savedInstanceState.getString(STATE_CATEGORY_TRANSACTION_ID);
        } else {
            // Fresh start: no filter, the sort order saved by onSortFilterChosen, and no filter
            // data.
            options = new FilterAndSortOptions(Filter.ALL, userPrefs.getSortTransactionsOrder(), null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transactions, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Map<String, String> params = new HashMap<>();
        params.put("ALL_CARDS", String.valueOf(CreditCard.ID_ALL_CARDS.equals(cardId)));
        analyticsHelper.logEvent("Fragment Open - Transactions", params);

        // The adapter must exist before the loads start, because their callbacks update rows
        // through it.
        adapter = new TransactionsFastAdapter(effectiveOptions());
        adapter.withOnClickListener((v, itemAdapter, item, position) -> {
            openTransactionDetails(item);
            return true;
        });

        transactions_list.setLayoutManager(new LinearLayoutManager(getContext()));
        transactions_list.setAdapter(adapter);
        new SwipeRemoveItemTouchHelper(new SimpleItemTouchHelperCallback()).attachToRecyclerView(transactions_list);

        // The chart container follows the child back stack; calling the update once now also
        // covers a back stack restored after recreation.
        getChildFragmentManager().addOnBackStackChangedListener(this::updateCategoriesChartVisibility);
        updateCategoriesChartVisibility();

        // The two loads run independently, and whichever finishes last fills in the row
        // categories.
        loadCategories();
        loadTransactions();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_OPTIONS, Parcels.wrap(options));
        if (pendingOptions != null) {
            outState.putParcelable(STATE_PENDING_OPTIONS, Parcels.wrap(pendingOptions));
        }
        outState.putString(STATE_CATEGORY_TRANSACTION_ID, categoryTransactionId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled dialog or a result without data changes nothing, so pendingOptions and
        // categoryTransactionId keep their values until the next result.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SORT_FILTER:
                onSortFilterChosen(Parcels.unwrap(data.getParcelableExtra("EXTRA_SORT_FILTER_OPTIONS")));
                break;
            case REQUEST_FILTER_CATEGORY:
                onFilterCategoryChosen(Parcels.unwrap(data.getParcelableExtra("EXTRA_SELECTED_CATEGORY")));
                break;
            case REQUEST_TRANSACTION_CATEGORY:
                onTransactionCategoryChosen(Parcels.unwrap(data.getParcelableExtra("EXTRA_SELECTED_CATEGORY")));
                break;
        }
    }

    //endregion

    //region loading

    private void loadCategories() {
        // On error only a log line is written; categories stays null, so category sorting and
        // filtering stay reduced and category taps on rows are ignored.
        addSubscription(categoriesManager.getCategories()
                .subscribe(this::onCategoriesLoaded,
                        error -> Timber.e(error, "Categories could not be loaded")));
    }

    private void onCategoriesLoaded(Categories loaded) {
        categories = loaded;
        // Without an adapter the categories are only stored, and showTransactions uses them once
        // rows are built.
        if (adapter == null) {
            return;
        }
        // the transactions that already have their details get their category now
        for (TransactionItem item : adapter.getAllItems()) {
            item.setCategory(resolveCategory(item.getTransaction(), item.getUserData()));
            // A row's spinner stops if its transaction already has details or the detailed load is
            // over; otherwise onTransactionsWithDetailsLoaded stops it later.
            if (item.getTransaction().getTransactionAdditionalDetails() != null || !loading) {
                item.setCategoryLoading(false);
            }
        }
        // The options are reapplied because effectiveOptions now returns the full options, so a
        // category sort or filter takes effect.
        adapter.applyOptions(effectiveOptions());
    }

    private void loadTransactions() {
        loading = true;
        loadErrorMessage = null;
        showProgress();
        // isMonthCached is read once. A cached month goes straight to the detailed load; an
        // uncached one first shows rows without details. Example: cached=false, so
        // loadTransactionsWithoutDetails shows the rows and emits true, and then
        // getTransactionsWithDetails runs. Both results are handled on the main thread.
        addSubscription(ccManager.isMonthCached(cardId, monthYear)
                .first()
                .flatMap(cached -> cached ? Observable.<Boolean>just(true) : loadTransactionsWithoutDetails())
                .flatMap(ignored -> ccManager.getTransactionsWithDetails(cardId, monthYear))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTransactionsWithDetailsLoaded, this::onLoadFailed));
    }

    /**
     * Shows the month's transactions as soon as they are there; their categories follow with the details.
     */
    private Observable<Boolean> loadTransactionsWithoutDetails() {
        Observable<List<ProviderResult<List<? extends Transaction>>>> results;
        // Both branches yield a list of provider results, with a single card's result wrapped in a
        // one-item list, so onTransactionsLoaded handles both the same way.
        if (CreditCard.ID_ALL_CARDS.equals(cardId)) {
            results = ccManager.getTransactionsForMonth(monthYear)
                    .map(MultiProviderResult::getResults);
        } else {
            results = ccManager.getCardTransactions(cardId, monthYear)
                    .map(result -> {
                        List<ProviderResult<List<? extends Transaction>>> list = new ArrayList<>();
                        list.add(result);
                        return list;
                    });
        }
        // Only the first emission is used; it is shown on the main thread and then turned into
        // true so the chain in loadTransactions can continue.
        return results
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onTransactionsLoaded)
                .map(list -> true);
    }

    private void onTransactionsLoaded(List<ProviderResult<List<? extends Transaction>>> results) {
        List<Transaction> transactions = new ArrayList<>();
        // Failed providers add no rows, and only the first failure's message is kept. Example:
        // with two providers, one succeeding with 5 transactions and one failing, there are 5 rows
        // and one stored message.
        for (ProviderResult<List<? extends Transaction>> result : results) {
            if (result.isSuccessful()) {
                if (result.getResult() != null) {
                    transactions.addAll(result.getResult());
                }
            } else if (loadErrorMessage == null) {
                loadErrorMessage = errorHelper.getErrorMessage(getContext(), result.getError(), result.getAccount());
            }
        }
        // detailsPending is true, so rows without details start with a category spinner.
        showTransactions(transactions, true);
    }

    private void onTransactionsWithDetailsLoaded(MultiProviderResult<Transaction> result) {
        // Cleared before showContent runs, so an empty result now shows a message instead of the
        // progress bar.
        loading = false;
        Map<String, Transaction> detailed = new HashMap<>();
        for (ProviderResult<Transaction> transactionResult : result.getResults()) {
            if (transactionResult.isSuccessful() && transactionResult.getResult() != null) {
                Transaction transaction = transactionResult.getResult();
                // Keyed by id to match the rows already shown; if an id repeats, the later
                // transaction wins.
                detailed.put(transaction.getId(), transaction);
            } else if (loadErrorMessage == null && adapter.getAllItems().isEmpty()) {
                loadErrorMessage = errorHelper.getErrorMessage(getContext(), transactionResult.getError(), transactionResult.getAccount());
            }
        }

        // The month was cached, or the first stage returned nothing, so the detailed transactions
        // become the rows with no spinner waiting for details.
        if (adapter.getAllItems().isEmpty()) {
            showTransactions(new ArrayList<>(detailed.values()), false);
            return;
        }

        // the rows shown so far get their details (a row whose details could not be had stays uncategorized)
        for (TransactionItem item : adapter.getAllItems()) {
            // Detailed transactions that match no row are not added to the list.
            Transaction transaction = detailed.get(item.getTransaction().getId());
            if (transaction != null) {
                item.setTransaction(transaction);
            }
            // While categories are still missing the spinner stays on; onCategoriesLoaded stops
            // it, since loading is now false.
            if (categories != null) {
                item.setCategory(resolveCategory(item.getTransaction(), item.getUserData()));
                item.setCategoryLoading(false);
            }
        }
        adapter.applyOptions(effectiveOptions());
        showContent();
    }

    private void onLoadFailed(Throwable error) {
        Timber.e(error, "Transactions could not be loaded");
        loading = false;
        if (adapter == null) {
            return;
        }
        // With no rows, showContent displays a message from an earlier provider result if one was
        // kept, and the generic text otherwise.
        if (adapter.getAllItems().isEmpty()) {
            if (loadErrorMessage == null) {
                loadErrorMessage = getString(R.string.generic_error_text);
            }
        } else {
            // the details are missing: the rows keep their transaction, uncategorized
            for (TransactionItem item : adapter.getAllItems()) {
                if (categories != null) {
                    item.setCategory(resolveCategory(item.getTransaction(), item.getUserData()));
                    item.setCategoryLoading(false);
                }
            }
            adapter.applyOptions(effectiveOptions());
        }
        showContent();
    }

    private void showTransactions(List<Transaction> transactions, boolean detailsPending) {
        if (adapter == null) {
            return;
        }
        CardsSettings cardsSettings = userPrefs.getCardsSettings();
        // User data is looked up once per card in this call, because in all-cards mode the rows
        // can belong to several cards.
        Map<String, Map<String, TransactionUserData>> userDataByCard = new HashMap<>();

        List<TransactionItem> items = new ArrayList<>();
        for (Transaction transaction : transactions) {
            String transactionCardId = transaction.getCardId();
            Map<String, TransactionUserData> cardUserData = userDataByCard.get(transactionCardId);
            if (cardUserData == null) {
                cardUserData = userData.getTransactions(transactionCardId, monthYear);
                userDataByCard.put(transactionCardId, cardUserData);
            }
            TransactionUserData transactionUserData = cardUserData.get(transaction.getId());

            // Example: with categories loaded, detailsPending true and a transaction without
            // details, the row gets a spinner; the same transaction with detailsPending false
            // shows its category at once.
            boolean categoryLoading = categories == null
                    || (detailsPending && transaction.getTransactionAdditionalDetails() == null);
            Category category = categories != null ? resolveCategory(transaction, transactionUserData) : null;
            items.add(new TransactionItem(transaction, transactionUserData,
                    cardsSettings.getCardCustomization(transactionCardId), this, category, categoryLoading, getContext()));
        }
        adapter.setAllItems(items);
        adapter.applyOptions(effectiveOptions());
        showContent();
    }

    private Category resolveCategory(Transaction transaction, TransactionUserData transactionUserData) {
        // categories must be non-null here, and every caller checks that first.
        Category category = categories.resolveCategory(transaction, transactionUserData);
        // a category the user chose that the server no longer has
        return category != null ? category : categories.getCategoryForTransaction(transaction);
    }

    //endregion

    //region views

    private void showProgress() {
        progress_bar.setVisibility(View.VISIBLE);
        no_transactions_text.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the list's place in the layout while the progress bar
        // shows.
        transactions_list.setVisibility(View.INVISIBLE);
    }

    private void showContent() {
        // A null progress_bar means no view is bound, so nothing is updated.
        if (progress_bar == null) {
            return;
        }
        boolean hasItems = !adapter.getAllItems().isEmpty();
        if (!hasItems && loading) {
            // the details are still on their way
            return;
        }
        progress_bar.setVisibility(View.GONE);
        transactions_list.setVisibility(View.VISIBLE);
        // With no rows at all, the kept load error is shown if there is one; when rows exist but
        // the current filter hides every one, only the no-data text is shown.
        if (!hasItems) {
            no_transactions_text.setText(loadErrorMessage != null ? loadErrorMessage : getString(R.string.no_data_to_show));
            no_transactions_text.setVisibility(View.VISIBLE);
        } else if (adapter.getItems().isEmpty()) {
            no_transactions_text.setText(R.string.no_data_to_show);
            no_transactions_text.setVisibility(View.VISIBLE);
        } else {
            no_transactions_text.setVisibility(View.GONE);
        }
    }

    private TransactionItem findItem(String transactionId) {
        // A null id, as after a result has already been handled, finds nothing.
        if (transactionId == null || adapter == null) {
            return null;
        }
        return Stream.of(adapter.getAllItems())
                .filter(item -> transactionId.equals(item.getTransaction().getId()))
                .findFirst()
                .orElse(null);
    }

    private void refreshItem(TransactionItem item) {
        int position = adapter.getPosition(item);
        // A negative position means the row is not in the adapter's current list, so there is
        // nothing to redraw.
        if (position >= 0) {
            adapter.notifyAdapterItemChanged(position);
        }
    }

    //endregion

    //region sort and filter

    /**
     * The options the list can apply now: sorting or filtering by category waits for the categories.
     */
    private FilterAndSortOptions effectiveOptions() {
        if (categories != null) {
            return options;
        }
        // Example: options with Filter.CATEGORY, data 7 and SortOrder.CATEGORY become Filter.ALL
        // and DATE_ASC with data 7 while categories are null; options itself stays unchanged for
        // later.
        SortOrder sortOrder = options.getSortOrder() == SortOrder.CATEGORY ? SortOrder.DATE_ASC : options.getSortOrder();
        Filter filter = options.getFilter() == Filter.CATEGORY ? Filter.ALL : options.getFilter();
        return new FilterAndSortOptions(filter, sortOrder, options.getData());
    }

    @OnClick(R.id.filter_sort_btn)
    void onFilterSortClicked() {
        analyticsHelper.logEvent("Transactions - Filter Sort Clicked");
        FilterSortDialogFragment dialog = FilterSortDialogFragmentBuilder.newInstance(
                new FilterAndSortOptions(options.getFilter(), options.getSortOrder(), options.getData()));
        dialog.setTargetFragment(this, REQUEST_SORT_FILTER);
        dialog.show(getFragmentManager(), "dialog");
    }

    private void onSortFilterChosen(FilterAndSortOptions chosen) {
        if (chosen == null) {
            return;
        }
        // The sort order is saved for the next fresh start even when the chosen filter cannot be
        // applied yet.
        userPrefs.setSortTransactionsOrder(chosen.getSortOrder());
        if (chosen.getFilter() == Filter.CATEGORY) {
            if (categories == null) {
                // nothing to choose from yet: keep the filter, take the sort order
                options.setSortOrder(chosen.getSortOrder());
                applyOptions();
                return;
            }
            // The chosen options wait in pendingOptions until the category dialog answers; that
            // dialog preselects the current category filter if one is active.
            pendingOptions = chosen;
            Category selected = options.getFilter() == Filter.CATEGORY && options.getData() instanceof Integer ?
                    categories.getCategoryById((Integer) options.getData()) : null;
            showCategorySelect(REQUEST_FILTER_CATEGORY, selected);
        } else {
            // Filters other than CATEGORY carry no data, so any leftover category id is dropped.
            chosen.setData(null);
            options = chosen;
            applyOptions();
        }
    }

    private void onFilterCategoryChosen(Category category) {
        // pendingOptions is cleared even when the result holds no category, so a later category
        // result cannot reuse it.
        FilterAndSortOptions chosen = pendingOptions;
        pendingOptions = null;
        if (chosen == null || category == null) {
            return;
        }
        // onSortFilterChosen reads this id back as an Integer to preselect it in the dialog.
        chosen.setData(category.getId());
        options = chosen;
        applyOptions();
    }

    private void applyOptions() {
        if (adapter == null) {
            return;
        }
        adapter.applyOptions(effectiveOptions());
        showContent();
    }

    //endregion

    //region categories

    private void showCategorySelect(int requestCode, Category selected) {
        // categories must be loaded, and both callers check this. The request code decides which
        // handler in onActivityResult receives the choice.
        CategorySelectDialogFragmentBuilder builder = new CategorySelectDialogFragmentBuilder(categories.getCategories());
        if (selected != null) {
            builder.withSelectedCategory(selected);
        }
        CategorySelectDialogFragment dialog = builder.build();
        dialog.setTargetFragment(this, requestCode);
        dialog.show(getFragmentManager(), "dialog");
    }

    private void onTransactionCategoryChosen(Category category) {
        // The id, not the item, is kept across the dialog, because the id survives recreation
        // through STATE_CATEGORY_TRANSACTION_ID while the rows are rebuilt.
        TransactionItem item = findItem(categoryTransactionId);
        categoryTransactionId = null;
        if (item == null || category == null) {
            return;
        }
        Transaction transaction = item.getTransaction();

        Map<String, String> params = new HashMap<>();
        params.put("CATEGORY_ID", String.valueOf(category.getId()));
        params.put("CATEGORY_NAME", category.getName());
        analyticsHelper.logEvent("Transactions - Category Changed", params);

        // Both the row's own user data and the stored record are changed, so the row and a later
        // reload agree.
        item.getUserData().setCategoryId(category.getId());
        saveUserData(transaction, data -> data.setCategoryId(category.getId()));

        item.setCategory(category);
        refreshItem(item);
        // The whole list is reapplied only when the category affects the filter or the sort;
        // otherwise redrawing the one row is enough.
        if (options.getFilter() == Filter.CATEGORY || options.getSortOrder() == SortOrder.CATEGORY) {
            applyOptions();
        }
    }

    //endregion

    //region categories chart

    @OnClick(R.id.categories_chart_btn)
    void onCategoriesChartClicked() {
        FragmentManager manager = getChildFragmentManager();
        // The button toggles: if the chart is showing, popping the back stack removes it and the
        // back stack listener hides the container.
        if (manager.findFragmentByTag(TAG_CATEGORIES_CHART) != null) {
            manager.popBackStack();
            return;
        }
        analyticsHelper.logEvent("Transactions - Categories Chart Clicked");
        // Adding to the back stack makes it non-empty, and updateCategoriesChartVisibility then
        // shows the container.
        manager.beginTransaction()
                .replace(R.id.categories_chart_container, PieChartFragment.newInstance(cardId, monthYear), TAG_CATEGORIES_CHART)
                .addToBackStack(TAG_CATEGORIES_CHART)
                .commit();
    }

    private void updateCategoriesChartVisibility() {
        // The listener can fire when no view is bound, which is why the null check is needed.
        if (categories_chart_container != null) {
            categories_chart_container.setVisibility(
                    getChildFragmentManager().getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    //endregion

    //region TransactionActionsListener

    @Override
    public void onApprovalChanged(Transaction transaction, ApprovalState approvalState) {
        Map<String, String> params = new HashMap<>();
        params.put("STATE", approvalState.name());
        analyticsHelper.logEvent("Transactions - Approval Changed", params);

        // Only the stored approval state is written here.
        saveUserData(transaction, data -> data.setApprovalState(approvalState));
    }

    @Override
    public void onItemClick(TransactionItem transactionItem) {
        // Category taps do nothing until categories are loaded, because the dialog lists them.
        if (categories == null) {
            return;
        }
        analyticsHelper.logEvent("Transactions - Category Clicked");
        categoryTransactionId = transactionItem.getTransaction().getId();
        showCategorySelect(REQUEST_TRANSACTION_CATEGORY, transactionItem.getCategory());
    }

    //endregion

    private void openTransactionDetails(TransactionItem item) {
        analyticsHelper.logEvent("Transactions - Open Details");
        Intent intent = new TransactionDetailsActivity$$IntentBuilder(getContext())
                .transaction(item.getTransaction())
                .build();
        startActivity(intent);
    }

    /**
     * One edit to a transaction's user data, applied by saveUserData to the stored record or to a
     * newly created one.
     */
    private interface UserDataChange {
        void apply(TransactionUserData data);
    }

    /**
     * Stores a change of the transaction's user data, under the card and month the transaction was loaded for.
     */
    private void saveUserData(Transaction transaction, UserDataChange change) {
        String transactionCardId = transaction.getCardId();
        // Uses this fragment's monthYear with the transaction's own card, so in all-cards mode
        // each card's map is saved separately.
        Map<String, TransactionUserData> cardUserData = userData.getTransactions(transactionCardId, monthYear);
        TransactionUserData data = cardUserData.get(transaction.getId());
        // A transaction with no record yet gets a new one, which is put into the map before the
        // whole map is saved.
        if (data == null) {
            data = new TransactionUserData(transaction.getId());
            cardUserData.put(transaction.getId(), data);
        }
        change.apply(data);
        userData.saveTransactionMap(transactionCardId, monthYear, cardUserData);
    }
}
