/*
 * Loads every card of the user's accounts and splits them into a shown list and a hidden list,
 * using the disabled-card ids stored in each account's settings. The card items call back into
 * this activity to edit a card's names, toggle its visibility or start dragging it. Edits,
 * visibility changes and new orders are written straight away through CCManager and UserPrefs. The
 * shared cardsSettings object holds the card customizations and the cards order, and every change
 * is saved from it. Only the shown list has the drag helper attached, so reordering only ever
 * moves shownCardsAdapter items.
 */
package com.welrato.safecharge.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.base.BaseActivity;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.creditcard.AccountData;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.providers.data.MultiProviderResult;
import com.welrato.safecharge.data.model.providers.data.ProviderResult;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.fragments.EditCardDialogFragment;
import com.welrato.safecharge.fragments.EditCardDialogFragmentBuilder;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.view.adapters.CardItem;
import com.welrato.safecharge.view.adapters.CardsEditAdapter;
import com.welrato.safecharge.view.adapters.data.CardCustomization;
import com.welrato.safecharge.view.adapters.data.CardsOrder;
import com.welrato.safecharge.view.adapters.data.CardsSettings;
import com.welrato.safecharge.view.adapters.listeners.CardActionsMenuListener;
import com.welrato.safecharge.view.adapters.listeners.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Lets the user customise how the cards are shown: rename a card (full and short name), hide or show it,
 * and drag the shown cards into the order the main screen shows them in.
 */
public class EditCardsDisplayActivity extends BaseActivity implements CardActionsMenuListener, OnStartDragListener,
        EditCardDialogFragment.OnEditCardDialogListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.shown_cards_list)
    RecyclerView shown_cards_list;

    @BindView(R.id.hidden_cards_list)
    RecyclerView hidden_cards_list;

    CCManager ccManager;
    UserPrefs userPrefs;
    AnalyticsHelper analyticsHelper;

    private CardsSettings cardsSettings;
    private CardsEditAdapter shownCardsAdapter;
    private CardsEditAdapter hiddenCardsAdapter;
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void injectDependencies(ApplicationComponent applicationComponent) {
        applicationComponent.injectEditCardsDisplayActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_cards_display);
        ButterKnife.bind(this);

        analyticsHelper.logEvent("Activity Open - Edit Cards Display");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Falls back to a new CardsSettings when none is stored, so the adapters, edits and order
        // saves always have a settings object to read and write.
        cardsSettings = userPrefs.getCardsSettings();
        if (cardsSettings == null) {
            cardsSettings = new CardsSettings();
        }

        // Both adapters get the same CardsOrder object that saveCardsOrder later updates.
        shownCardsAdapter = new CardsEditAdapter(null, cardsSettings.getCardsOrder());
        hiddenCardsAdapter = new CardsEditAdapter(null, cardsSettings.getCardsOrder());
        setupRecyclerView(shown_cards_list, shownCardsAdapter);
        setupRecyclerView(hidden_cards_list, hiddenCardsAdapter);

        // Attached only to the shown list. DragCallback moves items in shownCardsAdapter, so
        // attaching it to the hidden list would move the wrong adapter's items.
        itemTouchHelper = new ItemTouchHelper(new DragCallback());
        itemTouchHelper.attachToRecyclerView(shown_cards_list);

        loadCards();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupRecyclerView(RecyclerView recyclerView, CardsEditAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void loadCards() {
        showProgressDialog();
        addSubscription(ccManager.getCards(true)
                .subscribe(this::showCards, this::showCardsError));
    }

    private void showCards(MultiProviderResult<AccountData> cardsResult) {
        hideProgressDialog();

        // Ids of cards that any account has disabled, gathered over all accounts, so that one
        // lookup per card decides its list.
        Set<String> disabledCardsIds = new HashSet<>();
        for (CCAccount account : ccManager.getAccounts()) {
            disabledCardsIds.addAll(account.getAccountSettings().getDisabledCardsIds());
        }

        List<CardItem> shownItems = new ArrayList<>();
        List<CardItem> hiddenItems = new ArrayList<>();
        for (ProviderResult<AccountData> providerResult : cardsResult.getSuccessfulResults()) {
            CCAccount account = providerResult.getAccount();
            for (CreditCard creditCard : providerResult.getResult().getCreditCards()) {
                CardItem item = new CardItem(account, creditCard,
                        cardsSettings.getCardCustomization(creditCard.getId()), this, this, this);
                // A card is shown unless its id is in the disabled set. For example, with disabled
                // ids {"B"}, cards A, B and C go to the shown list as A and C and to the hidden
                // list as B.
                boolean visible = !disabledCardsIds.contains(creditCard.getId());
                item.setVisible(visible);
                if (visible) {
                    shownItems.add(item);
                } else {
                    hiddenItems.add(item);
                }
            }
        }

        // Accounts that failed to load are only logged here. Their cards are simply missing from
        // both lists.
        if (!cardsResult.getFailedResults().isEmpty()) {
            Timber.w("Edit cards display - %d accounts failed to load", cardsResult.getFailedResults().size());
        }

        shownCardsAdapter.set(shownItems);
        hiddenCardsAdapter.set(hiddenItems);
    }

    private void showCardsError(Throwable throwable) {
        Timber.e(throwable, "Error Occurred!");
        hideProgressDialog();
        Toast.makeText(this, R.string.generic_error_text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onEditCard(CardItem cardItem) {
        analyticsHelper.logEvent("Edit Cards Display - Edit Card Clicked");
        CreditCard creditCard = cardItem.getCreditCard();
        EditCardDialogFragmentBuilder
                .newInstance(cardItem.getAccount(), cardsSettings.getCardCustomization(creditCard.getId()), creditCard)
                .showDialog(getSupportFragmentManager());
    }

    @Override
    public void onCardEdited(CCAccount account, CreditCard creditCard, CardCustomization cardCustomization) {
        analyticsHelper.logEvent("Edit Cards Display - Card Edited");
        // Stores the new customization under the card id and persists the whole settings object at
        // once.
        cardsSettings.setCardsCustomizations(creditCard.getId(), cardCustomization);
        userPrefs.setCardsSettings(cardsSettings);

        // Both adapters are checked because the edited card may be in either list. Every item with
        // that card id is updated and redrawn.
        updateItemCustomization(shownCardsAdapter, creditCard, cardCustomization);
        updateItemCustomization(hiddenCardsAdapter, creditCard, cardCustomization);
    }

    private void updateItemCustomization(CardsEditAdapter adapter, CreditCard creditCard,
                                         CardCustomization cardCustomization) {
        List<CardItem> items = adapter.getAdapterItems();
        for (int position = 0; position < items.size(); position++) {
            CardItem item = items.get(position);
            if (item.getCreditCard().getId().equals(creditCard.getId())) {
                item.setCustomization(cardCustomization);
                adapter.notifyAdapterItemChanged(position);
            }
        }
    }

    @Override
    public void onToggleVisibility(boolean visible, CardItem cardItem) {
        // A one-element list holding the toggled card, because updateCardsEnabled takes lists of
        // cards.
        List<CreditCard> toggled = Collections.singletonList(cardItem.getCreditCard());
        CardsEditAdapter from;
        CardsEditAdapter to;
        // visible is the card's state before the toggle: true hides the card, false shows it
        // again. The card goes as the second list when hiding and as the first list when showing.
        if (visible) {
            analyticsHelper.logEvent("Edit Cards Display - Card Hidden");
            ccManager.updateCardsEnabled(Collections.emptyList(), toggled);
            from = shownCardsAdapter;
            to = hiddenCardsAdapter;
        } else {
            analyticsHelper.logEvent("Edit Cards Display - Card Shown");
            ccManager.updateCardsEnabled(toggled, Collections.emptyList());
            from = hiddenCardsAdapter;
            to = shownCardsAdapter;
        }

        // The item is removed from its old list only when that adapter reports a position of zero
        // or more. Either way it is marked with its new visibility and added to the other list.
        int position = from.getAdapterPosition(cardItem);
        if (position >= 0) {
            from.remove(position);
        }
        cardItem.setVisible(!visible);
        to.add(cardItem);
        // Saved after every toggle, because the set of shown cards, and so their positions, has
        // changed.
        saveCardsOrder();
    }

    /**
     * Saves the order the shown cards are in now.
     */
    private void saveCardsOrder() {
        // Writes each shown card's current index as its order. For example, shown cards A, B, C
        // give A→0, B→1, C→2. Hidden cards keep whatever order entries they had.
        CardsOrder cardsOrder = cardsSettings.getCardsOrder();
        List<CardItem> items = shownCardsAdapter.getAdapterItems();
        for (int position = 0; position < items.size(); position++) {
            cardsOrder.setOrder(items.get(position).getCreditCard().getId(), position);
        }
        cardsSettings.setCardsOrder(cardsOrder);
        userPrefs.setCardsSettings(cardsSettings);
    }

    private class DragCallback extends ItemTouchHelper.SimpleCallback {

        /**
         * Set by onMove during a drag and checked in clearView, so a drag that moves items several
         * times is logged and saved once, when the drag ends, and a drag with no move saves
         * nothing.
         */
        private boolean moved;

        DragCallback() {
            // Vertical drag directions only. The swipe flags are zero, and isItemViewSwipeEnabled
            // returns false as well, so onSwiped is never reached.
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Dragging starts from the item's drag handle (onStartDrag)
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // A holder with no adapter position is not bound to an item at the moment, so the move
            // is refused rather than moving a wrong index.
            if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) {
                return false;
            }
            // Only the shown list has this helper attached, so the holders' positions always refer
            // to shownCardsAdapter.
            shownCardsAdapter.move(fromPosition, toPosition);
            moved = true;
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Resetting moved before saving means the next drag starts clean.
            if (moved) {
                moved = false;
                analyticsHelper.logEvent("Edit Cards Display - Cards Reordered");
                saveCardsOrder();
            }
        }
    }
}
