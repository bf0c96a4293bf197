/*
 * Base for the typed responses: Gson fills the shared CR block, and each subclass supplies its own
 * Gen block by overriding getGen. getErrorMessage and isSuccessful combine the two blocks. The
 * message from Gen is preferred over the CR text, and both blocks must show zero codes for
 * success. Subclasses usually take Gen from their DO body, so getGen may return null, and every
 * check here allows for that.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response;

import com.welrato.safecharge.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class NLCBaseResponse {

    @Expose
    @SerializedName("CR")
    public CR cr;

    public abstract BaseGen getGen();

    public CR getCr() {
        return cr;
    }

    public class CR {
        @Expose
        @SerializedName("EM")
        private String EM;
        @Expose
        @SerializedName("Fl")
        private Integer Fl;
        private Integer MId;
        @Expose
        @SerializedName("RS")
        private Integer RS;

        public String getEM() {
            return EM;
        }

        public String getErrorMessage() {
            return EM;
        }

        public Integer getFl() {
            return Fl;
        }

        public Integer getMId() {
            return MId;
        }

        public Integer getRS() {
            return RS;
        }

        /**
         * RS is unboxed here, so a null RS throws NullPointerException rather than returning
         * false.
         */
        public boolean isFlowError() {
            return RS == 10;
        }

        @Override
        public String toString() {
            return "CR{" +
                    "EM='" + EM + '\'' +
                    ", Fl=" + Fl +
                    ", MId=" + MId +
                    ", RS=" + RS +
                    '}';
        }
    }

    /**
     * Order of preference: a non-blank Gen Msg, then the CR EM text, then null; for example, a Msg
     * of "   " with EM "X" returns "X".
     */
    public String getErrorMessage() {
        BaseGen gen = getGen();
        if (gen != null) {
            final String genError = gen.getMsg();
            if (StringUtils.isNotBlank(genError)) {
                return genError;
            }
        }

        CR cr = getCr();
        if (cr != null) {
            return cr.getErrorMessage();
        }
        return null;
    }

    /**
     * Assumes cr is set; with no CR block, getCr() returns null and this call throws.
     */
    public Integer getFl() {
        return getCr().getFl();
    }

    public Integer getMid() {
        return getCr().getMId();
    }

    /**
     * Fails on a missing CR, Fl of 1, non-zero RS, or non-zero Gen Status or RC; null Fl, null RS
     * or a missing Gen still pass. For example, Fl 0, RS 0, Status 0, RC 0 gives true, while RS 10
     * gives false.
     */
    public Boolean isSuccessful() {
        if (cr == null) return false;
        if (cr.getFl() != null && cr.getFl() == 1) return false;
        if (cr.getRS() != null && cr.getRS() != 0) return false;

        BaseGen gen = getGen();
        if (gen != null && (gen.getStatus() != 0 || gen.getRC() != 0)) return false;

        return true;
    }

    @Override
    public String toString() {
        return "NLCBaseResponse{" +
                "cr=" + cr +
                '}';
    }
}
