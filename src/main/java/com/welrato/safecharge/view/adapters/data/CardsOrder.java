/*
 * Keeps a serializable map from card id to a saved display position and sorts card/account pairs
 * by it. The comparator puts pairs with a null card first, then cards with no saved position, then
 * saved positions in ascending order. setOrder and getOrder use the same lazily created map that
 * the comparator reads.
 */
package com.welrato.safecharge.view.adapters.data;

import android.util.Pair;

import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.creditcard.CreditCard;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class CardsOrder implements Serializable {
    private static final transient int ORDER_LAST_POSITION = 1000;
    /**
     * This map is the only serialized state, since COMPARATOR is transient.
     */
    Map<String, Integer> cardsOrder;
    private final transient Comparator<Pair<CreditCard, CCAccount>> COMPARATOR = (firstPair, secondPair) -> compareByOrder(firstPair, secondPair);

    private int compareByOrder(Pair<CreditCard, CCAccount> firstPair, Pair<CreditCard, CCAccount> secondPair) {
        CreditCard firstCard = firstPair.first;
        CCAccount firstAccount = firstPair.second;
        CreditCard secondCard = secondPair.first;
        CCAccount secondAccount = secondPair.second;

        if(firstCard == null && secondCard == null) {
            return 0;
        }
        if(firstCard == null) {
            return -1;
        }
        if(secondCard == null) {
            return 1;
        }
        Integer order1 = getCardsOrderMap().get(firstCard.getId());
        Integer order2 = getCardsOrderMap().get(secondCard.getId());
        // Two cards without saved positions sort by account id, e.g. accounts "a2" and "a1" come
        // out as "a1" then "a2".
        if(order1 == null && order2 == null) {
            //sort by account id for stable display
            return firstAccount.getId().compareTo(secondAccount.getId());
        }
        if(order1 == null) {
            return -1;
        }
        if(order2 == null) {
            return 1;
        }
        return order1.compareTo(order2);
    }

    private Map<String, Integer> getCardsOrderMap() {
        // Creates the map on first use, since a deserialized or fresh instance may hold null here.
        if (cardsOrder == null) {
            cardsOrder = new HashMap<>();
        }
        return cardsOrder;
    }

    /**
     * Compares cards by saved order; cards without a saved order come first.
     * @return current comparator
     */
    public Comparator<Pair<CreditCard, CCAccount>> getComparator() {
        // Java deserialization does not run initializers for a transient field, so COMPARATOR can
        // be null on a restored instance; a fresh lambda is returned then.
        return COMPARATOR != null ? COMPARATOR : (firstPair, secondPair) -> compareByOrder(firstPair, secondPair);
    }

    /**
     * Gets order for card.
     * @param cardId card id
     * @return 1000 if not set, saved order otherwise
     */
    public Integer getOrder(String cardId) {
        // The default 1000 is only returned here and is never stored in the map.
        return getCardsOrderMap().getOrDefault(cardId, ORDER_LAST_POSITION);
    }

    public void setOrder(String cardId, Integer order) {
        getCardsOrderMap().put(cardId, order);
    }
}
