/*
 * A list row that holds one line of text, set through chained setters and drawn in the app's bold
 * or regular typeface. bindView copies the stored text into the row and picks the font each time
 * the row is shown. unbindView clears the text, so a recycled row keeps nothing from its last
 * item.
 */
package com.welrato.safecharge.view.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.utils.Fonts;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.materialize.holder.StringHolder;

import java.util.List;

public class TextItem extends AbstractItem<TextItem, TextItem.ViewHolder> {

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;

        protected ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private final Context context;
    private StringHolder text;
    /**
     * Stays in regular type until setBold(true) is called.
     */
    private boolean bold = false;

    public TextItem(Context context) {
        this.context = context;
    }

    public TextItem setText(String text) {
        this.text = new StringHolder(text);
        return this;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // setText must be called before the row is bound, because text starts out null.
        text.applyTo(holder.text);
        // Set on every bind because a recycled view keeps the typeface of whichever item used it
        // before.
        Typeface typeface = bold ? Fonts.getInstance(context).getBoldTypeface() :
                Fonts.getInstance(context).getRegularTypeface();
        holder.text.setTypeface(typeface);
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        return R.id.list_item_text_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_text;
    }

    @Override
    public void unbindView(ViewHolder holder) {
        holder.text.setText(null);
    }

    public TextItem setBold(boolean bold) {
        this.bold = bold;
        return this;
    }
}
