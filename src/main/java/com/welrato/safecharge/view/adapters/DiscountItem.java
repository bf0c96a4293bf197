/*
 * A FastAdapter row pairing one discount with its club. bindView shows the club's icon and name,
 * or clears them when the club is null, then shows the discount as a formatted percentage or as a
 * generic other-benefit label when no percentage is given. No identifier is set, so the item keeps
 * the default one.
 */
package com.welrato.safecharge.view.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.network.safecharge.rest.responses.data.ConsumerClub;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Discount;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.text.DecimalFormat;
import java.util.List;

/**
 * One club's discount inside a benefit row ({@link BenefitItem}); its view is made with
 * {@link #generateView(Context, android.view.ViewGroup)}.
 */
public class DiscountItem extends AbstractItem<DiscountItem, DiscountItem.ViewHolder> {

    private final Discount discount;
    private final ConsumerClub club;
    private final Context context;

    /**
     * @param club the discount's club, null when it is not among the user's clubs
     */
    public DiscountItem(Discount discount, ConsumerClub club, Context context) {
        this.discount = discount;
        this.club = club;
        this.context = context;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // Both branches set the icon and name, so a recycled view never keeps the previous club's
        // values.
        if (club != null) {
            holder.club_icon.setImageURI(club.getImageUrl());
            // Prefers the localized club name, using the plain name when it is null.
            holder.club_name.setText(club.getLocalizedName() != null ? club.getLocalizedName() : club.getName());
        } else {
            holder.club_icon.setImageURI((String) null);
            holder.club_name.setText(null);
        }
        Float percentage = discount.getDiscountPercentage();
        if (percentage != null) {
            // "0.#" drops a zero fraction and keeps at most one decimal: 15.0 gives "15", 12.5
            // gives "12.5"; the default locale chooses the decimal separator.
            holder.discount_value.setText(context.getString(R.string.discount_percentage,
                    new DecimalFormat("0.#").format(percentage)));
        } else {
            // A discount without a percentage shows the other-benefit text instead.
            holder.discount_value.setText(R.string.discount_other_benefit);
        }
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_discount;
    }

    @Override
    public int getType() {
        return R.id.discount_item_id;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.club_icon)
        SimpleDraweeView club_icon;
        @BindView(R.id.club_name)
        TextView club_name;
        @BindView(R.id.discount_value)
        TextView discount_value;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
