/*
 * Middle link of the reply chain: it holds the optional response element, which in turn carries
 * the dss data.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class PdaFromGateWayResult {

    @Element(required = false, name = "response")
    Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
