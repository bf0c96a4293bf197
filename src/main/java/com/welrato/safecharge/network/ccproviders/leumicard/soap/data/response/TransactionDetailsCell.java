/*
 * Maps one transaction-details entry of a SOAP response onto plain string fields through Simple
 * XML annotations, on top of the shared Cell type. Every element is optional, so an entry lacking
 * any of them still deserializes and the matching field stays null. Dates and totals are kept as
 * the raw text of the response, and any parsing into numbers or dates falls to the callers that
 * read them through the getters.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response;

import org.simpleframework.xml.Element;

public class TransactionDetailsCell extends Cell {

    /**
     * With required set to false, a missing BargainDate element is not an error and the field
     * simply stays null; the same holds for every element below.
     */
    @Element(name = "BargainDate", required = false)
    String bargainDate;
    @Element(name = "BargainTempId", required = false)
    String bargainTempId;
    /**
     * Kept as unparsed text, so separators and formatting arrive exactly as the server sent them.
     */
    @Element(name = "BargainTotal", required = false)
    String bargainTotal;
    @Element(name = "BargainType", required = false)
    String bargainType;
    @Element(name = "BusinessAddress", required = false)
    String businessAddress;
    @Element(name = "BusinessBranchName", required = false)
    String businessBranchName;
    @Element(name = "BusinessFax", required = false)
    String businessFax;
    /**
     * Shops name
     */
    @Element(name = "BusinessName", required = false)
    String businessName;
    @Element(name = "BusinessPhone", required = false)
    String businessPhone;

    /**
     * Debit date and total are separate elements from the bargain date and total, and either pair
     * may be present without the other.
     */
    @Element(name = "DebitDate", required = false)
    String debitDate;
    @Element(name = "DebitTotal", required = false)
    String debitTotal;
    @Element(name = "ListItemID", required = false)
    String listItemID;
    @Element(name = "Note", required = false)
    String note;

    /**
     * Getters hand back the stored text with no conversion, returning null for any element absent
     * from the response.
     */
    public String getBargainDate() {
        return bargainDate;
    }

    public String getBargainTempId() {
        return bargainTempId;
    }

    public String getBargainTotal() {
        return bargainTotal;
    }

    public String getBargainType() {
        return bargainType;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getBusinessBranchName() {
        return businessBranchName;
    }

    public String getBusinessFax() {
        return businessFax;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public String getDebitDate() {
        return debitDate;
    }

    public String getDebitTotal() {
        return debitTotal;
    }

    public String getListItemID() {
        return listItemID;
    }

    public String getNote() {
        return note;
    }

    /**
     * Setters store the value as given, without checking format or null.
     */
    public void setBargainDate(String bargainDate) {
        this.bargainDate = bargainDate;
    }

    public void setBargainTempId(String bargainTempId) {
        this.bargainTempId = bargainTempId;
    }

    public void setBargainTotal(String bargainTotal) {
        this.bargainTotal = bargainTotal;
    }

    public void setBargainType(String bargainType) {
        this.bargainType = bargainType;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public void setBusinessBranchName(String businessBranchName) {
        this.businessBranchName = businessBranchName;
    }

    public void setBusinessFax(String businessFax) {
        this.businessFax = businessFax;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public void setDebitDate(String debitDate) {
        this.debitDate = debitDate;
    }

    public void setDebitTotal(String debitTotal) {
        this.debitTotal = debitTotal;
    }

    public void setListItemID(String listItemID) {
        this.listItemID = listItemID;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
