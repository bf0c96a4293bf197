/*
 * Holds the payload under the JSON key "RikuzChiuvimKodmim_201Bean" next to the Header kept by
 * ICBaseResponse. It can be created empty for Gson, or filled at once through the two-argument
 * constructor.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Header;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.RikuzChiuvimKodmim201Bean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RikuzChiuvimKodmimResponse extends ICBaseResponse {

	@Expose
	@SerializedName("RikuzChiuvimKodmim_201Bean")
	private RikuzChiuvimKodmim201Bean rikuzChiuvimKodmim201Bean;

	/**
	 * Gson uses this no-argument constructor to create the object before setting its fields.
	 */
	public RikuzChiuvimKodmimResponse() {
	}

	public RikuzChiuvimKodmim201Bean getRikuzChiuvimKodmim201Bean() {
		return rikuzChiuvimKodmim201Bean;
	}

	public void setRikuzChiuvimKodmim201Bean(RikuzChiuvimKodmim201Bean rikuzChiuvimKodmim201Bean) {
		this.rikuzChiuvimKodmim201Bean = rikuzChiuvimKodmim201Bean;
	}

    /**
     * Hands the header to the parent so isSuccessful and getMessage can read it.
     */
    public RikuzChiuvimKodmimResponse(Header header, RikuzChiuvimKodmim201Bean rikuzChiuvimKodmim201Bean) {
        super(header);
        this.rikuzChiuvimKodmim201Bean = rikuzChiuvimKodmim201Bean;
    }

}
