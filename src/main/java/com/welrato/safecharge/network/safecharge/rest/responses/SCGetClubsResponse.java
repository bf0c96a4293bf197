/*
 * Carries the clubs list and a list of integers found under the suggested key, both parsed by Gson
 * from one response.
 */
package com.welrato.safecharge.network.safecharge.rest.responses;

import com.welrato.safecharge.network.safecharge.rest.responses.data.ConsumerClub;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SCGetClubsResponse extends SCBaseResponse {

    @SerializedName("clubs")
    @Expose
    public List<ConsumerClub> clubs = new ArrayList<>();

    @SerializedName("suggested")
    @Expose
    public List<Integer> suggestedClubs = new ArrayList<>();

    public List<ConsumerClub> getClubs() {
        return clubs;
    }

    public List<Integer> getSuggestedClubs() {
        return suggestedClubs;
    }
}
