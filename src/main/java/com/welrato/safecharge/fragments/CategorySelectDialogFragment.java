/*
 * Shows a three-column grid of categories and reports the one the user taps back to the fragment
 * that opened it. Its arguments are a list of categories and an optional selected one.
 * onCreateView inflates the layout and binds the grid. onViewCreated then turns each category into
 * a grid item, marks the one equal to the selected category, and attaches the click handler. A tap
 * logs an analytics event, sends the category to the target fragment through onActivityResult and
 * dismisses the dialog. The analytics helper is filled in through the application component in
 * injectComponent.
 */
package com.welrato.safecharge.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.welrato.safecharge.R;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.fragments.base.BaseDialogFragment;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Category;
import com.welrato.safecharge.view.adapters.CategorySelectFastAdapter;
import com.welrato.safecharge.view.adapters.CategorySelectItem;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.mikepenz.fastadapter.IAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

@FragmentWithArgs
public class CategorySelectDialogFragment extends BaseDialogFragment {

    @BindView(R.id.categories_grid)
    RecyclerView categories_grid;

    @Arg(bundler = ParcelerArgsBundler.class)
    List<Category> categories;

    @Arg(bundler = ParcelerArgsBundler.class, required = false)
    Category selectedCategory;


    AnalyticsHelper analyticsHelper;

    /**
     * With no selected category passed in, no item is marked; otherwise every item whose category
     * equals it is marked.
     */
    private CategorySelectItem createItem(Category category) {
        CategorySelectItem categorySelectItem = new CategorySelectItem(category, getContext());
        categorySelectItem.withSetSelected(selectedCategory != null && selectedCategory.equals(category));
        return categorySelectItem;
    }

    private boolean onCategorySelected(View view, IAdapter adapter, CategorySelectItem item, int position) {
        Category category = item.getCategory();

        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("CATEGORY_ID", String.valueOf(category.getId()));
        eventParams.put("CATEGORY_NAME", category.getName());
        analyticsHelper.logEvent("Category Select - Selected Category", eventParams);

        // The result goes straight to the target fragment with its request code, so the dialog
        // must have been given a target before it is shown. The category is wrapped with Parceler
        // under EXTRA_SELECTED_CATEGORY.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra("EXTRA_SELECTED_CATEGORY", Parcels.wrap(category)));
        dismiss();
        // Returning true marks the click as consumed.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Dropping the item animator and declaring a fixed size stop change animations and let the
        // grid skip re-measuring itself when its items change.
        categories_grid.setItemAnimator(null);
        categories_grid.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        categories_grid.setLayoutManager(layoutManager);

        final CategorySelectFastAdapter adapter = new CategorySelectFastAdapter();
        adapter.set(Stream.of(categories)
                .map(this::createItem)
                .collect(Collectors.toList()));
        adapter.withOnClickListener(this::onCategorySelected);
        categories_grid.setAdapter(adapter);
    }

    @Override
    protected void injectComponent(ApplicationComponent applicationComponent) {
        applicationComponent.injectCategorySelectDialogFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_select, container, false);
        // Binding here, before onViewCreated runs, is what makes categories_grid non-null there.
        ButterKnife.bind(this, view);
        return view;
    }
}
