/*
 * Represents the gateway operation element inside the SOAP body: a function id selecting the
 * operation and the p_xmlRequest payload. strict=false lets parsing skip unknown elements, and the
 * Namespace annotation places this element in the service's namespace.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

@org.simpleframework.xml.Root(strict = false)
@Namespace(reference = "http://tempuri.org/")
public class PdaFromGateWay  {

    @Element(name = "functionId", required = false)
    String functionId;

    @Element(name = "p_xmlRequest", required = false)
    P_xmlRequest p_xmlRequest;

    public PdaFromGateWay(@Element(name = "functionId") String functionId,
                          @Element(name = "p_xmlRequest") P_xmlRequest p_xmlRequest) {
        this.functionId = functionId;
        this.p_xmlRequest = p_xmlRequest;
    }

    public String getFunctionId() {
        return functionId;
    }

    public P_xmlRequest getP_xmlRequest() {
        return p_xmlRequest;
    }
}
