/*
 * Holds a public list of Integers that Gson writes under the consumer_clubs key, and the
 * constructor stores the caller's list reference as is.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Benefits {

    @Expose
    @SerializedName("consumer_clubs")
    public List<Integer> consumerClubs = null;

    public Benefits(List<Integer> consumerClubs) {
        this.consumerClubs = consumerClubs;
    }


}
