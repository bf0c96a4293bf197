/*
 * Builds one selectable row for picking a category, showing its icon and localized name. The
 * identifier is the category id, which CategorySelectFastAdapter uses for stable ids, and the
 * row's selected flag decides its background each time it is bound. The adapter holding these
 * items sorts them by the same id.
 */
package com.welrato.safecharge.view.adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Category;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

public class CategorySelectItem extends AbstractItem<CategorySelectItem, CategorySelectItem.ViewHolder> {
    private Category category;
    private final Context context;

    public CategorySelectItem(Category category, Context context) {
        this.category = category;
        this.context = context;
        this.withIdentifier(category.getId().intValue());
        // Items are marked selectable one by one as well; without this, FastAdapter ignores clicks
        // that would select the row.
        this.withSelectable(true);
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        viewHolder.category_icon.setImageURI(category.getImageUrl());
        viewHolder.category_title.setText(category.getLocalizedName());
        // A selected row gets the grey rectangle as its background, and an unselected row has its
        // background set to null. Both branches are needed because a recycled view may still show
        // the previous row's state.
        if (isSelected()) {
            viewHolder.view_root.setBackground(ContextCompat.getDrawable(context, R.drawable.rect_grey_straight));
        } else {
            viewHolder.view_root.setBackground(null);
        }
    }

    public Category getCategory() {
        return category;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_category_select;
    }

    @Override
    public int getType() {
        return R.id.category_select_item_id;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_root)
        LinearLayout view_root;
        @BindView(R.id.category_title)
        TextView category_title;
        @BindView(R.id.category_icon)
        SimpleDraweeView category_icon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
