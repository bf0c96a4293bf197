/*
 * Shows month-by-month charge totals as a horizontal pager of bars, for all cards or for one card,
 * with one month highlighted. setChartData loads data into the inner MonthsAdapter, which sorts
 * the months, picks a shared height scale and binds one inflated page per month. Swiping or
 * tapping a bar changes the page, and the page listener then updates the highlighted month and
 * tells OnMonthChangedListener. collapse and expand animate the bars, labels, chart height and top
 * padding, recording the pre-collapse sizes in Dimensions, which are saved and restored with the
 * collapsed flag and selected card id.
 */
package com.welrato.safecharge.view.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.MonthChargeData;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.Sum;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.misc.ParcelerIcePickBundler;
import com.welrato.safecharge.utils.CollectionUtils;
import com.welrato.safecharge.utils.UiUtil;
import com.welrato.safecharge.utils.data.DisplayOptions;
import com.welrato.safecharge.view.adapters.data.AllCardsChargesData;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class ChargesChart extends FrameLayout {

    @BindView(R.id.charges_pager)
    ViewPager charges_pager;
    @BindView(R.id.bottom_separator)
    View bottom_separator;
    @BindView(R.id.no_data_to_show)
    TextView no_data_to_show;
    @BindView(R.id.zero_line)
    View zero_line;

    @State
    String mSelectedCardId;
    /**
     * Set only by collapse or by a restore from saved state. expand and resetCollapsedLayout read
     * it, so one of those must have happened first.
     */
    @State(ParcelerIcePickBundler.class)
    Dimensions mOriginalDimensions;
    /**
     * Also read by bindData, so pages created while collapsed start with zero-height labels and
     * bar containers.
     */
    @State
    boolean mCollapsed;

    private OnMonthChangedListener onMonthChangedListener;
    private AnimatorSet animatorSet;

    public ChargesChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The start value is the view's height when the animator is created, not when it starts. Each
     * frame writes the value into layoutParams.height and reassigns the params so the view is laid
     * out again.
     */
    private ValueAnimator animateHeight(final View targetView, final int to, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(targetView.getHeight(), to);
        animator.addUpdateListener(animation -> {
            int newSize = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            layoutParams.height = newSize;
            targetView.setLayoutParams(layoutParams);
        });
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Animates only the top padding from its current value. Left, right and bottom are re-read
     * each frame so they stay as they are.
     */
    private ValueAnimator animatePaddingTop(View targetView, int to, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(targetView.getPaddingTop(), to);

        animator.addUpdateListener(animation -> targetView.setPadding(targetView.getPaddingLeft(), (Integer) animation.getAnimatedValue(),
                targetView.getPaddingRight(), targetView.getPaddingBottom()));
        animator.setDuration(duration);

        return animator;
    }

    /**
     * Searches depth-first through every descendant, not just direct children, collecting all
     * views with the id; a match's own descendants are added before the match itself. For a pager
     * holding three attached pages that each contain month_charge, it returns those three views.
     * Pages the pager has not created are not found.
     */
    private static ArrayList<View> findChildrenById(ViewGroup viewGroup, int id) {
        ArrayList<View> views = new ArrayList<>();

        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                views.addAll(findChildrenById((ViewGroup) child, id));
            }

            if (child.getId() == id) {
                views.add(child);
            }
        }

        return views;
    }

    /**
     * Inflates the layout and attaches it to this view, binds the fields and installs an empty
     * MonthsAdapter, whose getCount is 0 until setData runs.
     */
    private void init(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_charges_chart, this, true);
        ButterKnife.bind(this, view);
        MonthsAdapter monthsAdapter = new MonthsAdapter(getContext());
        charges_pager.setAdapter(monthsAdapter);
        charges_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MonthsAdapter adapter = (MonthsAdapter) charges_pager.getAdapter();

                MonthYear previousMonth = adapter.getSelectedMonth();
                MonthYear monthYear = adapter.getCharges().get(position).getMonthYear();
                adapter.updateSelectedMonth(monthYear);

                // Stays silent when no month was selected before, or when the page's month equals
                // the previous one.
                if (onMonthChangedListener != null && previousMonth != null && !previousMonth.equals(adapter.getSelectedMonth())) {
                    onMonthChangedListener.onMonthChanged(monthYear);
                }

            }
        });
    }

    /**
     * Applies the collapsed state at once, without animation, after a restore: zero padding and
     * the recorded collapsed height. It changes the layout params in place, so the view must
     * already have them.
     */
    private void resetCollapsedLayout() {
        if (mCollapsed) {
            setPadding(0, 0, 0, 0);
            final ViewGroup.LayoutParams parentLayoutParams = getLayoutParams();
            parentLayoutParams.height = mOriginalDimensions.collapsedParentHeight;
            requestLayout();
        }
    }

    /**
     * The zero line becomes INVISIBLE, not GONE, while the empty message shows. onLayout turns it
     * back to VISIBLE whenever a bar container exists.
     */
    private void setNoDataVisible(boolean visible) {
        no_data_to_show.setVisibility(visible ? VISIBLE : GONE);
        zero_line.setVisibility(visible ? INVISIBLE : VISIBLE);
    }

    /**
     * Before setData has run, the id is only stored (and saved with the state) and the adapter is
     * left untouched.
     */
    public void setSelectedCard(String cardId) {
        mSelectedCardId = cardId;
        MonthsAdapter adapter = (MonthsAdapter) charges_pager.getAdapter();
        if (!adapter.hasData()) {
            return;
        }
        adapter.setCardId(cardId);
        adapter.notifyDataSetChanged();

        final List<? extends MonthChargeData> charges = adapter.getCharges();

        // A card with no months shows the empty message and does not move the pager.
        if (CollectionUtils.isEmpty(charges)) {
            setNoDataVisible(true);
            return;
        }

        setNoDataVisible(false);

        MonthYear selectedMonth = adapter.getSelectedMonth();

        // find nearest index

        int foundCorrectPosition = 0;
        // If the selected month exists for this card, nothing moves. Otherwise the index with the
        // smallest MonthYear.diff to it wins, and ties keep the earlier index because the test is
        // strict: diffs 5, 2, 2 give index 1.
        int minIndex = 0;
        long minDiff = Long.MAX_VALUE;

        for (int i = 0; i < charges.size(); i++) {
            MonthYear month = charges.get(i).getMonthYear();
            if (month.equals(selectedMonth)) {
                foundCorrectPosition = 1;
                break;
            } else {
                long diff = MonthYear.diff(month, selectedMonth);
                if (diff < minDiff) {
                    minDiff = diff;
                    minIndex = i;
                }
            }
        }

        if (foundCorrectPosition == 0) {
            // Smooth-scrolls to the nearest month, then sets it as selected directly. The listener
            // is told only if that assignment changes the adapter's month.
            charges_pager.setCurrentItem(minIndex, true);

            MonthYear previousMonth = adapter.getSelectedMonth();
            MonthYear monthYear = charges.get(minIndex).getMonthYear();
            adapter.updateSelectedMonth(monthYear);

            if (onMonthChangedListener != null && !previousMonth.equals(adapter.getSelectedMonth())) {
                onMonthChangedListener.onMonthChanged(monthYear);
            }
        }
    }

    /**
     * Records the current top padding and height, plus the first found label's and bar container's
     * heights, as the sizes expand returns to. Each call overwrites them with the present sizes,
     * so they are the expanded sizes only when collapse is called from the expanded state. With
     * duration 500, labels and padding shrink in 100 ms while the bars and the chart height take
     * 500 ms.
     */
    public void collapse(int duration) {
        mCollapsed = true;
        mOriginalDimensions = new Dimensions();
        mOriginalDimensions.paddingTop = getPaddingTop();
        mOriginalDimensions.parentHeight = getHeight();

        List<Animator> chargeTextAnimators = new ArrayList<>();

        List<View> views = findChildrenById(charges_pager, R.id.month_charge);

        // With no attached pages, the label and bar heights stay 0, and a later expand animates
        // them to 0.
        if (!views.isEmpty()) {
            mOriginalDimensions.chargeTextHeight = views.get(0).getHeight();
            for (View view : views) {
                chargeTextAnimators.add(animateHeight(view, 0, ((int) (duration * 0.2f))));
            }
        }

        views = findChildrenById(charges_pager, R.id.month_charge_bar_container);
        List<Animator> barAnimators = new ArrayList<>();

        if (!views.isEmpty()) {
            mOriginalDimensions.barHeight = views.get(0).getHeight();
            for (View view : views) {
                barAnimators.add(animateHeight(view, 0, duration));
            }
        }

        // The collapsed chart keeps only the strip from the zero line down to the bottom
        // separator, measured from their current y positions.
        mOriginalDimensions.collapsedParentHeight = (int) (bottom_separator.getY() - zero_line.getY());
        ValueAnimator height = animateHeight(this, mOriginalDimensions.collapsedParentHeight, duration);
        ValueAnimator paddingTop = animatePaddingTop(this, 0, (int) (duration * 0.2f));

        final AnimatorSet animatorSetCharges = new AnimatorSet();
        animatorSetCharges.playTogether(chargeTextAnimators);
        final AnimatorSet animatorSetBars = new AnimatorSet();
        animatorSetBars.playTogether(barAnimators);
        // Ending the running set first stops it from writing the same heights and padding as the
        // new one. The new animators have already captured their start values above.
        if (animatorSet != null) {
            animatorSet.end();
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorSetCharges, animatorSetBars, height, paddingTop);
        animatorSet.start();
    }

    /**
     * Animates every attached page's label and bar container back to the recorded heights, and the
     * chart back to its recorded height and top padding. The chart's height animator goes in the
     * bar set, so it runs for the full duration like the bars, while labels and padding take 20%
     * of it.
     */
    public void expand(int duration) {
        mCollapsed = false;
        List<Animator> chargeTextAnimators = new ArrayList<>();

        final List<View> views = findChildrenById(charges_pager, R.id.month_charge);

        for (View view : views) {
            chargeTextAnimators.add(animateHeight(view, mOriginalDimensions.chargeTextHeight, (int) (duration * 0.2f)));
        }

        final List<View> chargeBars = findChildrenById(charges_pager, R.id.month_charge_bar_container);
        List<Animator> barAnimators = new ArrayList<>();

        for (View view : chargeBars) {
            barAnimators.add(animateHeight(view, mOriginalDimensions.barHeight, duration));
        }

        barAnimators.add(animateHeight(this, mOriginalDimensions.parentHeight, duration));
        ValueAnimator paddingTop = animatePaddingTop(this, mOriginalDimensions.paddingTop, (int) (duration * 0.2f));

        AnimatorSet barAnimatorSet = new AnimatorSet();
        barAnimatorSet.playTogether(barAnimators);

        AnimatorSet chargeTextAnimatorSet = new AnimatorSet();
        chargeTextAnimatorSet.playTogether(chargeTextAnimators);

        if (animatorSet != null) {
            animatorSet.end();
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(barAnimatorSet, chargeTextAnimatorSet, paddingTop);
        animatorSet.start();
    }


    /**
     * Jumps without smooth scrolling to the page for the month, or to the last page when no page
     * matches, for example for a null month; with 12 months that is index 11. With no months it
     * does nothing.
     */
    public void scrollToMonth(final MonthYear month) {
        MonthsAdapter adapter = (MonthsAdapter) charges_pager.getAdapter();
        final List<? extends MonthChargeData> charges = adapter.getCharges();
        if (CollectionUtils.isEmpty(charges)) {
            return;
        }
        int foundCorrectPosition = 0;
        for (int i = 0; i < charges.size(); i++) {
            if (charges.get(i).getMonthYear().equals(month)) {
                charges_pager.setCurrentItem(i);
                foundCorrectPosition = 1;
                break;
            }
        }
        if (foundCorrectPosition == 0) {
            charges_pager.setCurrentItem(charges.size() - 1);
        }
    }

    public void refresh() {
        ((MonthsAdapter) charges_pager.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Only moves the pager. The highlighted month changes through the page listener set in init.
     */
    public void setSelectedMonth(MonthYear month) {
        scrollToMonth(month);
    }

    /**
     * Always starts on the all-cards totals, whatever card was selected before. The empty message
     * shows whenever those totals have no months.
     */
    public void setChartData(final AllCardsChargesData data, MonthYear monthYear, boolean showSumInclusive) {
        MonthsAdapter adapter = (MonthsAdapter) charges_pager.getAdapter();
        adapter.setData(data, monthYear, CreditCard.ID_ALL_CARDS, showSumInclusive);
        scrollToMonth(monthYear);
        setNoDataVisible(CollectionUtils.isEmpty(adapter.getCharges()));
    }

    /**
     * After each layout, places the zero line at the bottom of the first bar container the pager
     * finds and shows it. While the pager has no pages, the line is left unchanged.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View view = charges_pager.findViewById(R.id.month_charge_bar_container);
        if (view != null) {
            int barsBottomY = view.getBottom();
            zero_line.setY(barsBottomY);
            zero_line.setVisibility(VISIBLE);
        }
    }

    /**
     * Icepick fills the state fields and returns the parent's state for FrameLayout. The collapsed
     * layout is reapplied afterwards because it needs mOriginalDimensions to be restored.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
        resetCollapsedLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        onMonthChangedListener = listener;
    }

    public void setShowSumInclusive(boolean showSumInclusive) {
        MonthsAdapter adapter = (MonthsAdapter) charges_pager.getAdapter();
        if (adapter != null) {
            adapter.setSumInclusive(showSumInclusive);
        }
    }

    /**
     * Pixel sizes captured by collapse: the label, bar container and chart heights and the top
     * padding before collapsing, plus the height the chart shrinks to.
     */
    static class Dimensions {
        int chargeTextHeight;
        int barHeight;
        int parentHeight;
        int collapsedParentHeight;
        int paddingTop;
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(MonthYear month);
    }

    /**
     * Pages the months of either the all-cards totals or one card's list, one inflated page per
     * month, with bar heights scaled against maxAmount.
     */
    public class MonthsAdapter extends PagerAdapter {
        /**
         * Lower bound of the scale, so small totals give short bars: if the biggest month is 200,
         * the scale is 1000 and that bar fills 20% of maxBarHeight.
         */
        private final Float minMaxAmount = 1000f;
        private float maxAmount;
        private AllCardsChargesData allCardsData;
        private String selectedCardId;
        private List<? extends MonthChargeData> monthCharges;
        private MonthYear selectedMonth;
        private Context context;
        private int maxBarHeight;
        private boolean showSumInclusive;

        public MonthsAdapter(Context context) {
            this.context = context;
        }

        /**
         * Requires setData to have run first and selectedCardId to be non-null.
         */
        private void updateCharges() {
            if (selectedCardId.equals(CreditCard.ID_ALL_CARDS)) {
                monthCharges = allCardsData.getTotalChargesAllCards();
            } else {
                monthCharges = allCardsData.getChargesDataForCard(selectedCardId);
            }
        }

        /**
         * Returns the largest inclusive or plain sum, chosen by showSumInclusive, skipping months
         * with no sum and never going below minMaxAmount; an empty list gives 1000.
         */
        private float findMaxAmount(List<? extends MonthChargeData> monthCharges) {
            Float max = 0f;
            for (MonthChargeData monthChargeData : monthCharges) {
                Sum sum = showSumInclusive ? monthChargeData.getSumInclusive() : monthChargeData.getSum();
                if (sum == null) {
                    continue;
                }

                Float amount = sum.getAmount();
                if (amount > max) {
                    max = amount;
                }
            }
            max = Math.max(max, minMaxAmount);
            return max;
        }

        /**
         * Sorts the totals and each card's month list in place by MonthYear.compareTo. The scale
         * is always taken from the all-cards totals, so one card's bars share the scale of the
         * totals. A null card id means all cards.
         */
        public void setData(AllCardsChargesData data, MonthYear month, String cardId, boolean isShowSumInclusive) {
            maxBarHeight = context.getResources().getDimensionPixelSize(R.dimen.graph_charge_bar_max_height);
            allCardsData = data;
            selectedMonth = month;
            selectedCardId = cardId == null ? CreditCard.ID_ALL_CARDS : cardId;
            showSumInclusive = isShowSumInclusive;
            Comparator<MonthChargeData> monthComparator = (data1, data2) -> data1.getMonthYear().compareTo(data2.getMonthYear());

            Stream.of(data.getCardChargesDatas())
                    .forEach(cardChargesData -> Collections.sort(cardChargesData.getMonthChargeDatas(), monthComparator));
            Collections.sort(data.getTotalChargesAllCards(), monthComparator);

            updateCharges();
            maxAmount = findMaxAmount(data.getTotalChargesAllCards());

            notifyDataSetChanged();
        }

        /**
         * Unlike setData, this does not map a null id to all cards. It does not notify the pager
         * either; setSelectedCard does that next.
         */
        public void setCardId(String cardId) {
            selectedCardId = cardId;
            updateCharges();
        }

        /**
         * Re-highlights every page attached to the pager. Each page must carry a
         * MonthChargeViewHolder tag, which instantiateItem sets on each page it adds.
         */
        public void updateSelectedMonth(MonthYear month) {
            this.selectedMonth = month;
            int childCount = charges_pager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                MonthChargeViewHolder viewHolder = (MonthChargeViewHolder) charges_pager.getChildAt(i).getTag();
                viewHolder.setSelected(viewHolder.monthYear.equals(selectedMonth));
            }
        }

        /**
         * Rescales against the totals with the new kind of sum and rebinds the attached pages
         * through getItemPosition.
         */
        public void setSumInclusive(boolean showSumInclusive) {
            this.showSumInclusive = showSumInclusive;
            if (allCardsData != null) {
                maxAmount = findMaxAmount(allCardsData.getTotalChargesAllCards());
            }
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return monthCharges != null ? monthCharges.size() : 0;
        }

        /**
         * Matches the page by its holder's month in the current list, rebinds it at the new index
         * and keeps it. A month missing from the list gives POSITION_NONE and the pager removes
         * that page, for example after switching to a card without that month. This rebinding is
         * how refresh, setSumInclusive and card changes update existing bars.
         */
        @Override
        public int getItemPosition(Object object) {
            int position = POSITION_NONE;
            final MonthChargeViewHolder viewHolder = (MonthChargeViewHolder) ((View) object).getTag();
            for (int i = 0; i < monthCharges.size(); i++) {
                final MonthChargeData monthChargeData = monthCharges.get(i);
                if (monthChargeData.getMonthYear().equals(viewHolder.monthYear)) {
                    viewHolder.bindData(i, monthChargeData);
                    position = i;
                    break;
                }
            }
            return position;
        }

        /**
         * With no list yet, logs and returns a page that is neither added to the container nor
         * tagged.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewGroup item = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.chart_item_month_charge, container, false);
            if (monthCharges == null) {
                Timber.e("charges == null");
                return item;
            }
            final MonthChargeData monthCharge = monthCharges.get(position);
            MonthYear monthYear = monthCharge.getMonthYear();
            MonthChargeViewHolder viewHolder = new MonthChargeViewHolder(item, monthYear);
            item.setTag(viewHolder);
            viewHolder.bindData(position, monthCharge);
            container.addView(item);
            return item;
        }

        public List<? extends MonthChargeData> getCharges() {
            return monthCharges;
        }

        public MonthYear getSelectedMonth() {
            return selectedMonth;
        }

        public boolean hasData() {
            return allCardsData != null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Holds one page's views and the month fixed at creation, which getItemPosition and the
         * highlight compare against.
         */
        public class MonthChargeViewHolder {
            @BindView(R.id.month_charge_bar_container)
            LinearLayout month_charge_bar_container;
            @BindView(R.id.month_charge)
            TextView month_charge;
            @BindView(R.id.month_charge_bar)
            View month_charge_bar;
            @BindView(R.id.month_name)
            TextView month_name;
            @BindView(R.id.bar_container)
            LinearLayout bar_container;
            @BindView(R.id.unknown_transactions_count_badge)
            View unknown_transactions_count_badge;
            @BindView(R.id.denied_transactions_count_badge)
            View denied_transactions_count_badge;
            @BindView(R.id.all_approved_transactions_badge)
            View all_approved_transactions_badge;
            @BindView(R.id.space_between_badges)
            Space space_between_badges;

            MonthYear monthYear;

            public MonthChargeViewHolder(View view, MonthYear monthYear) {
                ButterKnife.bind(this, view);
                this.monthYear = monthYear;
            }

            private void setSelected(boolean selected) {

                month_charge_bar.setSelected(selected);

                int color = selected ? R.color.green_shade1 : R.color.grey;
                month_charge.setTextColor(ContextCompat.getColor(getContext(), color));
                month_name.setTextColor(ContextCompat.getColor(getContext(), color));
            }

            /**
             * Paging to the tapped bar runs onPageSelected, which updates the highlight and the
             * listener.
             */
            private void onBarClicked(int position, View view) {
                charges_pager.setCurrentItem(position);
            }

            /**
             * Bar height is maxBarHeight times the amount over maxAmount, with a minimum of 5 px.
             * With maxBarHeight 200 and maxAmount 1000, an amount of 250 gives 50 px and an amount
             * of 10 gives 2, raised to 5. A month with no sum gets 5 px and an empty label.
             */
            public void bindData(final int position, MonthChargeData monthData) {
                Sum sum = showSumInclusive ? monthData.getSumInclusive() : monthData.getSum();
                float ratio = sum != null ? sum.getAmount() / maxAmount : 0f;
                int height = Math.max((int) (maxBarHeight * ratio), 5);

                ViewGroup.LayoutParams layoutParams = month_charge_bar.getLayoutParams();
                layoutParams.height = height;
                month_charge_bar.setLayoutParams(layoutParams);

                month_name.setText(UiUtil.formatMonthAndDay(context, monthYear.getMonth(), monthData.getDay()));
                final Integer day = monthData.getDay();
                // Entries with a day get 14dip text; entries without a day get 18dip.
                if (day != null) {
                    month_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                } else {
                    month_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                }
                month_charge.setText(
                        sum != null ?
                                UiUtil.formatSum(getContext(), sum, DisplayOptions.HIDE, false)
                                :
                                ""
                );
                // The click captures this bind's position. Rebinding in getItemPosition replaces
                // it when the index moves.
                bar_container.setOnClickListener(v -> onBarClicked(position, v));
                final Integer numDeniedTransactions = monthData.getNumDeniedTransactions();
                final Integer numUnknownTransactions = monthData.getNumUnknownTransactions();
                // The denied and unknown badges show for counts above 0, and the spacer shows only
                // when both do. The all-approved badge needs both counts known and exactly 0, so a
                // null count hides it.
                final boolean hasDeniedTransactions = numDeniedTransactions != null && numDeniedTransactions > 0;
                final boolean hasUnknownTransactions = numUnknownTransactions != null && numUnknownTransactions > 0;
                denied_transactions_count_badge.setVisibility(hasDeniedTransactions ? VISIBLE : GONE);
                unknown_transactions_count_badge.setVisibility(hasUnknownTransactions ? VISIBLE : GONE);
                space_between_badges.setVisibility(hasDeniedTransactions && hasUnknownTransactions ? VISIBLE : GONE);
                final boolean showAllTransactionApprovedBadge = numDeniedTransactions != null
                        && numDeniedTransactions.equals(0)
                        && numUnknownTransactions != null
                        && numUnknownTransactions.equals(0);
                all_approved_transactions_badge.setVisibility(showAllTransactionApprovedBadge ? VISIBLE : GONE);
                setSelected(monthYear.equals(selectedMonth));

                // Pages bound while collapsed get a zero-height label and bar container so they
                // match the collapsed chart; expand later animates them back.
                if (mCollapsed) {
                    final ViewGroup.LayoutParams parentLayoutParams = month_charge_bar_container.getLayoutParams();
                    parentLayoutParams.height = 0;
                    final ViewGroup.LayoutParams chargeTextParams = month_charge.getLayoutParams();
                    chargeTextParams.height = 0;
                }

            }
        }
    }

}
