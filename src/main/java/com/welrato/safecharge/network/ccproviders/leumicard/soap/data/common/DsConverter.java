/*
 * Simple XML converter for the polymorphic Ds element. On read it looks at the id attribute to
 * pick a concrete response class and hands the same node to the serializer. On write it sets that
 * attribute first and then serializes the body only for request ids it knows.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.common;

import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request.DsRequest;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response.DsLoginResponse;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response.DsTransactionDetailsResponse;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response.DsTransactionsResponse;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;
import org.xmlpull.v1.XmlPullParserException;

public class DsConverter implements Converter<Ds> {
    /**
     * Used to read or write the contents of the node passed in, once the concrete class has been
     * chosen; it does not create a new element.
     */
    private final Serializer serializer;

    public DsConverter(Serializer serializer) {
        this.serializer = serializer;
    }

    @Override
    public Ds read(InputNode node) throws Exception {
        String id = node.getAttribute("id").getValue();
        // A null id makes this String switch throw NullPointerException, because Java switches on
        // strings cannot take null.
        switch (id) {
            case DsLoginResponse.ID:
                return serializer.read(DsLoginResponse.class, node);
            case DsTransactionsResponse.ID:
                return serializer.read(DsTransactionsResponse.class, node);
            case DsTransactionDetailsResponse.ID:
                return serializer.read(DsTransactionDetailsResponse.class, node);
            default:
                // An id with no matching response class fails the whole parse instead of returning
                // null.
                throw new XmlPullParserException("No response set for Ds id: " + id);
        }
    }

    @Override
    public void write(OutputNode node, Ds ds) throws Exception {
        String id = ds.id;
        // The attribute is written for every id, so an id other than "0" produces an element with
        // only its id and no body.
        node.setAttribute("id", id);
        switch (id) {
            case "0":
                // Any Ds carrying id "0" must be a DsRequest, or this cast throws
                // ClassCastException.
                DsRequest dsRequest = (DsRequest) ds;
                serializer.write(dsRequest, node);
                break;
        }
    }
}
