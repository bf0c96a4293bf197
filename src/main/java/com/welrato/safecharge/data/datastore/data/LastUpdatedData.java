/*
 * Top-level Serializable holder mapping String keys to LastUpdatedAccount records; the getter
 * creates the map lazily, so it never returns null and callers change the returned map in place.
 */
package com.welrato.safecharge.data.datastore.data;

import java.io.Serializable;
import java.util.HashMap;

public class LastUpdatedData implements Serializable {
	HashMap<String, LastUpdatedAccount> lastUpdatedAccountDataMap;

	public HashMap<String, LastUpdatedAccount> getLastUpdatedAccountDataMapping() {
		if(lastUpdatedAccountDataMap==null) {
			lastUpdatedAccountDataMap = new HashMap<>();
		}
		return lastUpdatedAccountDataMap;
	}

	public void setLastUpdatedAccountDataMapping(HashMap<String, LastUpdatedAccount> lastUpdatedAccountDataMap) {
		this.lastUpdatedAccountDataMap = lastUpdatedAccountDataMap;
	}
}
