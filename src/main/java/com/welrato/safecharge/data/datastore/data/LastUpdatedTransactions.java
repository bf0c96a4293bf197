/*
 * Serializable map from MonthYear to a Date, created empty on the first get so callers can put
 * into the returned map directly.
 */
package com.welrato.safecharge.data.datastore.data;

import com.welrato.safecharge.data.model.MonthYear;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LastUpdatedTransactions implements Serializable {
	HashMap<MonthYear, Date> lastUpdatedTransactionsMap;

	/**
	 * Lookups rely on MonthYear's equals and hashCode; a null passed to the setter is replaced by
	 * an empty map on the next call.
	 */
	public Map<MonthYear, Date> getLastUpdatedTransactions() {
		if(lastUpdatedTransactionsMap == null) {
			lastUpdatedTransactionsMap = new HashMap<>();
		}
		return lastUpdatedTransactionsMap;
	}

	public void setLastUpdatedTransactions(HashMap<MonthYear, Date> lastUpdatedTransactionsMap) {
		this.lastUpdatedTransactionsMap = lastUpdatedTransactionsMap;
	}
}
