/*
 * Holds one row of a JSON response as mapped by Gson, keeping each value as the raw string from
 * the payload except for one Boolean flag. Many fields come in pairs, a plain one and an Outbound
 * variant, such as dealSum and dealSumOutbound. The getters and setters only read and write these
 * fields. Three predicates, isAbroadTransaction, isSubSummary and isTransaction, classify a row
 * from those raw strings, so that real entries can be told apart from summary or filler rows.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Txn extends ResponseBean {

    @SerializedName("dealsInbound") @Expose private String dealsInbound;
    @SerializedName("supplierName") @Expose private String supplierName;
    @SerializedName("currencyId") @Expose private String currencyId;
    @SerializedName("currentPaymentCurrency") @Expose private String currentPaymentCurrency;
    @SerializedName("dealSumType") @Expose private String dealSumType;
    @SerializedName("fullPurchaseDate") @Expose private String fullPurchaseDate;
    @SerializedName("fullPurchaseDateOutbound") @Expose private String fullPurchaseDateOutbound;
    @SerializedName("moreInfo") @Expose private String moreInfo;
    @SerializedName("voucherNumberRatz") @Expose private String voucherNumberRatz;
    @SerializedName("voucherNumberRatzOutbound") @Expose private String voucherNumberRatzOutbound;
    @SerializedName("dealSum") @Expose private String dealSum;
    @SerializedName("dealSumOutbound") @Expose private String dealSumOutbound;
    @SerializedName("paymentSum") @Expose private String paymentSum;
    @SerializedName("paymentSumOutbound") @Expose private String paymentSumOutbound;
    @SerializedName("fullSupplierNameHeb") @Expose private String fullSupplierNameHeb;
    @SerializedName("fullPaymentDate") @Expose private String fullPaymentDate;
    @SerializedName("fullSupplierNameOutbound") @Expose private String fullSupplierNameOutbound;
    @SerializedName("supplierNameOutbound") @Expose private String supplierNameOutbound;
    @SerializedName("supplierId") @Expose private String supplierId;
    /**
     * This is a boxed Boolean, so a missing key stays null rather than false, and getHoraatKeva
     * can return null; unboxing it without a check would throw.
     */
    @SerializedName("isHoraatKeva") @Expose private Boolean isHoraatKeva;

    /**
     * Getters hand back the raw strings unparsed, so amounts and dates are still text here and are
     * not converted to numbers or date types.
     */
    public String getCurrencyId() {
        return currencyId;
    }

    public String getCurrentPaymentCurrency() {
        return currentPaymentCurrency;
    }

    public String getDealSum() {
        return dealSum;
    }

    public String getDealSumOutbound() {
        return dealSumOutbound;
    }

    public String getDealSumType() {
        return dealSumType;
    }

    public String getDealsInbound() {
        return dealsInbound;
    }

    public String getFullPaymentDate() {
        return fullPaymentDate;
    }

    public String getFullPurchaseDate() {
        return fullPurchaseDate;
    }

    public String getFullPurchaseDateOutbound() {
        return fullPurchaseDateOutbound;
    }

    public String getFullSupplierNameHeb() {
        return fullSupplierNameHeb;
    }

    public String getFullSupplierNameOutbound() {
        return fullSupplierNameOutbound;
    }

    public Boolean getHoraatKeva() {
        return isHoraatKeva;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public String getPaymentSum() {
        return paymentSum;
    }

    public String getPaymentSumOutbound() {
        return paymentSumOutbound;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierNameOutbound() {
        return supplierNameOutbound;
    }

    public String getVoucherNumberRatz() {
        return voucherNumberRatz;
    }

    public String getVoucherNumberRatzOutbound() {
        return voucherNumberRatzOutbound;
    }

    public boolean isAbroadTransaction() {
        // This only checks for null, so an empty or all-zero outbound voucher still counts as
        // abroad, whereas isTransaction rejects an all-zero outbound voucher.
        return voucherNumberRatzOutbound != null;
    }
    public boolean isSubSummary () {
        // A row is special when fullSupplierNameHeb equals one of three fixed labels exactly (the
        // second label has a double space), or when voucherNumberRatz is exactly nine zeros and
        // dealSumType is "1" or "T". Unlike the regex in isTransaction, a different count of zeros
        // such as "0000" does not match here.
        boolean isSpecialLine = ("סך חיוב בש\"ח:".equals(fullSupplierNameHeb))
                || ("לחיוב  בקרדיט:".equals(fullSupplierNameHeb))
                || ("חיובי קרדיט ל:".equals(fullSupplierNameHeb))
                || (("000000000".equals(voucherNumberRatz)) && ("1".equals(dealSumType)))
                || (("000000000".equals(voucherNumberRatz)) && ("T".equals(dealSumType)))
                ;
        
        // Some lines have no dealSum
        boolean hasDealSum = dealSum != null;

        // Both conditions are required, so a row with a special label but a null dealSum returns
        // false.
        return isSpecialLine && hasDealSum;
    }

    /**
     * Returns {@code true} if the current Txn object refers to an actual
     * transaction.
     */
    public boolean isTransaction() {
        // The checks run in order and the first one that returns decides. Type "1" rejects the row
        // even when it has a real voucher; for example, voucher "123456" with type "1" gives
        // false.
        if ("1".equals(dealSumType))
            return false;

        // A row with neither voucher number is never treated as a transaction.
        if (voucherNumberRatz == null && voucherNumberRatzOutbound == null)
            return false;

        // The regex needs one or more '0' characters and nothing else, so an empty string falls
        // through to the last check. An all-zero voucher counts only when dealSumType is null:
        // "000000000" with type "T" gives false, and with a null type it gives true.
        if (voucherNumberRatz != null && voucherNumberRatz.matches("^[0]+$"))
            return dealSumType == null;

        // This is reached with a null or non-zero voucherNumberRatz, and it returns true unless
        // the outbound voucher is all zeros. For example, voucher "123" with outbound "000" gives
        // false, and a null voucher with outbound "4567" gives true.
        return voucherNumberRatzOutbound == null
                || !voucherNumberRatzOutbound.matches("^[0]+$");
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setCurrentPaymentCurrency(String currentPaymentCurrency) {
        this.currentPaymentCurrency = currentPaymentCurrency;
    }

    public void setDealSum(String dealSum) {
        this.dealSum = dealSum;
    }

    public void setDealSumOutbound(String dealSumOutbound) {
        this.dealSumOutbound = dealSumOutbound;
    }

    public void setDealSumType(String dealSumType) {
        this.dealSumType = dealSumType;
    }

    public void setDealsInbound(String dealsInbound) {
        this.dealsInbound = dealsInbound;
    }

    public void setFullPaymentDate(String fullPaymentDate) {
        this.fullPaymentDate = fullPaymentDate;
    }

    public void setFullPurchaseDate(String fullPurchaseDate) {
        this.fullPurchaseDate = fullPurchaseDate;
    }

    public void setFullPurchaseDateOutbound(String fullPurchaseDateOutbound) {
        this.fullPurchaseDateOutbound = fullPurchaseDateOutbound;
    }

    public void setFullSupplierNameHeb(String fullSupplierNameHeb) {
        this.fullSupplierNameHeb = fullSupplierNameHeb;
    }

    public void setFullSupplierNameOutbound(String fullSupplierNameOutbound) {
        this.fullSupplierNameOutbound = fullSupplierNameOutbound;
    }

    public void setHoraatKeva(Boolean horaatKeva) {
        isHoraatKeva = horaatKeva;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setPaymentSum(String paymentSum) {
        this.paymentSum = paymentSum;
    }

    public void setPaymentSumOutbound(String paymentSumOutbound) {
        this.paymentSumOutbound = paymentSumOutbound;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierNameOutbound(String supplierNameOutbound) {
        this.supplierNameOutbound = supplierNameOutbound;
    }

    public void setVoucherNumberRatz(String voucherNumberRatz) {
        this.voucherNumberRatz = voucherNumberRatz;
    }

    public void setVoucherNumberRatzOutbound(String voucherNumberRatzOutbound) {
        this.voucherNumberRatzOutbound = voucherNumberRatzOutbound;
    }

    @Override
    public String toString() {
        // String fields are printed quoted and the Boolean unquoted, and the result of
        // ResponseBean's toString is appended at the end.
        return "Txn{" +
                "dealsInbound='" + dealsInbound + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", currencyId='" + currencyId + '\'' +
                ", currentPaymentCurrency='" + currentPaymentCurrency + '\'' +
                ", dealSumType='" + dealSumType + '\'' +
                ", fullPurchaseDate='" + fullPurchaseDate + '\'' +
                ", fullPurchaseDateOutbound='" + fullPurchaseDateOutbound + '\'' +
                ", moreInfo='" + moreInfo + '\'' +
                ", voucherNumberRatz='" + voucherNumberRatz + '\'' +
                ", voucherNumberRatzOutbound='" + voucherNumberRatzOutbound + '\'' +
                ", dealSum='" + dealSum + '\'' +
                ", dealSumOutbound='" + dealSumOutbound + '\'' +
                ", paymentSum='" + paymentSum + '\'' +
                ", paymentSumOutbound='" + paymentSumOutbound + '\'' +
                ", fullSupplierNameHeb='" + fullSupplierNameHeb + '\'' +
                ", fullPaymentDate='" + fullPaymentDate + '\'' +
                ", fullSupplierNameOutbound='" + fullSupplierNameOutbound + '\'' +
                ", supplierNameOutbound='" + supplierNameOutbound + '\'' +
                ", supplierId='" + supplierId + '\'' +
                ", isHoraatKeva=" + isHoraatKeva +
                "} " + super.toString();
    }
}
