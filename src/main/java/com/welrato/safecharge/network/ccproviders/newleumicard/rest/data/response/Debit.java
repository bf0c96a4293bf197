/*
 * Gson-bound holder for two exposed string fields, kept exactly as received with no parsing or
 * range checks.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response;

import com.google.gson.annotations.Expose;

public class Debit   
{
	@Expose
	String MaxNextDebit;
	@Expose
	String MinNextDebit;

	/**
	 * Explicit no-argument constructor Gson can use; both fields stay null when the JSON omits
	 * them.
	 */
	public Debit()
    {}

    public String getMaxNextDebit()
    {
        return MaxNextDebit;
    }

    public String getMinNextDebit()
    {
        return MinNextDebit;
    }
}
