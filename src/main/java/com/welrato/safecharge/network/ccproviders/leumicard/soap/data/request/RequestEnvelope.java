/*
 * SOAP request envelope for Simple XML. The root is written as soap:Envelope and declares the xsi,
 * xsd and soap namespace prefixes, with the body as its one soap:Body child.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;

@org.simpleframework.xml.Root(name = "soap:Envelope")
@NamespaceList({
        @Namespace(prefix = "xsi", reference = "http://www.w3.org/2001/XMLSchema-instance"),
        @Namespace(prefix = "xsd", reference = "http://www.w3.org/2001/XMLSchema"),
        @Namespace(prefix = "soap", reference = "http://schemas.xmlsoap.org/soap/envelope/")
})
public class RequestEnvelope {

    @Element(name = "soap:Body", required = false)
    RequestBody body;

    // The annotated parameter ties the constructor to the soap:Body element, so Simple can also
    // read an envelope through it.
    public RequestEnvelope(@Element(name = "soap:Body") RequestBody body) {
        this.body = body;
    }

    public RequestBody getBody() {
        return body;
    }
}
