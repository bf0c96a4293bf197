/*
 * Models one provider's JSON response as a tree of Gson-mapped classes. A top-level DO holds a
 * status block, monthly totals with pie-chart slices, a Gen result block and five transaction
 * lists. When the Gson instance excludes fields without @Expose, only the marked fields are read
 * or written. getGen reaches through DO so the base class can read the result code, and
 * isSuccessful also counts the no-transactions code as success. Callers reach transactions through
 * DO.getTrans, which never returns null, and can merge the cycle, foreign and immediate lists with
 * one call.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every payload value sits under the single DO field, which stays null when the JSON has no DO
 * object.
 */
public class NLCResponseC382 extends NLCBaseResponse {

    /**
     * Both the public field and the getter expose DO; with Gson's default naming, the JSON key
     * must be spelled exactly "DO".
     */
    @Expose
    public DO DO;

    public DO getDO() {
        return DO;
    }

    /**
     * Returns the Gen block nested in DO, or null when DO is missing, so base-class checks get
     * null instead of a NullPointerException.
     */
    @Override
    public BaseGen getGen() {
        if (getDO() != null)
            return getDO().getGen();
        else
            return null;
    }

    /**
     * Result code 10 (Gen.NO_TRANSACTIONS) counts as success, so an empty statement is not
     * reported as a failure. Example: the base check says false and Gen's RC is 10, so this
     * returns true; with RC 9, or with no DO or no Gen, it returns false.
     */
    @Override
    public Boolean isSuccessful() {
        if (super.isSuccessful())
            return true;
        else
            return getGen() != null && getGen().getRC() == Gen.NO_TRANSACTIONS;
    }

    /**
     * A non-static inner class holding the payload; any field may be null when its key is absent
     * from the JSON.
     */
    public class DO {
        @Expose
        SF SF;
        @Expose
        MonthTotalsItem MonthTotals;
        @Expose
        Debit Debit;
        @Expose
        Gen Gen;
        @Expose
        Transactions Trans;

        public SF getSF() {
            return SF;
        }

        public MonthTotalsItem getMonthTotals() {
            return MonthTotals;
        }

        public Debit getDebit() {
            return Debit;
        }

        public Gen getGen() {
            return Gen;
        }

        /**
         * When the lists block is missing, returns a new empty Transactions instead of null;
         * nothing stores it, so changes to it are lost. Its lists are all null, so only
         * getAllExceptApprovalsInformatives gives a usable non-null result on it.
         */
        public Transactions getTrans() {
            return (Trans == null) ? new Transactions() : Trans;
        }
    }

    /**
     * The status block, holding a message, a phone string and a boolean flag exactly as sent.
     */
    public static class SF {
        @Expose
        String Message;
        @Expose
        String Phone;
        @Expose
        boolean Status;

        public String getMessage() {
            return Message;
        }

        public String getPhone() {
            return Phone;
        }

        public boolean isStatus() {
            return Status;
        }
    }

    /**
     * The monthly totals block; amounts arrive as preformatted strings, and PieTotalVal is the
     * only numeric total.
     */
    public static class MonthTotalsItem {
        @Expose
        String AlreadyCharged;
        @Expose
        String CatTotalChargesForMonth;
        /**
         * The pie breakdown entries; the field is null when the key is absent and gets no
         * empty-list default.
         */
        @Expose
        List<PieDL> PieDL;
        @Expose
        String PieTotal;
        @Expose
        String OutOf;
        @Expose
        double PieTotalVal;
        @Expose
        String ChargesTitle;
        @Expose
        String ChargesAmounts;
        @Expose
        String FixedCharge;
        @Expose
        boolean IsShowCreditLimitMsg;

        public String getAlreadyCharged() {
            return AlreadyCharged;
        }

        public String getCatTotalChargesForMonth() {
            return CatTotalChargesForMonth;
        }

        public String getChargesAmounts() {
            return ChargesAmounts;
        }

        public String getChargesTitle() {
            return ChargesTitle;
        }

        public String getFixedCharge() {
            return FixedCharge;
        }

        public String getOutOf() {
            return OutOf;
        }

        public List<PieDL> getPieDL() {
            return PieDL;
        }

        public String getPieTotal() {
            return PieTotal;
        }

        public double getPieTotalVal() {
            return PieTotalVal;
        }

        public boolean isShowCreditLimitMsg() {
            return IsShowCreditLimitMsg;
        }
    }

    /**
     * One pie slice: display strings Sum and RoundSum, a numeric ILSSum, an int currency code, an
     * ID and a visibility flag.
     */
    public class PieDL {
        @Expose
        String Sum;
        @Expose
        String RoundSum;
        @Expose
        String Name;
        @Expose
        int Currency;
        @Expose
        double ILSSum;
        @Expose
        int ID;
        @Expose
        boolean IsShow;

        public int getCurrency() {
            return Currency;
        }

        public int getID() {
            return ID;
        }

        public double getILSSum() {
            return ILSSum;
        }

        public String getName() {
            return Name;
        }

        public String getRoundSum() {
            return RoundSum;
        }

        public String getSum() {
            return Sum;
        }

        public boolean isShow() {
            return IsShow;
        }
    }

    /**
     * The result block; it adds named result codes to what BaseGen provides.
     */
    public static class Gen extends BaseGen {
        /**
         * Only NO_TRANSACTIONS is compared against getRC(), in isSuccessful above.
         */
        public static final int NO_TRANSACTIONS = 10;
        public static final int UNKNOWN_ERROR_9 = 9;
        public static final int NO_PERMISSION = 11;
    }

    /**
     * Five lists of transaction rows grouped by kind; any of them can be null.
     */
    public class Transactions {
        @Expose
        List<TransactionRow> ListCycleDate;
        @Expose
        List<TransactionRow> ListApprovals;
        @Expose
        List<TransactionRow> ListForeign;
        @Expose
        List<TransactionRow> ListInformative;
        @Expose
        List<TransactionRow> ListImmediate;

        /**
         * Builds a new list on each call: ListCycleDate, then ListForeign, then ListImmediate,
         * skipping null lists and leaving out approval and informative rows. Example: 3 cycle
         * rows, a null foreign list and 2 immediate rows give 5 rows in that order. The row
         * objects are shared rather than copied, so editing a row also changes it in its source
         * list.
         */
        public List<TransactionRow> getAllExceptApprovalsInformatives() {
            List<TransactionRow> transactions = new ArrayList<>();
            if (ListCycleDate != null)
                transactions.addAll(ListCycleDate);
            if (ListForeign != null)
                transactions.addAll(ListForeign);
            if (ListImmediate != null)
                transactions.addAll(ListImmediate);
            return transactions;
        }

        /**
         * Unlike the merged getter above, these return the raw list, which may be null.
         */
        public List<TransactionRow> getListApprovals() {
            return ListApprovals;
        }

        public List<TransactionRow> getListCycleDate() {
            return ListCycleDate;
        }

        public List<TransactionRow> getListForeign() {
            return ListForeign;
        }

        public List<TransactionRow> getListImmediate() {
            return ListImmediate;
        }

        public List<TransactionRow> getListInformative() {
            return ListInformative;
        }
    }

    /**
     * One transaction line; amounts, dates and titles are kept as the strings the server sent, and
     * only PaymentDate is a Date.
     */
    public static class TransactionRow {
        /**
         * These are ISO 4217 numeric currency codes for the shekel, the US dollar and the euro,
         * suited to comparing against int currency fields such as PaymentCurrency.
         */
        public static final int NIS = 376;
        public static final int DOLLAR = 840;
        public static final int EURO = 978;

        @Expose
        int Type;
        @Expose
        int CategoryID;
        @Expose
        int PaymentCurrency;
        @Expose
        int PlanTypeInd;
        @Expose
        int IsLC;
        @Expose
        int TableType;
        @Expose
        int CardIndex;
        @Expose
        String PlanDesc;
        @Expose
        String ActualPayment;
        @Expose
        String TotalValue;
        @Expose
        String Comments;
        @Expose
        String PromotionAmount;
        @Expose
        String AmountLeft;
        @Expose
        String SendRecieveMoney;
        @Expose
        String TdmTranType;
        @Expose
        String ExchangeRate;
        @Expose
        String ExchangeRateTitle;
        @Expose
        String ExchangeCommissionAmount;
        @Expose
        String ExchangeCommissionTypeTitle;
        @Expose
        String WithdrawCommissionAmount;
        @Expose
        String AdjustmentAmount;
        @Expose
        String CommissionVat;
        @Expose
        String AdjustmentTypeTitle;
        @Expose
        String InterestAmount;
        @Expose
        String CName;
        @Expose
        String ProcessingDate;
        @Expose
        String TDMCardToken;
        @Expose
        String PurchaseDate;
        @Expose
        String CalcAmount;
        @Expose
        String CalcAmountTitle;
        @Expose
        String TotalTitle;
        @Expose
        String PurchaseTime;
        @Expose
        String OriginalAmount;
        @Expose
        String MerchantAddress;
        @Expose
        String MerchantCity;
        @Expose
        String MerchantPhoneNumber;
        @Expose
        String MerchantDescription;
        @Expose
        String CategoryName;
        @Expose
        String MerchantCountryCode;
        @Expose
        String CountryName;
        /**
         * Filled by the Gson instance's own date handling; setPaymentDate lets callers replace it
         * after parsing.
         */
        @Expose
        Date PaymentDate;
        @Expose
        String PromotionClub;

        @Expose
        boolean isApproval = false;

        /**
         * Gson uses this no-argument constructor when it creates a row, so the isApproval
         * initialiser applies to parsed rows.
         */
        public TransactionRow() {
        }

        /**
         * These constructors build rows in code; any field not passed keeps its default of 0, null
         * or false.
         */
        public TransactionRow(int type) {
            this.Type = type;
        }

        public TransactionRow(int type, String TotalTitle) {
            this.Type = type;
            this.TotalTitle = TotalTitle;

        }

        public TransactionRow(int type, String TotalTitle, int CategoryID) {
            this.Type = type;
            this.TotalTitle = TotalTitle;
            this.CategoryID = CategoryID;
        }

        public String getActualPayment() {
            return ActualPayment;
        }

        public String getAdjustmentAmount() {
            return AdjustmentAmount;
        }

        public String getAdjustmentTypeTitle() {
            return AdjustmentTypeTitle;
        }

        public String getAmountLeft() {
            return AmountLeft;
        }

        public String getCName() {
            return CName;
        }

        public String getCalcAmount() {
            return CalcAmount;
        }

        public String getCalcAmountTitle() {
            return CalcAmountTitle;
        }

        public int getCardIndex() {
            return CardIndex;
        }

        public int getCategoryID() {
            return CategoryID;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public String getComments() {
            return Comments;
        }

        public String getCommissionVat() {
            return CommissionVat;
        }

        public String getCountryName() {
            return CountryName;
        }

        public String getExchangeCommissionAmount() {
            return ExchangeCommissionAmount;
        }

        public String getExchangeCommissionTypeTitle() {
            return ExchangeCommissionTypeTitle;
        }

        public String getExchangeRate() {
            return ExchangeRate;
        }

        public String getExchangeRateTitle() {
            return ExchangeRateTitle;
        }

        public String getInterestAmount() {
            return InterestAmount;
        }

        public int getIsLC() {
            return IsLC;
        }

        public String getMerchantAddress() {
            return MerchantAddress;
        }

        public String getMerchantCity() {
            return MerchantCity;
        }

        public String getMerchantCountryCode() {
            return MerchantCountryCode;
        }

        public String getMerchantDescription() {
            return MerchantDescription;
        }

        public String getMerchantPhoneNumber() {
            return MerchantPhoneNumber;
        }

        public String getOriginalAmount() {
            return OriginalAmount;
        }

        public int getPaymentCurrency() {
            return PaymentCurrency;
        }

        public Date getPaymentDate() {
            return PaymentDate;
        }

        public String getPlanDesc() {
            return PlanDesc;
        }

        public int getPlanTypeInd() {
            return PlanTypeInd;
        }

        public String getProcessingDate() {
            return ProcessingDate;
        }

        public String getPromotionAmount() {
            return PromotionAmount;
        }

        public String getPromotionClub() {
            return PromotionClub;
        }

        public String getPurchaseDate() {
            return PurchaseDate;
        }

        public String getPurchaseTime() {
            return PurchaseTime;
        }

        public String getSendRecieveMoney() {
            return SendRecieveMoney;
        }

        public String getTDMCardToken() {
            return TDMCardToken;
        }

        public int getTableType() {
            return TableType;
        }

        public String getTdmTranType() {
            return TdmTranType;
        }

        public String getTotalTitle() {
            return TotalTitle;
        }

        public String getTotalValue() {
            return TotalValue;
        }

        public int getType() {
            return Type;
        }

        public String getWithdrawCommissionAmount() {
            return WithdrawCommissionAmount;
        }

        public boolean isApproval() {
            return isApproval;
        }

        /**
         * The flag is one-way, because no method clears it.
         */
        public void setApproval() {
            isApproval = true;
        }

        public void setPaymentDate(Date PaymentDate) {
            this.PaymentDate = PaymentDate;
        }

        /**
         * Lets callers retitle a row after parsing or construction.
         */
        public void setTotalTitle(String totalTitle) {
            TotalTitle = totalTitle;
        }
    }

    /**
     * A per-card summary with status ints, debit amounts and the next debit date as strings, and a
     * card-holder ID.
     */
    public class DLCardsTotal {
        @Expose
        int ActivityStatus;
        @Expose
        int CardStatus;
        @Expose
        String FixedDebit;
        @Expose
        String FixedDebitOneTime;
        @Expose
        String ImmediateAmount;
        @Expose
        int Index;
        @Expose
        String Msg;
        @Expose
        String NextDebitDate;
        @Expose
        boolean ShowMitoch;
        @Expose
        String TotalCycleAmount;
        @Expose
        String chID;

        public int getActivityStatus() {
            return ActivityStatus;
        }

        public int getCardStatus() {
            return CardStatus;
        }

        public String getChID() {
            return chID;
        }

        public String getFixedDebit() {
            return FixedDebit;
        }

        public String getFixedDebitOneTime() {
            return FixedDebitOneTime;
        }

        public String getImmediateAmount() {
            return ImmediateAmount;
        }

        public int getIndex() {
            return Index;
        }

        public String getMsg() {
            return Msg;
        }

        public String getNextDebitDate() {
            return NextDebitDate;
        }

        public String getTotalCycleAmount() {
            return TotalCycleAmount;
        }

        public boolean isShowMitoch() {
            return ShowMitoch;
        }
    }
}
