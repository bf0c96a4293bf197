/*
 * Serializable record holding one date for cards and a String-keyed map of
 * LastUpdatedTransactions. The map getter creates an empty HashMap on first use, so callers can
 * add entries to the returned map directly.
 */
package com.welrato.safecharge.data.datastore.data;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class LastUpdatedAccount implements Serializable {
	Date lastUpdatedCards;
	HashMap<String, LastUpdatedTransactions> lastUpdatedTransactionsMap;

	public Date getLastUpdatedCards() {
		return lastUpdatedCards;
	}

	/**
	 * Returns the live map, so entries a caller puts are kept; after the setter stores null, the
	 * next call makes a fresh empty map.
	 */
	public HashMap<String, LastUpdatedTransactions> getLastUpdatedTransactionsMapping() {
		if(lastUpdatedTransactionsMap==null) {
			lastUpdatedTransactionsMap = new HashMap<>();
		}
		return lastUpdatedTransactionsMap;
	}

	public void setLastUpdatedCards(Date lastUpdatedCards) {
		this.lastUpdatedCards = lastUpdatedCards;
	}

	public void setLastUpdatedTransactionsMapping(HashMap<String, LastUpdatedTransactions> lastUpdatedTransactionsMap) {
		this.lastUpdatedTransactionsMap = lastUpdatedTransactionsMap;
	}
}
