/*
 * Response whose DO holds a Gen extending BaseGen with phone fields. The base class reads the
 * inherited codes and message from Gen to judge success and pick error text.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NLCResponseC338 extends NLCBaseResponse {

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

    static public class Gen extends BaseGen{
        @Expose
        @SerializedName("CCPhone")
        String CCPhone;
        @Expose
        @SerializedName("Phone")
        String Phone;
        String TechCallCen;
        boolean IsDemographic;

        public String getCCPhone() {
            return CCPhone;
        }

        public String getPhone() {
            return Phone;
        }

        public String getTechCallCen() {
            return TechCallCen;
        }

        public boolean isDemographic() {
            return IsDemographic;
        }
    }


    @Expose
    @SerializedName("DO")
    DO DO;

    public NLCResponseC338() {
    }

    public DO getDO() {
        return DO;
    }

    /**
     * Returns null when the DO body is missing, so base checks fall back to CR alone.
     */
    @Override
    public BaseGen getGen() {
        return getDO() != null ? getDO().getGen() : null;
    }
}
