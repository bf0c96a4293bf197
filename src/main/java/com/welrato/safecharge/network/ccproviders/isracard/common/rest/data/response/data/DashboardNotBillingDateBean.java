/*
 * Wraps the totalDebit list of TotalDebitItem entries, which stays null when the JSON lacks that
 * key.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardNotBillingDateBean{

	@SerializedName("totalDebit")
	private List<TotalDebitItem> totalDebit;

	public List<TotalDebitItem> getTotalDebit(){
		return totalDebit;
	}
}
