/*
 * Root of a parsed reply, bound to the soap:Body element. From here callers walk through
 * PdaFromGateWayResponse, its result, response and dss to reach the data.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap:Body")
public class ResponseBody {

    @Element(required = false, name = "PdaFromGateWayResponse")
    PdaFromGateWayResponse pdaFromGateWayResponse;

    public ResponseBody(@Element(name = "PdaFromGateWayResponse") PdaFromGateWayResponse pdaFromGateWayResponse)
    {
        this.pdaFromGateWayResponse = pdaFromGateWayResponse;
    }

    public PdaFromGateWayResponse getPdaFromGateWayResponse() {
        return pdaFromGateWayResponse;
    }
}
