/*
 * Wraps PdaFromGateWay as the SOAP body element; the root name carries the soap: prefix literally
 * rather than through a Namespace annotation.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request;

import org.simpleframework.xml.Element;

@org.simpleframework.xml.Root(name = "soap:Body")
public class RequestBody {

    @Element(name = "PdaFromGateWay", required = false)
    PdaFromGateWay pdaFromGateWayRequest;

    public RequestBody(@Element(name = "PdaFromGateWay") PdaFromGateWay pdaFromGateWayRequest) {
        this.pdaFromGateWayRequest = pdaFromGateWayRequest;
    }

    public PdaFromGateWay getPdaFromGateWayRequest() {
        return pdaFromGateWayRequest;
    }

}
