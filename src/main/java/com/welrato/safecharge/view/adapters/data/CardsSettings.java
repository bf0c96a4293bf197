/*
 * Holds per-card customizations keyed by card id together with a CardsOrder, creating each lazily
 * so its getters never return null.
 */
package com.welrato.safecharge.view.adapters.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CardsSettings implements Serializable {
    /**
     * Package-visible so the generated parcel wrapper can access it directly; null until a getter
     * or the wrapper sets it.
     */
    Map<String, CardCustomization> mCardsCustomizations;
    CardsOrder mCardsOrder;

    public CardsSettings() {
    }

    /**
     * Gets card customization. Empty card customization if not found.
     * @param cardId cardId
     * @return card customization object
     */
    public CardCustomization getCardCustomization(String cardId) {
        // On a miss, the fresh CardCustomization returned is not stored, so changes to it are lost
        // unless passed to setCardsCustomizations.
        CardCustomization customization = getCardsCustomizations().get(cardId);
        if (customization != null) return customization;
        return new CardCustomization();
    }


    public Map<String, CardCustomization> getCardsCustomizations() {
        if (mCardsCustomizations == null) {
            mCardsCustomizations = new HashMap<>();
        }
        return mCardsCustomizations;
    }

    public CardsOrder getCardsOrder() {
        if (mCardsOrder == null) {
            mCardsOrder = new CardsOrder();
        }
        return mCardsOrder;
    }

    /**
     * Adds or replaces the entry for cardId.
     */
    public void setCardsCustomizations(String cardId, CardCustomization cardsCustomization) {
        getCardsCustomizations().put(cardId, cardsCustomization);
    }

    /**
     * null is accepted here; getCardsOrder then replaces it with an empty order.
     */
    public void setCardsOrder(CardsOrder cardsOrder) {
        mCardsOrder = cardsOrder;
    }
}
