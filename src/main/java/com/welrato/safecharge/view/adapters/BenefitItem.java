/*
 * List row for one benefit: it shows the merchant's name, address, distance and category icon, and
 * fills a grid with up to four discount views. The constructor indexes the consumer clubs by id so
 * each discount can be paired with its club. It also sets the item identifier from the benefit id,
 * which the adapter uses as a stable id. bindView rebuilds the whole row every time it runs,
 * because holders are reused across items.
 */
package com.welrato.safecharge.view.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.welrato.safecharge.R;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Benefit;
import com.welrato.safecharge.network.safecharge.rest.responses.data.BenefitCategory;
import com.welrato.safecharge.network.safecharge.rest.responses.data.ConsumerClub;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Discount;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

public class BenefitItem extends AbstractItem<BenefitItem, BenefitItem.ViewHolder> {

    /**
     * One club per id; when ids repeat, the club that comes first in the list is kept.
     */
    private final Map<Integer, ConsumerClub> clubsById;
    private final Context context;
    private final BenefitCategory category;


    private final Benefit benefit;

    @SuppressWarnings("unused")
    public BenefitItem(Benefit benefit, BenefitCategory category, List<ConsumerClub> clubs, Context context) {
        this.benefit = benefit;
        this.category = category;
        // groupBy, then element 0 of each group: two clubs with id 7 become one entry, 7 mapped to
        // the earlier club.
        this.clubsById = Stream.of(clubs)
                .groupBy(ConsumerClub::getId)
                .collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().get(0)));
        this.context = context;
        // The identifier is the hash of the benefit id, so benefits whose ids hash alike get the
        // same identifier.
        withIdentifier(benefit.getId().hashCode());
    }

    private DiscountItem createDiscountItem(Discount discount) {
        // Passes null as the club when no club with the discount's club id was supplied.
        return new DiscountItem(discount, clubsById.get(discount.getConsumerClubId()), context);
    }

    public Benefit getBenefit() {
        return benefit;
    }


    private void addDiscountView(float altWeight, ViewHolder holder, DiscountItem discountItem) {
        // Row weight is fixed at 1; column weight is altWeight. With weight 0 a lone discount
        // keeps its natural width, while with weight 1 the columns share the spare width evenly.
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1, altWeight));

        holder.discounts_list.addView(discountItem.generateView(context, holder.discounts_list), layoutParams);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.distance_indicator)
        TextView distanceIndicator;
        @BindView(R.id.business_name)
        AutofitTextView businessName;
        @BindView(R.id.business_address)
        TextView businessAddress;
        @BindView(R.id.category_icon)
        SimpleDraweeView categoryIcon;
        @BindView(R.id.discounts_list)
        GridLayout discounts_list;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_benefit;
    }

    @Override
    public int getType() {
        return R.id.benefit_item_id;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.distanceIndicator.setText(formatDistance(benefit.getDistance()));

        String fullBusinessAddress = benefit.getAddress().getAddressFull();
        // A missing address is shown as empty text; otherwise leading and trailing whitespace is
        // trimmed.
        if (fullBusinessAddress == null) {
            fullBusinessAddress = "";
        } else {
            fullBusinessAddress = fullBusinessAddress.trim();
        }
        holder.businessAddress.setText(fullBusinessAddress);
        holder.businessName.setText(benefit.getMerchantName().trim());

        holder.categoryIcon.setImageURI(category.getImageUrl());
        // Removes the discount views from whatever item this recycled holder showed before;
        // without this they would pile up.
        holder.discounts_list.removeAllViews();

        // A single discount gets column weight 0; two or more get 1.
        float altDiscountWeight = benefit.getDiscounts().size() > 1 ? 1f : 0.0f;

        // Discounts with the highest percentage first, those without a percentage last
        Stream.of(benefit.getDiscounts())
                .sorted((left, right) -> {
                    Float leftPercent = left.getDiscountPercentage();
                    Float rightPercent = right.getDiscountPercentage();

                    // Two missing percentages count as equal, and a discount with a percentage
                    // always sorts before one without.
                    if (leftPercent == null && rightPercent == null) {
                        return 0;
                    } else if (leftPercent != null && rightPercent == null) {
                        return -1;
                    } else if (leftPercent == null && rightPercent != null) {
                        return 1;
                    } else {
                        // Compares right to left so larger percentages come first, e.g. 20 before
                        // 10.
                        return rightPercent.compareTo(leftPercent);
                    }
                })
                .map(this::createDiscountItem)
                .limit(4)
                .forEach(item -> addDiscountView(altDiscountWeight, holder, item));
    }

    public String formatDistance(Integer distance) {
        // Below 1000 the value is formatted as given with the meters string. From 1000 up it is
        // divided by 1000f for the kilometers string, so 1500 becomes 1.5.
        if (distance < 1000) {
            return context.getString(R.string.distance_meters, distance);
        } else {
            return context.getString(R.string.distance_kilometers, (distance / 1000f));
        }
    }


}
