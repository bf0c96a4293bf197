/*
 * Request body for the RikuzNetuneyCreditDigi action; it carries nothing beyond the action name.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request;

/**
 * A Request for RikuzNetuneyCreditDigi action.
 */
public class RikuzNetuneyCreditDigiRequest extends BasePerformActionRequest {
    public RikuzNetuneyCreditDigiRequest() {
        super("RikuzNetuneyCreditDigi");
    }
}
