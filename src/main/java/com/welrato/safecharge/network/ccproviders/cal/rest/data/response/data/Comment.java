/*
 * Holds one Text value from a JSON response, which Gson reads into a field with a Lombok getter;
 * the field is null when the key is absent.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public class Comment {

    @SerializedName("Text")
    @Expose
    private String text;

    @Override
    public String toString() {
        return "Comment" + "{" + "text='" + text + '\'' + '}';
    }
}
