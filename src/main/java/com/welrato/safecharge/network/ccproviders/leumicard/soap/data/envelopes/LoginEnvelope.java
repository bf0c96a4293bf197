/*
 * Builds the SOAP request envelope for a login call by nesting request objects from the inside
 * out. Client metadata and login variables go into Datasources together with a Dss holding a
 * DsRequest, which is then wrapped in turn by Root, P_xmlRequest, PdaFromGateWay, RequestBody and
 * RequestEnvelope. The result is only an object tree ready for serialization; no network work
 * happens here.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.envelopes;

import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.common.Dss;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request.Add;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request.Datasources;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request.DsRequest;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request.P_xmlRequest;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request.PdaFromGateWay;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request.Request;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request.RequestBody;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request.RequestEnvelope;
import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.request.Root;

import java.util.ArrayList;

public class LoginEnvelope {
    /**
     * Table source id sent in the DsRequest of every login envelope.
     */
    public static final String TABLE_SOURCE_ID = "115";

    public static RequestEnvelope create(String username, String password, String id, String userUniqueId, String deviceId){
        Request request = new Request(userUniqueId, deviceId);
        ArrayList<Add> vars = new ArrayList<>();
        // Four vars are sent in this order, with from_page always fixed to myaccount.
        vars.add(new Add("username",username));
        vars.add(new Add("password",password));
        vars.add(new Add("from_page","myaccount"));
        vars.add(new Add("id",id));

        // Type 0 with an empty field source id; the DsRequest's own id attribute is set to 0 by
        // its constructor.
        DsRequest dsRequest = new DsRequest("0", TABLE_SOURCE_ID, "");
        Dss dss = new Dss(dsRequest);
        Datasources datasources = new Datasources(request, vars, "", dss);
        Root root = new Root(datasources);
        P_xmlRequest pXmlRequest = new P_xmlRequest(root);
        PdaFromGateWay pdaFromGateWay = new PdaFromGateWay("47", pXmlRequest);
        RequestBody body = new RequestBody(pdaFromGateWay);
        return new RequestEnvelope(body);
    }
}
