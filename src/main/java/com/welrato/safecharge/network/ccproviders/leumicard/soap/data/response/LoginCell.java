/*
 * Holds one row of a login reply, filled by Simple XML from the child elements of a cell element.
 * Every field is optional, so an element absent from the XML leaves its field null instead of
 * failing the parse. Values stay as the raw text the service sent, and deListItemId is the only
 * field converted, to Integer. The getters and setters only read and write the fields.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response;

import org.simpleframework.xml.Element;

/**
 * Extends Cell so it can serve as the entry type of the DocumentElement list in DsLoginResponse.
 */
public class LoginCell extends Cell {

    /**
     * Element names are matched case-sensitively against the XML, so each name string must match
     * the service exactly, including the lowercase sguid below.
     */
    @Element(required = false, name = "CardHolderId")
    String cardHolderId;
    @Element(required = false, name = "CardHolderName")
    String cardHolderName;
    /**
     * The Cr, De and Po groups each carry the same CCImgPath, CCLast4Dig and CCShortName fields,
     * one set per prefix.
     */
    @Element(required = false, name = "CrCCImgPath")
    String crCCImgPath;
    @Element(required = false, name = "CrCCLast4Dig")
    String crCCLast4Dig;
    @Element(required = false, name = "CrCCShortName")
    String crCCShortName;
    @Element(required = false, name = "CrReminder")
    String crReminder;
    /**
     * Totals, usage and reminder arrive as text and are not parsed here, so a caller that does
     * arithmetic must parse them and handle bad values itself.
     */
    @Element(required = false, name = "CrTotal")
    String crTotal;
    @Element(required = false, name = "CrUsage")
    String crUsage;
    @Element(required = false, name = "DeCCImgPath")
    String deCCImgPath;
    @Element(required = false, name = "DeCCLast4Dig")
    String deCCLast4Dig;
    @Element(required = false, name = "DeCCShortName")
    String deCCShortName;
    /**
     * Dates are likewise unparsed strings, in whatever format the XML carries.
     */
    @Element(required = false, name = "DeFutureDate")
    String deFutureDate;
    @Element(required = false, name = "DeFutureTot")
    String deFutureTot;
    @Element(required = false, name = "DeLastDate")
    String deLastDate;
    @Element(required = false, name = "DeLastTot")
    String deLastTot;
    /**
     * This is the only field that is not a String. Simple XML converts its text to Integer, so
     * non-numeric text here makes the whole cell, and with it the reply, fail to deserialize.
     */
    @Element(required = false, name = "DeListItemId")
    Integer deListItemId;
    @Element(required = false, name = "Email")
    String email;
    @Element(required = false, name = "LoginUserMessage")
    String loginUserMessage;
    @Element(required = false, name = "PoCCImgPath")
    String poCCImgPath;
    @Element(required = false, name = "PoCCLast4Dig")
    String poCCLast4Dig;
    @Element(required = false, name = "PoCCShortName")
    String poCCShortName;
    /**
     * Kept as a String, so it must be checked with string equality, not as a number.
     */
    @Element(required = false, name = "ReturnCode")
    String returnCode;
    /**
     * Unlike the other element names this one is lowercase, and changing its case breaks the
     * binding.
     */
    @Element(required = false, name = "sguid")
    String sguid;
    @Element(required = false, name = "UserName")
    String userName;

    /**
     * Getters return the fields as stored, so any of them may be null.
     */
    public String getCardHolderId() {
        return cardHolderId;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCrCCImgPath() {
        return crCCImgPath;
    }

    public String getCrCCLast4Dig() {
        return crCCLast4Dig;
    }

    public String getCrCCShortName() {
        return crCCShortName;
    }

    public String getCrReminder() {
        return crReminder;
    }

    public String getCrTotal() {
        return crTotal;
    }

    public String getCrUsage() {
        return crUsage;
    }

    public String getDeCCImgPath() {
        return deCCImgPath;
    }

    public String getDeCCLast4Dig() {
        return deCCLast4Dig;
    }

    public String getDeCCShortName() {
        return deCCShortName;
    }

    public String getDeFutureDate() {
        return deFutureDate;
    }

    public String getDeFutureTot() {
        return deFutureTot;
    }

    public String getDeLastDate() {
        return deLastDate;
    }

    public String getDeLastTot() {
        return deLastTot;
    }

    public Integer getDeListItemId() {
        return deListItemId;
    }

    public String getEmail() {
        return email;
    }

    public String getLoginUserMessage() {
        return loginUserMessage;
    }

    public String getPoCCImgPath() {
        return poCCImgPath;
    }

    public String getPoCCLast4Dig() {
        return poCCLast4Dig;
    }

    public String getPoCCShortName() {
        return poCCShortName;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getSguid() {
        return sguid;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters give code outside this package write access to the package-private fields, and none
     * of them validates its argument.
     */
    public void setCardHolderId(String cardHolderId) {
        this.cardHolderId = cardHolderId;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setCrCCImgPath(String crCCImgPath) {
        this.crCCImgPath = crCCImgPath;
    }

    public void setCrCCLast4Dig(String crCCLast4Dig) {
        this.crCCLast4Dig = crCCLast4Dig;
    }

    public void setCrCCShortName(String crCCShortName) {
        this.crCCShortName = crCCShortName;
    }

    public void setCrReminder(String crReminder) {
        this.crReminder = crReminder;
    }

    public void setCrTotal(String crTotal) {
        this.crTotal = crTotal;
    }

    public void setCrUsage(String crUsage) {
        this.crUsage = crUsage;
    }

    public void setDeCCImgPath(String deCCImgPath) {
        this.deCCImgPath = deCCImgPath;
    }

    public void setDeCCLast4Dig(String deCCLast4Dig) {
        this.deCCLast4Dig = deCCLast4Dig;
    }

    public void setDeCCShortName(String deCCShortName) {
        this.deCCShortName = deCCShortName;
    }

    public void setDeFutureDate(String deFutureDate) {
        this.deFutureDate = deFutureDate;
    }

    public void setDeFutureTot(String deFutureTot) {
        this.deFutureTot = deFutureTot;
    }

    public void setDeLastDate(String deLastDate) {
        this.deLastDate = deLastDate;
    }

    public void setDeLastTot(String deLastTot) {
        this.deLastTot = deLastTot;
    }

    /**
     * Accepts null, which matches the state left when DeListItemId is absent.
     */
    public void setDeListItemId(Integer deListItemId) {
        this.deListItemId = deListItemId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLoginUserMessage(String loginUserMessage) {
        this.loginUserMessage = loginUserMessage;
    }

    public void setPoCCImgPath(String poCCImgPath) {
        this.poCCImgPath = poCCImgPath;
    }

    public void setPoCCLast4Dig(String poCCLast4Dig) {
        this.poCCLast4Dig = poCCLast4Dig;
    }

    public void setPoCCShortName(String poCCShortName) {
        this.poCCShortName = poCCShortName;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public void setUserName(String userName) {
        this.userName = userName;

    }
}
