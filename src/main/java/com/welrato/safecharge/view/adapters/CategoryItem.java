/*
 * Builds one category row for the spending list from a CategoryAndCharge: it shows the icon, a
 * colored title with a smaller percentage, the transaction count and the total. The row's
 * identifier comes from the category id, which CategoriesFastAdapter relies on for stable ids.
 * When the item is selected, a translucent foreground highlight from createHighlightDrawable is
 * drawn over the row; otherwise that foreground is removed.
 */
package com.welrato.safecharge.view.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.categories.CategoryAndCharge;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Category;
import com.welrato.safecharge.utils.UiUtil;
import com.welrato.safecharge.utils.data.DisplayOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mikepenz.fastadapter.commons.utils.FastAdapterUIUtils;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.text.DecimalFormat;
import java.util.List;

public class CategoryItem extends AbstractItem<CategoryItem, CategoryItem.ViewHolder> {
    /**
     * Formats with no decimals and with grouping separators, so a percentage of 25.6 becomes "26".
     */
    private static final DecimalFormat amountFormat = new DecimalFormat("###,###,##0");

    private CategoryAndCharge categoryAndCharge;
    private final Context context;

    public CategoryItem(CategoryAndCharge categoryAndCharge, Context context) {
        this.categoryAndCharge = categoryAndCharge;
        this.context = context;
        // The id is narrowed to int, and FastAdapter uses it as the stable row id.
        this.withIdentifier(this.categoryAndCharge.getCategory().getId().intValue());
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        Category cat = categoryAndCharge.getCategory();
        viewHolder.category_icon.setImageURI(cat.getImageUrl());

        // The stored share is a fraction, so 0.256 is scaled to 25.6 and then formatted as "26".
        String percentNumString = amountFormat.format(categoryAndCharge.getPercentage().floatValue() * 100.0f);
        String title = context.getString(R.string.title_and_percent, cat.getLocalizedName() + " ", percentNumString);

        // The category color string is parsed on every bind, and parseColor throws
        // IllegalArgumentException if the string cannot be parsed.
        int fillColor = Color.parseColor(cat.getColor());
        viewHolder.category_title.setTextColor(fillColor);

        viewHolder.category_subtitle.setText(context.getString(R.string.num_of_transactions, categoryAndCharge.getTransactionCount()));
        viewHolder.category_sum.setText(UiUtil.formatSum(context, categoryAndCharge.getTotal(), DisplayOptions.HIDE, true));
        viewHolder.category_sum.setTextColor(fillColor);

        // Shrink the percentage part of the title
        int percentTitlePartStartIndex = title.length();
        SpannableStringBuilder categoryTitleSpannable = new SpannableStringBuilder(title);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
        // The span covers the last percentNumString.length() + 3 characters, so it relies on
        // title_and_percent ending with the number and three more characters; for "26", the final
        // five characters are drawn at 80% size.
        categoryTitleSpannable.setSpan(sizeSpan, percentTitlePartStartIndex - percentNumString.length() - 3, percentTitlePartStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.category_title.setText(categoryTitleSpannable);

        if (isSelected()) {
            int bgResId = R.color.highlight_color;
            int fillColorHighlight = ContextCompat.getColor(context, bgResId);
            // The highlight color gets an alpha of 40 so the row stays readable beneath it.
            viewHolder.view_root.setForeground(createHighlightDrawable(context, FastAdapterUIUtils.adjustAlpha(fillColorHighlight, 40)));
        } else {
            // Recycled views may still hold a highlight from another row, so the foreground must
            // be cleared explicitly.
            viewHolder.view_root.setForeground(null);
        }
    }

    /**
     * Builds a StateListDrawable filled with the given color, fading with the short animation time.
     */
    public static StateListDrawable createHighlightDrawable(Context context, int color) {
        StateListDrawable drawable = new StateListDrawable();

        ColorDrawable selected = new ColorDrawable(color);
        // An empty state set matches every state, so this one drawable is always shown and only
        // the fade durations take effect.
        drawable.addState(new int[]{}, selected);

        //set the fade duration from android animations config
        int duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        drawable.setEnterFadeDuration(duration);
        drawable.setExitFadeDuration(duration);

        return drawable;
    }

    public CategoryAndCharge getCategoryAndCharge() {
        return categoryAndCharge;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_category;
    }

    @Override
    public int getType() {
        // Returns a resource id that gives this row its own FastAdapter view type, apart from the
        // other items.
        return R.id.category_item_id;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_root)
        FrameLayout view_root;
        @BindView(R.id.category_sum)
        TextView category_sum;
        @BindView(R.id.category_title)
        TextView category_title;
        @BindView(R.id.category_subtitle)
        TextView category_subtitle;
        @BindView(R.id.category_icon)
        SimpleDraweeView category_icon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
