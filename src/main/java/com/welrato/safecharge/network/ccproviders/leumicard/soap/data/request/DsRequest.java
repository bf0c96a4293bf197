/*
 * Extends the ds element with Type, TableSourceId and FieldSourceId children so it can be sent
 * inside a Dss. The inherited id attribute is always 0 and the inherited response child is never
 * set here, so isSuccessful returns true.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request;

import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.common.Ds;

import org.simpleframework.xml.Element;

public class DsRequest extends Ds {

    @Element(name = "Type", required = false)
    String type;

    @Element(name = "TableSourceId", required = false)
    String tableSourceId;

    @Element(name = "FieldSourceId", required = false)
    String fieldSourceId;

    public DsRequest(@Element(name = "Type") String type,
                     @Element(name = "TableSourceId") String tableSourceId,
                     @Element(name = "FieldSourceId") String fieldSourceId) {
        super("0");
        this.type = type;
        this.tableSourceId = tableSourceId;
        this.fieldSourceId = fieldSourceId;
    }
}
