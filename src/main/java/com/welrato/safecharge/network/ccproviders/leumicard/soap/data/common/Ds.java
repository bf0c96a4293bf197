/*
 * Maps the ds XML element through Simple XML: a required id attribute and an optional
 * mMIS_Response child. A present response marks a failed call, so isSuccessful checks for its
 * absence and the error text is assembled from the response's three message fields.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.common;

import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response.MMIS_Response;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ds")
public class Ds {

    @Attribute(name = "id")
    String id;

    @Element(required = false, name="mMIS_Response")
    MMIS_Response mMIS_Response;

    public Ds(@Attribute(name="id") String id) {
        this.id = id;
    }

    /**
     * Call only when isSuccessful is false, since the response must be non-null here.
     */
    public String generateErrorMessageFromMisResponse() {
        return "msg_nbr: " + mMIS_Response.getMsg_nbr() + ", msg_set_nbr: " +
                mMIS_Response.getMsg_set_nbr() + ", msg_desc: " + mMIS_Response.getMsg_desc();
    }

    public String getId() {
        return id;
    }

    public MMIS_Response getMIS_Response() { return mMIS_Response; }

    public boolean isSuccessful() {
        return getMIS_Response() == null;
    }
}
