/*
 * Wraps the PdaFromGateWayResult element of the SOAP body. strict=false makes Simple XML skip any
 * other child elements or attributes instead of failing the parse.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict=false)
public class PdaFromGateWayResponse {

    @Element(name = "PdaFromGateWayResult", required = false)
    PdaFromGateWayResult pdaFromGateWayResult;

    public PdaFromGateWayResult getPdaFromGateWayResult() {
        return pdaFromGateWayResult;
    }

    public void setPdaFromGateWayResult(PdaFromGateWayResult pdaFromGateWayResult) {
        this.pdaFromGateWayResult = pdaFromGateWayResult;
    }
}
