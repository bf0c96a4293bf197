/*
 * Stores the set of card ids that are disabled for an account, starting as an empty HashSet.
 */
package com.welrato.safecharge.data.model.account;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class AccountSettings implements Serializable {

    Set<String> disabledCardsIds = new HashSet<>();

    /**
     * Returns the live set, so callers adding or removing ids change these settings directly; the
     * setter may also replace it with null.
     */
    public Set<String> getDisabledCardsIds() {
        return disabledCardsIds;
    }

    public void setDisabledCardsIds(Set<String> disabledCardsIds) {
        this.disabledCardsIds = disabledCardsIds;
    }

    @Override
    public String toString() {
        return "AccountSettings{" +
                "disabledCardsIds=" + disabledCardsIds +
                '}';
    }
}
