package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.welrato.safecharge.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Merchant {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("aliases")
    @Expose
    private List<String> aliases = new ArrayList<>();
    @SerializedName("ezsave_yearly_savings_average")
    @Expose
    private Float ezsaveYearlySavingsAverage;

    /**
     * @return the yearly saving EzSave reaches on this merchant's bills, in percent
     */
    public Float getEzsaveYearlySavingsAverage() {
        return ezsaveYearlySavingsAverage;
    }

    public String getName() {
        return name;
    }

    /**
     * Whether a transaction's merchant name is one of the names this merchant goes by
     * (its name or an alias; case and repeated spaces are ignored).
     */
    public boolean isAlias(String merchantName) {
        String wanted = StringUtils.normalizeSpaces(merchantName);
        if (StringUtils.isEmpty(wanted)) {
            return false;
        }
        if (wanted.equalsIgnoreCase(StringUtils.normalizeSpaces(name))) {
            return true;
        }
        if (aliases != null) {
            for (String alias : aliases) {
                if (wanted.equalsIgnoreCase(StringUtils.normalizeSpaces(alias))) {
                    return true;
                }
            }
        }
        return false;
    }

}
