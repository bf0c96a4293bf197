/*
 * Feeds every SortOrder value, in declaration order, to an Android list widget as one text row
 * each, showing the value's localized name.
 */
package com.welrato.safecharge.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrato.safecharge.R;
import com.welrato.safecharge.view.adapters.data.SortOrder;

import java.util.Arrays;

public class SortByAdapter extends BaseAdapter {

    private final Context context;

    public SortByAdapter(Context context) {
        this.context = context;
    }

    public int getPosition(SortOrder item){
        // Uses the same order as getItem, so the result can be passed back as a position; a value
        // that is not found gives -1.
        return Arrays.asList(SortOrder.values()).indexOf(item);
    }

    @Override
    public int getCount() {
        return SortOrder.values().length;
    }

    @Override
    public Object getItem(int position) {
        return SortOrder.values()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if (convertView == null) {
            // Inflates only when no recycled row is offered; the layout's root is cast to TextView
            // below, so it must be one.
            v = LayoutInflater.from(context).inflate(R.layout.list_item_simple_text, parent, false);
        } else {
            v = convertView;
        }
        SortOrder item = (SortOrder) getItem(position);
        TextView text = (TextView) v;
        text.setText(item.getLocalizedName(context));

        return v;
    }
}
