/*
 * Tracks sync state for each card of one account as a map from card id to CardSyncStatus. The map
 * is created on first access, so an instance whose cards field is null still works.
 */
package com.welrato.safecharge.network.safecharge.data.sync;

import java.util.HashMap;
import java.util.Map;

public class AccountSyncStatus {

    private Map<String, CardSyncStatus> cards;

    /**
     * Returns the stored instance, and for an unseen id first inserts a fresh CardSyncStatus with
     * no months.
     */
    public CardSyncStatus getCardStatusOrCreate(String cardId) {
        Map<String, CardSyncStatus> cards = getCards();
        CardSyncStatus cardSyncStatus = cards.get(cardId);
        if (cardSyncStatus == null) {
            // Since it's backed by a map, this value will still be updated
            cardSyncStatus = new CardSyncStatus();
            cards.put(cardId, cardSyncStatus);
        }
        return cardSyncStatus;
    }

    /**
     * Because creation is lazy, toString prints cards=null if this has never been called.
     */
    public Map<String, CardSyncStatus> getCards() {
        if (cards == null) {
            cards = new HashMap<>();
        }
        return cards;
    }

    @Override
    public String toString() {
        return "AccountSyncStatus{" +
                "cards=" + cards +
                '}';
    }
}
