package com.welrato.safecharge.view.adapters.listeners;

import com.welrato.safecharge.view.adapters.CardItem;

/**
 * Actions chosen from a card's overflow menu in the cards display editor.
 */
public interface CardActionsMenuListener {

    /**
     * Receives the item whose overflow menu was used.
     */
    void onEditCard(CardItem cardItem);

    /**
     * @param visible whether the card is shown now (the action toggles it)
     */
    void onToggleVisibility(boolean visible, CardItem cardItem);
}
