package com.welrato.safecharge.network.ccproviders.isracard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.CardsTransactionsListResponse;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Txn;
import com.welrato.safecharge.network.ccproviders.isracard.isracard.rest.IsraCardRestInterface;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** The gateway's answers go through the provider's own Gson setup (indexed cards, header status). */
@RunWith(RobolectricTestRunner.class)
public class IsraCardGsonTest {

    /**
     * Parses through the provider's own converter factory, as Retrofit would. The base URL only
     * satisfies the builder.
     */
    private static <T> T parse(String json, Class<T> type) throws IOException {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/").build();
        Converter<ResponseBody, ?> converter = IsraCardRestInterface.Creator.gsonConverterFactory()
                .responseBodyConverter(type, new java.lang.annotation.Annotation[0], retrofit);
        return type.cast(converter.convert(ResponseBody.create(MediaType.parse("application/json"), json)));
    }

    @Test
    public void transactionsOfEachCardIndexAreParsedAndHeaderDecidesSuccess() throws IOException {
        // Index0 and Index1 are gathered into getIndices() in their order, and Header.Status "1"
        // counts as success.
        CardsTransactionsListResponse ok = parse("{\"Header\":{\"Status\":\"1\",\"Message\":null},"
                + "\"CardsTransactionsListBean\":{\"month\":\"03\",\"year\":\"2019\",\"payDay\":\"02\","
                + "\"Index0\":{\"CurrentCardTransactions\":[{\"txnIsrael\":[{\"supplierName\":\"שופרסל\",\"dealSum\":\"120.50\"}],\"txnAbroad\":[]}]},"
                + "\"Index1\":{\"CurrentCardTransactions\":[{\"txnIsrael\":[],\"txnAbroad\":[{\"supplierName\":\"AMAZON\"}]}]}}}",
                CardsTransactionsListResponse.class);

        assertTrue(ok.isSuccessful());
        assertEquals(2, ok.getCardsTransactionsListBean().getIndices().size());
        Txn txn = ok.getCardsTransactionsListBean().getIndices().get(0).getCurrentCardTransactions().get(0).getTxnIsrael().get(0);
        assertEquals("שופרסל", txn.getSupplierName());
        assertEquals("120.50", txn.getDealSum());
        assertEquals("AMAZON", ok.getCardsTransactionsListBean().getIndices().get(1)
                .getCurrentCardTransactions().get(0).getTxnAbroad().get(0).getSupplierName());

        // A body holding only a Header still parses. Any Status other than the one for success,
        // here "-4", is unsuccessful, and the message comes from the Header.
        CardsTransactionsListResponse blocked = parse("{\"Header\":{\"Status\":\"-4\",\"Message\":\"too many\"}}",
                CardsTransactionsListResponse.class);
        assertFalse(blocked.isSuccessful());
        assertEquals("too many", blocked.getMessage());
    }
}
