/*
 * Maps a transaction details reply: Simple XML turns each cell element inside DocumentElement into
 * a TransactionDetailsCell, and the object is tagged for the Ds base with ID 121.
 */
package com.welrato.safecharge.network.ccproviders.leumicard.soap.data.response;

import com.welrato.safecharge.network.ccproviders.leumicard.soap.data.common.Ds;
import com.welrato.safecharge.utils.CollectionUtils;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class DsTransactionDetailsResponse extends Ds {

    public static final String ID = "121";

    /**
     * Optional, so a reply with no DocumentElement still parses and leaves the list null.
     */
    @ElementList(entry = "cell", empty = false, required = false, name = "DocumentElement")
    private List<TransactionDetailsCell> cells;

    public DsTransactionDetailsResponse(@ElementList(name = "DocumentElement") List<TransactionDetailsCell> cells) {
        super(ID);
        this.cells = cells;
    }

    public List<TransactionDetailsCell> getCells(){
        return this.cells;
    }

    @Override
    public boolean isSuccessful() {
        // Either the base Ds check or any returned row marks success.
        return super.isSuccessful() || CollectionUtils.isNotEmpty(cells);
    }

}
