/*
 * Shows offer items sorted by display priority and then by last update, with the newest first, and
 * opens an offer dialog when an item is tapped. applyMetadata later attaches per-offer metadata to
 * the items already loaded and redraws the whole list.
 */
package com.welrato.safecharge.view.adapters;

import androidx.fragment.app.FragmentManager;

import com.annimon.stream.Stream;
import com.welrato.safecharge.fragments.startup_dialogs.OfferDialogFragment;
import com.welrato.safecharge.fragments.startup_dialogs.OfferDialogFragmentBuilder;
import com.welrato.safecharge.network.safecharge.data.offers.OffersMetadata;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.List;

public class OffersFastAdapter extends FastItemAdapter<OfferItem> {

    public OffersFastAdapter(FragmentManager fragmentManager) {
        setHasStableIds(true);
        // Returning true marks the click as handled.
        withOnClickListener((v, adapter, item, position) -> {
            OfferDialogFragmentBuilder.newInstance(item.getOfferData()).show(fragmentManager, OfferDialogFragment.getFragmentTag());
            return true;
        });
        getItemAdapter().withComparator((i1, i2) -> {
            // The arguments are swapped so that higher priority sorts first; for example, priority
            // 5 comes before priority 2.
            int diff = i2.getOfferData().getOffer().getDisplay().getPriority().compareTo(i1.getOfferData().getOffer().getDisplay().getPriority());
            if (diff != 0) {
                return diff;
            } else {
                // Equal priority falls back to updatedAt, again swapped, so the most recently
                // updated offer comes first.
                return i2.getOfferData().getOffer().getUpdatedAt().compareTo(i1.getOfferData().getOffer().getUpdatedAt());
            }
        });
    }

    public List<OfferItem> getOfferItems() {
        return getItemAdapter().getAdapterItems();
    }

    public void applyMetadata(OffersMetadata metadata) {
        // Each item's metadata is looked up by its offer id, and then every row is rebound.
        Stream.of(getOfferItems())
                .forEach((OfferItem item) -> item.setMetadata(metadata.getMapping().get(item.getOfferData().getOffer().getId())));
        notifyAdapterDataSetChanged();
    }
}
