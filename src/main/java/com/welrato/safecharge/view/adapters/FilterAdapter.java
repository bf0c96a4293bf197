/*
 * Spinner adapter listing every Filter constant in declaration order, so a position is the
 * constant's index in values(). Each row is one inflated text view showing the filter's localized
 * name.
 */
package com.welrato.safecharge.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrato.safecharge.R;
import com.welrato.safecharge.view.adapters.data.Filter;

import java.util.Arrays;

public class FilterAdapter extends BaseAdapter {

    private final Context context;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    public int getPosition(Filter item){
        // Gives -1 for null, which no position matches; the lookup follows the same values() order
        // as getItem.
        return Arrays.asList(Filter.values()).indexOf(item);
    }

    @Override
    public int getCount() {
        return Filter.values().length;
    }

    @Override
    public Object getItem(int position) {
        return Filter.values()[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as id, matching the fixed constant order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if (convertView == null) {
            v = LayoutInflater.from(context).inflate(R.layout.list_item_simple_text, parent, false);
        } else {
            v = convertView;
        }
        Filter item = (Filter) getItem(position);
        // The cast requires the layout's root view to be a TextView.
        TextView text = (TextView) v;
        text.setText(item.getLocalizedName());

        return v;
    }
}
