/*
 * Response whose DO holds a Gen extending BaseGen with CCPhone and PKey strings. getGen hands that
 * Gen to the base class for its error and success checks.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NLCResponseC345 extends NLCBaseResponse {
    static public class Gen extends BaseGen {

        @Expose
        @SerializedName("CCPhone")
        String CCPhone;
        /**
         * Kept as the raw JSON string; nothing here decodes or checks it.
         */
        @Expose
        @SerializedName("PKey")
        String PKey;

        public String getCCPhone() {
            return CCPhone;
        }

        public String getPKey() {
            return PKey;
        }
    }

    static public class DO {
        @Expose
        @SerializedName("Gen")
        Gen Gen;

        public DO() {
        }

        public Gen getGen() {
            return Gen;
        }

    }
    @Expose
    @SerializedName("DO")
    DO DO;

    public NLCResponseC345() {
    }

    public DO getDO() {
        return DO;
    }

    /**
     * Returns null when DO is missing, letting isSuccessful rely on CR alone.
     */
    @Override
    public BaseGen getGen() {
        return getDO() != null ? getDO().getGen() : null;
    }

}
