/*
 * Groups the transaction detail payload: merchant details, a list of comments and a list of name
 * and value data fields.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class Data {

    @Setter
    @SerializedName("MerchantDetails")
    @Expose
    private MerchantDetails merchantDetails;

    @Setter
    @SerializedName("Comments")
    @Expose
    private List<Comment> comments = new ArrayList<>();

    /**
     * Has only a getter, unlike the two fields above, so it can be set only by Gson or inside this
     * class.
     */
    @SerializedName("DataFields")
    @Expose
    private List<DataField> dataFields = new ArrayList<>();

    @Override
    public String toString() {
        return "Data" + "{" +
                "merchantDetails=" + merchantDetails +
                ", comments=" + comments +
                '}';
    }

}
