/*
 * Adds only a toString prefix to CardsTransactionsListBean, so it starts with empty indices and
 * null month, year and payDay.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

public class CardsTransactionsListBeanDummy extends CardsTransactionsListBean {

    @Override
    public String toString() {
        return "CardsTransactionsListBeanDummy{} " + super.toString();
    }
}
