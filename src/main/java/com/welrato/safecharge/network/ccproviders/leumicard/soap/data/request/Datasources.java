/*
 * Holds the body of the inner XML request: client metadata, a list of name/value vars, a controls
 * string and a Dss. Every element is optional, and each constructor parameter carries the same
 * annotation name as its field so Simple XML can rebuild the object through this constructor.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request;

import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.common.Dss;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@org.simpleframework.xml.Root
public class Datasources {

    @Element(name = "request", required = false)
    Request request;

    /**
     * Written as a vars element with one add child per entry, in list order.
     */
    @ElementList(name = "vars", entry = "add", empty = false, required = false)
    ArrayList<Add> vars;

    @Element(name = "controls", required = false)
    String controls;

    @Element(name = "dss", required = false)
    Dss dss;

    public Datasources(@Element(name = "request") Request request,
                            @ElementList(name = "vars", entry = "add") ArrayList<Add> vars,
                            @Element(name = "controls")String controls, @Element(name = "dss")Dss dss) {
        this.request = request;
        this.vars = vars;
        this.controls = controls;
        this.dss = dss;
    }

    public String getControls() {
        return controls;
    }

    public Dss getDss() {
        return dss;
    }

    public Request getRequest() {
        return request;
    }

    public ArrayList<Add> getVars() {
        return vars;
    }
}
