/*
 * Lists the columns of an export, each pairing a zero-based position with a Hebrew header label.
 * Positions run from 0 to 17 in declaration order, so each one equals the constant's ordinal(). A
 * new constant must keep this sequence unbroken, or code that places cells by position would leave
 * gaps or overlap.
 */
package com.welrato.safecharge.data.model.export;

public enum Column {

    CREDIT_CARD                 (0, "כרטיס אשראי"),
    CHARGE_MONTH_YEAR           (1, "חודש חיוב"),

    BUSINESS_NAME               (2, "עסק"),
    BARGAIN_DATE                (3, "תאריך עסקה"),
    BARGAIN_SUM                 (4, "סכום עסקה"),
    DEBIT_DATE                  (5, "תאריך חיוב"),
    DEBIT_SUM                   (6, "סכום חיוב"),

    USER_NOTE                   (7, "הערה"),
    CATEGORY                    (8, "קטגוריה"),
    PAYMENT_NUM                 (9, "תשלום מס'"),
    TOTAL_PAYMENTS              (10, "סך תשלומים"),

    RECURRING_PAYMENT           (11, "הוראת קבע"),
    CARD_SHOWN                  (12, "כרטיס הוצג"),
    /**
     * The escaped double quote is part of the header text itself.
     */
    ABROAD_CHARGE               (13, "חיוב חו\"ל"),
    BUSINESS_ADDRESS            (14, "כתובת עסק"),
    BUSINESS_PHONE              (15, "טלפון עסק"),
    BUSINESS_FAX                (16, "פקס עסק"),
    ADDITIONAL_NOTE             (17, "הערת חיוב");

    private final String localizedName;
    /**
     * Zero-based index of this column in an exported row.
     */
    private final int position;

    Column(int position, String localizedName) {
        this.position = position;
        this.localizedName = localizedName;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    /**
     * For example, BARGAIN_SUM returns 4, which puts it fifth in a row.
     */
    public int getPosition() {
        return position;
    }
}
