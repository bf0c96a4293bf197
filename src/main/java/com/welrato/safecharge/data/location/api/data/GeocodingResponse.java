/*
 * Gson model of a Geocoding API answer. results starts as an empty list, so a body lacking that
 * field yields an empty list, while status and errorMessage stay null when absent.
 */
package com.welrato.safecharge.data.location.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the Google Geocoding API: a status ("OK", "ZERO_RESULTS", "REQUEST_DENIED", ...) and the results.
 */
public class GeocodingResponse {

    /**
     * Only these two statuses are named; LocationGeocoder treats any other value as an error.
     */
    public static final String STATUS_OK = "OK";
    public static final String STATUS_ZERO_RESULTS = "ZERO_RESULTS";

    @SerializedName("status")
    String status;

    @SerializedName("error_message")
    String errorMessage;

    @SerializedName("results")
    List<Result> results = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<Result> getResults() {
        return results;
    }
}
