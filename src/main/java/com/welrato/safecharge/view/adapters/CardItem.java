/*
 * Shows one credit card as a row in a FastAdapter list, with the card's provider icon, account
 * name and customized card names, and reports user actions to the listeners it was built with.
 * bindView fills a recycled ViewHolder from the item's state on every bind. The visible flag
 * controls the row background, whether the drag handle shows and accepts touches, and which
 * show/hide option the overflow menu offers. A touch that goes down on the drag handle is passed
 * to the drag listener. Picks from the overflow popup go to the menu listener, along with the item
 * itself.
 */
package com.welrato.safecharge.view.adapters;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.view.adapters.data.CardCustomization;
import com.welrato.safecharge.view.adapters.listeners.CardActionsMenuListener;
import com.welrato.safecharge.view.adapters.listeners.OnStartDragListener;
import com.welrato.safecharge.view.custom.IconsPopupMenu;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class CardItem extends AbstractItem<CardItem, CardItem.ViewHolder> {

    private final CCAccount account;
    private final CreditCard creditCard;
    private CardCustomization customization;
    /**
     * Starts false until setVisible is called, so a new item shows as hidden.
     */
    private boolean visible;
    private final OnStartDragListener dragListener;
    private final CardActionsMenuListener menuListener;

    private Context context;

    public CardItem(CCAccount account, CreditCard creditCard, CardCustomization customization,
                    OnStartDragListener dragListener, CardActionsMenuListener menuListener, Context context) {
        this.account = account;
        this.creditCard = creditCard;
        this.customization = customization;
        this.dragListener = dragListener;
        this.menuListener = menuListener;
        this.context = context;
        // The list identifier is the card's hashCode, so two cards with equal hashes get the same
        // identifier.
        this.withIdentifier(creditCard.hashCode());
    }

    /**
     * Neither setter rebinds the row; the new value appears only on the next bindView.
     */
    public void setCustomization(CardCustomization customization) {
        this.customization = customization;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        viewHolder.account_provider_icon.setImageResource(account.getCCProvider().getIcon());
        viewHolder.account_username.setText(account.getName());

        viewHolder.card_number.setText(creditCard.getShortNameOrLast4Digits(customization));
        viewHolder.card_full_name.setText(creditCard.getFullNameOrLast4Digits(customization));

        // Visible cards get the white_f5 background and hidden cards get white_e2.
        int bgColor = visible ? R.color.white_f5 : R.color.white_e2;
        viewHolder.item_container.setBackgroundColor(ContextCompat.getColor(context, bgColor));

        // Listeners are set again on every bind because a recycled holder may still hold listeners
        // from another item.
        viewHolder.action_edit_btn.setOnClickListener((view) -> onEditClick(viewHolder, view));
        if (visible) {
            viewHolder.drag_indicator_container.setVisibility(View.VISIBLE);
            viewHolder.drag_indicator_container.setOnTouchListener((view, event) -> onDragTouch(viewHolder, view, event));
        } else {
            // The handle keeps its space in the layout but cannot be seen, and its touch listener
            // is cleared so a holder recycled from a visible card cannot start a drag.
            viewHolder.drag_indicator_container.setVisibility(View.INVISIBLE);
            viewHolder.drag_indicator_container.setOnTouchListener(null);
        }
    }

    private void onEditClick(ViewHolder viewHolder, View view) {
        showOverflowMenu(viewHolder.action_edit_btn);
    }

    /**
     * Starts a drag only on the first finger down, so later MOVE and UP events from the same
     * gesture do not start it again.
     */
    private boolean onDragTouch(ViewHolder viewHolder, View view, MotionEvent event) {
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            if (dragListener != null)
                dragListener.onStartDrag(viewHolder);
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch
        // normally.
        return false;
    }

    private void showOverflowMenu(View anchorView) {
        IconsPopupMenu popupMenu = new IconsPopupMenu(context, anchorView);
        popupMenu.inflate(R.menu.menu_card_overflow_popup);

        int titleRes;
        int visibilityIconRes;
        // The menu offers the opposite of the current state: a visible card gets the hide option
        // and icon, and a hidden card gets the show option.
        if (visible) {
            titleRes = R.string.visibility_off;
            visibilityIconRes = R.drawable.ic_visibility_off_black_24dp;
        } else {
            titleRes = R.string.visibility_on;
            visibilityIconRes = R.drawable.ic_visibility_black_24dp;
        }

        MenuItem visibilityMenuItem = popupMenu.getMenu().findItem(R.id.menu_action_toggle_visibility);
        // Add the item programmatically if the inflated menu lacks it
        if (visibilityMenuItem == null) {
            // Order 100 sets where the added item sorts among the inflated ones.
            popupMenu.getMenu().add(Menu.NONE, R.id.menu_action_toggle_visibility, 100, titleRes)
                    .setIcon(visibilityIconRes);
        } else {
            visibilityMenuItem.setIcon(visibilityIconRes).setTitle(titleRes);
        }

        popupMenu.setOnMenuItemClickListener(this::onMenuItemClick);
        popupMenu.show();
    }

    private boolean onMenuItemClick(MenuItem item) {
        //handle menu item click
        switch (item.getItemId()) {
            case R.id.menu_action_edit_card:
                menuListener.onEditCard(this);
                break;
            case R.id.menu_action_toggle_visibility:
                // Passes the state before the toggle, so the listener sees the current value and
                // decides the new one itself.
                menuListener.onToggleVisibility(visible, this);
                break;
        }
        // Returns true for every item id, including ids not in the switch, so any click counts as
        // handled.
        return true;
    }

    public CCAccount getAccount() {
        return account;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_display_card;
    }

    @Override
    public int getType() {
        return R.id.creditcard_item_id;
    }

    /**
     * ButterKnife fills these fields in the constructor. Note that action_edit_btn is bound to the
     * overflow button id and card_number to the short-name id.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_container)
        LinearLayout item_container;

        @BindView(R.id.account_provider_icon)
        ImageView account_provider_icon;

        @BindView(R.id.account_username)
        TextView account_username;

        @BindView(R.id.action_overflow_btn)
        ImageView action_edit_btn;

        @BindView(R.id.card_full_name)
        AutofitTextView card_full_name;

        @BindView(R.id.card_short_name)
        AutofitTextView card_number;

        @BindView(R.id.drag_indicator_container)
        LinearLayout drag_indicator_container;

        protected ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
