/*
 * Supplies sticky header ids and views for the club list. getHeaderId groups each ClubChooseItem
 * by its club's suggested flag, and every position gets no header id while hasSuggestedClubs is
 * false. Both headers inflate one layout and differ only in title. It adds no items of its own, so
 * its position methods return empty or -1.
 */
package com.welrato.safecharge.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IItem;
import com.welrato.safecharge.R;

import java.util.Collections;
import java.util.List;

/**
 * Sticky headers over the {@link ClubSelectionAdapter}: "suggested for you" above the clubs of the
 * user's cards (listed first) and "all clubs" above the rest. Without suggested clubs there are none.
 */
public class ClubHeadersAdapter extends StickyHeaderAdapter {

    /**
     * Header ids: equal ids on neighbouring positions put those rows under one header.
     */
    private static final long HEADER_SUGGESTED = 0;
    private static final long HEADER_OTHERS = 1;

    private final Context context;
    private boolean hasSuggestedClubs;

    public ClubHeadersAdapter(Context context) {
        this.context = context;
    }

    public void setHasSuggestedClubs(boolean hasSuggestedClubs) {
        this.hasSuggestedClubs = hasSuggestedClubs;
        // the RecyclerView observes the wrapped adapter
        if (getFastAdapter() != null) {
            getFastAdapter().notifyAdapterDataSetChanged();
        }
    }

    @Override
    public long getHeaderId(int position) {
        if (!hasSuggestedClubs) {
            // -1 is returned for every position when no club is suggested.
            return -1;
        }
        IItem item = getItem(position);
        if (item instanceof ClubChooseItem) {
            // A null suggested flag counts as not suggested, so the club goes under "all clubs".
            return Boolean.TRUE.equals(((ClubChooseItem) item).getClub().isSuggested()) ? HEADER_SUGGESTED : HEADER_OTHERS;
        }
        // Items other than club rows get -1 too.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_club_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView title = holder.itemView.findViewById(R.id.club_header_title);
        // Re-derives the header id from the position to choose between the suggested and all-clubs
        // titles.
        title.setText(getHeaderId(position) == HEADER_SUGGESTED ? R.string.clubs_header_suggested : R.string.clubs_header_all);
    }

    @Override
    public List getAdapterItems() {
        // This adapter contributes no items, so it reports an empty list and no positions.
        return Collections.emptyList();
    }

    @Override
    public int getAdapterPosition(IItem item) {
        return -1;
    }

    @Override
    public int getGlobalPosition(int position) {
        return -1;
    }
}
