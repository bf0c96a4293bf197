/*
 * Models one card transaction as a swipeable list row that shows the card name, merchant, date,
 * amount, up to two payment notes, the user's approval state and a category icon. Approval changes
 * come from a tap on the approval button or a full-width swipe. Both pass through
 * toggleApprovalState and applyApprovalState, which animate the button, recolor the row and notify
 * the listener. Static comparators, chosen by comparatorFor, sort rows for each sort order. The
 * static approval colors are shared by all items and refreshed by each constructor.
 */
package com.welrato.safecharge.view.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.creditcard.ApprovalState;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.user.data.TransactionUserData;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Category;
import com.welrato.safecharge.utils.Objects;
import com.welrato.safecharge.utils.UiUtil;
import com.welrato.safecharge.view.adapters.data.CardCustomization;
import com.welrato.safecharge.view.adapters.data.SortOrder;
import com.welrato.safecharge.view.misc.SwippableViewHolder;
import com.welrato.safecharge.view.widget.ApprovalStateButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.Comparator;
import java.util.List;

public class TransactionItem extends AbstractItem<TransactionItem, TransactionItem.ViewHolder> {

    protected static class ViewHolder extends RecyclerView.ViewHolder implements SwippableViewHolder {
        @BindView(R.id.card_short_name)
        TextView card_short_name;
        @BindView(R.id.bargain_date)
        TextView bargain_date;
        @BindView(R.id.merchant_name)
        TextView merchant_name;
        @BindView(R.id.user_note)
        TextView note;
        @BindView(R.id.debit_sum)
        TextView debit_sum;
        @BindView(R.id.approval_state_button_container)
        ViewGroup approval_state_button_container;
        @BindView(R.id.approval_state_button)
        ApprovalStateButton approval_state_button;
        @BindView(R.id.transaction_note_one)
        TextView transaction_note_one;
        @BindView(R.id.transaction_note_two)
        TextView transaction_note_two;
        @BindView(R.id.category_icon)
        SimpleDraweeView category_icon;
        @BindView(R.id.category_progress_bar)
        ProgressBar category_progress_bar;
        @BindView(R.id.right_side_container)
        LinearLayout right_side_container;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onSwipe(RecyclerView recyclerView, float dX, float dY) {
            // A swipe counts only once the row has moved its full width; dX is divided by the
            // width, so +1 means fully right and -1 means fully left.
            final float swipeDelta = 1;
            // For example, on a row 1080 pixels wide, a dX of 1080 gives 1.0 and moves the state
            // forward, -1080 gives -1.0 and moves it back, and 540 gives 0.5 and does nothing.
            float swipeFraction = dX / itemView.getWidth();
            // The RecyclerView's adapter must be a TransactionsFastAdapter, or this cast throws.
            TransactionsFastAdapter adapter = (TransactionsFastAdapter) recyclerView.getAdapter();
            TransactionItem item = adapter.getItem(getAdapterPosition());
            // A null item is ignored, so the swipe changes nothing.
            if (item != null) {
                if (swipeFraction == swipeDelta) {
                    item.toggleApprovalState(this, true);
                } else if (swipeFraction == -swipeDelta) {
                    item.toggleApprovalState(this, false);
                }
            }

        }
    }

    /**
     * These are static and overwritten by every constructor from its context's resources, so all
     * items share the same three colors.
     */
    private static int approvedColor;
    private static int deniedColor;
    private static int unknownColor;

    public static interface TransactionActionsListener {
        void onApprovalChanged(Transaction transaction, ApprovalState approvalState);

        void onItemClick(TransactionItem transactionItem);
    }

    private Transaction transaction;
    private Category category;
    private TransactionUserData userData;
    private final TransactionActionsListener actionsListener;
    private final CardCustomization cardCustomization;
    private Context context;
    private boolean categoryLoading;

    public TransactionItem(Transaction transaction, TransactionUserData userData, CardCustomization cardCustomization, TransactionActionsListener actionsListener, Category category, boolean categoryLoading, Context context) {
        this.transaction = transaction;
        this.categoryLoading = categoryLoading;
        // A missing user record is replaced by a new one keyed by the transaction id, so userData
        // is never null after construction.
        this.userData = userData == null ? new TransactionUserData(transaction.getId()) : userData;
        this.cardCustomization = cardCustomization;
        this.context = context;
        unknownColor = ContextCompat.getColor(context, R.color.white_f5);
        approvedColor = ContextCompat.getColor(context, R.color.easy_green);
        deniedColor = ContextCompat.getColor(context, R.color.easy_red);
        this.actionsListener = actionsListener;
        this.category = category;
        // The identifier depends only on the transaction id, so rebuilt items for the same
        // transaction keep the same stable id.
        withIdentifier(Objects.hash(transaction.getId()));
    }

    /**
     * Maps an approval state to the row's background color; a state with no case here gives 0.
     */
    static int colorFor(ApprovalState state) {
        switch (state) {
            case APPROVED:
                return approvedColor;
            case DENIED:
                return deniedColor;
            case UNKNOWN:
                return unknownColor;
        }
        return 0;
    }

    /**
     * Compares i2 to i1, so later bargain dates come first; DATE_ASC and the category tie-break
     * use this comparator.
     */
    private static final Comparator<TransactionItem> dateAscComparator = (i1, i2) -> i2.transaction.getBargainDate().compareTo(i1.transaction.getBargainDate());
    /**
     * Compares i1 to i2, so earlier bargain dates come first; DATE_DESC uses this comparator.
     */
    private static final Comparator<TransactionItem> dateDescComparator = (i1, i2) -> i1.transaction.getBargainDate().compareTo(i2.transaction.getBargainDate());
    private static final Comparator<TransactionItem> chargesDescComparator = (i1, i2) -> {
        Transaction t1 = i1.transaction;
        Transaction t2 = i2.transaction;
        // Groups by currency code first, in ascending order, so amounts in different currencies
        // are never compared directly; within one currency the larger debit comes first, for
        // example 50 before 20.
        int diff = t1.getDebitAmountCurrencyCode().compareTo(t2.getDebitAmountCurrencyCode());
        if (diff == 0) {
            diff = t2.getDebitAmount().compareTo(t1.getDebitAmount());
        }
        return diff;
    };
    private static final Comparator<TransactionItem> merchantComparator = (i1, i2) -> {
        Transaction t1 = i1.transaction;
        Transaction t2 = i2.transaction;
        // Uses plain String order, which is case-sensitive, so an uppercase initial sorts before
        // any lowercase one.
        return t1.getMerchantName().compareTo(t2.getMerchantName());
    };
    private static final Comparator<TransactionItem> categoryComparator = (i1, i2) -> {
        Integer id1 = i1.getCategory().getId();
        Integer id2 = i2.getCategory().getId();
        // Uncategorized items always sort ahead of categorized ones, whatever their ids.
        if (id1.equals(Category.UNCATEGORIZED_ID) && !id2.equals(Category.UNCATEGORIZED_ID)) {
            return -1;
        }
        if (!id1.equals(Category.UNCATEGORIZED_ID) && id2.equals(Category.UNCATEGORIZED_ID)) {
            return 1;
        }
        // Otherwise sorts by category id in ascending order, and breaks ties with
        // dateAscComparator so that later dates come first within a category.
        int diff = id1.compareTo(id2);
        if (diff == 0) {
            diff = dateAscComparator.compare(i1, i2);
        }
        return diff;
    };

    /**
     * Returns the shared comparator for a sort order; any order not listed here throws
     * UnsupportedOperationException.
     */
    static Comparator<TransactionItem> comparatorFor(SortOrder sortOption) {
        switch (sortOption) {
            case CHARGES_DESC:
                return chargesDescComparator;
            case DATE_DESC:
                return dateDescComparator;
            case CATEGORY:
                return categoryComparator;
            case DATE_ASC:
                return dateAscComparator;
            case MERCHANT_DESC:
                return merchantComparator;
        }
        throw new UnsupportedOperationException();
    }

    private static StateListDrawable createStateBackground(int baseColor, int selectedColor) {
        StateListDrawable backgroundDrawable = new StateListDrawable();
        // The selected state is added before the catch-all empty state because a StateListDrawable
        // uses the first entry that matches; in the reverse order the empty set would always win
        // and selection would never show.
        backgroundDrawable.addState(new int[]{android.R.attr.state_selected},
                new ColorDrawable(selectedColor));
        backgroundDrawable.addState(new int[]{},
                new ColorDrawable(baseColor));
        return backgroundDrawable;
    }

    /**
     * A tap always moves the approval state forward, the same as a full swipe to the right.
     */
    private void onApprovalClick(ViewHolder holder, View v) {
        toggleApprovalState(holder, true);
    }

    private void onRightSideClick(View v) {
        // The listener is optional; without one, taps on the right side do nothing.
        if (actionsListener != null) {
            actionsListener.onItemClick(this);
        }
    }

    public Category getCategory() {
        return category;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public TransactionUserData getUserData() {
        return userData;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getType() {
        return R.id.transation_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_cc_transaction;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setCategoryLoading(boolean categoryLoading) {
        this.categoryLoading = categoryLoading;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public String toString() {
        return "TransactionItem{" +
                "transaction=" + transaction +
                ", transactionUserData=" + userData +
                '}';
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        //card and merchant name
        String last4 = CreditCard.last4DigitsFromId(transaction.getCardId());
        String cardName = CreditCard.shortNameOrLast4Digits(last4, cardCustomization);
        holder.card_short_name.setText(cardName);
        holder.merchant_name.setText(transaction.getMerchantName().trim());

        //bargain date
        holder.bargain_date.setText(UiUtil.formatFullDate(context, transaction.getBargainDate()));

        //debit sum
        Float debitAmount = transaction.getDebitAmount();
        holder.debit_sum.setText(UiUtil.formatCharge(context, debitAmount, transaction.getDebitAmountCurrencyCode()));

        //notes
        int count = 0;
        // Up to two notes apply: a debit date when it differs from the payday, and a payment count
        // for multi-payment transactions.
        boolean postPayment = !transaction.isDebitDateSameAsPayday();
        boolean totalCharge = transaction.isMultiPayment();
        count = count + (postPayment ? 1 : 0) + (totalCharge ? 1 : 0);
        // target[0] shows the debit date, target[1] the payment count
        TextView[] target = new TextView[2];
        // With one note, that note always goes in note_one; with two, the debit date goes in
        // note_two and the payment count in note_one. Every note view that goes unused is cleared
        // and hidden, since a recycled row may still show an earlier item's notes.
        switch (count) {
            case 0:
                holder.transaction_note_one.setText("");
                holder.transaction_note_one.setVisibility(View.GONE);
                holder.transaction_note_two.setText("");
                holder.transaction_note_two.setVisibility(View.GONE);
                break;
            case 1:
                target[0] = holder.transaction_note_one;
                target[1] = holder.transaction_note_one;
                holder.transaction_note_two.setText("");
                holder.transaction_note_two.setVisibility(View.GONE);
                break;
            case 2:
                target[0] = holder.transaction_note_two;
                target[1] = holder.transaction_note_one;
                break;
        }

        // target stays all null only when count is 0, and then neither flag is set, so these calls
        // run only when a view has been assigned.
        if (postPayment) {
            target[0].setVisibility(View.VISIBLE);
            target[0].setText(context.getString(R.string.charged_at, UiUtil.formatDayMonth(transaction.getDebitDate())));
        }
        if (totalCharge) {
            target[1].setVisibility(View.VISIBLE);
            // For example, payment 3 of 10 fills the total_charge_format string with 3 and 10.
            target[1].setText(context.getString(R.string.total_charge_format, transaction.getPaymentNumber(), transaction.getPaymentsTotal()));
        }

        holder.approval_state_button.setState(userData.getApprovalState());
        // The listener is set on every bind, so a recycled container acts on this item and not on
        // the one it showed before.
        holder.approval_state_button_container.setOnClickListener(v -> onApprovalClick(holder, v));
        holder.note.setText(userData.getNote());
        // The background color follows the state just set on the button, and turns grey while the
        // row is selected.
        holder.itemView.setBackground(createStateBackground(colorFor(holder.approval_state_button.getState()), ContextCompat.getColor(context, R.color.easy_grey)));

        // While the category loads, the progress bar replaces the icon and the right side cannot
        // be clicked; once it has loaded, the icon shows the category image and a tap there
        // reaches the listener.
        if (categoryLoading) {
            holder.category_progress_bar.setVisibility(View.VISIBLE);
            holder.category_icon.setVisibility(View.GONE);
            holder.right_side_container.setClickable(false);
        } else {
            holder.category_progress_bar.setVisibility(View.GONE);
            holder.category_icon.setVisibility(View.VISIBLE);
            holder.category_icon.setImageURI(category.getImageUrl());
            holder.right_side_container.setClickable(true);
            holder.right_side_container.setOnClickListener(this::onRightSideClick);
        }

    }

    /**
     * Changes the state without notifying the listener; the holder is cast to this item's
     * ViewHolder type.
     */
    public void setApprovalState(RecyclerView.ViewHolder holder, ApprovalState newState) {
        applyApprovalState((ViewHolder) holder, newState, false);
    }

    void applyApprovalState(ViewHolder holder, ApprovalState newState, boolean withActionListeners) {
        // Returns early when the state is unchanged, so no animation runs and the listener is not
        // called.
        if (userData.getApprovalState().equals(newState)) {
            return; //optimization;
        }
        // A null holder is allowed: the stored state still changes, and only the row's visuals are
        // skipped.
        if (holder != null) {
            holder.approval_state_button.setStateAnimated(newState, true);
            StateListDrawable backgroundDrawable = createStateBackground(colorFor(newState), ContextCompat.getColor(context, R.color.easy_grey));
            holder.itemView.setBackground(backgroundDrawable);
        }
        // userData is updated after the visuals and before the listener, so the listener sees the
        // new state in userData.
        userData.setApprovalState(newState);

        if (withActionListeners && actionsListener != null) {
            actionsListener.onApprovalChanged(transaction, newState);
        }
    }

    void toggleApprovalState(ViewHolder holder, boolean forward) {
        // The current state is read from the button, not from userData, while applyApprovalState
        // compares the new state against userData.
        ApprovalState state = holder.approval_state_button.getState();
        ApprovalState newState = forward ? state.getNextState() : state.getPreviousState();
        applyApprovalState(holder, newState, true);
    }

}
