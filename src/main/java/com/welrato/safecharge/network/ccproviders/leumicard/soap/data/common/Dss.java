/*
 * Wraps a single optional ds element; the annotated constructor lets Simple XML build it from
 * parsed XML.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.common;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Dss {

    @Element(name = "ds", required = false)
    Ds ds;

    public Dss() {}

    public Ds getDs() { return ds; }

    public Dss(@Element(name = "ds") Ds ds) {
        this.ds = ds;
    }
}
