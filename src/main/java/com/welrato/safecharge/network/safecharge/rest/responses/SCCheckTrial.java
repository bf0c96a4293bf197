/*
 * Carries two values that Gson parses from a trial check response: a privileged flag and the
 * number of trial days remaining.
 */
package com.welrato.safecharge.network.safecharge.rest.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SCCheckTrial extends SCBaseResponse {

    @SerializedName("privileged")
    @Expose
    public Boolean privileged;
    @SerializedName("trial_remaining_days")
    @Expose
    public Integer trialRemainingDays;

    public Boolean getPrivileged() {
        return privileged;
    }

    public Integer getTrialRemainingDays() {
        return trialRemainingDays;
    }
}
