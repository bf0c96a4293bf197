/*
 * Adapter over a list of benefit categories for a spinner. getView and getDropDownView both
 * delegate to bindCategory, so the closed spinner and its dropdown rows share one layout and
 * binding. Item ids come from the categories' ids and are declared stable.
 */
package com.welrato.safecharge.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrato.safecharge.R;
import com.welrato.safecharge.network.safecharge.rest.responses.data.BenefitCategory;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The benefit categories of the benefits screen's spinner; its items are {@link BenefitCategory}s.
 */
public class CategorySelectSpinnerAdapter extends BaseAdapter {

    /**
     * Held by reference; after changing the list, callers must call notifyDataSetChanged for the
     * spinner to redraw.
     */
    private final List<BenefitCategory> categories;

    public CategorySelectSpinnerAdapter(List<BenefitCategory> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public BenefitCategory getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return categories.get(position).getId();
    }

    @Override
    public boolean hasStableIds() {
        // Stable ids are only sound while no two categories in the list share an id.
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindCategory(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindCategory(position, convertView, parent);
    }

    private View bindCategory(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one and otherwise inflates a new one without attaching
        // it, as adapters must.
        View view = convertView != null ? convertView :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category_spinner, parent, false);
        BenefitCategory category = getItem(position);
        SimpleDraweeView icon = view.findViewById(R.id.category_icon);
        TextView name = view.findViewById(R.id.category_name);
        icon.setImageURI(category.getImageUrl());
        // Falls back to the plain name when no localized name is present.
        name.setText(category.getLocalizedName() != null ? category.getLocalizedName() : category.getName());
        return view;
    }
}
