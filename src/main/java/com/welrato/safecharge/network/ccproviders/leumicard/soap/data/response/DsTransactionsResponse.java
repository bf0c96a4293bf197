/*
 * Maps a transaction list reply: Simple XML turns each cell element inside DocumentElement into a
 * TransactionCell, and the object is tagged for the Ds base with ID 120.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response;

import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.common.Ds;
import com.welrato.safecharge.utils.CollectionUtils;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class DsTransactionsResponse extends Ds {

    public static final String ID = "120";

    @ElementList(entry = "cell", empty = false, required = false, name = "DocumentElement")
    private List<TransactionCell> cells;

    /**
     * Simple XML calls this constructor, matching the parameter to the field by its
     * DocumentElement name.
     */
    public DsTransactionsResponse(@ElementList(name = "DocumentElement") List<TransactionCell> cells) {
        super(ID);
        this.cells = cells;
    }

    public List<TransactionCell> getCells(){
        return this.cells;
    }

    @Override
    public boolean isSuccessful() {
        return super.isSuccessful() || CollectionUtils.isNotEmpty(cells);
    }

}
