/*
 * Rebuilds a CardsTransactionsListBean from a JSON object in two passes. Gson first fills the
 * ordinary fields through CardsTransactionsListBeanDummy. Then each key starting with "Index" is
 * parsed into an Index and stored in a SparseArray, keyed by the number after that prefix. A bad
 * index entry is logged and skipped, so it does not fail the whole response.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.adapters;

import android.util.SparseArray;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.CardsTransactionsListBean;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.CardsTransactionsListBeanDummy;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Index;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class CardsTransactionsListBeanDeserializer implements JsonDeserializer<CardsTransactionsListBean> {

    @Override
    public CardsTransactionsListBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Deserializing as a different class keeps Gson from routing back into this deserializer
        // for the same type.
        CardsTransactionsListBean bean = context.deserialize(json, CardsTransactionsListBeanDummy.class);
        SparseArray<Index> indices = new SparseArray<>();

        // A non-object element throws ClassCastException here, outside the per-entry try.
        JsonObject jsonObject = (JsonObject) json;
        Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            try {
                String name = (entry.getKey());
                if (name.startsWith("Index")) {
                    // Every "Index" is removed, so "Index7" becomes "7" and key 7. A leftover such
                    // as "" or "IndexA" makes parseInt throw, and the catch logs it.
                    String indexAsStr = name.replace("Index", "");
                    int i = Integer.parseInt(indexAsStr);
                    // A repeated number replaces the earlier Index under that key.
                    indices.put(i, context.deserialize(entry.getValue(), Index.class));
                }
            } catch (Exception e) {
                Timber.e(e, "Couldn't parse an index item for CardsTransactionsListBean");
            }
        }
        bean.setIndices(indices);
        return bean;
    }
}
