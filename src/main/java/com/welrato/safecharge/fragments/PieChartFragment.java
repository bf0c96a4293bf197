/*
 * Shows, for one card or for all cards, how a month's spending splits over the server's
 * categories. newInstance puts the card id and month into the arguments, onCreate reads them back,
 * and onViewCreated shows a loading state and subscribes once to the categories paired with the
 * month's transactions. onDataLoaded keeps the successful provider results and shows either an
 * error or empty text, or list items built by sumByCategory; onDataError covers a failed stream.
 * The bound views are cleared in onDestroyView, so both callbacks check progress_bar for null
 * before touching the screen.
 */
package com.welrato.safecharge.fragments;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrato.safecharge.R;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.helpers.ErrorHelper;
import com.welrato.safecharge.data.managers.categories.CategoriesManager;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.data.model.categories.Categories;
import com.welrato.safecharge.data.model.categories.CategoryAndCharge;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.providers.data.MultiProviderResult;
import com.welrato.safecharge.data.model.providers.data.ProviderResult;
import com.welrato.safecharge.data.user.UserData;
import com.welrato.safecharge.data.user.data.TransactionUserData;
import com.welrato.safecharge.fragments.base.BaseFragment;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Category;
import com.welrato.safecharge.utils.rx.RxUtils;
import com.welrato.safecharge.view.adapters.CategoriesFastAdapter;
import com.welrato.safecharge.view.adapters.CategoryItem;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Spending per category of one card (or of all cards) in one charge month: each category with the number of
 * its transactions, their total and its share of the month's total.
 */
public class PieChartFragment extends BaseFragment {

    private static final String ARG_CARD_ID = "cardId";
    private static final String ARG_MONTH_YEAR = "monthYear";

    // the month totals are in shekels, as the card charges are
    private static final String CURRENCY = "ILS";

    @BindView(R.id.categories_list)
    RecyclerView categories_list;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.no_data_to_show)
    TextView no_data_to_show;

    CategoriesManager categoriesManager;
    UserData userData;
    CCManager ccManager;
    ErrorHelper errorHelper;
    AnalyticsHelper analyticsHelper;

    private String cardId;
    private MonthYear monthYear;

    private CategoriesFastAdapter adapter;
    private Unbinder unbinder;

    /**
     * @param cardId    the card whose spending is shown; null or {@link CreditCard#ID_ALL_CARDS} for all cards
     * @param monthYear the charge month
     */
    public static PieChartFragment newInstance(String cardId, MonthYear monthYear) {
        Bundle args = new Bundle();
        // A null card id is stored as ID_ALL_CARDS, so the argument is present when onCreate reads
        // it.
        args.putString(ARG_CARD_ID, cardId != null ? cardId : CreditCard.ID_ALL_CARDS);
        // Parcels.wrap turns the MonthYear into a Parcelable the Bundle can hold; onCreate
        // reverses this with Parcels.unwrap.
        args.putParcelable(ARG_MONTH_YEAR, Parcels.wrap(monthYear));
        PieChartFragment fragment = new PieChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent(ApplicationComponent component) {
        component.injectPieChartFragment(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Fails at once rather than loading with no month, for example for a fragment made with
        // the plain constructor.
        if (args == null || args.getParcelable(ARG_MONTH_YEAR) == null) {
            throw new IllegalStateException("PieChartFragment needs a month; create it with newInstance()");
        }
        // The default applies only when the key is absent from the arguments.
        cardId = args.getString(ARG_CARD_ID, CreditCard.ID_ALL_CARDS);
        monthYear = Parcels.unwrap(args.getParcelable(ARG_MONTH_YEAR));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pie_chart, container, false);
        // Kept so that onDestroyView can release the view references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analyticsHelper.logEvent("Fragment Open - Categories Chart");

        adapter = new CategoriesFastAdapter();
        // Returning true marks the click as handled.
        adapter.withOnClickListener((v, itemAdapter, item, position) -> {
            onCategoryClicked(item);
            return true;
        });
        categories_list.setLayoutManager(new LinearLayoutManager(getContext()));
        categories_list.setAdapter(adapter);

        progress_bar.setVisibility(View.VISIBLE);
        no_data_to_show.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the list's space in the layout while loading.
        categories_list.setVisibility(View.INVISIBLE);

        // first() ends the subscription after the first pair, so later pairs are ignored, and a
        // stream that completes without any pair reaches onDataError with a
        // NoSuchElementException. observeOn keeps both callbacks on the main thread, where the
        // views may be touched.
        addSubscription(RxUtils.combinePairs(categoriesManager.getCategories(),
                ccManager.getTransactionsWithDetails(cardId, monthYear))
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataLoaded, this::onDataError));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the three view fields to null; clearing unbinder avoids a second unbind,
        // which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void onDataLoaded(Pair<Categories, MultiProviderResult<Transaction>> data) {
        // A null view here means the view was destroyed before the data arrived, so there is
        // nothing left to update.
        if (progress_bar == null) {
            return;
        }
        Categories categories = data.first;
        MultiProviderResult<Transaction> result = data.second;

        List<Transaction> transactions = new ArrayList<>();
        ProviderResult<Transaction> firstError = null;
        // A result adds its transaction only when it succeeded with a non-null result; otherwise
        // only the first failure is kept, to explain an empty screen.
        for (ProviderResult<Transaction> transactionResult : result.getResults()) {
            if (transactionResult.isSuccessful() && transactionResult.getResult() != null) {
                transactions.add(transactionResult.getResult());
            } else if (firstError == null) {
                firstError = transactionResult;
            }
        }

        progress_bar.setVisibility(View.GONE);
        // Failures are shown only when nothing loaded: with one failed and one successful result,
        // the list shows the successful one and the error is dropped.
        if (transactions.isEmpty()) {
            no_data_to_show.setText(firstError != null ?
                    errorHelper.getErrorMessage(getContext(), firstError.getError(), firstError.getAccount()) :
                    getString(R.string.no_data_to_show));
            no_data_to_show.setVisibility(View.VISIBLE);
            return;
        }

        List<CategoryItem> items = new ArrayList<>();
        for (CategoryAndCharge categoryAndCharge : sumByCategory(categories, transactions)) {
            items.add(new CategoryItem(categoryAndCharge, getContext()));
        }
        adapter.set(items);
        categories_list.setVisibility(View.VISIBLE);
    }

    /**
     * The month's total per category: the sum of the debit amounts of the category's transactions.
     */
    private List<CategoryAndCharge> sumByCategory(Categories categories, List<Transaction> transactions) {
        // Caches each card's user data, so userData.getTransactions runs once per card id rather
        // than once per transaction.
        Map<String, Map<String, TransactionUserData>> userDataByCard = new HashMap<>();
        // Linked maps keep the categories in the order they first appear among the transactions,
        // and that becomes the order of the returned list.
        Map<Category, Integer> counts = new LinkedHashMap<>();
        Map<Category, Float> totals = new LinkedHashMap<>();
        float monthTotal = 0f;

        for (Transaction transaction : transactions) {
            String transactionCardId = transaction.getCardId();
            Map<String, TransactionUserData> cardUserData = userDataByCard.get(transactionCardId);
            if (cardUserData == null) {
                cardUserData = userData.getTransactions(transactionCardId, monthYear);
                userDataByCard.put(transactionCardId, cardUserData);
            }
            // The user's data for this transaction, looked up by transaction id, is offered to
            // resolveCategory first.
            Category category = categories.resolveCategory(transaction, cardUserData.get(transaction.getId()));
            if (category == null) {
                // a category the user chose that the server no longer has
                category = categories.getCategoryForTransaction(transaction);
            }

            Integer count = counts.get(category);
            counts.put(category, count != null ? count + 1 : 1);

            // Only debit amounts in ILS that have a value are summed; any other transaction still
            // raises its category's count but adds 0 to the totals.
            float amount = CURRENCY.equals(transaction.getDebitAmountCurrencyCode()) && transaction.getDebitAmount() != null ?
                    transaction.getDebitAmount() : 0f;
            Float total = totals.get(category);
            // Every category put into counts is put into totals in the same iteration, so the
            // lookup below always finds a total.
            totals.put(category, total != null ? total + amount : amount);
            monthTotal += amount;
        }

        List<CategoryAndCharge> result = new ArrayList<>();
        for (Map.Entry<Category, Integer> entry : counts.entrySet()) {
            Category category = entry.getKey();
            float total = totals.get(category);
            // A fraction, not a percent: totals of 30 and 70 give 0.3 and 0.7; a month total of 0
            // gives 0 for every category instead of dividing by zero.
            float percentage = monthTotal > 0 ? total / monthTotal : 0f;
            result.add(new CategoryAndCharge(category, entry.getValue(), new Sum(total, CURRENCY), percentage));
        }
        return result;
    }

    private void onDataError(Throwable error) {
        // Logging and analytics run before the view check, so the error is recorded even when the
        // view is already gone.
        Timber.e(error, "Categories chart could not be loaded");
        analyticsHelper.logEvent("Categories Chart - Data Error");
        if (progress_bar == null) {
            return;
        }
        progress_bar.setVisibility(View.GONE);
        no_data_to_show.setText(R.string.generic_error_text);
        no_data_to_show.setVisibility(View.VISIBLE);
    }

    private void onCategoryClicked(CategoryItem item) {
        Category category = item.getCategoryAndCharge().getCategory();
        Map<String, String> params = new HashMap<>();
        params.put("CATEGORY_ID", String.valueOf(category.getId()));
        params.put("CATEGORY_NAME", category.getName());
        analyticsHelper.logEvent("Categories Chart - Category Clicked", params);

        // one category at a time stands out, at the top of the list
        boolean wasSelected = item.isSelected();
        adapter.clearSelection();
        item.withSetSelected(!wasSelected);
        // The list is re-sorted before the change is announced, so the redraw shows the new order.
        adapter.resort();
        adapter.notifyAdapterDataSetChanged();
    }
}
