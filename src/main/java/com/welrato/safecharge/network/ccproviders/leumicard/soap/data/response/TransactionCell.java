/*
 * Holds one row of a transaction list reply, filled by Simple XML from a cell element. Every field
 * is optional and most are raw text. isTransaction and isSubSummary classify a row by recordType
 * (BARGAIN or SUB_SUMMARY), and bargainType decides which of the parallel Israeli and non-Israeli
 * sum and date fields the sub-summary getters return. A separate equality and hash pair compares
 * only ten descriptive fields, leaving ids, return codes and the debit sums and dates out.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response;

import org.simpleframework.xml.Element;

/**
 * Extends Cell so DsTransactionsResponse can list it as a DocumentElement entry.
 */
public class TransactionCell extends Cell {

    /**
     * Amounts and currencies stay as text and are compared as strings in
     * equalsTransactionFieldsOnly, so 10.0 and 10.00 count as different.
     */
    @Element(required = false, name = "BargainAmount")
    String bargainAmount;
    @Element(required = false, name = "BargainCurrency")
    String bargainCurrency;
    /**
     * Simple XML converts the Integer fields, so non-numeric text in any of them makes the parse
     * fail.
     */
    @Element(required = false, name = "BargainTempId")
    Integer bargainTempId;
    @Element(required = false, name = "BargainTimeType")
    String bargainTimeType;
    @Element(required = false, name = "BargainType")
    String bargainType;
    @Element(required = false, name = "CardLast4Digits")
    String cardLast4Digits;
    @Element(required = false, name = "DebitAmount")
    String debitAmount;
    @Element(required = false, name = "DebitCurrency")
    String debitCurrency;
    @Element(required = false, name = "IsraeliDebitSum")
    String israeliDebitSum;
    /**
     * The element name must match the XML exactly, so its spelling cannot change on this side
     * alone.
     */
    @Element(required = false, name = "IsraeliDeibitDate")
    String israeliDeibitDate;
    @Element(required = false, name = "ListItemID")
    Integer listItemID;
    @Element(required = false, name = "MerchantName")
    String merchantName;
    @Element(required = false, name = "NonIsraeliDebitDate")
    String nonIsraeliDebitDate;
    @Element(required = false, name = "NonIsraeliDebitSumMatach")
    String nonIsraeliDebitSumMatach;
    @Element(required = false, name = "NonIsraeliDebitSumNis")
    String nonIsraeliDebitSumNis;
    @Element(required = false, name = "PermissionReturnCode")
    Integer permissionReturnCode;
    @Element(required = false, name = "PurchaseDate")
    String purchaseDate;
    @Element(required = false, name = "RecordType")
    String recordType;

    public String getBargainAmount() {
        return bargainAmount;
    }

    public String getBargainCurrency() {
        return bargainCurrency;
    }

    public Integer getBargainTempId() {
        return bargainTempId;
    }

    public String getBargainTimeType() {
        return bargainTimeType;
    }

    public String getBargainType() {
        return bargainType;
    }

    public String getCardLast4Digits() {
        return cardLast4Digits;
    }

    public String getDebitAmount() {
        return debitAmount;
    }

    public String getDebitCurrency() {
        return debitCurrency;
    }

    public String getIsraeliDebitSum() {
        return israeliDebitSum;
    }

    public String getIsraeliDeibitDate() {
        return israeliDeibitDate;
    }

    public Integer getListItemID() {
        return listItemID;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getNonIsraeliDebitDate() {
        return nonIsraeliDebitDate;
    }

    public String getNonIsraeliDebitSumMatach() {
        return nonIsraeliDebitSumMatach;
    }

    public String getNonIsraeliDebitSumNis() {
        return nonIsraeliDebitSumNis;
    }

    public Integer getPermissionReturnCode() {
        return permissionReturnCode;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getRecordType() {
        return recordType;
    }

    /**
     * Putting the string constants on the left keeps these checks null-safe: a null bargainType or
     * recordType just yields false.
     */
    public boolean isForeignCurrency() {
        return "NON_ISRAELI_MATACH".equals(bargainType);
    }

    public boolean isIsraelBargain() {
        return "ISRAELI".equals(bargainType);
    }

    public boolean isTransaction() {
        return "BARGAIN".equals(recordType);
    }

    public boolean isSubSummary() {
        return "SUB_SUMMARY".equals(recordType);
    }

    /**
     * Picks the sum by bargainType: ISRAELI returns israeliDebitSum and NON_ISRAELI_MATACH returns
     * nonIsraeliDebitSumMatach. Anything else, including null, falls through to
     * nonIsraeliDebitSumNis.
     */
    public String getSubSummaryDebitSum() {
        if (isIsraelBargain())
            return israeliDebitSum;

        if(isForeignCurrency())
            return  nonIsraeliDebitSumMatach;

        return  nonIsraeliDebitSumNis;
    }

    /**
     * Only two outcomes: ISRAELI uses israeliDeibitDate, and every other bargainType, null
     * included, uses nonIsraeliDebitDate. A NON_ISRAELI_MATACH row and one with an unknown type
     * therefore share the same date field.
     */
    public String getSubSummaryDeibitDate() {

        if (isIsraelBargain())
            return israeliDeibitDate;

        return nonIsraeliDebitDate;
    }

    /**
     * Setters are plain assignments with no validation.
     */
    public void setBargainAmount(String bargainAmount) {
        this.bargainAmount = bargainAmount;
    }

    public void setBargainCurrency(String bargainCurrency) {
        this.bargainCurrency = bargainCurrency;
    }

    public void setBargainTempId(Integer bargainTempId) {
        this.bargainTempId = bargainTempId;
    }

    public void setBargainTimeType(String bargainTimeType) {
        this.bargainTimeType = bargainTimeType;
    }

    public void setBargainType(String bargainType) {
        this.bargainType = bargainType;
    }

    public void setCardLast4Digits(String cardLast4Digits) {
        this.cardLast4Digits = cardLast4Digits;
    }

    public void setDebitAmount(String debitAmount) {
        this.debitAmount = debitAmount;
    }

    public void setDebitCurrency(String debitCurrency) {
        this.debitCurrency = debitCurrency;
    }

    public void setIsraeliDebitSum(String israeliDebitSum) {
        this.israeliDebitSum = israeliDebitSum;
    }

    public void setIsraeliDeibitDate(String israeliDeibitDate) {
        this.israeliDeibitDate = israeliDeibitDate;
    }

    public void setListItemID(Integer listItemID) {
        this.listItemID = listItemID;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setNonIsraeliDebitDate(String nonIsraeliDebitDate) {
        this.nonIsraeliDebitDate = nonIsraeliDebitDate;
    }

    public void setNonIsraeliDebitSumMatach(String nonIsraeliDebitSumMatach) {
        this.nonIsraeliDebitSumMatach = nonIsraeliDebitSumMatach;
    }

    public void setNonIsraeliDebitSumNis(String nonIsraeliDebitSumNis) {
        this.nonIsraeliDebitSumNis = nonIsraeliDebitSumNis;
    }

    public void setPermissionReturnCode(Integer permissionReturnCode) {
        this.permissionReturnCode = permissionReturnCode;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    /**
     * Compares ten fields null-safely: two nulls match, but a null against a value does not.
     * bargainTempId, listItemID, permissionReturnCode and the Israeli and non-Israeli sums and
     * dates are ignored, so two rows that differ only there count as equal. Any field added here
     * must also go into hashCodeTransactionFields.
     */
    public boolean equalsTransactionFieldsOnly(TransactionCell cell)
    {
        // The same instance returns true at once, and a null argument is unequal rather than an
        // exception.
        if (this == cell) return true;
        if (cell == null) return false;

        if (cardLast4Digits != null ? !cardLast4Digits.equals(cell.cardLast4Digits) : cell.cardLast4Digits != null)
            return false;
        if (bargainType != null ? !bargainType.equals(cell.bargainType) : cell.bargainType != null) return false;
        if (bargainTimeType != null ? !bargainTimeType.equals(cell.bargainTimeType) : cell.bargainTimeType != null)
            return false;
        if (recordType != null ? !recordType.equals(cell.recordType) : cell.recordType != null) return false;
        if (purchaseDate != null ? !purchaseDate.equals(cell.purchaseDate) : cell.purchaseDate != null) return false;
        if (merchantName != null ? !merchantName.equals(cell.merchantName) : cell.merchantName != null) return false;
        if (bargainAmount != null ? !bargainAmount.equals(cell.bargainAmount) : cell.bargainAmount != null)
            return false;
        if (bargainCurrency != null ? !bargainCurrency.equals(cell.bargainCurrency) : cell.bargainCurrency != null)
            return false;
        if (debitAmount != null ? !debitAmount.equals(cell.debitAmount) : cell.debitAmount != null) return false;
        // The mismatch test is negated, so the last field returns true when its two values agree.
        return !(debitCurrency != null ? !debitCurrency.equals(cell.debitCurrency) : cell.debitCurrency != null);
    }

    /**
     * Hashes the same ten fields as equalsTransactionFieldsOnly, in the same order, so rows equal
     * there get equal hashes. Each step multiplies by 31 and adds the next field's hash, or 0 for
     * null, wrapping on int overflow. With all ten fields null the result is 0.
     */
    public int hashCodeTransactionFields() {
        // Worked case: if only cardLast4Digits is set, the result is its hash multiplied by 31
        // nine times, since each later null field adds 0.
        int result = cardLast4Digits != null ? cardLast4Digits.hashCode() : 0;
        result = 31 * result + (bargainType != null ? bargainType.hashCode() : 0);
        result = 31 * result + (bargainTimeType != null ? bargainTimeType.hashCode() : 0);
        result = 31 * result + (recordType != null ? recordType.hashCode() : 0);
        result = 31 * result + (purchaseDate != null ? purchaseDate.hashCode() : 0);
        result = 31 * result + (merchantName != null ? merchantName.hashCode() : 0);
        result = 31 * result + (bargainAmount != null ? bargainAmount.hashCode() : 0);
        result = 31 * result + (bargainCurrency != null ? bargainCurrency.hashCode() : 0);
        result = 31 * result + (debitAmount != null ? debitAmount.hashCode() : 0);
        result = 31 * result + (debitCurrency != null ? debitCurrency.hashCode() : 0);
        return result;
    }
}
