/*
 * Wraps the Root element as the p_xmlRequest payload that PdaFromGateWay carries; the child is
 * optional when reading and writing.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request;

import org.simpleframework.xml.Element;

@org.simpleframework.xml.Root
public class P_xmlRequest {

    @Element(name = "root", required = false)
    Root root;

    public P_xmlRequest(@Element(name = "root") Root root) {
        this.root = root;
    }

    public Root getRoot() {
        return root;
    }
}
