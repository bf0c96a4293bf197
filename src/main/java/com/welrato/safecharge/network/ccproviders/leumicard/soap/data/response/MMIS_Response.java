/*
 * Binds an mMIS_Response element with three optional text fields, msg_desc, msg_nbr and
 * msg_set_nbr, each left null when absent from the XML. Their values are neither parsed nor
 * checked.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "mMIS_Response")
public class MMIS_Response {

    @Element(required = false, name = "msg_desc")
    String msg_desc;
    /**
     * Stored as a String, so comparisons against message numbers must be string comparisons.
     */
    @Element(required = false, name = "msg_nbr")
    String msg_nbr;
    @Element(required = false, name = "msg_set_nbr")
    String msg_set_nbr;

    public String getMsg_desc() {
        return msg_desc;
    }

    public String getMsg_nbr() {
        return msg_nbr;
    }

    public String getMsg_set_nbr() {
        return msg_set_nbr;
    }

    public void setMsg_desc(String msg_desc) {
        this.msg_desc = msg_desc;
    }

    public void setMsg_nbr(String msg_nbr) {
        this.msg_nbr = msg_nbr;
    }

    public void setMsg_set_nbr(String msg_set_nbr) {
        this.msg_set_nbr = msg_set_nbr;
    }

}
