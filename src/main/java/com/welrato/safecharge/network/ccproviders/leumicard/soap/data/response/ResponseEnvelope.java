/*
 * SOAP response envelope parsed with Simple XML. Setting strict to false makes it skip elements it
 * does not map, and a missing Body leaves body null.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap:Envelope", strict = false)
public class ResponseEnvelope {

    @Element(name = "Body", required = false)
    ResponseBody body;

    public ResponseEnvelope(@Element(name = "Body") ResponseBody body) {
        this.body = body;
    }

    public ResponseBody getBody() {
        return body;
    }
}
