/*
 * Dialog with two single-choice lists, sort orders and filters, that edits a FilterAndSortOptions
 * passed as an argument and returns it to the fragment that opened it. onViewCreated fills both
 * lists, checks the rows for the incoming sort order and filter, and installs click listeners that
 * remember those starting rows. When the user taps a row other than the starting one, the dialog
 * logs an analytics event for the choice. applySelection then reads both lists' checked rows into
 * the options, delivers them to the target fragment and dismisses the dialog. The analytics helper
 * comes from the application component.
 */
package com.welrato.safecharge.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.fragments.base.BaseDialogFragment;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.view.adapters.FilterAdapter;
import com.welrato.safecharge.view.adapters.SortByAdapter;
import com.welrato.safecharge.view.adapters.data.Filter;
import com.welrato.safecharge.view.adapters.data.FilterAndSortOptions;
import com.welrato.safecharge.view.adapters.data.SortOrder;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import org.parceler.Parcels;

@FragmentWithArgs
public class FilterSortDialogFragment extends BaseDialogFragment {

    @BindView(R.id.sort_by_list)
    ListView sort_by_list;
    @BindView(R.id.filter_by_list)
    ListView filter_by_list;

    /**
     * Read and returned under the same key, EXTRA_SORT_FILTER_OPTIONS; applySelection changes this
     * object in place before sending it.
     */
    @Arg(bundler = ParcelerArgsBundler.class, key = "EXTRA_SORT_FILTER_OPTIONS")
    FilterAndSortOptions sortFilterOptions;

    AnalyticsHelper analyticsHelper;

    private void applySelection() {
        // Both lists are read on every apply, so changing only the sort also sends whichever
        // filter row is checked, and the other way round.
        SortOrder sortOrder = (SortOrder) sort_by_list.getAdapter().getItem(sort_by_list.getCheckedItemPosition());
        sortFilterOptions.setSortOrder(sortOrder);
        Filter filter = (Filter) filter_by_list.getAdapter().getItem(filter_by_list.getCheckedItemPosition());
        sortFilterOptions.setFilter(filter);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra("EXTRA_SORT_FILTER_OPTIONS", Parcels.wrap(sortFilterOptions)));
        // dismissAllowingStateLoss lets the dialog close even when the host's state has already
        // been saved, where dismiss would throw.
        dismissAllowingStateLoss();
    }

    private void onSortItemClick(int prevSortPosition, AdapterView<?> parent, View view, int position, long id) {
        // The comparison is against the row checked when the view was created, not the previous
        // tap, and it expects the list to have already moved its check to the tapped row. For
        // example, with the starting sort at row 1, tapping row 1 does nothing, while tapping row
        // 3 logs and applies.
        if (this.sort_by_list.getCheckedItemPosition() != prevSortPosition) {
            logSortSelection();
            applySelection();
        }
    }

    private void onFilterItemClick(int prevFilterPosition, AdapterView<?> parent, View view, int position, long id) {
        if (this.filter_by_list.getCheckedItemPosition() != prevFilterPosition) {
            logFilterSelection();
            applySelection();
        }
    }

    private void logFilterSelection(){
        Filter filter = (Filter) filter_by_list.getAdapter().getItem(filter_by_list.getCheckedItemPosition());
        // Only the four listed filters log an event; a value not listed logs nothing.
        switch (filter){
            case ALL:
                analyticsHelper.logEvent("Filter - All");
                break;
            case ABROAD:
                analyticsHelper.logEvent("Filter - Abroad");
                break;
            case PAYMENTS:
                analyticsHelper.logEvent("Filter - Payments");
                break;
            case CATEGORY:
                analyticsHelper.logEvent("Filter - Category");
                break;
        }
    }

    private void logSortSelection(){
        SortOrder sortOrder = (SortOrder) sort_by_list.getAdapter().getItem(sort_by_list.getCheckedItemPosition());
        // Each sort order maps to one fixed event name; an order not listed logs nothing.
        switch (sortOrder){
            case DATE_ASC:
                analyticsHelper.logEvent("Sort - Date Asc");
                break;
            case DATE_DESC:
                analyticsHelper.logEvent("Sort - Date Desc");
                break;
            case CHARGES_DESC:
                analyticsHelper.logEvent("Sort - Charges Desc");
                break;
            case MERCHANT_DESC:
                analyticsHelper.logEvent("Sort - Merchant Desc");
                break;
            case CATEGORY:
                analyticsHelper.logEvent("Sort - Category Desc");
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SortByAdapter sortByAdapter = new SortByAdapter(getContext());
        sort_by_list.setAdapter(sortByAdapter);
        FilterAdapter filterByAdapter = new FilterAdapter(getContext());
        filter_by_list.setAdapter(filterByAdapter);

        Filter filter = sortFilterOptions.getFilter();
        // The starting rows are held in local variables that the click lambdas below close over,
        // so they stay fixed for the life of this view.
        int sortChosenPosition = sortByAdapter.getPosition(sortFilterOptions.getSortOrder());
        this.sort_by_list.setItemChecked(sortChosenPosition, true);
        int filterChosenPosition = filterByAdapter.getPosition(filter);
        this.filter_by_list.setItemChecked(filterChosenPosition, true);

        sort_by_list.setOnItemClickListener((parent, view1, position, id) -> onSortItemClick(sortChosenPosition, parent, view1, position, id));
        filter_by_list.setOnItemClickListener((parent, view1, position, id) -> onFilterItemClick(filterChosenPosition, parent, view1, position, id));
    }

    @Override
    protected void injectComponent(ApplicationComponent applicationComponent) {
        applicationComponent.injectFilterSortDialogFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding before returning makes both lists available in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_filter_sort, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
