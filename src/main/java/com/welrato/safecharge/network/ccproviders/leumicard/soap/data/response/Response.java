/*
 * Holds the optional dss element, the innermost step from ResponseBody to the Dss payload, and is
 * null when that element is absent.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response;

import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.common.Dss;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Response {

    @Element(required = false, name = "dss")
    Dss dss;

    public Dss getDss() { return dss; }

    public void setDss(Dss dss) { this.dss = dss; }

}
