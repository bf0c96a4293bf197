/*
 * Request body for the DealsSumForDate_217 action; it sends only the action name.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request;

/**
 * A Request for DealsSumForDate action.
 */
public class DealsSumForDateRequest extends BasePerformActionRequest {
    public DealsSumForDateRequest() {
        super("DealsSumForDate_217");
    }
}
