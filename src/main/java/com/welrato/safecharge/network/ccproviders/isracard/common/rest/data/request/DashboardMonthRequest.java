/*
 * Request body for the DashboardMonth action for given card indexes and a billing date, turning
 * the date into text once in the constructor.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * A Request for DashboardMonth action.
 */
public class DashboardMonthRequest extends BasePerformActionRequest {
    /**
     * Shared by all instances; the pattern writes a four-digit year, two-digit month and two-digit
     * day joined by hyphens.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    @Expose
    @SerializedName("sourceId")
    private int sourceId = 2;

    @Expose
    @SerializedName("cardIndexes")
    private String cardIndexes;

    @Expose
    @SerializedName("billingDate")
    private String billingDate;

    @Expose
    @SerializedName("returnDataLevel")
    private int returnDataLevel;

    @Expose
    @SerializedName("actionCode")
    private int actionCode;

    /**
     * cardIndexes is sent exactly as given, while returnDataLevel and actionCode are always 2 and
     * 0.
     */
    public DashboardMonthRequest(String cardIndexes, LocalDate billingDate) {
        super("DashboardMonth");
        this.cardIndexes = cardIndexes;
        this.billingDate = DATE_FORMATTER.format(billingDate);
        this.returnDataLevel = 2;
        this.actionCode = 0;
    }
}
