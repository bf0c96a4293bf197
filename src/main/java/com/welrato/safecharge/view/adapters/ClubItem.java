/*
 * A FastAdapter row for a club the user chose, shown in settings. bindView shows the localized
 * name, or the plain name when it is blank, and the icon when an image URL exists; unbindView
 * clears both so a recycled row shows nothing of the previous club.
 */
package com.welrato.safecharge.view.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.network.safecharge.rest.responses.data.ConsumerClub;
import com.welrato.safecharge.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

/**
 * A consumer club the user has chosen, as listed in the settings screen.
 */
public class ClubItem extends AbstractItem<ClubItem, ClubItem.ViewHolder> {

    private final ConsumerClub club;

    public ClubItem(ConsumerClub club) {
        this.club = club;
        // A club without an id leaves the item's default identifier in place.
        if (club.getId() != null) {
            withIdentifier(club.getId());
        }
    }

    public ConsumerClub getClub() {
        return club;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_club;
    }

    @Override
    public int getType() {
        return R.id.club_item_id;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        // isNotBlank also treats a whitespace-only localized name as missing.
        String name = StringUtils.isNotBlank(club.getLocalizedName()) ? club.getLocalizedName() : club.getName();
        viewHolder.club_name.setText(name);
        if (StringUtils.isNotBlank(club.getImageUrl())) {
            viewHolder.club_icon.setVisibility(View.VISIBLE);
            viewHolder.club_icon.setImageURI(club.getImageUrl());
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned with rows
            // that have icons.
            viewHolder.club_icon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void unbindView(ViewHolder viewHolder) {
        super.unbindView(viewHolder);
        viewHolder.club_name.setText(null);
        // The cast chooses the String overload of setImageURI; a bare null would match both it and
        // the Uri overload and not compile.
        viewHolder.club_icon.setImageURI((String) null);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.club_icon)
        SimpleDraweeView club_icon;
        @BindView(R.id.club_name)
        TextView club_name;

        protected ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
