/*
 * Holds one offer record that Gson fills from JSON and Parceler passes between Android components.
 * Only the exposed fields under the listed JSON keys are filled. The class has getters but no
 * setters, so values come from deserialization or from the parcel wrapper in the same package,
 * which sets the package-private fields directly.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.Date;

@Parcel
public class Offer {

    @Expose @SerializedName("advertiser") Advertiser advertiser;

    @Expose @SerializedName("createdAt") Date createdAt;

    @Expose @SerializedName("display") Display display;

    @Expose @SerializedName("_id") String id;

    @Expose @SerializedName("type") Type type;

    @Expose @SerializedName("content") Content content;

    @Expose @SerializedName("lead") Lead lead;

    @Expose @SerializedName("updatedAt") Date updatedAt;

    public Advertiser getAdvertiser() {
        return advertiser;
    }

    public Content getContent() {
        return content;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Display getDisplay() {
        return display;
    }

    public String getId() {
        return id;
    }

    public Lead getLead() {
        return lead;
    }

    public Type getType() {
        return type;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Gson matches the JSON string "lead". toString and value() return that lowercase form, while
     * the parcel wrapper uses name(), which is "LEAD".
     */
    public enum Type {
        @SerializedName("lead") LEAD("lead"),
        ;

        private final String value;

        private Type(String value) {
            this.value = value;
        }

        @Override public String toString() {
            return value;
        }

        public String value() {
            return value;
        }

    }

}
