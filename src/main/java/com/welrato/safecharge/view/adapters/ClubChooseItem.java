/*
 * A FastAdapter row for one consumer club in the selection list. The club's id becomes the item
 * identifier, which the adapter uses to track each row's selection, and the item is selectable.
 * bindView draws the icon and name and mirrors the selected state into the checkbox and an
 * accessibility description.
 */
package com.welrato.safecharge.view.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.network.safecharge.rest.responses.data.ConsumerClub;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * A consumer club row of the clubs screen; selecting it (a tap) chooses the club.
 */
public class ClubChooseItem extends AbstractItem<ClubChooseItem, ClubChooseItem.ViewHolder> {

    private final Context context;
    private final ConsumerClub club;

    public ClubChooseItem(Context context, ConsumerClub club) {
        this.context = context;
        this.club = club;
        // Identifier and selectability must be set before the item enters the adapter, since
        // selection is kept by identifier.
        withIdentifier(club.getId());
        withSelectable(true);
    }

    public ConsumerClub getClub() {
        return club;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.club_icon.setImageURI(club.getImageUrl());
        // Prefers the localized name, showing the plain name when it is null.
        holder.club_name.setText(club.getLocalizedName() != null ? club.getLocalizedName() : club.getName());
        // The checkbox only reflects selection; ClubSelectionAdapter rebinds the row on selection
        // change, which refreshes it.
        holder.club_checkbox.setChecked(isSelected());
        // Runs after the name is set so the description reads the displayed name, and switches
        // wording by selection for screen readers.
        holder.itemView.setContentDescription(context.getString(
                isSelected() ? R.string.club_chosen_description : R.string.club_not_chosen_description,
                holder.club_name.getText()));
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_club_choose;
    }

    @Override
    public int getType() {
        // A distinct view type id keeps these rows from sharing recycled holders with other item
        // kinds.
        return R.id.club_choose_item_id;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.club_icon)
        SimpleDraweeView club_icon;
        @BindView(R.id.club_name)
        TextView club_name;
        @BindView(R.id.club_checkbox)
        CheckBox club_checkbox;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
