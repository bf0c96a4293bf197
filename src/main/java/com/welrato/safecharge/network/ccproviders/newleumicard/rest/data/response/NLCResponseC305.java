/*
 * Response whose DO body is a DO305. getGen reaches that body's Gen block, so the base error and
 * success checks can use it.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NLCResponseC305 extends NLCBaseResponse
{
	@Expose
	@SerializedName("DO")
	public DO305 DO;

	public NLCResponseC305()
	{
	}

	public DO305 getDO()
	{
		return DO;
	}

	/**
	 * Returns null when DO is absent, which the base checks treat as having no Gen.
	 */
	@Override
	public BaseGen getGen() {
		return getDO() != null ? getDO().getGen() : null;
	}
}
