/*
 * A FastAdapter row whose model is an OfferWithMeta, identified by the hash of the offer's id.
 * bindView first fills the texts and image from the offer's content, tolerating missing content,
 * list item or image, then styles the row from the metadata. setMetadata only swaps the model's
 * metadata; the row redraws once the adapter rebinds it.
 */
package com.welrato.safecharge.view.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.network.safecharge.data.offers.OfferMetadata;
import com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Content;
import com.welrato.safecharge.network.safecharge.rest.responses.data.ListItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mikepenz.fastadapter.items.GenericAbstractItem;

import java.util.List;

/**
 * An offer row of the offers inbox and archive: the offer's list-item texts and image; unread offers
 * in bold, new ones marked, those the user asked about noted.
 */
public class OfferItem extends GenericAbstractItem<OfferWithMeta, OfferItem, OfferItem.ViewHolder> {

    private final Context context;

    public OfferItem(OfferWithMeta offer, Context context) {
        super(offer);
        this.context = context;
        // Two offers whose ids hash alike would share one identifier.
        withIdentifier(offer.getOffer().getId().hashCode());
    }

    public OfferWithMeta getOfferData() {
        return getModel();
    }

    public OfferMetadata getMetadata() {
        return getModel().getMetadata();
    }

    /**
     * @param metadata the offer's new metadata; null keeps the present one
     */
    public void setMetadata(OfferMetadata metadata) {
        // Only the model changes; the caller must notify the adapter for the new status to show.
        if (metadata != null) {
            getModel().setOfferMetadata(metadata);
        }
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        Content content = getModel().getOffer().getContent();
        // Missing content or list item resolve to null, which clears the texts so a recycled row
        // keeps nothing from its last offer.
        ListItem listItem = content != null ? content.getListItem() : null;
        // The titles and contents are HTML and are rendered as styled text.
        holder.offer_title.setText(listItem != null && listItem.getTitle() != null ? Html.fromHtml(listItem.getTitle()) : null);
        holder.offer_content.setText(listItem != null && listItem.getContent() != null ? Html.fromHtml(listItem.getContent()) : null);
        holder.offer_image.setImageURI(content != null && content.getImage() != null ? content.getImage().getMedium() : null);

        OfferMetadata metadata = getMetadata();
        // An offer with no metadata counts as unread, and below as new, but never as interested.
        boolean unread = metadata == null || OfferMetadata.STATUS_UNREAD.equals(metadata.getStatus());
        // A null typeface with a style keeps the default family; NORMAL is set explicitly so a
        // recycled bold row is reset.
        holder.offer_title.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
        boolean isNew = metadata == null || Boolean.TRUE.equals(metadata.isNewOffer());
        holder.offer_new_badge.setVisibility(isNew ? View.VISIBLE : View.GONE);
        boolean interested = metadata != null && OfferMetadata.STATUS_INTERESTED.equals(metadata.getStatus());
        holder.offer_status.setVisibility(interested ? View.VISIBLE : View.GONE);
        // The status text is set on every bind while visibility alone decides whether it shows.
        holder.offer_status.setText(context.getString(R.string.offer_status_interested));
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_offer;
    }

    @Override
    public int getType() {
        return R.id.offer_item_id;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.offer_image)
        SimpleDraweeView offer_image;
        @BindView(R.id.offer_title)
        TextView offer_title;
        @BindView(R.id.offer_content)
        TextView offer_content;
        @BindView(R.id.offer_new_badge)
        TextView offer_new_badge;
        @BindView(R.id.offer_status)
        TextView offer_status;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
