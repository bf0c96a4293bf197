/*
 * Response whose DO body carries both a DO305 and its own Gen, which extends BaseGen with two key
 * strings.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response;

import com.google.gson.annotations.Expose;

public class NLCResponseC330 extends NLCBaseResponse {

    static public class Gen extends BaseGen {
        @Expose
        String BioPKeyExponent;
        @Expose
        String BioPKeyModulus;

        public String getBioPKeyExponent() {
            return BioPKeyExponent;
        }

        public String getBioPKeyModulus() {
            return BioPKeyModulus;
        }
    }

    static public class DO {

        @Expose
        DO305 DO305;
        @Expose
        Gen Gen;

        public DO305 getDO305() {
            return DO305;
        }

        public Gen getGen() {
            return Gen;
        }
    }

    @Expose
    DO DO;

    public NLCResponseC330() {
    }

    public DO getDO() {
        return DO;
    }

    /**
     * Uses DO's own Gen, not any Gen inside DO305.
     */
    @Override
    public BaseGen getGen() {
        return getDO() != null ? getDO().getGen() : null;
    }
}
